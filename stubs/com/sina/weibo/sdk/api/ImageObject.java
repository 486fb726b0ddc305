/*
 * Stand-in for the Weibo SDK's ImageObject, written from the app's calls: the picture of a Weibo
 * share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

	private Bitmap mImage;

	public void setImageObject(Bitmap image) {
		mImage = image;
	}
}
