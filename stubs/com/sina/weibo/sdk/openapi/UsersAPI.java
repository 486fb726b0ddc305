/*
 * Stand-in for the Weibo SDK's UsersAPI, written from the app's calls: the lookup of a Weibo
 * user. There is no Weibo service here, so show() answers onWeiboException on the main thread,
 * and the app's caller learns nothing.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
	}

	public void show(final long uid, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onWeiboException(new WeiboException("no Weibo service to look up user " + uid));
			}
		});
	}
}
