/*
 * Holds app-wide settings. Size limits and the image temp-file suffix are constants, while display
 * size, status-bar height and storage paths are mutable statics that start at 0 or empty until
 * code assigns them. It also keeps app keys for sign-in services and one shared image display
 * configuration.
 */
package com.taobao.tianxia.seller.common;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.taobao.tianxia.seller.R;

/**
 * 常量配置
 */
public class Settings {

	public static final int SAVE_SIZE_MIN = 100;
	public static final int SAVE_SIZE_MAX = 200;

	/** 图片临时文件的后缀 */
	public static final String PICTURE_TEMP_EXTENSION = ".tmp";

	/**
	 * These start at 0, so code that reads them before they are assigned gets 0, and any size
	 * computed from them comes out zero.
	 */
	public static int DISPLAY_WIDTH = 0;
	public static int DISPLAY_HEIGHT = 0;
	/** 图片临时目录 */
	public static String TEMP_PATH = "";
	/** 图片 */
	public static String PIC_PATH = "";
	/** 音频 */
	public static String RING_PATH = "";
	/**
	 * 下载
	 */
	public static String DOWNLOAD_PATH = "";
	/**
	 * APK保存路径
	 */
	public static String APK_SAVE = "";
	/** 状态栏高度 */
	public static int STATUS_BAR_HEIGHT = 0;

	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	public static final String SINA_APP_ID = "YOUR_SINA_APP_ID";

	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	public static final String ACCREDIT_WEB_URL = "http://login.example/applogin.htm?source=app&view=wap";

	/**
	 * Shared Universal Image Loader options. Images are cached in memory and on disk, start
	 * loading after a 1 ms delay and show btn_default while loading. They are decoded as RGB_565,
	 * at 2 bytes per pixel instead of 4 for ARGB_8888, and scaled exactly to the target size.
	 * resetViewBeforeLoading clears a reused view so it does not show a stale image.
	 */
	public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisk(true).cacheInMemory(true).delayBeforeLoading(1)
			.showImageOnLoading(R.drawable.btn_default)
			.imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new SimpleBitmapDisplayer()).build();
}
