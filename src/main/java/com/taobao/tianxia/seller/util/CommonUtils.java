/*
 * Groups small static helpers: a connectivity check, input checks for mobile numbers and email
 * addresses, and the image cache tools. cleanCache and getCacheSize walk the same folders: the two
 * picture paths from Settings plus, once ImageLoader has been initialised, its disk cache. So the
 * size shown covers what cleaning empties.
 */
package com.taobao.tianxia.seller.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.tianxia.seller.common.Settings;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

	/** True when a network connection is up. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and the lack of an active network both give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True for an 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
	public static boolean isMobileNO(String mobiles) {
		// E.g. "13800000000" matches, while "23800000000" (wrong first digit) and "1380000000"
		// (ten digits) do not.
		return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/** True for an address of the form name@domain.suffix. */
	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** Empties the image caches: the loaders' picture folders and the image loader's disk and memory caches. */
	public static void cleanCache() {
		// false keeps the folders themselves and deletes only what is inside them.
		delete(new File(Settings.PIC_PATH), false);
		delete(new File(Settings.TEMP_PATH), false);
		// The loader's caches are touched only once ImageLoader has been initialised.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
	}

	/** The bytes held by the image caches that cleanCache empties. */
	public static long getCacheSize() {
		long size = 0;
		for (File dir : cacheDirs()) {
			size += size(dir);
		}
		return size;
	}

	private static File[] cacheDirs() {
		// null when the loader is not initialised; size() counts a null folder as 0.
		File disk = ImageLoader.getInstance().isInited() ? ImageLoader.getInstance().getDiskCache().getDirectory() : null;
		return new File[] { new File(Settings.PIC_PATH), new File(Settings.TEMP_PATH), disk };
	}

	private static long size(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null when a path cannot be listed, and that case adds nothing.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += size(f);
			}
		}
		return size;
	}

	private static void delete(File file, boolean self) {
		if (file == null || !file.exists()) {
			return;
		}
		// Children go first, since File.delete removes a folder only when it is empty.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f, true);
			}
		}
		if (self) {
			file.delete();
		}
	}
}
