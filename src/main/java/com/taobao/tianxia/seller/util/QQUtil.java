/*
 * Static helpers for the QQ sign-in. getbitmap fetches a picture over HTTP and has to run off the
 * main thread. toastMessage shows text from any thread. dismissDialog closes the shared progress
 * dialog held in mProgressDialog.
 */
package com.taobao.tianxia.seller.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * QQ 登录用到的工具
 */
public class QQUtil {

	/** QQ 请求进行中显示的对话框 */
	private static Dialog mProgressDialog;

	/**
	 * 下载图片(在子线程中调用), 失败时返回 null
	 */
	public static Bitmap getbitmap(String imageUri) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imageUri)
					.openConnection();
			// Ten seconds each to connect and to read before the call gives up.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				// decodeStream gives null for data that is not an image, and that null is returned
				// as is.
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				// The stream and the connection are closed even when decoding throws.
				is.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/**
	 * 在主线程中显示提示
	 */
	public static void toastMessage(final Activity activity, final String message) {
		// Posted to the activity's UI thread, which a Toast needs, so a background callback may
		// call this.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 关闭进行中的对话框
	 */
	public static void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a later call finds nothing to close.
		mProgressDialog = null;
	}

}
