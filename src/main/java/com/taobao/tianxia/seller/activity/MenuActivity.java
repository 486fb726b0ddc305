/*
 * Hosts the app's four main tabs as fragments in one container, and checks the server for a newer
 * app version on start. onCreate picks the starting tab from the "module" intent extra. Every tab
 * tap goes through switchModule, which hides the visible fragment, shows or first creates the
 * chosen one, then marks its tab as selected; mCurrentFragmentTag and mSelectedModule carry that
 * state between calls. CheckUpdateTask runs once per creation and may show a non-cancelable
 * upgrade dialog. A back press must be repeated within two seconds to close the app.
 */
package com.taobao.tianxia.seller.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.CheckUpdateParam;
import com.taobao.tianxia.seller.data.CheckUpdateResult;
import com.taobao.tianxia.seller.fragment.DrygoodsFragment;
import com.taobao.tianxia.seller.fragment.InterviewFragment;
import com.taobao.tianxia.seller.fragment.MagazineFragment;
import com.taobao.tianxia.seller.fragment.MyFragment;
import com.taobao.tianxia.seller.http.HttpServer;

public class MenuActivity extends BaseActivity {
	private TextView mTitleBar;
	private LinearLayout mDryGoodsLayout;
	private LinearLayout mMagazineLayout;
	private LinearLayout mMyLayout;
	private LinearLayout mInterviewLayout;

	private ImageView mDryGoodsImage;
	private ImageView mMagazineImage;
	private ImageView mMyImage;
	private ImageView mInterviewImage;

	private FragmentManager mFragmentManager;
	/**
	 * Tag of the fragment now shown; starts empty and is set to "fragment" plus the module id on
	 * every switch, and switchModule hides whatever fragment carries it.
	 */
	public String mCurrentFragmentTag = "";

