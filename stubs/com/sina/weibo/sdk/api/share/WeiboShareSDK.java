/*
 * Stand-in for the Weibo SDK's WeiboShareSDK, written from the app's calls.
 * createWeiboAPI() gives an IWeiboShareAPI for a device without the Weibo app: it is not
 * installed, registering and sending a share fail (false), and since nothing is ever sent no
 * answer comes back: handleWeiboResponse() finds none (false) and calls nobody.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return false;
			}

			@Override
			public boolean isWeiboAppInstalled() {
				return false;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				return false;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				return false;
			}
		};
	}
}
