/*
 * Shows one magazine as swipeable pages and lets the reader log in through Taobao, Sina Weibo or
 * QQ. onCreate wires the views, then starts GetMagazineDetailTask, whose result fills the
 * directory, image and article lists; cacheImage and then initMagazines turn them into pages for
 * one MyViewPagerAdapter. Each login route collects an id, nickname and icon into a QQResult,
 * records the route in type, and ends in LoginTask on the main thread. The Weibo and QQ routes
 * reach it by posting a message to mHandler. LoginTask then stores the returned user in
 * ApplicationContext.mUserInfo.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.view.AlignTextView;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.ColParam;
import com.taobao.tianxia.seller.data.CommitCommentsParam;
import com.taobao.tianxia.seller.data.LoginParam;
import com.taobao.tianxia.seller.data.MagazineDetailParam;
import com.taobao.tianxia.seller.data.MagazineDetailResult;
import com.taobao.tianxia.seller.data.MagazineItemResult;
import com.taobao.tianxia.seller.data.QQResult;
import com.taobao.tianxia.seller.data.UserResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.DetailWebInfo;
import com.taobao.tianxia.seller.model.Directory;
import com.taobao.tianxia.seller.model.DryGoodsDetailBody;
import com.taobao.tianxia.seller.sina.AccessTokenKeeper;
import com.taobao.tianxia.seller.util.QQUtil;
import com.taobao.tianxia.seller.view.LoginPopupWindow;
import com.taobao.tianxia.seller.view.MyViewPager;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 杂志详情
 *
 */
public class MagazineDetailActivity extends BaseActivity {
	private MyViewPager mViewPager;
	private RelativeLayout mBackLayout;
	private Button mLeftBtn;
	private TextView mTitleTxt;
	private Button mMagazinesDirectoryBtn;
	private String magazineID;
	/**
	 * The adapter's backing list: image pages from cacheImage first, then the article pages from
	 * initMagazines, so a pager position counts across both kinds.
	 */
	private List<View> listViews = new ArrayList<View>();
	private List<Directory> mDirectoryList = new ArrayList<Directory>();
	/**
	 * Image entries from the detail result; cacheImage turns each into one full-page ImageView.
	 */
	private List<DetailWebInfo> mWebInfos = new ArrayList<DetailWebInfo>();
	/**
	 * One entry per article page; initMagazines builds one pager page from each entry.
	 */
	private List<MagazineItemResult> itemResultList = new ArrayList<MagazineItemResult>();
	private boolean isClick = false;
	/**
	 * Article pages only, collected by initMagazines before they are appended to listViews.
	 */
	private List<View> mViews = new ArrayList<View>();
	private String isCollection;//是否收藏了杂志，0：没有收藏，1：已经收藏
	/**
	 * Id taken from the detail result and sent as the target id by the comment and favorite tasks,
	 * so those tasks need the detail load to have succeeded first.
	 */
	private String commentsID;
	private LinearLayout linearLayout;
	private LoginPopupWindow mLoginPopupWindow;
	/**
	 * Stays 10 until a login button in the popup sets 0, 1 or 2; LoginTask sends whatever value it
	 * holds as user_type.
	 */
	private int type = 10;// 0:表示taobao,1:表示新浪,2.表示qq
	private EditText mMagazineWrite;
	private TextView mMagazineFlagTxt;
	private UserInfo mInfo;
	private Tencent mTencent;
	public static final String APP_QQ_ID = "222222";
	public static QQAuth mQQAuth;
	public static String mAppid;
	/**
	 * Shared by the Weibo and QQ routes: their callbacks fill openid, nickname and icon here, and
	 * mHandler then passes this same object to LoginTask.
	 */
	private QQResult mQQparam = new QQResult();
	/**
	 * Created on the main thread, so handleMessage also runs there; this lets Weibo and
	 * worker-thread callbacks start LoginTask on the UI thread, as AsyncTask.execute requires.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 comes from the QQ user-info thread and 3 from the Weibo user lookup; both log
			// in with the filled mQQparam.
			if (msg.what == 0) {
				new LoginTask().execute(mQQparam);
			} else if (msg.what == 3) {
				new LoginTask().execute(mQQparam);
			}
		}
	};

	private Oauth2AccessToken mAccessToken;
	private SsoHandler mSsoHandler;
	private AuthInfo mAuthInfo;
	private UsersAPI mUsersAPI;
	
	/**
	 * Views are found and wired before the detail task starts, so mViewPager exists when
	 * onPostExecute builds the pages.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_magazine_detail);
		magazineID = getIntent().getStringExtra("INTENT_MAGAZINE_ID");//杂志ID 传入
		findViews();//初始化
		initViews();
		//杂志详情
		new GetMagazineDetailTask().execute();
		// The popup and the Weibo SsoHandler are both ready before onCreate returns, so no button
		// tap can reach them while they are still null.
		initData();//登录弹窗
		initWeibo();//微博
	}
	
	/**
	 * The SSO handler built here must also receive onActivityResult, where authorizeCallBack is
	 * forwarded. Any token saved by an earlier run is read back into mAccessToken.
	 */
	private void initWeibo(){

		/**
		 * 在当前应用需要获取用户相关数据时，需要初始化 SsoHandler
		 */
		mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// sinaLogin calls authorize on this handler, so this has to run before the user can tap
		// the Sina button.
		mSsoHandler = new SsoHandler(MagazineDetailActivity.this, mAuthInfo);

		/**
		 * 从 SharedPreferences 中读取上次已保存好的 AccessToken 等信息， 第一次启动本应用，AccessToken 不可用
		 */
		mAccessToken = AccessTokenKeeper
				.readAccessToken(MagazineDetailActivity.this);

	}
	
