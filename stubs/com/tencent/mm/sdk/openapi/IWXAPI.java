/*
 * Stand-in for the WeChat SDK's IWXAPI, written from the app's calls: the app's handle on the
 * WeChat app. The stand-in (WXAPIFactory) reports WeChat not installed.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
