/*
 * Stand-in for the cyterel library's OnSingleClickListener, written from the app's calls.
 * A click listener that hands a click on to doOnClick(View) and drops a click that follows the
 * last one it handed on by less than MIN_INTERVAL (a double tap), measured on SystemClock's
 * uptime, per listener.
 */
package com.cyterel.lib.view;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

	private static final long MIN_INTERVAL = 500;

	private long mLastClick = -MIN_INTERVAL;

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		if (now - mLastClick < MIN_INTERVAL) {
			return;
		}
		mLastClick = now;
		doOnClick(v);
	}

	public abstract void doOnClick(View v);
}