	/**
	 * 加载杂志
	 */
	private void initMagazines() {//重要方法  是动态加加大杂志文章的部分
		// 用于初始化开始和结束的页面UI
		for (MagazineItemResult itemResult : itemResultList) {

			// One pager page per article, with the title on top and its body blocks stacked below.
			View mPageView = getLayoutInflater().inflate(
					R.layout.layout_view_page_item, null);
			// 布局头部
			TextView mTitleTxt = (TextView) mPageView.findViewById(R.id.viewpage_title_txt);
			//查找一个页面所有模块的布局
			LinearLayout mEmptyLayout = (LinearLayout) mPageView.findViewById(R.id.viewpage_empty_layout);
			//添加TITLE
			mTitleTxt.setText(itemResult.getMagazineTitle().getTitle());
			
			
			// Each body block adds a text view and an image view. The empty layout is made visible
			// only when at least one block exists.
			for (DryGoodsDetailBody dataBody : itemResult.getMagazineBodyList()) {//把页面内容与页面大局布局连起来~
				mEmptyLayout.setVisibility(View.VISIBLE);
				View mItemView = getLayoutInflater().inflate(R.layout.layout_detail_item, null);
				AlignTextView mItemContent = (AlignTextView) mItemView.findViewById(R.id.detail_item_content);
				ImageView mItemImage = (ImageView) mItemView.findViewById(R.id.detail_item_iamge);
				
				// Null or empty text leaves the view's layout text in place. Text like "a<br>b" is
				// shown as "a", a line break, then "b".
				if (dataBody.getContent() != null && !"".equals(dataBody.getContent())) {
					// 先判断文字内容是否包含<br>
					if (dataBody.getContent().contains("<br>")) {
						// 执行替代<br>
						mItemContent.setText(dataBody.getContent().replace("<br>", "\r\n"));
					} else {
						// 直接set文字内容
						mItemContent.setText(dataBody.getContent());
					}
				}
				// 如果图片存在 异步加载图片
				if (dataBody.getImg() != null && !"".equals(dataBody.getImg())) {
					// The image loads asynchronously, but the view is sized at once from the
					// server's width and height strings. "300" becomes 300 pixels, and a null or
					// non-numeric value makes Integer.parseInt throw.
					ImageLoader.getInstance().displayImage(dataBody.getImg(),
							mItemImage, Settings.options);
					// 调整图片宽高
					ViewGroup.LayoutParams para = mItemImage.getLayoutParams();
					// Integer类型
					para.height = Integer.parseInt(dataBody.getHeight());
					para.width = Integer.parseInt(dataBody.getWidth());
					mItemImage.setLayoutParams(para);
				}
				//单个模块加载
				mEmptyLayout.addView(mItemView);
			}
	
			
			// Pages are kept in item order, so page i shows itemResultList entry i.
			mViews.add(mPageView);
		}

		// 把两个页面称为一个集合，设置给viewPager来显示
		listViews.addAll(mViews);//前面抓出来的元素设到这个集合里面
		
		// The adapter keeps a reference to listViews rather than a copy. It runs after cacheImage,
		// so image pages come first.
		mViewPager.setAdapter(new MyViewPagerAdapter(listViews));
	}

