/*
 * Drives the magazine tab end to end under Robolectric, checking each screen against the JSON
 * lists held by ContentServer. fromMagazineTab and digitalMagazines do the navigation: they open
 * the menu, switch to the magazine module, tap a tag, start the screen that tag launches and wait
 * for its first load. row scrolls a ListView so a position is laid out before its views are read.
 * Several tests change the server's lists partway through, by removing articles, retitling a paper
 * or putting a null page in place, and they rely on setUp having reset that data first.
 */
package com.taobao.tianxia.seller;

import static com.taobao.tianxia.seller.TestSupport.drag;
import static com.taobao.tianxia.seller.TestSupport.open;
import static com.taobao.tianxia.seller.TestSupport.start;
import static com.taobao.tianxia.seller.TestSupport.tap;
import static com.taobao.tianxia.seller.TestSupport.text;
import static com.taobao.tianxia.seller.TestSupport.waitFor;
import static com.taobao.tianxia.seller.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.taobao.tianxia.seller.activity.DigitalMagazineActivity;
import com.taobao.tianxia.seller.activity.DirectoryActivity;
import com.taobao.tianxia.seller.activity.MagazineDetailActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.PagerWebInfoActivity;
import com.taobao.tianxia.seller.activity.PrintSubscriptionsActivity;
import com.taobao.tianxia.seller.view.Indicator;
import com.taobao.tianxia.seller.view.MyViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** The magazine tab and its screens, against the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

	@Before
	public void setUp() throws Exception {
		// Tests read the server's lists and some change them, so the shared server is reset before
		// each test; otherwise a retitled paper or a removed article would carry into the next
		// test.
		ContentServer.start().reset();
	}

	/** Opens a screen as the app does: the menu's magazine tab, then the tag. */
	private static <T extends Activity> ActivityController<T> fromMagazineTab(int tag, Class<T> type) {
		// The menu is fully set up and the magazine module clicked, with the main looper idled, so
		// the tab switch has run before the tag is clicked; the intent the menu started is then
		// launched through TestSupport.start.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.module_magazine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		menu.findViewById(tag).performClick();
		return start(shadowOf(menu).getNextStartedActivity(), type);
	}

	/** The row of the list showing the given position, laid out. */
	private static View row(ListView list, int position) {
		// setSelection only takes effect at the next layout pass, so the looper is idled first. A
		// ListView keeps child views only for visible rows, so the child index is the position
		// minus the first visible position: position 15 with row 12 first visible gives child 3.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void magazineTabOpensDigitalMagazinesAndPrintSubscriptions() throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.module_magazine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView first = (TextView) menu.findViewById(R.id.tag_first);
		TextView second = (TextView) menu.findViewById(R.id.tag_second);
		assertEquals("数字杂志", first.getText().toString());
		assertEquals("纸质订阅", second.getText().toString());
		first.performClick();
		open(shadowOf(menu).getNextStartedActivity(), DigitalMagazineActivity.class);
		second.performClick();
		open(shadowOf(menu).getNextStartedActivity(), PrintSubscriptionsActivity.class);
	}

	/**
	 * The one-element array hands the list view back alongside the controller. The wait for 11
	 * rows covers the banner header at position 0 plus ten magazines.
	 */
	private ActivityController<DigitalMagazineActivity> digitalMagazines(ListView[] list) throws Exception {
		ActivityController<DigitalMagazineActivity> controller = fromMagazineTab(R.id.tag_first, DigitalMagazineActivity.class);
		list[0] = (ListView) controller.get().findViewById(R.id.magazine_listview);
		waitFor(() -> list[0].getAdapter() != null && list[0].getCount() == 11);
		return controller;
	}

	@Test
	public void digitalMagazinesShowBannerAndListAndOpenTheDetail() throws Exception {
		ListView[] list = new ListView[1];
		ActivityController<DigitalMagazineActivity> controller = digitalMagazines(list);
		DigitalMagazineActivity activity = controller.get();
		View header = row(list[0], 0);
		MyViewPager banner = (MyViewPager) header.findViewById(R.id.banner);
		Indicator dots = (Indicator) header.findViewById(R.id.top_news_dot);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// Advancing the looper four seconds is expected to turn the banner once, from item 0 to 1,
		// and redraw the dot at index 1 with the blue resource.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, banner.getCurrentItem());
		assertEquals(R.drawable.dots_blue, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// Tapping the banner opens the magazine for its current item, item 1, whose id in the
		// server's data is "2".
		tap(banner, 5, 5);
		assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_MAGAZINE_ID"));
		// back from the magazine, the banner turns again
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(2, banner.getCurrentItem());

		// Position 3 is the third magazine, because the header occupies position 0.
		View row = row(list[0], 3);
		assertEquals("卖家月刊 2026年第3期：直通车", text(row, R.id.magazine_title));
		assertEquals("关键词出价的门道，本期汇集多位卖家的一线经验。", text(row, R.id.magazine_body));
	}

	@Test
	public void digitalMagazinesLoadTheNextPageAtTheEndUntilNoMoreData() throws Exception {
		ListView[] list = new ListView[1];
		digitalMagazines(list);
		// Scrolling to the last row asks for the next page. The count goes from 11 to 16, so that
		// page carries five magazines, and the toast for no more data is expected after it.
		row(list[0], list[0].getCount() - 1);
		waitFor(() -> list[0].getCount() == 16);
		assertEquals("卖家月刊 2026年第15期：年终", text(row(list[0], 15), R.id.magazine_title));
		waitForToast("没有更多数据了");
		assertEquals(16, list[0].getCount());
		// loading stops: the end of the list asks no more
		int toasts = ShadowToast.shownToastCount();
		row(list[0], 0);
		row(list[0], 15);
		// The sleep gives any background load time to finish, and the idle then delivers its
		// result, so a request that did happen would have raised the count.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void magazineDetailShowsPagesAndTurnsToTheDirectoryEntry() throws Exception {
		ListView[] list = new ListView[1];
		DigitalMagazineActivity magazines = digitalMagazines(list).get();
		// the first magazine with two articles
		JsonArray articles = ContentServer.start().list("magazines").get(0).getAsJsonObject().getAsJsonArray("articles");
		articles.remove(3);
		articles.remove(1);
		// Position 1 is the first magazine, the one whose articles were just trimmed, since
		// position 0 is the header.
		list[0].performItemClick(row(list[0], 1), 1, 1);
		MagazineDetailActivity activity = open(shadowOf(magazines).getNextStartedActivity(), MagazineDetailActivity.class);
		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.view_pager);
		waitFor(() -> pager.getAdapter() != null);
		// two picture pages, then the two articles
		assertEquals(4, pager.getAdapter().getCount());
		// Even without smoothing, setCurrentItem needs the looper idled to lay out. The pager also
		// keeps neighbouring pages as children, so the page on screen is found as the child whose
		// left edge equals the scroll offset.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		View article = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				article = pager.getChildAt(i);
			}
		}
		assertEquals("店铺首页怎么改才能留住买家", text(article, R.id.viewpage_title_txt));
		ViewGroup body = (ViewGroup) article.findViewById(R.id.viewpage_empty_layout);
		// The body holds three blocks. Block 0 is the text, with the server's line break kept as
		// \r\n, and block 1 is an image laid out at 600 by 400.
		assertEquals(3, body.getChildCount());
		assertEquals("店铺首页怎么改才能留住买家，是很多卖家都会遇到的问题。\r\n本文从实际案例出发，给出可以直接照做的步骤。",
				text(body.getChildAt(0), R.id.detail_item_content));
		View image = body.getChildAt(1).findViewById(R.id.detail_item_iamge);
		assertEquals(600, image.getLayoutParams().width);
		assertEquals(400, image.getLayoutParams().height);

		activity.findViewById(R.id.btn_magazines_directory).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		DirectoryActivity directory = open(started, DirectoryActivity.class);
		ListView entries = (ListView) directory.findViewById(R.id.directory_listview);
		// Entry 1 is the second article, which the pager shows as item 3 after the two picture
		// pages. Choosing it finishes the directory with result code 101.
		View entry = row(entries, 1);
		assertEquals("从零做起的农产品网店", text(entry, R.id.directory_title));
		entries.performItemClick(entry, 1, 1);
		assertEquals(101, shadowOf(directory).getResultCode());
		assertTrue(directory.isFinishing());
		// Robolectric doesn't pass results between activities by itself, so the directory's result
		// is handed to the detail by hand, and that moves the pager to item 3.
		shadowOf(activity).receiveResult(started, 101, shadowOf(directory).getResultIntent());
		assertEquals(3, pager.getCurrentItem());

		activity.findViewById(R.id.left_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void printSubscriptionsSubscribeAndPullForPages() throws Exception {
		// The first page of paper subscriptions has ten rows and no header row.
		PrintSubscriptionsActivity activity = fromMagazineTab(R.id.tag_second, PrintSubscriptionsActivity.class).get();
		ListView list = (ListView) activity.findViewById(R.id.paper_listview);
		waitFor(() -> list.getCount() == 10);
		View row = row(list, 0);
		assertEquals("卖家月刊 纸质版全年订阅", text(row, R.id.paper_title));
		assertEquals("96.00元/年", text(row, R.id.price_body));
		row.findViewById(R.id.subscribe_btn).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagerWebInfoActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.seller-portal.example/subscribe/paper1.htm", web.getStringExtra("INTENT_WEB_URL"));
		// a mailto: address opens nothing
		row(list, 1).findViewById(R.id.subscribe_btn).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		View pull = activity.findViewById(R.id.paper_pull_refresh_view);
		// The list's grandparent is the scroll container inside the pull view. Scrolling it to the
		// top or far past the bottom decides whether a drag of +300 pulls down to refresh or a
		// drag of -300 pulls up for the next page.
		View scroll = (View) list.getParent().getParent();
		// a refresh shows what the server has now
		JsonArray papers = ContentServer.start().list("papers");
		papers.get(0).getAsJsonObject().addProperty("title", "卖家月刊 纸质版半年订阅");
		scroll.scrollTo(0, 0);
		drag(pull, 300);
		// The pull view's scroll returns to 0 once the refresh finishes, so the new first page is
		// in place before its title is read.
		waitFor(() -> pull.getScrollY() == 0);
		assertEquals("卖家月刊 纸质版半年订阅", text(row(list, 0), R.id.paper_title));
		// a page that fails to load (a server error) is asked for again
		ContentServer.start().content.add("papers", JsonNull.INSTANCE);
		scroll.scrollTo(0, 100000);
		drag(pull, -300);
		waitForToast("网络错误，请稍后再试");
		// With the papers list restored, the repeated pull-up succeeds. The count rising from 10
		// to 12 shows the failed page 2 was asked for again rather than skipped.
		ContentServer.start().content.add("papers", papers);
		scroll.scrollTo(0, 100000);
		drag(pull, -300);
		waitFor(() -> list.getCount() == 12);
		assertEquals("创业手册 纸质版全年订阅", text(row(list, 11), R.id.paper_title));
		// A third pull-up, past the last page, ends in the no-more-data toast and leaves the count
		// at 12.
		scroll.scrollTo(0, 100000);
		drag(pull, -300);
		waitForToast("没有更多数据了");
		assertEquals(12, list.getCount());
		// A refresh brings back the first ten rows. The next pull-up reaching 12 again shows the
		// page counter was reset along with the rows.
		scroll.scrollTo(0, 0);
		drag(pull, 300);
		waitFor(() -> list.getCount() == 10);
		// after the refresh the end loads page 2 again
		scroll.scrollTo(0, 100000);
		drag(pull, -300);
		waitFor(() -> list.getCount() == 12);
	}
}
