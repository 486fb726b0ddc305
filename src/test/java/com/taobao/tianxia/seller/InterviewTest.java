/*
 * Drives the interview tab in Robolectric. It covers the list with its header and paging, and the
 * part-in button, which signs the user in and then opens sign-up or the live talk depending on the
 * server's state. It also covers the sign-up form's checks and the live talk: its rows, face
 * panel, polling, earlier-row loading and sending. Each test starts from a reset ContentServer in
 * touch mode. Helpers build each screen the way a user reaches it, then wait on toasts and list
 * counts.
 */
package com.taobao.tianxia.seller;

import static com.taobao.tianxia.seller.TestSupport.drag;
import static com.taobao.tianxia.seller.TestSupport.open;
import static com.taobao.tianxia.seller.TestSupport.text;
import static com.taobao.tianxia.seller.TestSupport.waitFor;
import static com.taobao.tianxia.seller.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.listview.PullToRefreshListView;
import com.taobao.tianxia.seller.activity.AccreditActivity;
import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.activity.LiveInterviewActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.SubscribeActivity;
import com.taobao.tianxia.seller.data.CommitLiveReplyParam;
import com.taobao.tianxia.seller.data.SignInterviewParam;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** The interview tab, taking part, subscribing and the live interview, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

	@Before
	public void setUp() throws Exception {
		// The server's content is reset before each test, since notStartedYet and sign-ups change
		// it.
		ContentServer.start().reset();
		// the user taps the screen
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	/** Clicks after the half second that the app's single-click listeners wait between clicks. */
	private static void click(View view) {
		// 600 ms of looper time passes first, more than that gap, so back-to-back clicks in a test
		// all count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		view.performClick();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static void awaitToast(final int id) throws Exception {
		waitForToast(string(id));
	}

	/** The current interview starts an hour from now (it has started in content.json). */
	private static void notStartedYet() {
		// Moving start an hour ahead makes the same interview read as not started, which switches
		// part-in and sign-up to their not-started answers.
		ContentServer.start().content.getAsJsonObject("interview_current")
				.addProperty("start", String.valueOf(System.currentTimeMillis() + 3600000L));
	}

	/** The menu with the interview tab open and its first page shown. */
	private static MenuActivity interviewTab(final ListView[] list) throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// The tab switch is idled so the list view exists before it is looked up.
		menu.findViewById(R.id.module_interview).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A one-slot array lets the lambda below read the list and hands it back to the caller.
		list[0] = (ListView) menu.findViewById(R.id.interview_listview);
		// header, 10 interviews, footer
		waitFor(() -> list[0].getAdapter() != null && list[0].getCount() == 12);
		return menu;
	}

	@Test
	public void interviewTabShowsHeaderAndListPagesOnAndOpensTheDetail() throws Exception {
		final ListView[] list = new ListView[1];
		MenuActivity menu = interviewTab(list);
		assertTrue(menu.findViewById(R.id.interview).isSelected());
		// The header's fields are read from the root view that holds the part-in button.
		View header = menu.findViewById(R.id.btn_part_in).getRootView();
		assertEquals("农产品网店五年：从果园到买家餐桌", text(header, R.id.guest_title_txt));
		assertEquals("访谈时间:2026-12-10 20:00", text(header, R.id.interview_date));
		assertEquals("林芳", text(header, R.id.guest_first_name));
		assertEquals("县域电商服务中心 主任", text(header, R.id.guest_second_shop_name));
		assertEquals("陈晓", text(header, R.id.guest_third_name));
		// Position 1 is the first interview; its body line is the interview's summary.
		View row = list[0].getAdapter().getView(1, null, list[0]);
		assertEquals("双十一复盘：一家女装店的备货账本", text(row, R.id.ganhuo_title_txt));
		assertEquals("备货多少、什么时候补单，店主用三年的数据讲清楚大促库存。", text(row, R.id.ganhuo_body_text));

		// The footer row is kept so it can be clicked directly and its status text read later.
		final View footer = list[0].getAdapter().getView(11, null, list[0]);
		// a page that fails (no server to reach) does not stop the next try, by scrolling to the end
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 and closing the socket yields a port with nothing listening. With
		// http.proxyPort pointed there, requests sent through the proxy cannot connect, and
		// err_net shows.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			footer.performClick();
			awaitToast(R.string.err_net);
		} finally {
			// The old proxy port is put back in finally, so later requests reach the server even
			// if the wait fails.
			System.setProperty("http.proxyPort", port);
		}
		// Dragging the list up 300 px reaches the end and asks for page 2 again; the count goes
		// from 12 to 15.
		drag(list[0], -300);
		waitFor(() -> list[0].getCount() == 15);
		assertEquals("数据化选品的三个指标", text(list[0].getAdapter().getView(13, null, list[0]), R.id.ganhuo_title_txt));
		footer.performClick();
		// A footer click past the last page changes its text to no_more_data and adds no rows.
		waitFor(() -> string(R.string.no_more_data).equals(text(footer, R.id.common_progress_content)));
		assertEquals(15, list[0].getCount());

		// Opening interview 499 passes it as an ArticleInfo whose date is still raw millisecond
		// text.
		list[0].performItemClick(row, 2, 2);
		Intent detail = shadowOf(menu).getNextStartedActivity();
		assertEquals(DryGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		ArticleInfo article = (ArticleInfo) detail.getSerializableExtra("INTENT_DRYGOODS_ARTICLE");
		assertEquals("499", article.getId());
		assertEquals("十个人的团队怎么分工", article.getTitle());
		assertEquals("1795694400000", article.getPublished());
		assertEquals("http://img.seller-portal.example/interview/499.jpg", article.getThumb());
	}

	@Test
	public void takingPartSignsInThenAsksTheStateAndOpensSubscribeOrTheLiveInterview() throws Exception {
		ListView[] list = new ListView[1];
		MenuActivity menu = interviewTab(list);
		View partIn = menu.findViewById(R.id.btn_part_in);
		// Signed out, the first part-in tap shows the sign-in popup.
		click(partIn);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());

		// QQ's sign-in (a stand-in that answers cancel) runs once
		int toasts = ShadowToast.shownToastCount();
		popup.getContentView().findViewById(R.id.qq_btn).performClick();
		waitForToast("onCancel: ");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// After the cancel, part-in shows the popup again, so the user is still signed out.
		click(partIn);
		assertTrue(popup.isShowing());

		// signing in through the shop's login page, whose answer the popup's screen hands back
		popup.getContentView().findViewById(R.id.taobao_btn).performClick();
		Intent login = shadowOf(menu).getNextStartedActivity();
		assertEquals(AccreditActivity.class.getName(), login.getComponent().getClassName());
		// The result carries uid, name and icon; the wait ends once the app's user info holds a
		// uid.
		shadowOf(menu).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("INTENT_DATA_ID", "tb_lixiao")
				.putExtra("INTENT_USER_NAME", "李晓").putExtra("INTENT_USER_ICON", "http://img.seller-portal.example/face/lx.png"));
		waitFor(() -> ApplicationContext.mUserInfo.getUid().length() > 0);

		// Signed in but not signed up, part-in toasts first_baoming and opens the sign-up screen
		// for interview 501.
		click(partIn);
		awaitToast(R.string.first_baoming);
		Intent subscribe = shadowOf(menu).getNextStartedActivity();
		assertEquals(SubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
		assertEquals("501", subscribe.getStringExtra("INTENT_INTERVIEW_ID"));

		// Signs up straight through HttpServer with the fields the form would send, so the next
		// tap finds the user registered.
		SignInterviewParam param = new SignInterviewParam();
		param.setAction("fangtan_dingyue");
		param.setId("501");
		param.setUid(ApplicationContext.mUserInfo.getUid());
		param.setName("李晓");
		param.setPhone("13800000000");
		param.setMail("lixiao@example.com");
		assertEquals("200", HttpServer.signUpInterview(param).getValue());
		click(partIn);
		// The state check is asynchronous, so the test peeks for a started activity until one
		// appears.
		waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		Intent live = shadowOf(menu).getNextStartedActivity();
		assertEquals(LiveInterviewActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("501", live.getStringExtra("INTENT_LIVE_INTERVIEW_ID"));

		// With the start moved ahead, part-in only toasts no_start_interview and opens nothing.
		notStartedYet();
		click(partIn);
		awaitToast(R.string.no_start_interview);
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
	}

	/**
	 * Fills the three fields, taps sign up after the click gap and returns the activity so calls
	 * can be chained.
	 */
	private static SubscribeActivity fill(SubscribeActivity activity, String name, String phone, String mail) {
		((EditText) activity.findViewById(R.id.name_write_input)).setText(name);
		((EditText) activity.findViewById(R.id.phone_write_input)).setText(phone);
		((EditText) activity.findViewById(R.id.email_write_input)).setText(mail);
		click(activity.findViewById(R.id.sign_up_btn));
		return activity;
	}

	@Test
	public void subscribeChecksTheFormThenSignsUp() throws Exception {
		// The form opens with a uid already in the user info, so no sign-in is needed.
		ApplicationContext.mUserInfo.setUid("10001");
		Intent intent = new Intent().putExtra("INTENT_INTERVIEW_ID", "501");
		SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
		assertEquals(string(R.string.subscribe_msg), text(activity.getWindow().getDecorView(), R.id.title_txt));
		// Each row holds name, phone, mail and the expected toast: a blank name, an empty phone, a
		// blank mail, a ten-digit phone, and a phone starting with 2.
		Object[][] checks = { { " ", "13800000000", "a@b.cn", R.string.name_null },
				{ "李晓", "", "a@b.cn", R.string.phone_null }, { "李晓", "13800000000", " ", R.string.email_null },
				{ "李晓", "1380000000", "a@b.cn", R.string.phonenum_input_error_length },
				{ "李晓", "23800000000", "a@b.cn", R.string.phonenum_input_error_start } };
		for (Object[] c : checks) {
			fill(activity, (String) c[0], (String) c[1], (String) c[2]);
			assertEquals(string((Integer) c[3]), ShadowToast.getTextOfLatestToast());
			// A failed check keeps the form open for the next try.
			assertFalse(activity.isFinishing());
		}
		fill(activity, "李晓", "13800000000", "lixiao@example.com");
		awaitToast(R.string.sign_up_success);
		assertTrue(activity.isFinishing());

		notStartedYet();
		// A fresh form, filled after the start has moved ahead, gives the not-started success
		// message and still closes.
		activity = fill(Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get(), "李晓", "13800000000", "a@b.cn");
		awaitToast(R.string.sign_up_success_nostart);
		assertTrue(activity.isFinishing());

		// another answer shows the server's message and keeps the form
		intent.putExtra("INTENT_INTERVIEW_ID", "999");
		activity = fill(Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get(), "李晓", "13800000000", "a@b.cn");
		waitForToast("访谈不存在");
		assertFalse(activity.isFinishing());
	}

	/** The live interview as the interview tab opens it for a signed-up user. */
	private static ActivityController<LiveInterviewActivity> liveInterview(final ListView[] rows) throws Exception {
		// Signs user 10001 up for interview 501 first, so part-in leads straight to the live talk.
		ApplicationContext.mUserInfo.setUid("10001");
		SignInterviewParam param = new SignInterviewParam();
		param.setAction("fangtan_dingyue");
		param.setId("501");
		param.setUid("10001");
		param.setName("李晓");
		param.setPhone("13800000000");
		param.setMail("lixiao@example.com");
		HttpServer.signUpInterview(param);
		final MenuActivity menu = interviewTab(new ListView[1]);
		menu.findViewById(R.id.btn_part_in).performClick();
		waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(LiveInterviewActivity.class.getName(), started.getComponent().getClassName());
		// The refreshable list inside the pull-to-refresh view holds the talk rows; the wait ends
		// at the first 10.
		ActivityController<LiveInterviewActivity> live = Robolectric.buildActivity(LiveInterviewActivity.class, started).setup();
		rows[0] = ((PullToRefreshListView) live.get().findViewById(R.id.live_pull_refresh_list)).getRefreshableView();
		waitFor(() -> rows[0].getCount() == 10);
		return live;
	}

	private static View row(ListView list, int position) {
		// Builds the row fresh from the adapter, so rows that are off screen can be checked too.
		return list.getAdapter().getView(position, null, list);
	}

	private static int faces(View row, int id) {
		CharSequence text = ((TextView) row.findViewById(id)).getText();
		// Counts ImageSpans, that is faces drawn for codes; plain text without spans counts 0.
		return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
	}

	@Test
	public void liveInterviewShowsEachKindOfRowWithFacesAndKeepsEmojiOutOfTheInput() throws Exception {
		ListView[] rows = new ListView[1];
		LiveInterviewActivity live = liveInterview(rows).get();
		shadowOf(Looper.getMainLooper()).idle();
		// The list opens scrolled to its end, with the last of the 10 rows visible.
		assertEquals(9, rows[0].getLastVisiblePosition());
		assertEquals(string(R.string.live_interview_msg), text(live.getWindow().getDecorView(), R.id.title_txt));

		// talk 6: a guest's answer under the question it replies to
		View reply = row(rows[0], 1);
		assertEquals(View.VISIBLE, reply.findViewById(R.id.ohter_layout).getVisibility());
		assertEquals("林芳", text(reply, R.id.tv_username));
		assertEquals("果园小王 : 林老师好，水果在路上磕碰怎么解决？", text(reply, R.id.tv_chatcontent));
		assertEquals("我们用蜂窝纸箱加气泡柱，破损率降到了千分之三。", text(reply, R.id.tv_reply_chatcontent));
		// talk 8: the answer's face code shows as a face
		assertEquals(1, faces(row(rows[0], 3), R.id.tv_reply_chatcontent));
		// talk 9: an image
		View image = row(rows[0], 4);
		assertEquals(View.VISIBLE, image.findViewById(R.id.live_item_icon_layout).getVisibility());
		assertEquals(View.GONE, image.findViewById(R.id.ohter_layout).getVisibility());
		// talk 12: a message with a face
		assertEquals(1, faces(row(rows[0], 7), R.id.tv_chatcontent));
		assertEquals(View.GONE, row(rows[0], 7).findViewById(R.id.tv_reply_chatcontent).getVisibility());

		EditText input = (EditText) live.findViewById(R.id.live_write_input);
		// A character written as a surrogate pair is refused: the input keeps only 你好, and a toast
		// explains why.
		input.setText("你好\uD83D\uDE00");
		assertEquals("你好", input.getText().toString());
		assertEquals("赞不支持输入表情", ShadowToast.getTextOfLatestToast());

		// the face panel puts a face's code into the input; back closes it before the screen
		live.findViewById(R.id.live_send_emoji).performClick();
		GridView panel = (GridView) live.findViewById(R.id.gridview);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The panel shows 20 faces; position 12 holds [爱心], which is inserted after the existing
		// text.
		assertEquals(20, panel.getAdapter().getCount());
		panel.performItemClick(null, 12, 12);
		assertEquals("你好[爱心]", input.getText().toString());
		// Idled so the work left over from the click has run before the back keys are sent.
		shadowOf(Looper.getMainLooper()).idle();
		// A down and an up make one back press. The first press only closes the panel, and the
		// second finishes the activity.
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(live.isFinishing());
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(live.isFinishing());
	}

	@Test
	public void liveInterviewPollsNewRowsAfterAPauseLoadsEarlierOnesAndSends() throws Exception {
		final ListView[] rows = new ListView[1];
		ActivityController<LiveInterviewActivity> controller = liveInterview(rows);
		LiveInterviewActivity live = controller.get();

		// direction 2: after a pause, polling goes on and brings another's message
		controller.pause().resume();
		// Waits until the latest dialog is no longer showing before another user posts.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Another user, uid 10002, posts a message directly, and the server gives it talk id 15.
		CommitLiveReplyParam other = new CommitLiveReplyParam();
		other.setAction("fangtan_comment");
		other.setId("501");
		other.setUid("10002");
		other.setContent("周主任，集中发货怎么报名？");
		assertEquals("15", HttpServer.commitLiveInterviewReply(other).getTalk_id());
		// One 4 s step of the clock lets the poll run and add that row at position 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		waitFor(() -> rows[0].getCount() == 11);
		assertEquals("周主任，集中发货怎么报名？", text(row(rows[0], 10), R.id.tv_chatcontent));

		// direction 0: pulling the list down at its start loads the rows before the first
		rows[0].setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		View pull = live.findViewById(R.id.live_pull_refresh_list);
		// A down, a 400 px move and an up within 100 ms, all sharing the down time t, form the
		// pull.
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 450, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 450, 0));
		// The earlier page adds four rows ahead of the rest, so 11 becomes 15, and the first row
		// is now the talk's opening greeting.
		waitFor(() -> rows[0].getCount() == 15);
		assertTrue(text(row(rows[0], 0), R.id.tv_chatcontent).startsWith("各位卖家朋友晚上好"));

		// polled rows while the user reads the earlier ones: the list takes each once and stays put
		other.setContent("冷链包装贵不贵？");
		HttpServer.commitLiveInterviewReply(other);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		waitFor(() -> rows[0].getCount() == 16);
		other.setContent("谢谢分享");
		HttpServer.commitLiveInterviewReply(other);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		waitFor(() -> rows[0].getCount() > 16);
		// The list stays at the top while the new rows are appended, the last at 16.
		assertEquals(0, rows[0].getFirstVisiblePosition());
		assertEquals(17, rows[0].getCount());
		assertEquals("谢谢分享", text(row(rows[0], 16), R.id.tv_chatcontent));

		// empty text is not sent; direction 3: a sent message comes back as one's own row
		click(live.findViewById(R.id.live_send_button));
		// An empty input gives comments_msg_null and sends nothing.
		assertEquals(string(R.string.comments_msg_null), ShadowToast.getTextOfLatestToast());
		EditText input = (EditText) live.findViewById(R.id.live_write_input);
		input.setText("谢谢两位嘉宾[鼓掌]");
		// The sent message comes back as row 17 in the user's own layout, with its [鼓掌] drawn as
		// one face, and the input is cleared.
		click(live.findViewById(R.id.live_send_button));
		waitFor(() -> rows[0].getCount() == 18);
		View mine = row(rows[0], 17);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.live_item_my_layout).getVisibility());
		assertEquals(1, faces(mine, R.id.my_chat_content));
		assertEquals("", input.getText().toString());
	}
}
