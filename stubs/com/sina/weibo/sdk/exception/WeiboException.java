/*
 * Stand-in for the Weibo SDK's WeiboException, written from the app's calls: a failed Weibo
 * request, with its message.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
