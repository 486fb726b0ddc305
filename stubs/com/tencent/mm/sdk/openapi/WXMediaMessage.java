/*
 * Stand-in for the WeChat SDK's WXMediaMessage, written from the app's calls: a shared web page
 * with its title, description and thumbnail.
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {

	public String title;
	public String description;
	private final WXWebpageObject mMediaObject;
	private Bitmap mThumb;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		mMediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap thumb) {
		mThumb = thumb;
	}
}
