/*
 * Stand-in for the Weibo SDK's IWeiboHandler, written from the app's calls: its Response, what
 * hears the Weibo app's answer to a share.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
