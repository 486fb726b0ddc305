/*
 * Screen shown without a network connection: it shows a warning toast on creation, its retry
 * button starts LoadingActivity, and a second back press within two seconds closes the whole app.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;

public class NoWifiActivity extends BaseActivity {
	private Button mLoadingAginBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_no_wifi);
		Toast.makeText(NoWifiActivity.this, R.string.toast_no_wifi,
				Toast.LENGTH_LONG).show();
		mLoadingAginBtn = (Button) findViewById(R.id.loading_agin_btn);
		mLoadingAginBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// This activity is not finished here, only LoadingActivity is started on top of
				// it.
				startActivity(new Intent(NoWifiActivity.this,
						LoadingActivity.class));
			}
		});
	}

	/**
	 * Starts at 0, so the first back press always only shows the exit warning, and a second press
	 * within 2000 ms calls ApplicationContext.finish().
	 */
	private long mExitTime;

	@Override
	public void onBackPressed() {
		if (System.currentTimeMillis() - mExitTime > 2000) {
			mExitTime = System.currentTimeMillis();
			Toast.makeText(this, R.string.warn_exit_msg, Toast.LENGTH_SHORT)
					.show();
		} else {
			ApplicationContext.finish();
		}
	}

}
