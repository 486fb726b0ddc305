/*
 * Stand-in for the QQ sign-in SDK's UserInfo, written from the app's calls: the lookup of the
 * signed-in QQ user. With no session to ask about, getUserInfo() answers onCancel() on the main
 * thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}
}
