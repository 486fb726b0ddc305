package com.taobao.tianxia.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Lets the single-click guard's interval pass, so that a second click is no double tap. */
	static void later() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Builds the started screen, once it is the expected one. */
	static <T extends Activity> T open(Intent started, Class<T> type) {
		return start(started, type).get();
	}

	/** Builds the started screen, once it is the expected one, and gives its controller (to pause and resume it). */
	static <T extends Activity> ActivityController<T> start(Intent started, Class<T> type) {
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup();
	}

	/** The text of the view's text view with the id; null for no view (a row not there yet). */
	static String text(View view, int id) {
		return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A finger down and up on the same spot. */
	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
