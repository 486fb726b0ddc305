/*
 * Stand-in for the QQ sign-in SDK's Tencent entry point, written from the app's calls.
 * There is no QQ app or QQ service here: login() keeps no session and answers the listener's
 * onCancel() on the main thread, as when the user backs out of the QQ sign-in.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}
}
