/*
 * Adds nothing to BaseActivity; all of its behavior is inherited.
 */
package com.taobao.tianxia.seller.activity;

import com.taobao.tianxia.seller.base.BaseActivity;

public class EmptyActivity extends BaseActivity {
}
