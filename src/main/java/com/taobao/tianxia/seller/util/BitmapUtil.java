/*
 * Shrinks a bitmap for sharing so that its longer side is at most THUMB_SIZE, keeping the aspect
 * ratio.
 */
package com.taobao.tianxia.seller.util;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtil {

	// 分享缩略图的最大边长
	private static final int THUMB_SIZE = 120;

	/**
	 * 按比例缩小成分享用的小缩略图，长边不超过 THUMB_SIZE
	 */
	public static Bitmap compBigSmall(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width <= THUMB_SIZE && height <= THUMB_SIZE) {
			return bitmap;
		}
		// E.g. 480x240: scale 120/480 = 0.25 gives 120x60. For 2000x1 the height rounds down to 0,
		// and Math.max lifts it to 1.
		float scale = (float) THUMB_SIZE / Math.max(width, height);
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)),
				Math.max(1, (int) (height * scale)), true);
	}

}
