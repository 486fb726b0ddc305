/*
 * Robolectric tests of signing in through the login popup, of the comments screen's paging and
 * sending, and of the error paths of both. Each starts from TestSupport.openDetail, then builds
 * every screen the caller started from its intent and feeds results back with receiveResult, since
 * Robolectric does not run the activity stack itself. Sign-in goes through AccreditActivity: its
 * WebView's "userlogin" JavaScript interface is the activity, and closeClick receives a JSON
 * answer as a signed-in page would send it. The user id comes from that answer and the member id
 * arrives later, so tests wait for getId before going on. Server state in server.users is read or
 * seeded directly.
 */
package com.taobao.tianxia.seller;

import static com.taobao.tianxia.seller.TestSupport.drag;
import static com.taobao.tianxia.seller.TestSupport.later;
import static com.taobao.tianxia.seller.TestSupport.openDetail;
import static com.taobao.tianxia.seller.TestSupport.tap;
import static com.taobao.tianxia.seller.TestSupport.text;
import static com.taobao.tianxia.seller.TestSupport.waitFor;
import static com.taobao.tianxia.seller.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.taobao.tianxia.seller.activity.AccreditActivity;
import com.taobao.tianxia.seller.activity.CommentsActivity;
import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.view.LoginPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {

	/**
	 * A success answer: result.value "0" with an empty msg, and data giving the user's nick and
	 * icon; failure answers below use value "1" and show their msg.
	 */
	private static final String PAGE_OK = "{\"result\":{\"value\":\"0\",\"msg\":\"\"},\"data\":{\"userId\":\"tb_seller01\","
			+ "\"userNick\":\"小卖家\",\"icon\":\"http://img.seller-portal.example/face/seller01.png\"}}";

	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = ContentServer.start();
		server.reset();
	}

	/** The first page, footer and header paging, signing in from the prompt, sending, back with 105. */
	@Test
	public void commentsPageSignInSendAndBack() throws Exception {
		DryGoodsDetailActivity detail = openDetail();
		final CommentsActivity comments = openComments(detail);
		final LinearLayout rows = (LinearLayout) comments.findViewById(R.id.comments_linear_layout);
		// The first page holds 12 rows, and the first row's face image must have loaded before its
		// texts are checked.
		waitFor(() -> rows.getChildCount() == 12 && face(rows.getChildAt(0)).getDrawable() != null);
		assertEquals("晴天小铺·2026-01-28 20:00", text(rows.getChildAt(0), R.id.comments_user_name));
		assertEquals("第三条说到心坎里了，去年就是库存压太多。", text(rows.getChildAt(0), R.id.comments_send_contant));

		// the footer loads page 2, the header page 1 again, and the footer then page 2 once more
		pull(comments, false);
		// Page 2 adds two rows to the 12; the header pull replaces the list with page 1 again, and
		// a footer pull past the last page only toasts that the data is empty.
		waitForRows(rows, 14);
		pull(comments, true);
		waitForRows(rows, 12);
		pull(comments, false);
		waitForRows(rows, 14);
		pull(comments, false);
		waitForToast("数据为空");

		// signed out the prompt opens the login popup; the shop login signs in here
		View prompt = comments.findViewById(R.id.com_isnot_flag_txt);
		final EditText input = (EditText) comments.findViewById(R.id.comments_write_input);
		// While signed out the input is hidden and the prompt stands in its place.
		assertEquals(View.GONE, input.getVisibility());
		prompt.performClick();
		signInThroughPage(comments);
		waitForMemberId();
		assertEquals(View.VISIBLE, input.getVisibility());
		assertEquals(View.GONE, prompt.getVisibility());

		// sending stores the comment and reloads page 1 with it first
		input.setText("这篇写得很实用");
		send(comments);
		// After sending, page 1 is reloaded, not appended to: the new comment is first and the
		// count stays 12.
		waitFor(() -> "这篇写得很实用".equals(text(rows.getChildAt(0), R.id.comments_send_contant)));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The row's name part comes from the signed-in user's nick.
		assertTrue(text(rows.getChildAt(0), R.id.comments_user_name).startsWith("小卖家·"));
		assertEquals(12, rows.getChildCount());

		// back returns 105 with islogin, and the detail checks its collection again
		comments.onBackPressed();
		assertEquals(105, shadowOf(comments).getResultCode());
		assertEquals("1", shadowOf(comments).getResultIntent().getStringExtra("islogin"));
		// The collection is seeded for the new member before the result is handed back, so the
		// detail's check finds the item collected.
		server.users.collections.put(ApplicationContext.mUserInfo.getId(),
				new ArrayList<String>(Arrays.asList("8ac0c8db54eb8b330154f1d200003001")));
		final View collect = detail.findViewById(R.id.collection_button);
		// The comments intent is still queued because openComments only peeked at it, so it can be
		// matched with the 105 result here.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), 105, shadowOf(comments).getResultIntent());
		waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.btn_collection_blue);
	}

	/** The shop login page's bridge signs in (user and member id); QQ and Weibo answer cancel. */
	@Test
	public void signInFromPopupStoresUserAndMemberId() throws Exception {
		DryGoodsDetailActivity detail = openDetail();
		// Signed out, a tap on collect opens the login popup.
		detail.findViewById(R.id.collection_button).performClick();
		signInThroughPage(detail);
		waitForMemberId();
		assertEquals("10001", ApplicationContext.mUserInfo.getUid());
		assertEquals("小卖家", ApplicationContext.mUserInfo.getName());
		assertEquals("http://img.seller-portal.example/face/seller01.png", ApplicationContext.mUserInfo.getIcon());
		// Signing in also stored a member on the server under the new member id, with the nick as
		// username.
		assertEquals("小卖家", server.users.members.get(ApplicationContext.mUserInfo.getId()).get("username").getAsString());

		// QQ and Weibo go through their stand-ins, which cancel and sign nobody in
		ApplicationContext.mUserInfo.clearUserInfo();
		later();
		detail.findViewById(R.id.collection_button).performClick();
		login().getContentView().findViewById(R.id.qq_btn).performClick();
		// The qq_btn path answers with a cancel toast and signs nobody in.
		waitForToast("onCancel: ");
		later();
		detail.findViewById(R.id.collection_button).performClick();
		PopupWindow popup = login();
		popup.getContentView().findViewById(R.id.sina_login_btn).performClick();
		waitForToast(detail.getString(R.string.weibosdk_demo_toast_auth_canceled));
		// After the sina_login_btn path is cancelled, the popup is closed and the uid stays empty.
		assertFalse(popup.isShowing());
		assertEquals("", ApplicationContext.mUserInfo.getUid());
	}

	/** Error paths: an empty comment, a failed sign-in (msg; another host's page; empty result), a failed collection status, a failed answer to a comment. */
	@Test
	public void emptyCommentFailedSignInAndRefusedComment() throws Exception {
		CommentsActivity comments = openComments(openDetail());
		// Sending with an empty input only toasts the empty-comment message.
		send(comments);
		assertEquals(comments.getString(R.string.comments_msg_null), ShadowToast.getTextOfLatestToast());

		comments.findViewById(R.id.com_isnot_flag_txt).performClick();
		login().getContentView().findViewById(R.id.taobao_btn).performClick();
		AccreditActivity accredit = Robolectric.buildActivity(AccreditActivity.class,
				shadowOf(comments).getNextStartedActivity()).setup().get();
		String page = shadowOf((WebView) accredit.findViewById(R.id.accredit_webview)).getLastLoadedUrl();
		// A failure answer shows its msg and leaves the login screen open for another try.
		bridge(accredit, page).closeClick("{\"result\":{\"value\":\"1\",\"msg\":\"账号或密码错误\"},\"data\":{}}");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(accredit.isFinishing());
		// a page reached from the login page, on another host, cannot sign in for it
		bridge(accredit, "http://help.example/login-help.htm").closeClick(PAGE_OK);
		assertFalse(accredit.isFinishing());
		// An empty answer shows the no-data toast and closes the screen cancelled.
		bridge(accredit, page).closeClick("");
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		assertTrue(accredit.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(accredit).getResultCode());

		// a sign-in the app kept but the server has forgotten: the collection status fails and a tap on
		// collect does nothing; the comment is refused with its msg and stays in the input
		ApplicationContext.mUserInfo.setUid("10001");
		ApplicationContext.mUserInfo.setId("501");
		DryGoodsDetailActivity detail = openDetail();
		waitForToast("用户不存在");
		detail.findViewById(R.id.collection_button).performClick();
		comments = openComments(detail);
		EditText input = (EditText) comments.findViewById(R.id.comments_write_input);
		input.setText("好文");
		send(comments);
		waitForToast("请先登录");
		// A refused comment keeps its text in the input.
		assertEquals("好文", input.getText().toString());
	}

	/** Opens the popup's shop login and answers on the page's bridge as a signed-in page does; hands the result back. */
	private static void signInThroughPage(Activity caller) {
		PopupWindow popup = login();
		popup.getContentView().findViewById(R.id.taobao_btn).performClick();
		assertFalse(popup.isShowing());
		Intent intent = shadowOf(caller).getNextStartedActivity();
		AccreditActivity accredit = Robolectric.buildActivity(AccreditActivity.class, intent).setup().get();
		WebView web = (WebView) accredit.findViewById(R.id.accredit_webview);
		// The login screen first loads the server's applogin.htm page.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/applogin.htm"));
		bridge(accredit, shadowOf(web).getLastLoadedUrl()).closeClick(PAGE_OK);
		assertTrue(accredit.isFinishing());
		// The login screen's result is passed back by hand to the caller that started it.
		shadowOf(caller).receiveResult(intent, shadowOf(accredit).getResultCode(), shadowOf(accredit).getResultIntent());
	}

	private static PopupWindow login() {
		// The popup must be the app's login popup and showing; the helpers that click its buttons
		// depend on both.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup instanceof LoginPopupWindow && popup.isShowing());
		return popup;
	}

	/** The page's bridge, once the web view has started showing the page at the address (as it tells its client). */
	private static AccreditActivity bridge(AccreditActivity accredit, String url) {
		WebView web = (WebView) accredit.findViewById(R.id.accredit_webview);
		// The page start is reported first so the activity knows which address the answer comes
		// from; closeClick acts only for the login page's host.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		return (AccreditActivity) shadowOf(web).getJavascriptInterface("userlogin");
	}

	private static CommentsActivity openComments(DryGoodsDetailActivity detail) {
		detail.findViewById(R.id.comments_button).performClick();
		// Peeking leaves the intent queued, so a later getNextStartedActivity on the detail still
		// returns it.
		Intent intent = shadowOf(detail).peekNextStartedActivity();
		return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
	}

	/** A drag on the comments' pull view: down pulls the header, up (at the end) the footer. */
	private static void pull(CommentsActivity comments, boolean header) {
		// The rows' grandparent is the scroll view; scrolling to the top or to the content's
		// height puts it at the end the pull needs, since scrollTo stops at the last position.
		ScrollView scroll = (ScrollView) comments.findViewById(R.id.comments_linear_layout).getParent().getParent();
		scroll.scrollTo(0, header ? 0 : scroll.getChildAt(0).getHeight());
		// 300 px down pulls the header, 300 px up the footer.
		drag(comments.findViewById(R.id.comments_pull_refresh_view), header ? 300 : -300);
	}

	/** The send button acts on a touch (down, up). */
	private static void send(CommentsActivity comments) {
		// Touching at (5, 5) lands inside the button, which acts on touch events rather than on
		// performClick.
		tap(comments.findViewById(R.id.btn_send), 5, 5);
	}

	private static ImageView face(View row) {
		return (ImageView) row.findViewById(R.id.comments_user_image);
	}

	/** Signed in: the member id has come after the user. */
	private static void waitForMemberId() throws Exception {
		waitFor(() -> !TextUtils.isEmpty(ApplicationContext.mUserInfo.getId()));
	}

	private static void waitForRows(final LinearLayout rows, final int count) throws Exception {
		// Paging is judged done by the row count alone: 14 after page 2, 12 after a reload.
		waitFor(() -> rows.getChildCount() == count);
	}
}
