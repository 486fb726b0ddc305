/*
 * Keeps a Weibo OAuth2 token across launches in a private SharedPreferences file. writeAccessToken
 * stores uid, token and expiry time under fixed keys, and readAccessToken rebuilds a token from
 * the same keys. Both sides must use the same PREFERENCES_NAME and key constants, or tokens stored
 * earlier can no longer be read.
 */
package com.taobao.tianxia.seller.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博 Token 的读写: 保存在 SharedPreferences 中
 */
public class AccessTokenKeeper {

	private static final String PREFERENCES_NAME = "weibo_token";

	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_TIME = "expires_time";

	/**
	 * 保存 Token
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// A null context or token writes nothing, so any token stored earlier stays.
		if (null == context || null == token) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_UID, token.getUid());
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		// commit writes synchronously, so a readAccessToken right after this sees the new values.
		editor.commit();
	}

	/**
	 * 读取 Token, 没有保存过时为空 Token
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		// Starts from an empty token, so even a null context gets a non-null object back.
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (null == context) {
			return token;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// If nothing was ever saved, the defaults give a blank uid and token and an expiry time of
		// 0.
		token.setUid(pref.getString(KEY_UID, ""));
		token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_TIME, 0));
		return token;
	}

}
