/*
 * Stand-in for the cyterel library's DownloadAccessor, written from the app's calls.
 * download(url, file, listener) fetches the URL with HttpURLConnection on a worker thread of its
 * own and writes it to the file; the listener hears the percentage as it grows and then whether
 * the whole file arrived, on the main thread (mHandler). A failure goes to onException(e) on the
 * worker thread (subclasses add to it) and removes the partial file.
 */
package com.cyterel.lib.communication.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAccessor {

	/** Hears a download's progress and end, on the main thread. */
	public interface DownloadListener {
		void onProgress(int percent);

		void onComplete(boolean success, File file);
	}

	protected Context mContext;
	/** A handler on the main thread. */
	protected Handler mHandler;

	public DownloadAccessor(Context context) {
		mContext = context;
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void download(final String url, final File file, final DownloadListener listener) {
		new Thread("download") {
			@Override
			public void run() {
				boolean success = false;
				try {
					save(url, file, listener);
					success = true;
				} catch (Exception e) {
					file.delete();
					onException(e);
				}
				final boolean result = success;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete(result, file);
					}
				});
			}
		}.start();
	}

	private void save(String url, File file, final DownloadListener listener) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			long total = conn.getContentLength();
			File dir = file.getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			long done = 0;
			try {
				byte[] buf = new byte[8192];
				int shown = -1;
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
					done += n;
					final int percent = total > 0 ? (int) (done * 100 / total) : 0;
					if (percent != shown) {
						shown = percent;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onProgress(percent);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (total > 0 && done < total) {
				throw new IOException("download cut short: " + done + " of " + total);
			}
		} finally {
			conn.disconnect();
		}
	}

	/** Called on the worker thread when a download fails. */
	protected void onException(Exception e) {
		Log.w("DownloadAccessor", "download failed", e);
	}
}
