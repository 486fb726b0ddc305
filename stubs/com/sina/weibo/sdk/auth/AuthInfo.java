/*
 * Stand-in for the Weibo SDK's AuthInfo, written from the app's calls: the app key, redirect
 * address and scope a Weibo sign-in would ask for. The stand-in sign-in (SsoHandler) asks nothing.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
