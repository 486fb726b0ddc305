/*
 * Stand-in for the Weibo SDK's BaseResponse, written from the app's calls: the Weibo app's answer
 * to a share, by its error code (WBConstants.ErrorCode). The stand-in shares nothing, so none
 * ever arrives.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
}
