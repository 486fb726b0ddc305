/*
 * Helpers for Robolectric tests that turn the main looper by hand, build screens from the intents
 * that earlier screens started, and feed made-up touch streams to views. waitFor carries the rest.
 * It idles the looper and sleeps in turns, so that work posted back from worker threads runs
 * before each check. openDetail chains the others, from the menu's list through a row click to a
 * loaded detail screen.
 */
package com.taobao.tianxia.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: waiting on the main looper, letting the click guard pass, opening, reading and tapping views. */
final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Idles the main looper until the condition gives a value other than null or false, and returns it; tries 500
	 * times, 20 ms apart (10 s at the least), then fails.
	 */
	static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			// Any value but null and Boolean.FALSE ends the wait, so a condition may return an
			// object for the caller to use, or it may be a plain boolean test.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			// This is real time, not looper time, so worker threads that fetch data can advance
			// between checks.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Lets the single-click guard's interval pass, so that a second click is no double tap. */
	static void later() {
		// idleFor moves the looper's clock, and SystemClock uptime with it, a full second ahead,
		// past the 500 ms the click guard measures, and runs whatever falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Builds the started screen, once it is the expected one. */
	static <T extends Activity> T open(Intent started, Class<T> type) {
		return start(started, type).get();
	}

	/** Builds the started screen, once it is the expected one, and gives its controller (to pause and resume it). */
	static <T extends Activity> ActivityController<T> start(Intent started, Class<T> type) {
		// A screen that started the wrong activity fails here; an intent with no component throws
		// a NullPointerException instead.
		assertEquals(type.getName(), started.getComponent().getClassName());
		// setup() runs create, start, post-create, resume and visible, so the screen is shown when
		// it is returned.
		return Robolectric.buildActivity(type, started).setup();
	}

	/** The text of the view's text view with the id; null for no view (a row not there yet). */
	static String text(View view, int id) {
		return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Waits until the latest toast shows the text. */
	static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The menu's dry goods list once its first page and banners are in. */
	static ListView listOf(MenuActivity menu) throws Exception {
		final ListView list = (ListView) menu.findViewById(R.id.drygoods_listview);
		// Only a count of exactly 13 ends the wait; a shorter or longer list times out after 10 s.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 13);
		return list;
	}

	/** From the start: the first article of the menu's list, opened and loaded. */
	static DryGoodsDetailActivity openDetail() throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		listOf(menu).performItemClick(null, 1, 0);
		// getNextStartedActivity takes the intent off the queue, so a second call gives the next
		// one or null.
		final DryGoodsDetailActivity detail = Robolectric.buildActivity(DryGoodsDetailActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// Loaded means the WebView has been given content through loadDataWithBaseURL.
		waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL() != null);
		return detail;
	}

	/** A finger down and up on the same spot. */
	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A finger's drag over the view by dy pixels. */
	static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		// The drag makes five equal moves 10 ms apart, with integer division: dy 300 gives y 260,
		// 320, 380, 440 and 500, and a negative dy drags up.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, 200 + dy * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
	}
}
