/*
 * Stand-in for the WeChat SDK's WXAPIFactory, written from the app's calls.
 * createWXAPI() gives an IWXAPI for a device without WeChat: the app is not installed, supports
 * no API level (0), and registering or sending a request fails (false); nothing is sent anywhere.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				return false;
			}
		};
	}
}
