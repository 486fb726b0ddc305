/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI, written from the app's calls: the app's handle on
 * the Weibo app for sharing. The stand-in (WeiboShareSDK) reports Weibo not installed.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
	boolean registerApp();

	boolean isWeiboAppInstalled();

	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
