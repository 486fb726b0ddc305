/*
 * Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest, written from the app's calls: a
 * request to share a WeiboMultiMessage, named by its transaction.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
