/*
 * Turns a bitmap into a round avatar. It first draws a filled circle on a transparent square whose
 * side is the shorter edge. It then draws the image's centred square over that circle with SRC_IN,
 * so only the pixels inside the circle remain.
 */
package com.taobao.tianxia.seller.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 把图片裁成圆形（头像）
 */
public class DrawImageCircle {

	/**
	 * 以短边为直径，取图片中间的圆
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

		// SRC_IN keeps the source only where the circle left opaque pixels; everything outside the
		// circle stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// E.g. 300x200: size 200, left 50 and top 0, so columns 50 to 249 of the source fill the
		// square.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Rect src = new Rect(left, top, left + size, top + size);
		Rect dst = new Rect(0, 0, size, size);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

}
