/*
 * Exercises the my tab of the menu under Robolectric, against ContentServer, whose users and
 * collections maps the tests read and change directly. setUp resets the server, builds the menu,
 * switches to the my module and keeps that fragment's view, which view() searches. Sign-in is
 * simulated by answering the accredit activity with a fixed id, name and icon, then waiting until
 * ApplicationContext.mUserInfo holds an id; openUserData and the collection tests build on it.
 * Dialogs are reached through ShadowDialog, and popups through the application's latest popup
 * window.
 */
package com.taobao.tianxia.seller;

import static com.taobao.tianxia.seller.TestSupport.later;
import static com.taobao.tianxia.seller.TestSupport.waitFor;
import static com.taobao.tianxia.seller.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taobao.tianxia.seller.activity.AboutActivity;
import com.taobao.tianxia.seller.activity.AccreditActivity;
import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.MyCollectionActivity;
import com.taobao.tianxia.seller.activity.UserDataActivity;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.view.ConfirmDialog;
import com.taobao.tianxia.seller.view.ExitPopupWindow;
import com.taobao.tianxia.seller.view.LoginPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** The my tab: the page, user data, my collection, clearing the cache, updates, about, signing out. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

	private ContentServer mServer;
	/**
	 * Kept so tests can pause and resume the menu, which makes the page redo its resume-time work
	 * such as showing the cache size.
	 */
	private ActivityController<MenuActivity> mMenuController;
	private MenuActivity mMenu;
	/**
	 * The my fragment's root view; every view() lookup searches only this tree.
	 */
	private View mPage;

	@Before
	public void setUp() throws Exception {
		mServer = ContentServer.start();
		mServer.reset();
		mMenuController = Robolectric.buildActivity(MenuActivity.class).setup();
		mMenu = mMenuController.get();
		mMenu.findViewById(R.id.module_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment is found by a tag made of "fragment" and the module's view id, so changing
		// either breaks the lookup.
		mPage = mMenu.getSupportFragmentManager().findFragmentByTag("fragment" + R.id.module_my).getView();
	}

	/** Signed out the login button shows; signing in from the page's popup shows the user. */
	@Test
	public void pageShowsLoginThenTheSignedInUser() throws Exception {
		assertEquals(View.VISIBLE, view(R.id.login_btn).getVisibility());
		assertEquals(View.GONE, view(R.id.user_data_layout).getVisibility());
		assertEquals(View.GONE, view(R.id.close_btn).getVisibility());
		signIn(R.id.login_btn);
		assertEquals(View.GONE, view(R.id.login_btn).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.user_data_layout).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.close_btn).getVisibility());
		assertEquals("店主小王", ((TextView) view(R.id.user_nickname)).getText().toString());
		// The avatar loads asynchronously, so the test waits until the image view holds a bitmap.
		waitFor(() -> ((ImageView) view(R.id.user_logo)).getDrawable() instanceof BitmapDrawable);
	}

	/** The form comes from the stored user, then the server; a cropped photo is uploaded with it. */
	@Test
	public void userDataLoadsAndSavesWithCroppedPhoto() throws Exception {
		final UserDataActivity form = openUserData();
		assertEquals("店主小王", text(form, R.id.username_txt));
		// The cropped photo is written under /sdcard/myIcon. The base directory is created and any
		// old cropped file deleted, so the later length check proves this run wrote it.
		new File("/sdcard").mkdirs();
		File crop = new File("/sdcard/myIcon/temp_cropped.jpg");
		crop.delete();

		form.findViewById(R.id.usericon_image).performClick();
		// The photo dialog's options are found by their visible text in its decor view.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用相机更换头像");
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A null result intent is enough for the camera step. The form then starts a crop, whose
		// "data" extra carries the bitmap that is saved to the crop file and shown.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		Intent cut = shadowOf(form).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", cut.getAction());
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		shadowOf(form).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertTrue(crop.length() > 0);
		assertTrue(((ImageView) form.findViewById(R.id.usericon_image)).getDrawable() instanceof BitmapDrawable);

		((EditText) form.findViewById(R.id.useremail_txt)).setText("wang@shop.example.com");
		form.findViewById(R.id.sure_btn).performClick();
		waitFor(form::isFinishing);
		assertEquals(form.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
		// After saving, the server's user record has the new email, keeps the mobile set in
		// openUserData and points its icon at an uploaded file. The local user info takes the same
		// icon.
		JsonObject user = mServer.users.users.get(ApplicationContext.mUserInfo.getUid());
		assertEquals("wang@shop.example.com", user.get("email").getAsString());
		assertEquals("13800138000", user.get("mobile").getAsString());
		assertTrue(user.get("icon").getAsString().contains("/upload/face/"));
		assertEquals(user.get("icon").getAsString(), ApplicationContext.mUserInfo.getIcon());
	}

	/** A cancelled camera opens no crop; save then sends the fields alone and keeps them for the next opening. */
	@Test
	public void userDataAfterACancelledCameraSavesTheFields() throws Exception {
		final UserDataActivity form = openUserData();
		form.findViewById(R.id.usericon_image).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用相机更换头像");
		// A cancelled camera result starts nothing further, so the next started activity is null.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(form).getNextStartedActivity());

		((EditText) form.findViewById(R.id.useremail_txt)).setText("wang@shop.example.com");
		form.findViewById(R.id.sure_btn).performClick();
		waitFor(form::isFinishing);
		assertEquals(form.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
		// Without a new photo, the server keeps the icon from sign-in, and the saved mobile and
		// email are copied into the local user info.
		assertEquals("http://img.seller-portal.example/face/wang.png",
				mServer.users.users.get(ApplicationContext.mUserInfo.getUid()).get("icon").getAsString());
		assertEquals("13800138000", ApplicationContext.mUserInfo.getMobile());
		assertEquals("wang@shop.example.com", ApplicationContext.mUserInfo.getEmail());
	}

	/** Save checks the name, the phone's length, its leading 1, its form and the email, in order. */
	@Test
	public void userDataChecksEachFieldInOrder() throws Exception {
		UserDataActivity form = openUserData();
		// Each row holds name, phone, email and the string resource name expected in the toast.
		// Each case passes every check before the one it breaks, so the toasts prove the order: an
		// empty name, then 10 digits, then a leading 2, then 11 digits starting 12, then the email
		// a@b.
		String[][] cases = { { "", "13800138000", "a@b.cn", "name_null" },
				{ "王", "1380013800", "a@b.cn", "phonenum_input_error_length" },
				{ "王", "23800138000", "a@b.cn", "phonenum_input_error_start" },
				{ "王", "12800138000", "a@b.cn", "phone_err" },
				{ "王", "13800138000", "a@b", "email_err" } };
		for (String[] c : cases) {
			((EditText) form.findViewById(R.id.username_txt)).setText(c[0]);
			((EditText) form.findViewById(R.id.userphone_txt)).setText(c[1]);
			((EditText) form.findViewById(R.id.useremail_txt)).setText(c[2]);
			later();
			form.findViewById(R.id.sure_btn).performClick();
			// The resource id is looked up by name so the table can hold names, and the name
			// doubles as the assertion message.
			int id = form.getResources().getIdentifier(c[3], "string", form.getPackageName());
			assertEquals(c[3], form.getString(id), ShadowToast.getTextOfLatestToast());
		}
		// None of the invalid cases lets the form finish.
		assertFalse(form.isFinishing());
	}

	/** Signed out the row asks to sign in; then the collection lists, opens, deletes, shows empty. */
	@Test
	public void collectionListsOpensDeletesAndShowsEmpty() throws Exception {
		signIn(R.id.my_collection_layout);
		String member = ApplicationContext.mUserInfo.getId();
		// The collection is added through the app's HTTP client before the list opens. Its success
		// is asserted so a failed setup isn't mistaken for an empty list.
		assertTrue(HttpServer.collections(member, "8ac0c8db54eb8b330154f1d200003004").isSuccess());
		later();
		view(R.id.my_collection_layout).performClick();
		Intent intent = shadowOf(mMenu).getNextStartedActivity();
		// Robolectric doesn't launch started activities, so the intent is built into an activity
		// by hand.
		ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup();
		final MyCollectionActivity list = controller.get();
		final ListView listView = (ListView) list.findViewById(R.id.my_collection_listview);
		waitFor(() -> listView.getAdapter().getCount() == 1);
		// onCreate and onResume each load the list: both answers must be in before deleting.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The row is built straight from the adapter, so its views are bound to item 0 whatever
		// the list has laid out.
		View row = listView.getAdapter().getView(0, null, listView);
		assertEquals("详情页文案的三个写法", ((TextView) row.findViewById(R.id.collection_title_txt)).getText().toString());

		listView.performItemClick(row, 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(DryGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("详情页文案的三个写法", ((ArticleInfo) detail.getSerializableExtra("INTENT_DRYGOODS_ARTICLE")).getTitle());

		row.findViewById(R.id.right_delete).performClick();
		// The looper is advanced 600 ms so any delayed step of the delete runs before the
		// confirming toast is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		waitForToast(list.getString(R.string.cancle_collection_yes));
		assertEquals(0, listView.getAdapter().getCount());
		assertTrue(mServer.users.collections.get(member).isEmpty());
		// With the server's list now empty, resuming reloads it and shows the empty layout.
		controller.pause().resume();
		waitFor(() -> list.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
	}

	/** After a delete, the row shown first is the item that is left. */
	@Test
	public void collectionRowShowsTheItemLeftAfterADelete() throws Exception {
		signIn(R.id.login_btn);
		HttpServer.collections(ApplicationContext.mUserInfo.getId(), "8ac0c8db54eb8b330154f1d200003004");
		HttpServer.collections(ApplicationContext.mUserInfo.getId(), "8ac0c8db54eb8b330154f1d200003001");
		later();
		view(R.id.my_collection_layout).performClick();
		MyCollectionActivity list = Robolectric.buildActivity(MyCollectionActivity.class,
				shadowOf(mMenu).getNextStartedActivity()).setup().get();
		final ListView listView = (ListView) list.findViewById(R.id.my_collection_listview);
		// Both rows must be laid out and the loading dialog gone, so every load has answered
		// before the delete.
		waitFor(() -> listView.getChildCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("开店第一年，这五个坑千万别踩", TestSupport.text(listView.getChildAt(0), R.id.collection_title_txt));

		listView.getChildAt(0).findViewById(R.id.right_delete).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		waitFor(() -> listView.getChildCount() == 1);
		// After deleting child 0, the remaining child shows the other item, which proves the row
		// view is rebound instead of keeping the deleted item's text.
		assertEquals("详情页文案的三个写法", TestSupport.text(listView.getChildAt(0), R.id.collection_title_txt));
	}

	/** The page shows the cache size on resume; clearing asks first and empties the caches. */
	@Test
	public void clearCacheAsksThenEmptiesTheImageCaches() throws Exception {
		// 5000 and 3000 bytes in the picture and temp folders, 8000 in all, are shown as 8KB once
		// the menu resumes.
		File pic = write(Settings.PIC_PATH + "a", 5000);
		File temp = write(Settings.TEMP_PATH + "b", 3000);
		mMenuController.pause().resume();
		assertEquals("8KB", ((TextView) view(R.id.cache_size)).getText().toString());

		view(R.id.clean_cache_layout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ConfirmDialog);
		// Cancel closes the confirm dialog and leaves both files in place; only confirm deletes
		// them and sets the size to 0KB.
		confirm.findViewById(R.id.cancel).performClick();
		assertFalse(confirm.isShowing());
		assertTrue(pic.exists() && temp.exists());

		later();
		view(R.id.clean_cache_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertFalse(pic.exists() || temp.exists());
		assertEquals("0KB", ((TextView) view(R.id.cache_size)).getText().toString());
	}

	/** A newer version shows the update dialog; the same version says it is the best. */
	@Test
	public void checkUpdateShowsDialogOrBestVersion() throws Exception {
		JsonObject version = mServer.content.getAsJsonObject("version");
		// Version 9.9 on the server is newer than the installed one, so the update dialog appears
		// with its update button.
		version.addProperty("version", "9.9");
		view(R.id.detection_updates_layout).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.up_app_btn) != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dismiss_cancel_btn).performClick();

		// Setting the server to the installed versionName makes the check report the best version
		// instead.
		version.addProperty("version", mMenu.getPackageManager().getPackageInfo(mMenu.getPackageName(), 0).versionName);
		later();
		view(R.id.detection_updates_layout).performClick();
		waitForToast(mMenu.getString(R.string.best_version));

		// the parts compare as numbers: an installed 1.10 is newer than 1.9
		shadowOf(mMenu.getPackageManager()).getInternalMutablePackageInfo(mMenu.getPackageName()).versionName = "1.10";
		version.addProperty("version", "1.9");
		// Toasts are cleared so the wait can't be met by the earlier best-version toast.
		ShadowToast.reset();
		later();
		view(R.id.detection_updates_layout).performClick();
		waitForToast(mMenu.getString(R.string.best_version));
	}

	/** About shows its title and closes on back. */
	@Test
	public void aboutShowsTitleAndGoesBack() {
		view(R.id.about_app_layout).performClick();
		Intent intent = shadowOf(mMenu).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals(about.getString(R.string.my_app), text(about, R.id.title_txt));
		about.findViewById(R.id.left_btn).performClick();
		assertTrue(about.isFinishing());
	}

	/** QQ sign-in starts one flow, which its stand-in cancels once. */
	@Test
	public void qqSignInStartsOneFlow() throws Exception {
		// The toast count is taken first; exactly one more toast, the cancel message, shows that
		// the button started a single flow.
		int toasts = ShadowToast.shownToastCount();
		view(R.id.login_btn).performClick();
		shadowOf(mMenu.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onCancel: ", ShadowToast.getTextOfLatestToast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	/** Sign out asks first; cancel keeps the user, sure clears it and shows the login button. */
	@Test
	public void signOutAsksThenClearsTheUser() throws Exception {
		signIn(R.id.login_btn);
		view(R.id.close_btn).performClick();
		PopupWindow exit = shadowOf(mMenu.getApplication()).getLatestPopupWindow();
		assertTrue(exit instanceof ExitPopupWindow && exit.isShowing());
		exit.getContentView().findViewById(R.id.close_cancle_layout).performClick();
		assertFalse(exit.isShowing());
		// Cancelling sign-out keeps the signed-in uid. Confirming sets it to an empty string and
		// restores the signed-out layout.
		assertEquals("10001", ApplicationContext.mUserInfo.getUid());

		later();
		view(R.id.close_btn).performClick();
		exit = shadowOf(mMenu.getApplication()).getLatestPopupWindow();
		exit.getContentView().findViewById(R.id.close_sure_layout).performClick();
		assertEquals("", ApplicationContext.mUserInfo.getUid());
		assertEquals(View.VISIBLE, view(R.id.login_btn).getVisibility());
		assertEquals(View.GONE, view(R.id.user_data_layout).getVisibility());
		assertEquals(View.GONE, view(R.id.close_btn).getVisibility());
	}

	/** Taps the view, which opens the login popup, and signs in through the shop's login, as the page does. */
	private void signIn(int trigger) throws Exception {
		// The trigger may be the login button or any row that needs a signed-in user, and either
		// must open the login popup. The accredit activity never runs: its result is delivered
		// directly, and the wait ends once the page has stored a non-empty id.
		view(trigger).performClick();
		PopupWindow login = shadowOf(mMenu.getApplication()).getLatestPopupWindow();
		assertTrue(login instanceof LoginPopupWindow && login.isShowing());
		login.getContentView().findViewById(R.id.taobao_btn).performClick();
		Intent accredit = shadowOf(mMenu).getNextStartedActivity();
		assertEquals(AccreditActivity.class.getName(), accredit.getComponent().getClassName());
		shadowOf(mMenu).receiveResult(accredit, Activity.RESULT_OK, new Intent().putExtra("INTENT_DATA_ID", "tb_wang")
				.putExtra("INTENT_USER_NAME", "店主小王").putExtra("INTENT_USER_ICON", "http://img.seller-portal.example/face/wang.png"));
		waitFor(() -> ApplicationContext.mUserInfo.getId() != null && ApplicationContext.mUserInfo.getId().length() > 0);
	}

	/** Signs in, gives the user a mobile on the server and opens user data from the page. */
	private UserDataActivity openUserData() throws Exception {
		signIn(R.id.login_btn);
		// The mobile is set only on the server record. The wait for the phone field therefore
		// shows the form fills from the server as well as from the stored user.
		mServer.users.users.get(ApplicationContext.mUserInfo.getUid()).addProperty("mobile", "13800138000");
		later();
		view(R.id.user_data_layout).performClick();
		Intent intent = shadowOf(mMenu).getNextStartedActivity();
		final UserDataActivity form = Robolectric.buildActivity(UserDataActivity.class, intent).setup().get();
		waitFor(() -> "13800138000".equals(text(form, R.id.userphone_txt)));
		return form;
	}

	private View view(int id) {
		return mPage.findViewById(id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the text view in the tree that shows the text. */
	private static boolean clickText(View view, String text) {
		// Depth-first search that clicks the first TextView whose text matches exactly and returns
		// true, or false if none does; callers ignore the result.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (clickText(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static File write(String path, int size) throws Exception {
		// Writes size zero bytes, replacing any existing file. The parent folder must already
		// exist, or FileOutputStream throws.
		File file = new File(path);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}
}