	/**
	 * 图片的加载，上下翻动部分
	 */
	private void cacheImage() {//对网络图片的加载
		// One ImageView per image entry, scaled to fit the page, with the picture filled in later
		// by ImageLoader.
		for (DetailWebInfo data : mWebInfos) {
			ImageView mImageView = new ImageView(this);
			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(data.getImg(), mImageView,
					Settings.options);
			listViews.add(mImageView);
		}
	}

	/**
	 * Serves prebuilt views rather than creating them, so every page stays in memory for the life
	 * of the activity.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		/**
		 * Detaches the page the pager no longer needs; the same view object is added back later by
		 * instantiateItem.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		/**
		 * The view itself is returned as the page key, which is why isViewFromObject can compare
		 * by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {

			View view = mListViews.get(position);
			((ViewPager) container).addView(view);
			return view;

		}

		/**
		 * 获取当前窗体界面数
		 */
		@Override
		public int getCount() {
			return mListViews.size();
		}

		/**
		 * 判断是否由对象生成界面
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}

	}


	/**
	 * Needs setContentView to have run first; every lookup here refers to layout_magazine_detail.
	 */
	private void findViews() {
		mViewPager = (MyViewPager) findViewById(R.id.view_pager);
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mMagazinesDirectoryBtn = (Button) findViewById(R.id.btn_magazines_directory); // 目录
	}

	
	/**
	 * 初始化杂志信息
	 */
	private void initViews() {
		// 返回上一级
		mBackLayout.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {//目录返回键
				MagazineDetailActivity.this.finish();
			}
		});
		
		//评论返回键
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				MagazineDetailActivity.this.finish();
			}
		});

		//直接查找目录里面内容
		mMagazinesDirectoryBtn
				.setOnClickListener(new OnSingleClickListener() {

					@Override
					public void doOnClick(View v) {
						// The directory list goes out as a Serializable extra, and request code 1
						// starts DirectoryActivity.
						Intent mIntent = new Intent(MagazineDetailActivity.this, DirectoryActivity.class);
						mIntent.putExtra("INTENT_MAGAZINE_DIRECTORY_LIST", (Serializable)MagazineDetailActivity.this.mDirectoryList);
						startActivityForResult(mIntent, 1);
					}
				});
		mViewPager.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {

			@Override
			public void onSingleTouch() {
			}
		});
	}

	/**
	 * One callback serves three flows: directory jumps, Taobao authorization results, and Weibo
	 * SSO.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//目录点击后，翻到指定的那一页
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 101 carries the chosen page number as a string, such as "3", which selects
		// position 3 in the combined image-plus-article list.
		if (data != null && resultCode == 101) {
			String index = data.getStringExtra("INTENT_DIRECTORY_CLICK_NO");
			mViewPager.setCurrentItem(Integer.parseInt(index));
		}
		// 授权页面返回的用户信息
		if (data != null && requestCode == 2 && resultCode == RESULT_OK) {
			// A fresh QQResult is used here rather than mQQparam, so this Taobao result does not
			// touch data held for the Weibo or QQ routes.
			QQResult q = new QQResult();
			q.setOpenid(data.getStringExtra("INTENT_DATA_ID"));
			q.setNickName(data.getStringExtra("INTENT_USER_NAME"));
			q.setIconPic(data.getStringExtra("INTENT_USER_ICON"));
			new LoginTask().execute(q);// 登录 维一标识
		}
		/**
		 * 使用 SSO 登录时，应该在 onActivityResult 回调函数中调用 SsoHandler 的
		 * authorizeCallBack
		 */
		if (mSsoHandler != null) {
			// Runs for every result, so the Weibo SDK can finish an SSO authorization that returns
			// through this activity.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Builds the login popup. Each button records its route in type before starting that route, so
	 * LoginTask later reports the matching user_type.
	 */
	private void initData() {
		//登录弹窗
		mLoginPopupWindow = new LoginPopupWindow(MagazineDetailActivity.this,
				new OnSingleClickListener() {

					@Override
					public void doOnClick(View v) {
						switch (v.getId()) {
						case R.id.taobao_btn:
							type = 0;
							Intent webIntent = new Intent(
									MagazineDetailActivity.this,
									AccreditActivity.class);
							webIntent
									.putExtra(
											"INTENT_WEB_URL",
											"http://fuwu.seller.example/applogin.htm?source=app&view=wap");
							// Request code 2 must match the check in onActivityResult that turns
							// the returned id, name and icon into a login.
							startActivityForResult(webIntent, 2);
							mLoginPopupWindow.dismiss();
							break;
						case R.id.sina_login_btn:
							// sinaLogin only starts authorization; the login itself follows
							// asynchronously from AuthListener.
							type = 1;
							sinaLogin();
							mLoginPopupWindow.dismiss();
							break;
						// QQ login may pop a dialog, and the popup is dismissed right after
						// onClickLogin returns.
						case R.id.qq_btn:
							type = 2;// 0:表示taobao,1:表示新浪,2.表示qq
							Class<?> cls = null;
							Context context = v.getContext();
							onClickLogin();
							if (cls != null) { 
								Intent intent = new Intent(context, cls); 
								context.startActivity(intent); 
							}
							mLoginPopupWindow.dismiss();
							break;

						}
					}
				});
	}

	/**
	 * 新浪微博登录
	 */
	private void sinaLogin() {
		// Results come back through AuthListener; when SSO leaves the app, they arrive through
		// onActivityResult.
		mSsoHandler.authorize(new AuthListener());
	}

	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// Only a valid session is saved and used; otherwise the error code from the bundle, if
			// any, is shown.
			if (mAccessToken.isSessionValid()) {
				// 保存 Token 到 SharedPreferences
				AccessTokenKeeper.writeAccessToken(
						MagazineDetailActivity.this, mAccessToken);

				// The uid comes back as a string and is parsed to a long for UsersAPI.show; a
				// non-numeric uid would throw here.
				long uid = Long.parseLong(mAccessToken.getUid()); 

				mUsersAPI = new UsersAPI(MagazineDetailActivity.this,
						"YOUR_WEIBO_APP_KEY", mAccessToken);//重要的有用的类

				mUsersAPI.show(uid, new RequestListener() {//请求 传到里面

					@Override
					public void onWeiboException(WeiboException arg0) {
						
					}

					@Override
					public void onComplete(String response) {
						if (!TextUtils.isEmpty(response)) {

							JSONObject jsonObject;
							try {

								jsonObject = new JSONObject(response);
								// Weibo's idstr, name and profile_image_url become the openid,
								// nickname and icon sent by LoginTask.
								mQQparam.setOpenid(jsonObject.getString("idstr"));
								mQQparam.setNickName(jsonObject.getString("name"));
								mQQparam.setIconPic(jsonObject.getString("profile_image_url"));
								
								// This callback may run off the main thread, so the login is
								// started through mHandler.
								Message msg = new Message();
								msg.what = 3;
								mHandler.sendMessage(msg);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				});
				// Shown as soon as the token is valid, before the profile lookup returns.
				Toast.makeText(MagazineDetailActivity.this,
						R.string.weibosdk_demo_toast_auth_success,
						Toast.LENGTH_SHORT).show();

			} else {
				// 当您注册的应用程序签名不正确时，就会收到 Error Code，无法收到 Access Token
				String code = values.getString("code");
				// An error code, if present, is appended to the failure message.
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(MagazineDetailActivity.this, message,
						Toast.LENGTH_LONG).show();

			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(MagazineDetailActivity.this,
					R.string.weibosdk_demo_toast_auth_canceled,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(MagazineDetailActivity.this,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/*
	 * QQ登录
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// 拿到openid
			JSONObject json;
			try {
				// Parsing the string form keeps the openid step independent of the response's
				// runtime type. The later cast for doComplete throws if it is not a JSONObject,
				// and the catch below swallows that.
				json = new JSONObject(response.toString());
				// The openid is stored only when present and non-empty; otherwise any earlier
				// value stays in mQQparam.
				if (!json.isNull("openid")
						&& !json.getString("openid").equals("")) {
					mQQparam.setOpenid(json.getString("openid"));// 获取openid
				}
				// Runs after the openid is stored, so subclasses such as the one in onClickLogin
				// can rely on it.
				doComplete((JSONObject) response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Empty by default; onClickLogin overrides it to fetch the profile.
		 */
		protected void doComplete(JSONObject values) {

		}

		/**
		 * Both failure paths show a toast and close any QQUtil dialog; no login is started.
		 */
		@Override
		public void onError(UiError e) {
			QQUtil
					.toastMessage(MagazineDetailActivity.this, "onError: "
							+ e.errorDetail);
			QQUtil.dismissDialog();
		}

		@Override
		public void onCancel() {
			QQUtil.toastMessage(MagazineDetailActivity.this, "onCancel: ");
			QQUtil.dismissDialog();
		}
	}

	/**
	 * mQQAuth is set in onStart, so it is non-null by the time the popup's QQ button can be
	 * tapped.
	 */
	private void onClickLogin() {
		// With a valid session the login step is skipped and the profile is fetched at once.
		if (!mQQAuth.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
					updateUserInfo();
				}
			};
			// "all" is the scope string passed to the QQ SDK; the listener goes on to
			// updateUserInfo after the openid is stored.
			mQQAuth.login(this, "all", listener);
		} else {
			updateUserInfo();
		}
	}

	/**
	 * Does nothing without a valid QQ session. Otherwise it fetches the user's profile, which
	 * completes mQQparam and triggers the login.
	 */
	private void updateUserInfo() {
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			IUiListener listener = new IUiListener() {
				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(final Object response) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					// The profile is read and the avatar downloaded on a worker thread, so network
					// work never runs on the UI thread; results go back through mHandler.
					new Thread() {

						@Override
						public void run() {
							JSONObject json = (JSONObject) response;
							try {
								// figureurl_qq_2 and nickname fill the remaining fields of
								// mQQparam. A missing key skips the rest of the try block, but the
								// login message is still sent.
								mQQparam.setIconPic(json
										.getString("figureurl_qq_2"));//头像
								mQQparam.setNickName(json.getString("nickname"));//昵称
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// 昵称和头像设好后再登录
							mHandler.sendMessage(msg);
							// The avatar is fetched only when the key exists; a failed read leaves
							// bitmap null and still sends the message.
							if (json.has("figureurl_qq_2")) {
								Bitmap bitmap = null;
								try {
									bitmap = QQUtil.getbitmap(json
											.getString("figureurl_qq_2"));
								} catch (JSONException e) {
									// 取不到头像时发送空图片
								}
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
			// A new UserInfo is built from the current session token on each call.
			mInfo = new UserInfo(this, mQQAuth.getQQToken());
			mInfo.getUserInfo(listener);
		}
	}

	/**
	 * Rebuilds the QQ instances on every resume from the fixed app id. Because mQQAuth and mAppid
	 * are static, they are shared by all instances of this activity.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Context ctxContext = getApplicationContext();
		mAppid = APP_QQ_ID; 
		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);
	}

	/**
	 * Creates the QQ instances before the activity becomes visible, so onClickLogin never sees a
	 * null mQQAuth.
	 */
	@Override
	public void onStart() {
		Context ctxContext = getApplicationContext();
		mAppid = APP_QQ_ID;
		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);
		super.onStart();
	}
	
	/**
	 * 获取文章
	 *
	 */
	private class GetMagazineDetailTask extends AsyncTask<Void, Void, MagazineDetailResult>{
		private CommonProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MagazineDetailActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}
		/**
		 * Runs off the UI thread and returns null or the parsed result from HttpServer.
		 */
		@Override
		protected MagazineDetailResult doInBackground(Void... params) {
			MagazineDetailParam param = new MagazineDetailParam();
			param.setAction("zazhi_shuzi_detail");
			param.setId(magazineID);
			// The uid is sent only when logged in; a null or empty uid leaves it out.
			if (ApplicationContext.mUserInfo.getUid() != null && !"".equals(ApplicationContext.mUserInfo.getUid())) {
				// 要求少传参数 如果没有登录 直接不传该参数
				param.setUid(ApplicationContext.mUserInfo.getUid());
			}
			return HttpServer.getMagazineDetailList(param);
		}
		@Override
		protected void onPostExecute(MagazineDetailResult result) {
			super.onPostExecute(result);
			if (result != null) {
				// "0" means success; any other value shows the server's message and builds no
				// pages.
				if ("0".equals(result.getValue())) { 
					// 处理目录的显示
					isCollection = result.getFavorites();
					// Each list is cleared before it is refilled, so a repeated load would replace
					// the lists, not append to them.
					mDirectoryList.clear();
					mDirectoryList.addAll(result.getDirectoriesList());
					mWebInfos.clear();
					mWebInfos.addAll(result.getDetailWebInfos());//系列图片
					itemResultList.clear();
					itemResultList.addAll(result.getItemListResult());
					// 加载网络图片
					cacheImage();//网络图片
					initMagazines();//鼟要的方法
					// Kept for the comment and favorite tasks, which send it as their target id.
					commentsID = result.getId();
				} else {
					Toast.makeText(MagazineDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MagazineDetailActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
			// Closed on every path, including network failure, so the dialog never stays on
			// screen.
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * 提交评论
	 *
	 */
	private class CommitCommentsTask extends AsyncTask<Void, Void, BaseResult>{
		private CommonProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MagazineDetailActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}
		@Override
		protected BaseResult doInBackground(Void... params) {
			// The comment text is read from the input here, on the background thread, together
			// with the magazine id and current uid.
			CommitCommentsParam param = new CommitCommentsParam();
			param.setAction("upload_comment");
			param.setId(commentsID);
			param.setContent(mMagazineWrite.getText().toString());
			param.setType("4");
			param.setUid(ApplicationContext.mUserInfo.getUid());
			return null;
		}
		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			// The dialog is closed before any toast, whatever the outcome.
			mProgressDialog.dismiss();
			if (result != null) {
				if ("0".equals(result.getValue())) {
					// The input is cleared only on success, so a failed comment stays editable.
					mMagazineWrite.setText("");
					Toast.makeText(MagazineDetailActivity.this, R.string.comments_ok, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MagazineDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MagazineDetailActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 杂志收藏
	 *
	 */
	private class CollectionTask extends AsyncTask<Void, Void, BaseResult>{
		private CommonProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MagazineDetailActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}
		@Override
		protected BaseResult doInBackground(Void... params) {
			// Builds a favorite request for this magazine and the logged-in uid.
			ColParam param = new ColParam();
			param.setAction("upload_myfavorites");
			param.setUid(ApplicationContext.mUserInfo.getUid());
			param.setId(commentsID);
			param.setType("4");
			return null;
		}
		
		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				if ("0".equals(result.getValue())) { 
					// Keeps the local flag, first read from getFavorites, in step with the server
					// after a successful favorite.
					isCollection = "1";
					Toast.makeText(MagazineDetailActivity.this, R.string.collection_yes, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MagazineDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MagazineDetailActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 取消杂志收藏
	 *
	 */
	private class CancleCollectionTask extends AsyncTask<Void, Void, BaseResult>{
		private CommonProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MagazineDetailActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}
		
		@Override
		protected BaseResult doInBackground(Void... params) {
			ColParam param = new ColParam();
			param.setAction("delete_myfavorites");
			param.setUid(ApplicationContext.mUserInfo.getUid());
			param.setId(commentsID);
			param.setType("4");
			return null;
		}
		
		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				if ("0".equals(result.getValue())) { 
					// Resets the flag to not favorited only when the server confirms the removal.
					isCollection = "0";
					Toast.makeText(MagazineDetailActivity.this, R.string.cancle_collection_yes, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MagazineDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MagazineDetailActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	/**
	 * 用户登陆
	 *
	 */
	private class LoginTask extends AsyncTask<QQResult, Void, UserResult>{
		/**
		 * Uses its own dialog, like the other tasks, so overlapping tasks each close only their
		 * own.
		 */
		private CommonProgressDialog mProgressDialog;
		QQResult mParam;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MagazineDetailActivity.this);
			mProgressDialog.setContent("数据缓冲中...");
			mProgressDialog.show();
		}
		
		@Override
		protected UserResult doInBackground(QQResult... params) {
			// Exactly one QQResult is expected; the Taobao, Weibo and QQ routes each pass one.
			mParam = params[0];
			LoginParam param = new LoginParam();
			param.setAction("login");
			param.setUser_id(mParam.getOpenid());
			// The route number in type is sent as a string, for example "1" after the Sina button.
			param.setUser_type(String.valueOf(type));
			param.setNick(mParam.getNickName());
			param.setIcon(mParam.getIconPic());
			return HttpServer.login(param);
		}
		
		@Override
		protected void onPostExecute(UserResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				if ("0".equals(result.getValue())) { 
					// The returned user becomes the app-wide login, which later detail loads use
					// to add uid.
					ApplicationContext.mUserInfo.saveUserInfo(result.getUserInfo());
					// 本页布局里没有评论框时不切换
					if (mMagazineFlagTxt != null && mMagazineWrite != null) {
						mMagazineFlagTxt.setVisibility(View.GONE);
						mMagazineWrite.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(MagazineDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} 
		}
	}
	/**
	 * ImageLoader.getInstance() is one shared loader, so clearing its memory and disk caches here
	 * also drops images cached for other screens.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

}
