/*
 * Stand-in for the Weibo SDK's WeiboAuthListener, written from the app's calls: how a Weibo
 * sign-in answers. The stand-in sign-in only ever answers onCancel().
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
