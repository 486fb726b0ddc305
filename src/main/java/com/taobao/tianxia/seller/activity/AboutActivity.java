/*
 * Shows a fixed screen titled with the my_app string. The back button and the surrounding back
 * area both close it by finishing the activity, and the screen holds no other state.
 */
package com.taobao.tianxia.seller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;

/**
 * 我的应用
 * 
 * 
 */
public class AboutActivity extends BaseActivity{
	
	private TextView mTitleTxt;
	private Button   mBackBtn;
	private RelativeLayout mBackLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		// Must follow setContentView, because findViews looks its views up in that inflated
		// layout.
		findViews();
	}
	
	private void findViews() {
		mTitleTxt     = (TextView) findViewById(R.id.title_txt);
		mBackBtn      = (Button) findViewById(R.id.left_btn);
		mBackLayout   = (RelativeLayout) findViewById(R.id.back_btn);
		
		
		mTitleTxt.setText(R.string.my_app);
		mBackBtn.setOnClickListener(new OnSingleClickListener() {
			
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
	}
	
}
