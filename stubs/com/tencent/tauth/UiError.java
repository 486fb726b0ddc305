/*
 * Stand-in for the QQ sign-in SDK's UiError, written from the app's calls: the detail of a failed
 * request. The stand-in SDK never fails (it answers cancel), so none is ever made.
 */
package com.tencent.tauth;

public class UiError {
	public String errorDetail;
}
