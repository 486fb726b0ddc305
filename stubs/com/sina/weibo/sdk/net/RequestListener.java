/*
 * Stand-in for the Weibo SDK's RequestListener, written from the app's calls: how a Weibo API
 * request answers, with the response's text or a WeiboException.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
