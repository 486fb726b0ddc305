/*
 * Runs the article screens in Robolectric against the ContentServer that setUp starts and resets.
 * It covers the article list with its banners and paging, an article's detail with view counting,
 * sharing and collecting, the author's page, and a missing article. Tests shape the answers by
 * editing server.content or server.emptyPastLast. They then drive the views directly and wait on
 * the main looper, toasts, started intents and WebView loads through the TestSupport helpers.
 */
package com.taobao.tianxia.seller;

import static com.taobao.tianxia.seller.TestSupport.later;
import static com.taobao.tianxia.seller.TestSupport.listOf;
import static com.taobao.tianxia.seller.TestSupport.openDetail;
import static com.taobao.tianxia.seller.TestSupport.tap;
import static com.taobao.tianxia.seller.TestSupport.waitFor;
import static com.taobao.tianxia.seller.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taobao.tianxia.seller.activity.AccreditActivity;
import com.taobao.tianxia.seller.activity.AuthorActivity;
import com.taobao.tianxia.seller.activity.CommentsActivity;
import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.PagerWebInfoActivity;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.view.Indicator;
import com.taobao.tianxia.seller.view.LoginPopupWindow;
import com.taobao.tianxia.seller.view.SharePopupWindow;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * Robolectric supplies a JVM-side Android, so activities are built and driven without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DrygoodsTest {

	/**
	 * Also read by article(), which looks into the content the server answers from.
	 */
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		// reset() runs before every test, since tests edit server.content and its flags in place.
		server = ContentServer.start();
		server.reset();
	}

	/** First page with banners turning, paging to the end, taps on an article and on the banners. */
	@Test
	public void articleListPagesAndOpensArticlesAndBanners() throws Exception {
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = controller.get();
		final ListView list = listOf(menu);
		// Position 2 is built straight from the adapter, so the row can be read even if it is off
		// screen.
		View row = list.getAdapter().getView(2, null, list);
		TextView body = (TextView) row.findViewById(R.id.ganhuo_body_text);
		assertEquals("直通车关键词怎么选：从数据里找答案", ((TextView) row.findViewById(R.id.ganhuo_title_txt)).getText().toString());
		// The body must be a shortened source ending in "...", then two spaces, then a time in
		// yyyy-MM-dd HH:mm form. The regex checks only the shape of the time, not its value,
		// because the value depends on the time zone.
		assertTrue(body.getText().toString(), body.getText().toString().matches("电商运营研究室李\\.\\.\\.  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		// banners: three pages and dots, turning every 4 s with the dots following
		ViewPager pager = (ViewPager) menu.findViewById(R.id.banner);
		Indicator dots = (Indicator) menu.findViewById(R.id.top_news_dot);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// Moving the main looper's clock 4 s forward lets the banner timer fire once, so item 0
		// becomes 1 and the second dot takes the blue drawable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.dots_blue, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// a banner elsewhere opens the web page, one on the seller site the detail of its id
		tap(pager, 20, 20);
		// The tap at (20, 20) hit item 1, the page shown since the turn above.
		Intent web = shadowOf(menu).getNextStartedActivity();
		assertEquals(PagerWebInfoActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://events.example.org/spring/index.html", web.getStringExtra("INTENT_WEB_URL"));
		// Jumping back to item 0 without animation makes the next tap hit the first banner.
		pager.setCurrentItem(0, false);
		tap(pager, 20, 20);
		Intent banner = shadowOf(menu).getNextStartedActivity();
		assertEquals(DryGoodsDetailActivity.class.getName(), banner.getComponent().getClassName());
		assertNotNull(banner.getStringExtra("INTENT_DRYGOODS_TYPE"));
		// The detail is built from the banner's intent and polled until its WebView has loaded
		// data, which is then checked for the article's text.
		final WebView web3003 = (WebView) Robolectric.buildActivity(DryGoodsDetailActivity.class, banner).setup().get()
				.findViewById(R.id.detail_webview);
		waitFor(() -> shadowOf(web3003).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web3003).getLastLoadDataWithBaseURL().data.contains("一家女装店的首页改版全过程复盘。"));
		// back from the article, the banners turn again
		controller.pause().resume();
		// The pager is still on item 0 after pause and resume, so reaching item 1 after one more 4
		// s step shows that turning goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, pager.getCurrentItem());

		// a tap on the header row outside the banners opens nothing; an article opens its detail
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(menu).getNextStartedActivity());
		// Position 1 is the first article, id 3001, passed whole as a Serializable extra.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(menu).getNextStartedActivity();
		assertEquals("3001", ((ArticleInfo) detail.getSerializableExtra("INTENT_DRYGOODS_ARTICLE")).getId());

		// the end loads page 2; past the last page the server's message shows and loading stops
		list.setSelection(list.getCount() - 1);
		// Selecting the last row asks for page 2; the wait ends when the adapter holds 16 rows and
		// the loading footer is gone.
		waitFor(() -> list.getAdapter().getCount() == 16 && list.getFooterViewsCount() == 0);
		// A second request past the last page must leave both counts as they were.
		list.setSelection(list.getCount() - 1);
		waitForToast("数据为空");
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(16, list.getAdapter().getCount());
	}

	/** A server that answers an empty page after the last one: loading stops there, asking for no more pages. */
	@Test
	public void emptyPageAfterTheLastEndsPaging() throws Exception {
		server.emptyPastLast = true;
		final ListView list = listOf(Robolectric.buildActivity(MenuActivity.class).setup().get());
		list.setSelection(list.getCount() - 1);
		// Page 2 arrives just as with the default server: 16 rows and no footer.
		waitFor(() -> list.getAdapter().getCount() == 16 && list.getFooterViewsCount() == 0);
		list.setSelection(list.getCount() - 1);
		// Gives the empty answer to page 3 time to arrive and stop the loading.
		settle();
		// a further page would now answer 数据为空
		server.emptyPastLast = false;
		// The toast count is taken after switching back, so any later request would raise it by
		// showing 数据为空.
		int toasts = ShadowToast.shownToastCount();
		settle();
		// An equal toast count and an unchanged list show that no further page was asked for.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(16, list.getAdapter().getCount());
	}

	/** Lets the main looper and the server's answers run for a second of real time. */
	private static void settle() throws Exception {
		// 50 rounds of idling plus a 20 ms sleep, about one second, let answers from the server
		// thread land between idles.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The article renders from its markup, the view is counted, share answers through the stand-ins. */
	@Test
	public void detailRendersCountsAndShares() throws Exception {
		// openDetail comes from TestSupport; the HTML is the last data loaded into the detail's
		// WebView.
		DryGoodsDetailActivity detail = openDetail();
		String html = shadowOf((WebView) detail.findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("开店第一年，这五个坑千万别踩"));
		// The article's markup must have become HTML: line breaks as <br>, images as <img> tags
		// with absolute addresses, and no [=| tokens left.
		assertTrue(html.contains("<br>"));
		assertTrue(html.contains("<img src=\"http://img.seller-portal.example/drygoods/3001-1.jpg\""));
		assertTrue(html.contains("<img src=\"http://www.portal.example/upload/drygoods/3001-2.png\""));
		assertTrue(!html.contains("[=|"));
		final JsonObject article = article("3001");
		// The view count is written into the server's content. The test waits for the hits
		// property to appear, and one open must give exactly 1.
		waitFor(() -> article.has("hits"));
		assertEquals(1, article.get("hits").getAsInt());

		detail.findViewById(R.id.comments_button).performClick();
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
		// Comments are keyed by a content id that differs from the article id 3001.
		assertEquals("8ac0c8db54eb8b330154f1d200003001", comments.getStringExtra("INTENT_COMMENT_CONTENTID"));

		detail.findViewById(R.id.right_btn).performClick();
		// The popup is found through the application's shadow as the latest one shown.
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share instanceof SharePopupWindow && share.isShowing());
		share.getContentView().findViewById(R.id.sina_btn).performClick();
		// The test environment has no Weibo client installed, so sharing answers with the
		// cancel-download message and the popup closes.
		assertEquals(detail.getString(R.string.weibosdk_demo_cancel_download_weibo), ShadowToast.getTextOfLatestToast());
		assertTrue(!share.isShowing());
		later();
		detail.findViewById(R.id.right_btn).performClick();
		// The same popup is shown again, and its weixin button gives the uninstall error.
		share.getContentView().findViewById(R.id.weixin_btn).performClick();
		assertEquals(detail.getString(R.string.weixin_uninstall_error), ShadowToast.getTextOfLatestToast());
		assertTrue(!share.isShowing());
	}

	/** Signed out the collect button asks to sign in; signed in it adds and removes the article. */
	@Test
	public void collectSignsInThenAddsAndRemoves() throws Exception {
		final DryGoodsDetailActivity detail = openDetail();
		final View collect = detail.findViewById(R.id.collection_button);
		// The background object from before sign-in, compared by identity later to see that it was
		// replaced.
		final Object before = collect.getBackground();
		collect.performClick();
		PopupWindow login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(login instanceof LoginPopupWindow && login.isShowing());
		login.getContentView().findViewById(R.id.taobao_btn).performClick();
		Intent accredit = shadowOf(detail).getNextStartedActivity();
		assertEquals(AccreditActivity.class.getName(), accredit.getComponent().getClassName());
		// receiveResult hands the sign-in screen's answer back to the detail, as if the user had
		// logged in.
		shadowOf(detail).receiveResult(accredit, Activity.RESULT_OK, new Intent().putExtra("INTENT_DATA_ID", "tb_reader")
				.putExtra("INTENT_USER_NAME", "读者").putExtra("INTENT_USER_ICON", "http://img.seller-portal.example/face/reader.png"));
		// Once signed in, the button gets a new background object showing the not-collected
		// drawable.
		waitFor(() -> collect.getBackground() != before && resId(collect) == R.drawable.btn_collection);

		later();
		collect.performClick();
		// Adding the article turns the button blue with collection_yes; removing it turns the
		// button back with cancle_collection_yes.
		waitFor(() -> resId(collect) == R.drawable.btn_collection_blue);
		assertEquals(detail.getString(R.string.collection_yes), ShadowToast.getTextOfLatestToast());
		later();
		collect.performClick();
		waitFor(() -> resId(collect) == R.drawable.btn_collection);
		assertEquals(detail.getString(R.string.cancle_collection_yes), ShadowToast.getTextOfLatestToast());
	}

	/** The author's name, article count and articles; past the last page stops; an article opens. */
	@Test
	public void authorListsArticlesAndOpensOne() throws Exception {
		DryGoodsDetailActivity detail = openDetail();
		detail.findViewById(R.id.author_button).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		// The author name from the detail's intent also becomes the page heading.
		assertEquals("卖家小编", intent.getStringExtra("INTENT_DRYGOODS_AUTHOR"));
		AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class, intent).setup().get();
		final ListView list = (ListView) author.findViewById(R.id.author_listview);
		// The first page gives 10 rows before the end is selected.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals("卖家小编", ((TextView) author.findViewById(R.id.author_name)).getText().toString());
		// The count shown is the server's total, checked as exact text including the spaces around
		// the colon.
		assertEquals("文章总数 : 9", ((TextView) author.findViewById(R.id.article_count)).getText().toString());
		list.setSelection(list.getCount() - 1);
		waitForToast("数据为空");
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(0, list.getFooterViewsCount());

		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(author).getNextStartedActivity();
		// Position 2 opens article 3003 with INTENT_AUTHOR_TYPE set, and the author page finishes
		// behind it.
		assertEquals("3003", ((ArticleInfo) next.getSerializableExtra("INTENT_DRYGOODS_ARTICLE")).getId());
		assertNotNull(next.getStringExtra("INTENT_AUTHOR_TYPE"));
		assertTrue(author.isFinishing());
	}

	/** A failed answer: an article gone from the server shows its message and counts no view. */
	@Test
	public void detailOfMissingArticleShowsServerMessage() throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ListView list = listOf(menu);
		// The first article is removed after the list has loaded, so its row still opens it while
		// the server no longer has it.
		server.content.getAsJsonArray("drygoods_articles").remove(0);
		list.performItemClick(null, 1, 0);
		DryGoodsDetailActivity detail = Robolectric.buildActivity(DryGoodsDetailActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		waitForToast("文章不存在");
		// No HTML was loaded, because the failed answer only shows its message.
		assertNull(shadowOf((WebView) detail.findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL());
	}

	private JsonObject article(String id) {
		// Linear search by id over the server's articles; gives null when none matches.
		for (JsonElement e : server.content.getAsJsonArray("drygoods_articles")) {
			if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int resId(View view) {
		// The drawable resource that the background was created from, read through Robolectric's
		// shadow.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
