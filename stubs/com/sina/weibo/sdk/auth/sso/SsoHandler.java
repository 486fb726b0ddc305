/*
 * Stand-in for the Weibo SDK's SsoHandler, written from the app's calls.
 * There is no Weibo app or Weibo service here: authorize() and authorizeWeb() keep no session and
 * answer the listener's onCancel() on the main thread, as when the user backs out of the Weibo
 * sign-in; so no sign-in is ever pending and authorizeCallBack() has nothing to hand on.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		cancel(listener);
	}

	public void authorizeWeb(WeiboAuthListener listener) {
		cancel(listener);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// no sign-in is ever pending
	}

	private static void cancel(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}
}
