/*
 * Stand-in for the Weibo SDK's WeiboMultiMessage, written from the app's calls: a Weibo share of
 * a text and a picture.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
