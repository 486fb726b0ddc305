/*
 * Runs a login page inside a WebView and hands its answer back to the caller as an activity
 * result. The page address comes from the INTENT_WEB_URL extra. The activity itself is exposed to
 * page JavaScript as the object userlogin. The page calls closeClick with a JSON string, and that
 * call is accepted only while the page shown is on the same host as the starting address. The
 * WebViewClient keeps mPageHost current as each page starts, and closeClick reads it to make that
 * check.
 */
package com.taobao.tianxia.seller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝授权
 * 
 * 
 */
@SuppressLint({ "JavascriptInterface", "NewApi", "SetJavaScriptEnabled", "HandlerLeak" })
public class AccreditActivity extends BaseActivity {

	private WebView mWebView;
	private TextView mTitleTxt;
	private Button mBackBtn;
	private RelativeLayout mBackLayout;
	/** Host of the page shown, set on the main thread as each page starts; the bridge reads it on its own thread. */
	private volatile String mPageHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_taobao_webview);
		findViews();
		initViews();
	}

	private void findViews() {
		mWebView = (WebView) findViewById(R.id.accredit_webview);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mBackBtn = (Button) findViewById(R.id.left_btn);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
	}

	private void initViews() {
		mTitleTxt.setText(R.string.btn_login);
		mBackLayout.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});

		mBackBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});

		initWebView();
	}

	// Expects JSON shaped as
	// {"result":{"value":..,"msg":..},"data":{"userId":..,"userNick":..,"icon":..}}. If result or
	// data is missing, or the string is not JSON, a JSONException is thrown. It is only printed,
	// and the screen stays open with no result set.
	@JavascriptInterface
	public void closeClick(String result) {
		// only the login page that the app opened may answer, not a page reached from it
		if (!TextUtils.equals(mPageHost, Uri.parse(getIntent().getStringExtra("INTENT_WEB_URL")).getHost())) {
			// TextUtils.equals treats two nulls as equal. Any other mismatch, including a call
			// made before any page has started, is dropped without notice.
			return;
		}
		// An empty answer closes the screen without calling setResult, so the caller receives
		// RESULT_CANCELED.
		if (null == result || TextUtils.isEmpty(result)) {
			Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		try {
			JSONObject json = new JSONObject(result);
			JSONObject jsonResult = json.getJSONObject("result");
			String value = null;
			String msg = null;
			String userId = null;
			String userNick = null;
			String icon = null;
			// The isNull check comes first because it is true for both a missing key and a JSON
			// null. The key is then skipped instead of getString throwing, or returning the text
			// "null". An empty string is also skipped, so the variable stays null.
			if (jsonResult.isNull("value") == false && !jsonResult.getString("value").equals("")) {
				value = jsonResult.getString("value");
			}
			if (jsonResult.isNull("msg") == false && !jsonResult.getString("msg").equals("")) {
				msg = jsonResult.getString("msg");
			}
			JSONObject jsonData = json.getJSONObject("data");
			if (jsonData.isNull("userId") == false && !jsonData.getString("userId").equals("")) {
				userId = jsonData.getString("userId");
			}

			if (jsonData.isNull("userNick") == false && !jsonData.getString("userNick").equals("")) {
				userNick = jsonData.getString("userNick");
			}

			if (jsonData.isNull("icon") == false && !jsonData.getString("icon").equals("")) {
				icon = jsonData.getString("icon");
			}
			// Only the string "0" counts as success. For example, value "0" with userId "123"
			// returns INTENT_DATA_ID "123". Any other value, including a missing one, shows msg
			// and leaves the screen open.
			if ("0".equals(value)) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DATA_ID", userId);
				intent.putExtra("INTENT_USER_NAME", userNick);
				intent.putExtra("INTENT_USER_ICON", icon);
				// Any of the three extras may be null when the page left that field empty or
				// absent.
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);// 初始化缩放比例
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadWithOverviewMode(true);

		// The bridge is registered before loadUrl, so the first page can already call
		// userlogin.closeClick.
		mWebView.addJavascriptInterface(this, "userlogin");
		mWebView.loadUrl(getIntent().getStringExtra("INTENT_WEB_URL"));
		mWebView.setWebViewClient(new MyWebClient());
	}

	private class MyWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// This runs for every page start, redirects included, so closeClick always compares
			// against the most recent page.
			mPageHost = Uri.parse(url).getHost();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

}
