/*
 * Shows the comments for one content item, whose id comes from the launching intent, and lets a
 * logged-in user post a new comment. GetCommentsTask loads the first page once from onCreate. A
 * header pull reloads that page and replaces every row, and a footer pull appends the next page,
 * tracked by pageLoadNum. A logged-out user taps the hint text to open a login popup, which offers
 * web login, QQ or Weibo; each path fills a QQResult and reaches LoginTask, either directly or
 * through mHandler. A successful login saves the user, swaps the hint for the input field and
 * chains SaveUserIdTask, which stores the server id that comment posting sends and sets isLogin.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.ImageLoader;
import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.pulllistview.PullToRefreshView;
import com.jmg.pullrefresh.lib.view.AlignTextView;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.data.CommentsParam;
import com.taobao.tianxia.seller.data.GetCommentsResult;
import com.taobao.tianxia.seller.data.LoginParam;
import com.taobao.tianxia.seller.data.QQResult;
import com.taobao.tianxia.seller.data.SaveUserResult;
import com.taobao.tianxia.seller.data.UserResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.CommentsInfo;
import com.taobao.tianxia.seller.sina.AccessTokenKeeper;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.DrawImageCircle;
import com.taobao.tianxia.seller.util.QQUtil;
import com.taobao.tianxia.seller.view.LoginPopupWindow;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView mPullToRefreshView;
	private RelativeLayout mCommentsEmptyLayout,mBackLayout;
	private EditText mWriteComments;
	private Button mLeftBtn, mSendBtn;
	private LinearLayout linearLayout, mCommentsLayout;
	private TextView mTitleTxt, mCommentsFlagTxt;
	private LoginPopupWindow mLoginPopupWindow;
	/**
	 * Comments currently displayed; each entry added here also appends one row view to
	 * mCommentsLayout, so the list order matches the on-screen order.
	 */
	private List<CommentsInfo> mDataList = new ArrayList<CommentsInfo>();
	private CacheImageLoader mImageLoader;
	private DrawImageCircle mCircleImage = new DrawImageCircle();
	/**
	 * Holds the most recently rounded avatar; every avatar load overwrites it.
	 */
	private Bitmap mBitmap = null;
	/**
	 * isLogin becomes "1" only after SaveUserIdTask succeeds, and onBackPressed reads it to decide
	 * whether to report a login back to the caller.
	 */
	private String replyID = "", contentsid, isLogin;
	/**
	 * pageNum is the first page index and is never changed here; pageLoadNum is the last page
	 * fetched, advanced by the footer task and reset to pageNum by a header refresh.
	 */
	private int pageNum = 1, pageLoadNum = 1;
	/**
	 * Sent to the server as user_type; the login popup sets it to 0, 2 or 1 before starting a
	 * provider, and the initial 10 is sent only if no popup button has set it yet.
	 */
	private int types = 10;
	private GetCommentsResult commentsResult;
	/**
	 * Shared accumulator for third-party profile data; QQ and Weibo callbacks fill it before
	 * mHandler passes it to LoginTask.
	 */
	private QQResult mQQparam = new QQResult();
	private String type, dataID;
	/**
	 * Static, and recreated with the same app id in both onStart and onResume.
	 */
	public static QQAuth mQQAuth;
	private UserInfo mInfo;
	private Tencent mTencent;
	public static final String APP_QQ_ID = "222222";
	public static String mAppid;
	/**
	 * Number of comments requested per page by all three list tasks.
	 */
	private int pageSize = 12;

	/** 微博认证授权回调类。SSO授权时，需要在 onActivityResult 中调用 SsoHandler#authorizeCallBack 后，该回调才会被执行。 */
	class AuthListener implements WeiboAuthListener {

		/**
		 * Parses the token from the SSO result bundle and, when the session is valid, persists it
		 * and asks the Weibo users API for the profile that feeds the login.
		 */
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);

			if (mAccessToken.isSessionValid()) {
				// 保存 Token 到 SharedPreferences
				AccessTokenKeeper.writeAccessToken(CommentsActivity.this,
						mAccessToken);

				// Long.parseLong throws NumberFormatException if the uid string is not numeric.
				long uid = Long.parseLong(mAccessToken.getUid());
				mUsersAPI = new UsersAPI(CommentsActivity.this, "YOUR_WEIBO_APP_KEY",
						mAccessToken);
				// 获取微博用户信息
				mUsersAPI.show(uid, new RequestListener() {

					@Override
					public void onWeiboException(WeiboException arg0) {
					}

					// A missing idstr, name or profile_image_url key throws JSONException, which
					// is caught and logged, so no login message is sent.
					@Override
					public void onComplete(String response) {
						if (!TextUtils.isEmpty(response)) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(response);
								mQQparam.setOpenid(jsonObject.getString("idstr"));
								mQQparam.setNickName(jsonObject.getString("name"));
								mQQparam.setIconPic(jsonObject
										.getString("profile_image_url"));
								Message msg = new Message();
								// mHandler was created with the activity on the UI thread, so
								// handling message 3 there starts LoginTask on the thread
								// AsyncTask.execute requires.
								msg.what = 3;
								mHandler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});
				// This success toast appears as soon as the profile request is issued, before the
				// profile arrives.
				Toast.makeText(CommentsActivity.this,
						R.string.weibosdk_demo_toast_auth_success,
						Toast.LENGTH_SHORT).show();
			} else {
				// On an invalid session the bundle may carry a code, which is appended to the
				// failure message when present.
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(CommentsActivity.this, message, Toast.LENGTH_LONG)
						.show();
			}
		}

		public void onCancel() {
			Toast.makeText(CommentsActivity.this,
					R.string.weibosdk_demo_toast_auth_canceled,
					Toast.LENGTH_LONG).show();
		}

		public void onWeiboException(WeiboException e) {
			Toast.makeText(CommentsActivity.this,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are found before GetCommentsTask starts because its onPostExecute writes to them,
		// and initData builds the popup before any click can show it.
		setContentView(R.layout.layout_comments);
		mImageLoader = new CacheImageLoader(this);
		contentsid = getIntent().getStringExtra(
				"INTENT_COMMENT_CONTENTID");
		findViews();
		new GetCommentsTask().execute();
		initViews();
		initData();
		// A non-empty stored uid counts as logged in: the input field is shown; otherwise the
		// tappable hint is shown.
		if (ApplicationContext.mUserInfo.getUid().length() > 0) {
			mCommentsFlagTxt.setVisibility(View.GONE);
			mWriteComments.setVisibility(View.VISIBLE);
		} else {
			mCommentsFlagTxt.setVisibility(View.VISIBLE);
			mWriteComments.setVisibility(View.GONE);
		}
		initWeibo();
	}

	/**
	 * The SSO handler must exist before sinaLogin runs and before onActivityResult forwards
	 * results to it; any previously saved token is read back here.
	 */
	private void initWeibo() {
		mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSsoHandler = new SsoHandler(this, mAuthInfo);
		mAccessToken = AccessTokenKeeper.readAccessToken(this);
	}

	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mWriteComments = (EditText) findViewById(R.id.comments_write_input);
		mCommentsEmptyLayout = (RelativeLayout) findViewById(R.id.comments_empty_layout);
		mSendBtn = (Button) findViewById(R.id.btn_send);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.comments_pull_refresh_view);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mCommentsLayout = (LinearLayout) findViewById(R.id.comments_linear_layout);
		mCommentsFlagTxt = (TextView) findViewById(R.id.com_isnot_flag_txt);
	}

	@Override
	public void onBackPressed() {
		// When a login completed on this screen, result code 105 with an "islogin" extra tells the
		// caller the user state changed.
		if (!TextUtils.isEmpty(isLogin) && isLogin.equals("1")) {
			Intent intent = new Intent();
			intent.putExtra("islogin", isLogin);
			setResult(105, intent);
			finish();
		}
		finish();
	}

	private void initViews() {
		mTitleTxt.setText(R.string.comments_title);
		mBackLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				onBackPressed();
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		// The send button drives its pressed look through the selected state and sends on
		// ACTION_UP only when the trimmed text is non-empty; returning true consumes every event,
		// so no click handling runs.
		mSendBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setSelected(true);
					break;
				case MotionEvent.ACTION_UP:
					v.setSelected(false);
					if (!TextUtils.isEmpty(mWriteComments.getText().toString()
							.trim())) {
						new CommitCommentsTask().execute();
					} else {
						Toast.makeText(CommentsActivity.this,
								R.string.comments_msg_null, Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setSelected(false);
					break;
				}
				return true;
			}
		});

		mCommentsFlagTxt.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// The uid is checked again on tap because a login may have finished since
				// onCreate; if the user is still logged out, the popup is anchored at the bottom
				// centre.
				if (ApplicationContext.mUserInfo.getUid().length() > 0) {
					mCommentsFlagTxt.setVisibility(View.GONE);
					mWriteComments.setVisibility(View.VISIBLE);
				} else {
					mCommentsFlagTxt.setVisibility(View.VISIBLE);
					mWriteComments.setVisibility(View.GONE);
					mLoginPopupWindow.showAtLocation(mCommentsFlagTxt,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}

		});

	}

	/**
	 * 将数据添加到view上
	 * 
	 * @param data
	 */
	private void addViews(CommentsInfo data) {
		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params, and the row is then added explicitly at the end of the method.
		mCommentsLayout.setVisibility(View.VISIBLE);
		// 加载评论条目布局
		View itemView = CommentsActivity.this.getLayoutInflater().inflate(
				R.layout.layout_comments_item, mCommentsLayout, false);

		ImageView mCommentsUserImage = (ImageView) itemView
				.findViewById(R.id.comments_user_image);
		TextView mCommentsUserName = (TextView) itemView
				.findViewById(R.id.comments_user_name);
		Button mReplyBtn = (Button) itemView
				.findViewById(R.id.comments_reply_btn);
		RelativeLayout mReplyLayout = (RelativeLayout) itemView
				.findViewById(R.id.comments_reply_layout);
		TextView mReplyNameTxt = (TextView) itemView
				.findViewById(R.id.comments_reply_name);
		AlignTextView mReplyContentTxt = (AlignTextView) itemView
				.findViewById(R.id.comments_reply_contant);
		AlignTextView mCommentsSendContant = (AlignTextView) itemView
				.findViewById(R.id.comments_send_contant);

		// 头像裁成圆角
		if (!TextUtils.isEmpty(data.getFaceImg())) {
			mImageLoader.loadImage(data.getFaceImg(), mCommentsUserImage,
					new ImageLoader.OnLoadListener() {
						@Override
						public void onLoad(Bitmap bitmap, View view) {
							if (bitmap != null) {
								mBitmap = DrawImageCircle.getRoundedCornerBitmap(bitmap);
								((ImageView) view).setImageBitmap(mBitmap);
							}
						}
					});
		}
		// The name line joins commenter and time with a middle dot, for example "abc" and "10:05"
		// give "abc·10:05".
		mCommentsUserName.setText(data.getCommentaryperson() + "·"
				+ data.getCommentarytimeStr());
		mCommentsSendContant.setText(data.getContent());
		// Add to layout
		mCommentsLayout.addView(itemView);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Passes the last loaded page; the task requests the one after it, so after the initial
		// load (pageLoadNum 1) the first footer pull asks for page 2.
		new OnFooterRefreshTask().execute(pageLoadNum);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new OnHeaderRefreshTask().execute();
	}

	/**
	 * The popup's click handler picks the provider by button id, sets types for LoginTask, and
	 * dismisses the popup in every branch.
	 */
	private void initData() {
		mLoginPopupWindow = new LoginPopupWindow(this, new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = null;

				switch (v.getId()) {
				case R.id.taobao_btn:
					types = 0;
					intent = new Intent(CommentsActivity.this,
							AccreditActivity.class);
					intent.putExtra("INTENT_WEB_URL",
							"http://service.example/applogin.htm?source=app&view=wap");
					// The web login page returns its result through onActivityResult, which reads
					// the id, name and icon extras.
					startActivityForResult(intent, 2);
					mLoginPopupWindow.dismiss();
					break;

				case R.id.qq_btn:
					types = 2;
					Context context = v.getContext();
					onClickLogin();
					if (intent != null) {
						context.startActivity(intent);
					}
					
					mLoginPopupWindow.dismiss();
					break;

				case R.id.sina_login_btn:
					types = 1;
					sinaLogin();
					mLoginPopupWindow.dismiss();
					break;
				}

			}
		});
	}

	private AuthInfo mAuthInfo;
	private UsersAPI mUsersAPI;
	/** 微博类 */
	private SsoHandler mSsoHandler;
	private Oauth2AccessToken mAccessToken;

	/**
	 * The SSO result comes back through onActivityResult, which calls authorizeCallBack, which in
	 * turn invokes AuthListener.
	 */
	private void sinaLogin() {
		mSsoHandler.authorize(new AuthListener());
	}

	/**
	 * Without a valid session, a login with scope "all" runs first, and BaseUiListener stores the
	 * openid before doComplete fetches the profile; with a valid session the profile is fetched
	 * directly.
	 */
	private void onClickLogin() {
		if (!mQQAuth.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
					updateUserInfo();
				}
			};

			mQQAuth.login(this, "all", listener);
		} else {
			updateUserInfo();
		}
	}

	/**
	 * Does nothing unless a QQ session is valid; the profile response is parsed on a separate
	 * thread, and results reach the UI only as mHandler messages.
	 */
	private void updateUserInfo() {
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(final Object response) {
					// The message with what 0 is built before the thread starts and is sent once
					// the nickname and icon are set, which triggers LoginTask.
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;

					new Thread() {

						@Override
						public void run() {
							JSONObject json = (JSONObject) response;

							try {
								mQQparam.setIconPic(json
										.getString("figureurl_qq_2"));
								mQQparam.setNickName(json.getString("nickname"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// 昵称和头像设好后再登录
							mHandler.sendMessage(msg);
							if (json.has("figureurl_qq_2")) {
								Bitmap bitmap = null;
								try {
									bitmap = QQUtil.getbitmap(json
											.getString("figureurl_qq_2"));
								} catch (JSONException e) {

								}

								// A second message with what 1 carries the avatar bitmap fetched
								// from figureurl_qq_2; the bitmap is null if reading that key
								// failed.
								Message msg = new Message();
								msg.obj = bitmap;
								msg.what = 1;
								mHandler.sendMessage(msg);
							}

						}

					}.start();

				}

				@Override
				public void onCancel() {
				}
			};
			// The UserInfo request is bound to the token of the current QQAuth session.
			mInfo = new UserInfo(this, mQQAuth.getQQToken());
			mInfo.getUserInfo(listener);

		}
	}

	// 取得第三方账号信息后登录
	Handler mHandler = new Handler() {

		// Both what 0 (QQ) and what 3 (Weibo) start LoginTask with the shared mQQparam; other
		// codes fall through without action.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				new LoginTask().execute(mQQparam);

			} else if (msg.what == 3) {
				new LoginTask().execute(mQQparam);
			}
		}

	};

	/**
	 * Base QQ callback: it records the openid when present and non-empty, then hands the response
	 * to doComplete, which subclasses override; any exception, including a failed cast, is printed
	 * and stops the chain.
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			try {
				JSONObject json = new JSONObject(response.toString());
				if (!json.isNull("openid")
						&& !json.getString("openid").equals("")) {
					mQQparam.setOpenid(json.getString("openid"));
				}
				doComplete((JSONObject) response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		protected void doComplete(JSONObject values) {

		}

		/**
		 * On QQ errors and cancellations a toast is shown and the QQUtil dialog is dismissed.
		 */
		@Override
		public void onError(UiError e) {
			QQUtil.toastMessage(CommentsActivity.this, "onError: "
					+ e.errorDetail);
			QQUtil.dismissDialog();
		}

		@Override
		public void onCancel() {
			QQUtil.toastMessage(CommentsActivity.this, "onCancel: ");
			QQUtil.dismissDialog();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result carrying data is read as a web login result and logs in with its id, name
		// and icon extras.
		if (data != null && resultCode == RESULT_OK) {
			QQResult qqResult = new QQResult();
			qqResult.setOpenid(data.getStringExtra("INTENT_DATA_ID"));
			qqResult.setNickName(data
					.getStringExtra("INTENT_USER_NAME"));
			qqResult.setIconPic(data
					.getStringExtra("INTENT_USER_ICON"));
			new LoginTask().execute(qqResult);
		}
		// Every result is also forwarded to the SSO handler so that a Weibo authorization can
		// complete.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		// Re-creating the QQ instances here and in onStart ensures they exist before the QQ button
		// can call onClickLogin.
		super.onResume();
		Context ctxContext = getApplicationContext();
		mAppid = APP_QQ_ID;
		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);
	}

	public void onStart() {
		Context ctxContext = getApplicationContext();
		mAppid = APP_QQ_ID;
		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases cached avatar bitmaps when the screen is destroyed.
		mImageLoader.clearCache();
	}

	private class LoginTask extends AsyncTask<QQResult, Void, UserResult> {
		private CommonProgressDialog mProgressDialog;
		QQResult mParam;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(CommentsActivity.this);
			mProgressDialog.setContent("数据缓冲中...");
			mProgressDialog.show();
		}

		/**
		 * Only the first QQResult is used; its fields and the current types map onto a "login"
		 * request.
		 */
		@Override
		protected UserResult doInBackground(QQResult... params) {
			this.mParam = params[0];
			LoginParam param = new LoginParam();
			param.setAction("login");
			param.setUser_id(mParam.getOpenid());
			param.setUser_type(String.valueOf(types));
			param.setNick(mParam.getNickName());
			param.setIcon(mParam.getIconPic());
			return HttpServer.login(param);
		}

		/**
		 * A value of "0" means success: the user is saved, the input replaces the hint, and
		 * SaveUserIdTask fetches the id used for posting. A null result only dismisses the dialog.
		 */
		@Override
		protected void onPostExecute(UserResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				if ("0".equals(result.getValue())) {
					ApplicationContext.mUserInfo.saveUserInfo(result
							.getUserInfo());
					mCommentsFlagTxt.setVisibility(View.GONE);
					mWriteComments.setVisibility(View.VISIBLE);
					new SaveUserIdTask().execute();
				} else {
					Toast.makeText(CommentsActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * 获取userid
	 */
	private class SaveUserIdTask extends
			AsyncTask<Void, Void, SaveUserResult> {
		/**
		 * Code "200" stores the returned id, which CommitCommentsTask later sends as the author,
		 * and marks isLogin so the back press reports the login.
		 */
		@Override
		protected SaveUserResult doInBackground(Void... params) {
			return HttpServer.getUserId();
		}

		@Override
		protected void onPostExecute(SaveUserResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getCode())) {
					ApplicationContext.mUserInfo.setId(result.getId());
					isLogin = "1";
				} else {
					Toast.makeText(CommentsActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * 刷新加载下一页。
	 */
	private class OnFooterRefreshTask extends
			AsyncTask<Integer, Void, GetCommentsResult> {

		/**
		 * Requests the page after the one passed in and records it in pageLoadNum before the
		 * request is made.
		 */
		@Override
		protected GetCommentsResult doInBackground(Integer... params) {
			int num = params[0];
			pageLoadNum = num + 1;
			CommentsParam param = new CommentsParam();
			param.setP(String.valueOf(pageLoadNum));
			param.setPageSize(String.valueOf(pageSize));
			param.setId(contentsid);
			return HttpServer.getCommentsList(param);
		}

		@Override
		protected void onPostExecute(GetCommentsResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getCode())) {
					if (result.getCommentsList() != null) {
						mDataList.addAll(result.getCommentsList());
						for (CommentsInfo comments : result.getCommentsList()) {
							addViews(comments);
						}
					}
				} else {
					Toast.makeText(CommentsActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// 没有数据
				if (mDataList.size() > 0) {
					mCommentsEmptyLayout.setVisibility(View.GONE);
					mCommentsLayout.setVisibility(View.VISIBLE);
				} else {
					mCommentsEmptyLayout.setVisibility(View.VISIBLE);
					mCommentsLayout.setVisibility(View.GONE);
				}
				Toast.makeText(CommentsActivity.this, R.string.no_more_data,
						Toast.LENGTH_SHORT).show();
			}
			mPullToRefreshView.onFooterRefreshComplete();
		}

	}

	/**
	 * 刷新加载第一页
	 */
	private class OnHeaderRefreshTask extends
			AsyncTask<Void, Void, GetCommentsResult> {

		/**
		 * Always requests page pageNum.
		 */
		@Override
		protected GetCommentsResult doInBackground(Void... params) {
			CommentsParam param = new CommentsParam();
			param.setP(String.valueOf(pageNum));
			param.setPageSize(String.valueOf(pageSize));
			param.setId(contentsid);
			return HttpServer.getCommentsList(param);
		}

		@Override
		protected void onPostExecute(GetCommentsResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getCode())) {
					// Clearing both the list and the rows before re-adding keeps repeated
					// refreshes from duplicating comments, and resetting pageLoadNum makes the
					// next footer pull ask for page 2 again.
					mDataList.clear();
					mCommentsLayout.removeAllViews();
					pageLoadNum = pageNum;
					mDataList.addAll(result.getCommentsList());
					if (mDataList.size() > 0) {
						mCommentsEmptyLayout.setVisibility(View.GONE);
						mCommentsLayout.setVisibility(View.VISIBLE);
						for (CommentsInfo comments : mDataList) {
							addViews(comments);
						}
					} else {
						mCommentsEmptyLayout.setVisibility(View.VISIBLE);
						mCommentsLayout.setVisibility(View.GONE);
					}

				} else {
					Toast.makeText(CommentsActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				mCommentsEmptyLayout.setVisibility(View.VISIBLE);
			}
			// Ends the header indicator with the current time, formatted as HH:mm:ss, as its
			// label.
			mPullToRefreshView.onHeaderRefreshComplete("最后一次更新:"
					+ new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}

	}

	/**
	 * 获取评论列表。
	 */
	private class GetCommentsTask extends
			AsyncTask<Void, Void, GetCommentsResult> {

		/**
		 * Same request as the header refresh, but it shows a progress dialog and appends rows
		 * without clearing; it relies on running only once, from onCreate.
		 */
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(CommentsActivity.this);
			mProgressDialog.setContent("正在获取中...");
			mProgressDialog.show();
		}

		@Override
		protected GetCommentsResult doInBackground(Void... params) {
			CommentsParam param = new CommentsParam();
			param.setP(String.valueOf(pageNum));
			param.setPageSize(String.valueOf(pageSize));
			param.setId(contentsid);
			return HttpServer.getCommentsList(param);
		}

		@Override
		protected void onPostExecute(GetCommentsResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				if ("200".equals(result.getCode())) {
					mDataList.addAll(result.getCommentsList());
					if (mDataList.size() > 0) {
						mCommentsEmptyLayout.setVisibility(View.GONE);
						mCommentsLayout.setVisibility(View.VISIBLE);
						for (CommentsInfo comments : mDataList) {
							addViews(comments);
						}
					} else {
						mCommentsEmptyLayout.setVisibility(View.VISIBLE);
						mCommentsLayout.setVisibility(View.GONE);
					}

				} else {
					Toast.makeText(CommentsActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				mCommentsEmptyLayout.setVisibility(View.VISIBLE);
			}
			// PullToRefreshView
			mPullToRefreshView.onHeaderRefreshComplete("最后一次更新:"
					+ new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}

	}

	/**
	 * 提交评论
	 */
	private class CommitCommentsTask extends AsyncTask<Void, Void, BaseResult> {

		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(CommentsActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}

		/**
		 * Sends the content id, the untrimmed input text, and the server id set by SaveUserIdTask;
		 * the trim check on the send button only decides whether to send at all.
		 */
		@Override
		protected BaseResult doInBackground(Void... params) {
			return HttpServer.commitComments(contentsid, mWriteComments
					.getText().toString(), ApplicationContext.mUserInfo
					.getId());
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// The empty view is hidden before the result is checked, so it stays hidden even if
			// the post fails.
			mCommentsEmptyLayout.setVisibility(View.GONE);
			if (result != null) {
				if ("200".equals(result.getCode())) {
					// Success needs both code "200" and isSuccess; the input is then cleared and
					// OnHeaderRefreshTask reloads page one, so the new comment appears with fresh
					// rows.
					if (result.isSuccess()) {
						// 提交成功后将内容清空
						mWriteComments.setText("");
						// 评论成功后刷新第一页。
						Toast.makeText(CommentsActivity.this, "评论成功",
								Toast.LENGTH_SHORT).show();
						new OnHeaderRefreshTask().execute();
					} else {
						Toast.makeText(CommentsActivity.this, "评论失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CommentsActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				// A null result is reported as a network error.
				Toast.makeText(CommentsActivity.this, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
