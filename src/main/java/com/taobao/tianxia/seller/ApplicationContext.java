/*
 * Sets up process-wide state once at start and keeps it in static fields that other code reads:
 * the stored user, the screen size and storage paths in Settings, and the image loader's defaults.
 * Screens register through addActivity and removeActivity, so finish() can close them together.
 * updateApk downloads a package to Settings.APK_SAVE behind one ongoing progress notification and,
 * on success, hands the file to the system installer. mUpdateTask holds that download while it
 * runs and is cleared when it ends.
 */
package com.taobao.tianxia.seller;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.cyterel.lib.communication.http.DownloadAccessor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taobao.tianxia.seller.common.Constants;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.model.ApkAccessor;
import com.taobao.tianxia.seller.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: the signed-in user, the open screens and the update download.
 */
public class ApplicationContext extends Application {

	/** The stored user; empty fields when nobody is signed in. */
	public static UserInfo mUserInfo;

	/** The update download running, or null. */
	public static ApkAccessor mUpdateTask;

	/**
	 * Screens in creation order; the list changes only through addActivity and removeActivity,
	 * which BaseActivity calls.
	 */
	private static final List<Activity> sActivities = new ArrayList<Activity>();

	private static final String UPDATE_CHANNEL = "update";

	@Override
	public void onCreate() {
		super.onCreate();
		mUserInfo = new UserInfo(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Settings.DISPLAY_WIDTH = dm.widthPixels;
		Settings.DISPLAY_HEIGHT = dm.heightPixels;
		// getIdentifier returns 0 when the system has no such dimension, and STATUS_BAR_HEIGHT
		// then keeps whatever value Settings already gave it.
		int barId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (barId > 0) {
			Settings.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(barId);
		}
		File root = getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so app-private
		// internal storage is used instead.
		if (root == null) {
			root = getFilesDir();
		}
		Settings.TEMP_PATH = dir(root, "temp");
		Settings.PIC_PATH = dir(root, "pic");
		Settings.RING_PATH = dir(root, "ring");
		Settings.DOWNLOAD_PATH = dir(root, "download");
		// dir() ends each path with a separator, so plain concatenation works: a root of /x gives
		// /x/download/seller.apk.
		Settings.APK_SAVE = Settings.DOWNLOAD_PATH + "seller.apk";
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(Settings.options).build());
	}

	/**
	 * Creates the named folder under root, with any missing parents, and returns its absolute path
	 * ending in a separator.
	 */
	private static String dir(File root, String name) {
		File dir = new File(root, name);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	public static void addActivity(Activity activity) {
		sActivities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		sActivities.remove(activity);
	}

	/** Closes every open screen. */
	public static void finish() {
		// Walks a copy, so a removeActivity call made while screens are closing cannot change the
		// list being iterated.
		for (Activity activity : new ArrayList<Activity>(sActivities)) {
			activity.finish();
		}
	}

	/** Downloads the apk under a progress notification, then opens the installer. */
	public void updateApk(String url) {
		final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(UPDATE_CHANNEL,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, UPDATE_CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		final RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_notification);
		views.setImageViewResource(R.id.notify_icon, R.drawable.logo);
		views.setProgressBar(R.id.notify_pb, 100, 0, false);
		views.setTextViewText(R.id.notify_text, "0%");
		// Ongoing stops the user from swiping the notification away during the download; every
		// notify below reuses the same id, so each call replaces it.
		builder.setSmallIcon(R.drawable.logo).setContent(views).setOngoing(true);
		manager.notify(Constants.NOTIFICATION_ID_UPDATE, builder.build());

		mUpdateTask = new ApkAccessor(this);
		mUpdateTask.download(url, new File(Settings.APK_SAVE), new DownloadAccessor.DownloadListener() {
			@Override
			public void onProgress(int percent) {
				views.setProgressBar(R.id.notify_pb, 100, percent, false);
				views.setTextViewText(R.id.notify_text, percent + "%");
				manager.notify(Constants.NOTIFICATION_ID_UPDATE, builder.build());
			}

			@Override
			public void onComplete(boolean success, File file) {
				// Cleared first, so the field reads null once the download has ended, whether it
				// succeeded or not.
				mUpdateTask = null;
				manager.cancel(Constants.NOTIFICATION_ID_UPDATE);
				if (success) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// Needed because the installer is started from the application context, which
					// has no task of its own.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});
	}
}
