/*
 * Stand-in for the Weibo SDK's TextObject, written from the app's calls: the text of a Weibo
 * share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
