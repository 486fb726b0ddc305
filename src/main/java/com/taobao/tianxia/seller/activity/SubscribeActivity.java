/*
 * Collects a name, phone number and email to sign the current user up for the interview whose id
 * arrives in the INTENT_INTERVIEW_ID extra. The sign-up button runs isInputValid and, only if it
 * passes, starts SignUpTask, which shows a progress dialog, posts the trimmed fields with the
 * user's uid and handles the reply on the UI thread. Either back control just finishes the screen.
 */
package com.taobao.tianxia.seller.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.view.ClearEditText;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.data.SignInterviewParam;
import com.taobao.tianxia.seller.http.HttpServer;

public class SubscribeActivity extends BaseActivity {
	
	private RelativeLayout mBackLayout;

	private Button mLeftBtn;

	private TextView mTitleTxt;
	
	private Button mSignUpBtn;
	
	private ClearEditText mNameWriteInput;
	
	private ClearEditText mEmailWriteInput;
	
	private ClearEditText mPhoneWriteInput;
	
	/**
	 * Read once in onCreate; it is null when the extra is absent and is sent to the server as is.
	 */
	private String interviewID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_subscribe);
		interviewID = getIntent().getStringExtra("INTENT_INTERVIEW_ID");
		findViews();
		initViews();
	}

	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mNameWriteInput = (ClearEditText) findViewById(R.id.name_write_input);
		mPhoneWriteInput = (ClearEditText) findViewById(R.id.phone_write_input);
		mEmailWriteInput = (ClearEditText) findViewById(R.id.email_write_input);
		mSignUpBtn = (Button) findViewById(R.id.sign_up_btn);
	}
	
	/**
	 * Checks run in order and only the first failure is toasted, so empty fields are reported
	 * before phone format, and an empty name hides any phone problem. The phone rules look at
	 * length and first character only: "13812345678" passes, "1381234567" fails the length check
	 * and "23812345678" fails the start check. Email is checked only for being non-empty.
	 */
	private boolean isInputValid()
	{
		boolean isPass = false;
		if (TextUtils.isEmpty(mNameWriteInput.getText().toString().trim())) {
			Toast.makeText(SubscribeActivity.this, R.string.name_null, Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(mPhoneWriteInput.getText().toString().trim())) {
			Toast.makeText(SubscribeActivity.this, R.string.phone_null, Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(mEmailWriteInput.getText().toString().trim())) {
			Toast.makeText(SubscribeActivity.this, R.string.email_null, Toast.LENGTH_SHORT).show();
		}else if (mPhoneWriteInput.getText().toString().trim().length() != 11) {
			Toast.makeText(this, R.string.phonenum_input_error_length, Toast.LENGTH_SHORT).show();
		}else if (!mPhoneWriteInput.getText().toString().trim().startsWith("1")) {
			Toast.makeText(this, R.string.phonenum_input_error_start, Toast.LENGTH_SHORT).show();
		}else {
			isPass = true;
		}
		
		return isPass;
	}

	private void initViews() {
		mTitleTxt.setText(R.string.subscribe_msg);
		mBackLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		
		mSignUpBtn.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				// Invalid input leaves the form as is, with the toast from isInputValid as the
				// only feedback.
				if (isInputValid()) {
					new SignUpTask().execute();
				}
			}
		});
	}
	
	private class SignUpTask extends AsyncTask<Void, Void, BaseResult> {	
		
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(
					SubscribeActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}

		@Override
		protected BaseResult doInBackground(Void... params) {
			SignInterviewParam param = new SignInterviewParam();
			param.setAction("fangtan_dingyue");
			param.setId(interviewID);
			// Requires ApplicationContext.mUserInfo to be set before sign-up, since getUid is
			// called on it directly.
			param.setUid(ApplicationContext.mUserInfo.getUid());
			// Values are sent trimmed, as validation checked them.
			param.setName(mNameWriteInput.getText().toString().trim());
			param.setPhone(mPhoneWriteInput.getText().toString().trim());
			param.setMail(mEmailWriteInput.getText().toString().trim());
			return HttpServer.signUpInterview(param);
		}

		@Override
		protected void onPostExecute(BaseResult baseResult) {
			super.onPostExecute(baseResult);
			// Dismissed before the reply is handled, so the dialog closes on every outcome.
			mProgressDialog.dismiss();
			// Both "200" and "1" count as a completed sign-up and close the screen, each with its
			// own message; any other value keeps the form open with the server's message so the
			// user can try again.
			if (baseResult != null) {
				if ("200".equals(baseResult.getValue())) {
					Toast.makeText(SubscribeActivity.this, R.string.sign_up_success, Toast.LENGTH_SHORT).show();
					SubscribeActivity.this.finish();
				}else if (baseResult.getValue().equals("1")) {
					Toast.makeText(SubscribeActivity.this, R.string.sign_up_success_nostart, Toast.LENGTH_SHORT).show();
					SubscribeActivity.this.finish();
				}
				else
				{
					Toast.makeText(SubscribeActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}else
			{
				// A null result is treated as a network failure and keeps the form open.
				Toast.makeText(SubscribeActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
}
