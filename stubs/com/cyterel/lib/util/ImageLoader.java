/*
 * Stand-in for the cyterel library's ImageLoader, written from the app's calls.
 * loadImage(url, view, listener) fetches the picture with HttpURLConnection on a small pool of
 * worker threads, writes it first under the temporary path and then moves it under the picture
 * path (where the next load finds it), keeps it in memory too, and hands it to
 * OnLoadListener.onLoad(bitmap, view) on the main thread - with a null bitmap when it could not be
 * had, and only if that view has not asked for another picture since. clearCache() drops the
 * pictures held in memory and any unfinished downloads under the temporary path.
 */
package com.cyterel.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {

	public interface OnLoadListener {
		void onLoad(Bitmap bitmap, View view);
	}

	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "image-loader");
					t.setDaemon(true);
					return t;
				}
			});

	private final String mPicPath;
	private final String mTempPath;
	private final LruCache<String, Bitmap> mMemory = new LruCache<String, Bitmap>(40);
	/** The URL each view asked for last (main thread only). */
	private final Map<View, String> mWanted = new WeakHashMap<View, String>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context, String picPath, String tempPath) {
		mPicPath = picPath;
		mTempPath = tempPath;
	}

	public void loadImage(final String url, final View view, final OnLoadListener listener) {
		if (TextUtils.isEmpty(url)) {
			listener.onLoad(null, view);
			return;
		}
		mWanted.put(view, url);
		Bitmap cached = mMemory.get(url);
		if (cached != null) {
			listener.onLoad(cached, view);
			return;
		}
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							mMemory.put(url, bitmap);
						}
						if (url.equals(mWanted.get(view))) {
							listener.onLoad(bitmap, view);
						}
					}
				});
			}
		});
	}

	public void clearCache() {
		mMemory.evictAll();
		File[] temps = TextUtils.isEmpty(mTempPath) ? null : new File(mTempPath).listFiles();
		if (temps != null) {
			for (File f : temps) {
				if (f.getName().startsWith("img_")) {
					f.delete();
				}
			}
		}
	}

	/** The picture from the picture path, else from the network (then saved); null on failure. */
	private Bitmap fetch(String url) {
		String name = fileName(url);
		File saved = TextUtils.isEmpty(mPicPath) ? null : new File(mPicPath, name);
		if (saved != null && saved.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				InputStream in = conn.getInputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
				in.close();
			} finally {
				conn.disconnect();
			}
			byte[] data = body.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null && saved != null && !TextUtils.isEmpty(mTempPath)) {
				save(data, new File(mTempPath, "img_" + name), saved);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/** Writes the picture under the temporary path, then moves it to its place. */
	private static void save(byte[] data, File temp, File saved) {
		try {
			temp.getParentFile().mkdirs();
			saved.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(temp);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			if (temp.renameTo(saved)) {
				return;
			}
		} catch (Exception e) {
			// not kept: the next load fetches it again
		}
		temp.delete();
	}

	private static String fileName(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			return Integer.toHexString(url.hashCode());
		}
	}
}
