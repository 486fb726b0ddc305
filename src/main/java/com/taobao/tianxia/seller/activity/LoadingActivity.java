/*
 * Splash screen that waits two seconds on a worker thread. If a network is available it opens
 * MenuActivity and fetches a server timestamp; otherwise it opens NoWifiActivity. Pressing back
 * twice within two seconds exits through ApplicationContext.finish.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.data.TimeResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.util.CommonUtils;

public class LoadingActivity extends BaseActivity {

	/**
	 * Time of the last back press. It starts at 0, so the first press only warns.
	 */
	private long mExitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_loading);
		new Thread(new LoadingTask()).start();
	}
	
	@Override
	public void onBackPressed() {		
		// Presses at 10000 ms and 11500 ms are 1500 ms apart, which is not over 2000, so the
		// second press exits.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			mExitTime = System.currentTimeMillis();
			Toast.makeText(this, R.string.warn_exit_msg, Toast.LENGTH_SHORT).show();
		} else {
			ApplicationContext.finish();
		}
	}

	private class LoadingTask implements Runnable {
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
			}
			// Backing out of the splash (back twice) finishes it: then nothing is opened.
			if (isFinishing()) {
				return;
			}
			// Prepares a Looper on this worker thread before an AsyncTask is created on it.
			Looper.prepare();
			if (CommonUtils.isNetworkAvailable(LoadingActivity.this)) {
				// The timestamp request runs while the menu opens; its result is later stored in
				// ApplicationContext.mUserInfo.
				new GetTimeTask().execute();
				Intent intent = new Intent(LoadingActivity.this, MenuActivity.class);
				startActivity(intent);
				finish();
			} else {
				// Without a network the splash is not finished and stays under NoWifiActivity.
				startActivity(new Intent(LoadingActivity.this, NoWifiActivity.class));
			}
		}
	}

	private class GetTimeTask extends AsyncTask<Void, Void, TimeResult> {		
		@Override
		protected TimeResult doInBackground(Void... params) {
			return HttpServer.getTimestamp();
		}

		@Override
		protected void onPostExecute(TimeResult result) {
			super.onPostExecute(result);
			// Only code "100" counts as success; any other result leaves the stored timestamp
			// unchanged.
			if (result != null && result.getCode().equals("100")) {
				ApplicationContext.mUserInfo.setTimestamp(result.getResult());
			}
		}
	}
}
