/*
 * Stand-in for the QQ sign-in SDK's QQAuth, written from the app's calls.
 * It keeps no session: isSessionValid() is false, login() answers the listener's onCancel() on
 * the main thread, logout() has nothing to end and getQQToken() is a token without an open id.
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

public class QQAuth {

	private QQAuth() {
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public boolean isSessionValid() {
		return false;
	}

	public QQToken getQQToken() {
		return new QQToken();
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	public void logout(Context context) {
		// no session is kept, so there is none to end
	}
}
