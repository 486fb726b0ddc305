/*
 * Stand-in for the WeChat SDK's WXWebpageObject, written from the app's calls: the address of a
 * shared web page.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
