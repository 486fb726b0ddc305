/*
 * Stand-in for the QQ sign-in SDK's QQToken, written from the app's calls: the token of a QQ
 * session. The stand-in SDK keeps no session, so its open id is always null.
 */
package com.tencent.connect.auth;

public class QQToken {

	QQToken() {
	}

	public String getOpenId() {
		return null;
	}
}