	/**
	 * Layout id of the selected tab; the click listeners compare the tapped view's id against it
	 * to ignore taps on the current tab.
	 */
	public int mSelectedModule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_menu);
		mFragmentManager = getSupportFragmentManager();
		findViews();
		initViews();
		// Defaults to the drygoods tab when the intent has no "module" extra; passing 0 as the
		// previous id makes switchModule always run here, since resource ids are never 0.
		mSelectedModule = getIntent().getIntExtra("module",
				R.id.module_drygoods);
		switchModule(mSelectedModule, 0);
		new CheckUpdateTask().execute();
	}

	private void findViews() {
		mTitleBar = (TextView) findViewById(R.id.title_img_btn);
		mDryGoodsLayout = (LinearLayout) findViewById(R.id.module_drygoods);
		mMagazineLayout = (LinearLayout) findViewById(R.id.module_magazine);
		mMyLayout = (LinearLayout) findViewById(R.id.module_my);
		mInterviewLayout = (LinearLayout) findViewById(R.id.module_interview);

		mDryGoodsImage = (ImageView) findViewById(R.id.drygoods);
		mMagazineImage = (ImageView) findViewById(R.id.magazine);
		mMyImage = (ImageView) findViewById(R.id.my);
		mInterviewImage = (ImageView) findViewById(R.id.interview);
	}

	private void initViews() {
		mDryGoodsLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// The listener is on the tab layout itself, so v.getId() is that tab's module id;
				// equal means the tab is already showing.
				if (v.getId() != mSelectedModule) {
					switchModule(R.id.module_drygoods, mSelectedModule);
				}
			}
		});

		mMagazineLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (v.getId() != mSelectedModule) {
					switchModule(R.id.module_magazine, mSelectedModule);
				}
			}
		});

		mMyLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (v.getId() != mSelectedModule) {
					switchModule(R.id.module_my, mSelectedModule);
				}
			}
		});

		mInterviewLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				if (v.getId() != mSelectedModule) {
					switchModule(R.id.module_interview, mSelectedModule);
				}
			}
		});
	}

	/**
	 * Swaps the visible tab by hide/show instead of replace, so each tab's fragment is created
	 * once under the tag "fragment" + moduleId and kept afterwards. E.g. drygoods to magazine the
	 * first time hides the drygoods fragment and adds a new MagazineFragment; switching back only
	 * hides magazine and shows the existing drygoods fragment.
	 */
	public void switchModule(int moduleId, int preModuleId) {
		if (moduleId != preModuleId) {
			String frontTag = "fragment" + moduleId;
			FragmentTransaction transaction = mFragmentManager
					.beginTransaction();
			Fragment currentFragment = mFragmentManager
					.findFragmentByTag(mCurrentFragmentTag);
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			}
			Fragment frontFragment = mFragmentManager
					.findFragmentByTag(frontTag);
			if (frontFragment != null) {
				transaction.show(frontFragment);
			} else {
				Fragment newFragment = makeFragment(moduleId);
				transaction.add(R.id.fragment_layout, newFragment, frontTag);
			}
			mCurrentFragmentTag = frontTag;
			transaction.commit();
			// setSelectedModule also stores mSelectedModule, which the tab click listeners read on
			// the next tap.
			setSelectedModule(moduleId);
		}
	}

	/**
	 * Only the four tab layout ids yield a fragment; any other id leaves the result null.
	 */
	private Fragment makeFragment(int moduleId) {
		Fragment fragment = null;
		switch (moduleId) {
		case R.id.module_drygoods:
			fragment = new DrygoodsFragment();
			break;
		case R.id.module_magazine:
			fragment = new MagazineFragment();
			break;
		case R.id.module_my:
			fragment = new MyFragment();
			break;
		case R.id.module_interview:
			fragment = new InterviewFragment();
			break;
		}
		return fragment;
	}

	/**
	 * All four tabs are cleared first and then only the one matching moduleId is selected, so
	 * exactly one tab is highlighted for a known id.
	 */
	private void setSelectedModule(int moduleId) {
		mSelectedModule = moduleId;
		setDrygoodsModuleState(false);
		setMagazineModuleState(false);
		setMyModuleState(false);
		setInterviewModuleState(false);
		switch (moduleId) {
		case R.id.module_drygoods:
			setDrygoodsModuleState(true);
			break;
		case R.id.module_magazine:
			setMagazineModuleState(true);
			break;
		case R.id.module_my:
			setMyModuleState(true);
			break;
		case R.id.module_interview:
			setInterviewModuleState(true);
			break;
		}
	}

	/**
	 * Every tab state setter also resets the title bar background to the logo, so after
	 * setSelectedModule the title bar shows the logo whichever tab is chosen.
	 */
	private void setDrygoodsModuleState(boolean state) {
		mTitleBar.setBackgroundResource(R.drawable.logo);
		mDryGoodsLayout.setSelected(state);
		mDryGoodsImage.setSelected(state);
	}

	private void setMagazineModuleState(boolean state) {
		mTitleBar.setBackgroundResource(R.drawable.logo);
		mMagazineLayout.setSelected(state);
		mMagazineImage.setSelected(state);
	}

	private void setMyModuleState(boolean state) {
		mTitleBar.setBackgroundResource(R.drawable.logo);
		mMyLayout.setSelected(state);
		mMyImage.setSelected(state);
	}

	private void setInterviewModuleState(boolean state) {
		mTitleBar.setBackgroundResource(R.drawable.logo);
		mInterviewLayout.setSelected(state);
		mInterviewImage.setSelected(state);
	}

	/**
	 * Time of the last back press that showed the exit warning; it starts at 0, so the first press
	 * always shows the warning.
	 */
	private long mExitTime;

	@Override
	public void onBackPressed() {
		// Example: a press at t=10000 ms shows the toast and stores 10000; a second press at 11500
		// is within 2000 ms and closes the app, while one at 12500 would only show the toast
		// again.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			mExitTime = System.currentTimeMillis();
			Toast.makeText(this, R.string.warn_exit_msg, Toast.LENGTH_SHORT)
					.show();
		} else {
			ApplicationContext.finish();
		}
	}

	/**
	 * Compares two dotted versions part by part, each part as a number (more digits, larger number):
	 * below zero when a is older than b; with equal leading parts, the one with more parts is newer.
	 */
	public static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < x.length && i < y.length; i++) {
			// Parts of different length compare by length alone, so "1.10" vs "1.9" gives 2 - 1 =
			// 1 at the second part; same-length parts compare as strings, which matches numeric
			// order for digit-only parts, e.g. "3" vs "5" is negative.
			int d = x[i].length() != y[i].length() ? x[i].length() - y[i].length() : x[i].compareToIgnoreCase(y[i]);
			if (d != 0) {
				return d;
			}
		}
		// Reached only when all shared parts are equal: "2.3" vs "2.3.1" returns 2 - 3 = -1.
		return x.length - y.length;
	}

	/**
	 * Asks the server for the latest version in the background and, back on the main thread,
	 * offers an upgrade dialog when the installed versionName is older.
	 */
	private class CheckUpdateTask extends
			AsyncTask<Void, Void, CheckUpdateResult> {

		@Override
		protected CheckUpdateResult doInBackground(Void... params) {
			CheckUpdateResult result = null;
			if (ApplicationContext.mUpdateTask == null) {// 有更新正在下载，不再重复检查
				CheckUpdateParam param = new CheckUpdateParam();
				param.setAction("latest_version");
				param.setType("1");
				result = HttpServer.checkUpdate(param);
			}
			return result;
		}

		@Override
		protected void onPostExecute(final CheckUpdateResult result) {
			super.onPostExecute(result);
			// The dialog path is taken only for a non-null result whose value is "0"; any other
			// result does nothing.
			if (result != null && "0".equals(result.getValue())) {
				final Dialog dialog = new Dialog(MenuActivity.this,
						R.style.dialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// 得到当前APP的版本号，用于与服务器做对比检测是否有更新
				PackageInfo info = null;
				try {
					info = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				String app_version = info.versionName;
				// A negative compareVersion means the installed version is older than the
				// server's, the only case that shows the dialog; e.g. installed "1.9" against
				// server "1.10" qualifies.
				if (app_version != null
						&& compareVersion(app_version, result.getInfo()
								.getVersion()) < 0) {
					View view = getLayoutInflater().inflate(
							R.layout.layout_version_up, null, false);
					TextView mTitle = (TextView) view
							.findViewById(R.id.up_title_txt);
					TextView mBody = (TextView) view
							.findViewById(R.id.up_body_txt);
					Button mUpApp = (Button) view.findViewById(R.id.up_app_btn);
					Button mDismiss = (Button) view
							.findViewById(R.id.dismiss_cancel_btn);

					// A missing or empty summary falls back to a fixed upgrade message.
					if (result.getInfo().getSummary() != null
							&& !"".equals(result.getInfo().getSummary())) {
						mBody.setText(result.getInfo().getSummary());
					} else {
						mBody.setText("发现新版本！赶紧升级吧！");
					}

					// The upgrade button hands the server's download URL to
					// ApplicationContext.updateApk and closes the dialog; the other button only
					// closes it.
					mUpApp.setOnClickListener(new OnSingleClickListener() {

						@Override
						public void doOnClick(View v) {
							((ApplicationContext) getApplication())
									.updateApk(result.getInfo().getUrl());
							dialog.dismiss();
						}
					});
					mDismiss.setOnClickListener(new OnSingleClickListener() {

						@Override
						public void doOnClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.setContentView(view);
					dialog.show();
					// Non-cancelable, so back presses and outside taps leave it open; only the two
					// buttons close it.
					dialog.setCancelable(false);
					Window mWindow = dialog.getWindow();
					mWindow.setGravity(Gravity.CENTER);
					// Window size is applied after show(): Settings.DISPLAY_WIDTH wide, height
					// wrapping the content, centered on screen.
					WindowManager.LayoutParams wl = mWindow.getAttributes();
					wl.width = Settings.DISPLAY_WIDTH;
					wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
					mWindow.setAttributes(wl);
				}
			}
		}
	}
}
