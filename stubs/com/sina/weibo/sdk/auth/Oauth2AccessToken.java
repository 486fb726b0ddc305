/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken, written from the app's calls: a Weibo user's
 * id, access token and expiry time (ms). parseAccessToken reads them from a sign-in answer
 * ("uid", "access_token", "expires_in" in seconds); the token is valid while it is set and not
 * expired. The stand-in sign-in never answers one, so only stored tokens are ever read.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String mUid = "";
	private String mToken = "";
	private long mExpiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (values != null) {
			token.setUid(values.getString("uid", ""));
			token.setToken(values.getString("access_token", ""));
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
				token.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
			}
		}
		return token;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(mToken) && System.currentTimeMillis() < mExpiresTime;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		mExpiresTime = expiresTime;
	}
}
