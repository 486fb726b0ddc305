/*
 * Shows a web page whose URL arrives in the "INTENT_WEB_URL" intent extra, in a WebView with
 * JavaScript on and the built-in zoom controls off. The title-bar button and the back area both
 * just finish the activity.
 */
package com.taobao.tianxia.seller.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;

public class PagerWebInfoActivity extends BaseActivity {
	private Button mLeftBtn;
	private TextView mTitleTxt;
	private WebView mWebView;
	private RelativeLayout mBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pager_webview);
		findViews();
		initViews();
	}

	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mWebView = (WebView) findViewById(R.id.pager_webview);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
	}

	private void initViews() {
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		mBackLayout.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		initWebView();
	}

	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 打开js支持
		webSettings.setBuiltInZoomControls(false);// 关闭内置缩放控件
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// Overview mode zooms the page out so it first fits the width of the view.
		webSettings.setLoadWithOverviewMode(true);
		String url = getIntent().getStringExtra("INTENT_WEB_URL");
		mWebView.loadUrl(url);
		// With a WebViewClient set, the WebView handles link navigation itself instead of handing
		// it to another app.
		mWebView.setWebViewClient(new MyWebClient());
	}

	/**
	 * Only calls through to the default onPageFinished, so it adds no behavior beyond
	 * WebViewClient's defaults.
	 */
	private class MyWebClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
