/*
 * Robolectric tests of the app's launch path, its menu shell and the start-up update check, each
 * run against a ContentServer that setUp starts and resets. Tests that need another server answer
 * edit the "version" object of mServer.content before building the activity that asks for it.
 * Outcomes that arrive after an activity is built, such as started activities, dialogs and the
 * stored timestamp, are awaited through TestSupport.waitFor rather than asserted at once. Static
 * state in ApplicationContext (mUserInfo, mUpdateTask) is read directly to check what the app
 * kept.
 */
package com.taobao.tianxia.seller;

import static com.taobao.tianxia.seller.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.taobao.tianxia.seller.activity.LoadingActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.NoWifiActivity;
import com.taobao.tianxia.seller.common.Settings;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** The app's start, its shell (menu, back) and the start-up update check. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	private ContentServer mServer;

	@Before
	public void setUp() throws Exception {
		// Reset on every run so that edits an earlier test made to the content, such as a raised
		// version, do not reach this one.
		mServer = ContentServer.start();
		mServer.reset();
	}

	/** The update dialog shown, or null. */
	private static Dialog updateDialog() {
		// The update dialog is told apart from any other shown dialog by its body view
		// up_body_txt; null means none has been shown yet.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(R.id.up_body_txt) != null) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void launchWithNetworkStoresServerTimeAndOpensMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must be the loading screen, which is the start of the
		// launch path.
		assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
		final Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
		// Cleared after setup, so any timestamp seen below was written by the launch's later work
		// and was not left over.
		ApplicationContext.mUserInfo.setTimestamp("");
		Intent next = waitFor(() -> shadowOf(loading).getNextStartedActivity());
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());
		// An empty timestamp maps to null, so waiting lasts until the app has stored a real value.
		String stamp = waitFor(() -> ApplicationContext.mUserInfo.getTimestamp().isEmpty() ? null
				: ApplicationContext.mUserInfo.getTimestamp());
		// The stamp must be a millisecond time within 60000 of the clock, so a stamp 5000 ms
		// behind passes, while one stored in seconds would be off by far more and fail.
		assertTrue(Math.abs(Long.parseLong(stamp) - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void launchWithoutNetworkOpensNoWifiWhoseRetryReloads() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		final Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent next = waitFor(() -> shadowOf(loading).getNextStartedActivity());
		assertEquals(NoWifiActivity.class.getName(), next.getComponent().getClassName());
		// Unlike the connected path, the loading screen stays open behind the no-network screen.
		assertFalse(loading.isFinishing());

		Activity noWifi = Robolectric.buildActivity(NoWifiActivity.class, next).setup().get();
		assertEquals(noWifi.getString(R.string.toast_no_wifi), ShadowToast.getTextOfLatestToast());
		// The retry button's only checked effect is that it starts the loading screen again.
		noWifi.findViewById(R.id.loading_agin_btn).performClick();
		assertEquals(LoadingActivity.class.getName(),
				shadowOf(noWifi).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceClosesTheApp() throws Exception {
		for (Class<? extends Activity> type : java.util.Arrays.asList(LoadingActivity.class,
				NoWifiActivity.class, MenuActivity.class)) {
			// Another screen opened first lets the test check that the second back press closes
			// every open screen, not only the current one.
			Activity other = Robolectric.buildActivity(NoWifiActivity.class).setup().get();
			Activity activity = Robolectric.buildActivity(type).setup().get();
			// The first press only warns with a toast and keeps the screen open.
			activity.onBackPressed();
			assertEquals(activity.getString(R.string.warn_exit_msg), ShadowToast.getTextOfLatestToast());
			assertFalse(activity.isFinishing());
			activity.onBackPressed();
			assertTrue(type.getSimpleName(), activity.isFinishing());
			assertTrue(other.isFinishing());
			if (type == LoadingActivity.class) {
				// the splash's two seconds pass: the closed app opens no menu
				Thread.sleep(3000);
				assertNull(shadowOf(activity).getNextStartedActivity());
			}
		}
	}

	@Test
	public void menuShowsDryGoodsFirstAndSwitchesModules() throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals(R.id.module_drygoods, menu.mSelectedModule);
		assertTrue(menu.findViewById(R.id.drygoods).isSelected());
		String first = menu.mCurrentFragmentTag;

		menu.findViewById(R.id.module_my).performClick();
		// Idling the main looper runs the pending fragment transaction before visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.id.module_my, menu.mSelectedModule);
		assertTrue(menu.findViewById(R.id.my).isSelected());
		assertFalse(menu.findViewById(R.id.drygoods).isSelected());
		assertTrue(menu.getSupportFragmentManager().findFragmentByTag(menu.mCurrentFragmentTag).isVisible());
		// The earlier module's fragment is hidden but still found by its tag, so switching keeps
		// fragments rather than removing them.
		assertTrue(menu.getSupportFragmentManager().findFragmentByTag(first).isHidden());

		String tag = menu.mCurrentFragmentTag;
		// The second tap comes more than a second after the first; tapping the selected module
		// again must keep its fragment and selection.
		Thread.sleep(1100);
		menu.findViewById(R.id.module_my).performClick();
		assertEquals(tag, menu.mCurrentFragmentTag);
		assertTrue(menu.findViewById(R.id.my).isSelected());
	}

	@Test
	public void newerVersionOffersTheUpdateWhichDownloadsAndInstalls() throws Exception {
		// Version 2.0 from the server is taken as newer than the app's own version, so the menu
		// offers the update.
		mServer.content.getAsJsonObject("version").addProperty("version", "2.0");
		mServer.content.getAsJsonObject("version").addProperty("summary", "新功能");
		final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Dialog dialog = waitFor(() -> updateDialog());
		assertEquals("新功能", ((TextView) dialog.findViewById(R.id.up_body_txt)).getText().toString());
		// Accepting closes the dialog and posts one notification for the download.
		dialog.findViewById(R.id.up_app_btn).performClick();
		assertFalse(dialog.isShowing());
		NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());

		// The install intent is started from the application context once the download completes,
		// so it is awaited.
		Intent install = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(Settings.APK_SAVE).length() > 0);
		// When the install starts, the downloaded file is not empty and the update task has been
		// cleared.
		assertNull(ApplicationContext.mUpdateTask);
	}

	/** The update check compares each part of the versions as a number: 1.10 is newer than 1.9. */
	@Test
	public void versionsCompareByTheirNumbers() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// As strings "1.10" sorts before "1.9"; compared part by part, 10 is greater than 9, so
		// only a numeric comparison shows the dialog, and waiting for that dialog is the test's
		// whole check.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		mServer.content.getAsJsonObject("version").addProperty("version", "1.10");
		Robolectric.buildActivity(MenuActivity.class).setup();
		waitFor(() -> updateDialog());
	}

	@Test
	public void updateDialogCancelsAndEqualVersionShowsNothing() throws Exception {
		mServer.content.getAsJsonObject("version").addProperty("version", "2.0");
		// An empty summary makes the dialog show its fixed default body text.
		mServer.content.getAsJsonObject("version").addProperty("summary", "");
		Robolectric.buildActivity(MenuActivity.class).setup();
		Dialog dialog = waitFor(() -> updateDialog());
		assertEquals("发现新版本！赶紧升级吧！", ((TextView) dialog.findViewById(R.id.up_body_txt)).getText().toString());
		dialog.findViewById(R.id.dismiss_cancel_btn).performClick();
		assertFalse(dialog.isShowing());

		// Clearing the shown dialogs keeps the first dialog from being found again; the server
		// reset restores the default version, which must count as equal to the app's.
		ShadowDialog.reset();
		mServer.reset();
		Robolectric.buildActivity(MenuActivity.class).setup();
		// The absence of a dialog cannot be awaited, so a fixed wait and a looper idle come before
		// checking it.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(updateDialog());
		assertNotNull(ApplicationContext.mUserInfo);
	}
}
