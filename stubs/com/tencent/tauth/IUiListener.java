/*
 * Stand-in for the QQ sign-in SDK's IUiListener, written from the app's calls: how the SDK
 * answers a sign-in or a user lookup. The stand-ins in this SDK only ever answer onCancel().
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
