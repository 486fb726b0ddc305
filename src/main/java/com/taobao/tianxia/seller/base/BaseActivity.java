/*
 * Registration follows super.onCreate and removal comes before super.onDestroy, so the shared list
 * holds each screen from its creation until its destruction.
 */
package com.taobao.tianxia.seller.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taobao.tianxia.seller.ApplicationContext;

/**
 * Every screen registers itself, so that ApplicationContext.finish() can close them all.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationContext.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ApplicationContext.removeActivity(this);
		super.onDestroy();
	}
}
