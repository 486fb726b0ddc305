/*
 * Shows an interview screen: a header with a cover image, date, title, up to three guests and a
 * join button, above a paged list of interview articles. GetInterviewTask loads the first page
 * once the view is built, fills the header and list, and only then calls initViews to attach the
 * adapter and listeners. A footer click, or a scroll that stops at the bottom, runs
 * OnFooterRefreshTask to append the next page, with isloading preventing overlapping loads. The
 * join button either runs GetInterviewStateTask for a logged-in user or opens a login popup. That
 * popup offers Taobao web login, QQ and Weibo; each path gathers id, nickname and icon and hands
 * them to LoginTask, with the provider code held in `type`.
 */
package com.taobao.tianxia.seller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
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
import com.taobao.tianxia.seller.activity.AccreditActivity;
import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.activity.LiveInterviewActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.SubscribeActivity;
import com.taobao.tianxia.seller.base.BaseFragment;
import com.taobao.tianxia.seller.base.BaseParam;
import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.GetInterviewOnFooterResult;
import com.taobao.tianxia.seller.data.GetInterviewResult;
import com.taobao.tianxia.seller.data.InterviewParam;
import com.taobao.tianxia.seller.data.LoginParam;
import com.taobao.tianxia.seller.data.QQResult;
import com.taobao.tianxia.seller.data.UserResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.model.Guestdata;
import com.taobao.tianxia.seller.model.Interview;
import com.taobao.tianxia.seller.sina.AccessTokenKeeper;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.NumberHelper;
import com.taobao.tianxia.seller.util.QQUtil;
import com.taobao.tianxia.seller.view.LoginPopupWindow;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewFragment extends BaseFragment {

	private ListView mListView;

	private View footer;

	private View header; // 列表头部

	private ProgressBar mLoadMorePro;

	private ImageView mLoaderMoreImage;

	private TextView mLoaderMoreTxt;

	/**
	 * Page requested by GetInterviewTask; nothing in this class changes it, so the first load
	 * always asks for page 1.
	 */
	private int pageNum = 1;

	/**
	 * Last page appended to the list. A full load resets it to pageNum. Each footer load
	 * increments it before the request and decrements it if no page comes back, so a retry asks
	 * for the same page. Example: after the first load it is 1, a footer load asks for 2, and an
	 * empty reply puts it back to 1.
	 */
	private int pageLoadNum = 1;

	/**
	 * Rows the adapter shows; the header and footer are not in this list.
	 */
	private List<Interview> mDataList = new ArrayList<Interview>();

	private InterviewAdapter mAdapter;

	private MenuActivity mMenuActivity;

	private CacheImageLoader mImageLoader;

	private ImageView mTitleImg;

	private TextView mInterviewDate;

	private TextView mGuestTitleTxt;

	private ImageView mGuestFirstImg;

	private TextView mGuestFirstName;

	private TextView mGuestFirstShopName;

	private ImageView mGuestSecondImg;

	private TextView mGuestSecondName;

	private TextView mGuestSecondShopName;

	private ImageView mGuestThirdImg;

	private TextView mGuestThirdName;

	private TextView mGuestThirdShopName;

	private Button mPartInBtn;// 参与Btn

	/**
	 * Guests from the last full load; only the first three are shown.
	 */
	private List<Guestdata> mGuestList = new ArrayList<Guestdata>();

	private View mView;

	/**
	 * Interview id from the last successful full load; null until then. It is sent with the status
	 * check and passed to the live and subscribe screens.
	 */
	private String interviewId;

	/**
	 * Side length in pixels of each square guest image, computed once in initData.
	 */
	private int guestImgWidth;

	/**
	 * Holds one footer page before it is appended to mDataList; cleared for each page.
	 */
	private List<Interview> mAdapterList = new ArrayList<Interview>();

	private LoginPopupWindow mLoginPopupWindow;

	/**
	 * Set by the popup handler before a login starts and read by LoginTask as user_type, so it
	 * must be set before LoginTask runs.
	 */
	private int type = 10; // 默认10 没有登陆， 0：淘宝 1：新浪 2:qq

	private UsersAPI mUsersAPI;

	/**
	 * Shared holder filled by both the QQ and Weibo flows; later logins overwrite its fields
	 * rather than clearing them.
	 */
	private QQResult mQQparam = new QQResult();

	private AuthInfo mAuthInfo;

	private Oauth2AccessToken mAccessToken;

	private SsoHandler mSsoHandler;

	private View line_view;

	/**
	 * True from a footer task's onPreExecute until its onPostExecute; it blocks footer clicks and
	 * the scroll trigger.
	 */
	private boolean isloading = false;

	/**
	 * Set while the last row is visible during a scroll and consumed when scrolling goes idle.
	 */
	private boolean isScrolling = false;

	@Override
	public void onAttach(Activity activity) {
		// getActivity is cast to MenuActivity, so hosting this fragment in any other activity
		// throws ClassCastException. Every later call uses this reference as its context.
		mMenuActivity = (MenuActivity) getActivity();
		mImageLoader = new CacheImageLoader(mMenuActivity);

		super.onAttach(activity);
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {

		// initData must run before GetInterviewTask finishes, because initViews, called from that
		// task, uses mLoginPopupWindow.
		mView = inflater.inflate(R.layout.layout_interview, container, false);
		initWeibo();
		findViews(mView);

		initData();
		// The adapter and listeners are attached only when this task finishes, through initViews.
		new GetInterviewTask().execute();
		return mView;
	}

	private void initWeibo() {
		// 创建微博实例
		mAuthInfo = new AuthInfo(mMenuActivity, "YOUR_WEIBO_APP_KEY",
				"http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// The handler's login callback is delivered through onActivityResult, which forwards every
		// result to it.
		mSsoHandler = new SsoHandler(mMenuActivity, mAuthInfo);

		// 读取上次保存的 AccessToken
		mAccessToken = AccessTokenKeeper.readAccessToken(mMenuActivity);

	}

	private void findViews(View view) {
		mListView = (ListView) view.findViewById(R.id.interview_listview);
		// The header and footer are inflated without a parent because ListView adds them later
		// through addHeaderView and addFooterView.
		footer = getLayoutInflater().inflate(R.layout.layout_load_more,
				null);

		mLoaderMoreTxt = (TextView) footer
				.findViewById(R.id.common_progress_content);
		mLoadMorePro = (ProgressBar) footer.findViewById(R.id.common_progress);
		mLoaderMoreImage = (ImageView) footer.findViewById(R.id.no_more_data_img);

		header = getLayoutInflater().inflate(
				R.layout.layout_interview_heard, null);

		mTitleImg = (ImageView) header.findViewById(R.id.title_img);
		mInterviewDate = (TextView) header.findViewById(R.id.interview_date);
		mGuestTitleTxt = (TextView) header.findViewById(R.id.guest_title_txt);
		mGuestFirstImg = (ImageView) header.findViewById(R.id.guest_first_img);
		mGuestFirstName = (TextView) header
				.findViewById(R.id.guest_first_name);
		mGuestFirstShopName = (TextView) header
				.findViewById(R.id.guest_first_shop_name);

		mGuestSecondImg = (ImageView) header
				.findViewById(R.id.guest_second_img);
		mGuestSecondName = (TextView) header
				.findViewById(R.id.guest_second_name);
		mGuestSecondShopName = (TextView) header
				.findViewById(R.id.guest_second_shop_name);

		mGuestThirdImg = (ImageView) header.findViewById(R.id.guest_third_img);
		mGuestThirdName = (TextView) header
				.findViewById(R.id.guest_third_name);
		mGuestThirdShopName = (TextView) header
				.findViewById(R.id.guest_third_shop_name);

		mPartInBtn = (Button) header.findViewById(R.id.btn_part_in);
		line_view = header.findViewById(R.id.line_view);
	}

	/**
	 * Runs from GetInterviewTask.onPostExecute on every outcome, including failures, so the header
	 * and footer are attached even when the first load failed.
	 */
	private void initViews() {

		footer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks made while a page is loading are ignored.
				if (isloading) {
				} else {
					new OnFooterRefreshTask().execute();
				}

			}
		});

		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position counts the header row; the ListView's wrapping adapter maps
						// it back to the data row, so the item returned is an Interview.
						Interview data = (Interview) parent
								.getItemAtPosition(position);

						// The interview is copied into an ArticleInfo so the detail screen can
						// open it the same way as an article.
						ArticleInfo info = new ArticleInfo();
						info.setId(data.getId());
						info.setTitle(data.getTitle());
						info.setUrl(data.getUrl());
						info.setThumb(data.getImg());
						info.setDigest(data.getSummary());
						info.setPublished(data.getDate());

						Intent intent = new Intent(mMenuActivity,
								DryGoodsDetailActivity.class);
						intent.putExtra("INTENT_DRYGOODS_ARTICLE", info);
						startActivity(intent);
					}
				});

		mAdapter = new InterviewAdapter();

		// The header and footer are added before the adapter is set, which older ListView versions
		// require.
		mListView.setAdapter(null);
		mListView.addHeaderView(header);
		mListView.addFooterView(footer);
		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.drawable.more_color_selector);
		mListView.setVerticalScrollBarEnabled(true);
		// totalItemCount includes the header and footer. Example: header, 10 rows and footer give
		// 12; with the first visible at 5 and 7 visible, 5+7=12, so the flag is set, and the next
		// idle state clears it and loads a page.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					Log.e("com.taobao.tianxia.seller", "正在滚动");
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 滚动停止时，若已滑到底部则加载下一页
					if(isScrolling){
					isScrolling = false;
					new OnFooterRefreshTask().execute();
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					Log.e("com.taobao.tianxia.seller", "触碰");
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if ((totalItemCount > 0)
						&& (firstVisibleItem + visibleItemCount == totalItemCount)
						&& !isloading) {
					isScrolling =true;
				}

			}
		});

		mPartInBtn.setVisibility(View.VISIBLE);
		line_view.setVisibility(View.VISIBLE);
		mPartInBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// A non-empty uid is taken as logged in; getUid must not return null here.
				if (ApplicationContext.mUserInfo.getUid().length() > 0) {
					new GetInterviewStateTask().execute();
				} else {
					mLoginPopupWindow.showAtLocation(mPartInBtn, Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});
		
	}

	/**
	 * Adapts mDataList only; the ListView adds the header and footer rows around it.
	 */
	private class InterviewAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return mDataList.size();
		}

		@Override
		public Interview getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the row position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.layout_drygoods_item, null, false);
				holder.mLogoImg = (ImageView) convertView
						.findViewById(R.id.ganhuo_image_item);
				holder.mTitleTxt = (TextView) convertView
						.findViewById(R.id.ganhuo_title_txt);
				holder.mBodyTxt = (TextView) convertView
						.findViewById(R.id.ganhuo_body_text);
				convertView.setTag(holder);
				// -1 matches no position, so a newly created holder always binds its row.
				holder.position = -1;
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Interview data = getItem(position);
			// Rebinding is skipped when a recycled row already shows this position, which avoids
			// reloading the image and replaying the animation.
			if (holder.position != position) {
				ImageLoader.getInstance().displayImage(data.getImg(),
						holder.mLogoImg, Settings.options);

				Animation animation = AnimationUtils.loadAnimation(
						mMenuActivity, R.anim.list_anim);
				holder.mLogoImg.startAnimation(animation);

				holder.mTitleTxt.setText(data.getTitle());
				holder.mBodyTxt.setText(data.getSummary());
			}
			holder.position = position;

			return convertView;
		}

		private class ViewHolder {
			ImageView mLogoImg;
			TextView mTitleTxt;
			TextView mBodyTxt;
			int position;
		}

	}

	private class GetInterviewTask extends
			AsyncTask<Void, Void, GetInterviewResult> {

		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(mMenuActivity);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetInterviewResult doInBackground(Void... params) {
			// Asks for the "fangtan" list at page pageNum, on the background thread.
			BaseParam param = new BaseParam();
			param.setAction("fangtan");
			param.setP(String.valueOf(pageNum));
			return HttpServer.getInterviewList(param);
		}

		@Override
		protected void onPostExecute(GetInterviewResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// A null result gets the network error toast; a value other than "200" shows the
			// server's message instead.
			if (result != null) {
				if ("200".equals(result.getValue())) {
					interviewId = result.getId();
					// A new view loads page one again: the lists start over from it.
					mGuestList.clear();
					mDataList.clear();
					// Footer paging restarts from the page just loaded.
					pageLoadNum = pageNum;
					mGuestList.addAll(result.getGuestdata());
					mDataList.addAll(result.getInterviewList());

					if (!TextUtils.isEmpty(result.getImg())
							&& result.getImg().indexOf("http://") == 0) {
						mTitleImg.setVisibility(View.VISIBLE);
						mImageLoader.loadImage(result.getImg(), mTitleImg,
								new com.cyterel.lib.util.ImageLoader.OnLoadListener() {
									@Override
									public void onLoad(Bitmap bitmap,
											View targetView) {
										if (bitmap != null) {
											((ImageView) targetView)
													.setImageBitmap(bitmap);
										}
									}
								});
						mTitleImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
					} else {
						mTitleImg.setImageResource(R.drawable.default_img);
					}

					if (!TextUtils.isEmpty(result.getDate())) {
						mInterviewDate.setVisibility(View.VISIBLE);
						mInterviewDate.setText("访谈时间:" + result.getDate());
					} else {
						mInterviewDate.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(result.getTitle())) {
						mGuestTitleTxt.setVisibility(View.VISIBLE);
						mGuestTitleTxt.setText(result.getTitle());
					} else {
						mGuestTitleTxt.setVisibility(View.GONE);
					}

					// Guests map by index to three fixed slots, and entries after the third are
					// ignored. Within a slot, each field that is empty is hidden.
					for (int i = 0; i < mGuestList.size(); i++) {
						if (i == 0) {

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_icon())) {
								mGuestFirstImg.setVisibility(View.VISIBLE);
								// The image is forced square at guestImgWidth before loading, so
								// all three guest images line up.
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										guestImgWidth, guestImgWidth);
								mGuestFirstImg.setLayoutParams(params);

								mImageLoader.loadImage(mGuestList.get(i)
										.getGuest_icon(), mGuestFirstImg,
										new com.cyterel.lib.util.ImageLoader.OnLoadListener() {
											@Override
											public void onLoad(Bitmap bitmap,
													View targetView) {
												if (bitmap != null) {
													((ImageView) targetView)
															.setImageBitmap(bitmap);
												}
											}
										});

							} else {
								mGuestFirstImg.setVisibility(View.GONE);
							}

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_name())) {
								mGuestFirstName.setVisibility(View.VISIBLE);
								mGuestFirstName.setText(mGuestList.get(i)
										.getGuest_name());
							} else {
								mGuestFirstName.setVisibility(View.GONE);
							}

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_duty())) {
								mGuestFirstShopName.setVisibility(View.VISIBLE);
								mGuestFirstShopName.setText(mGuestList.get(i)
										.getGuest_duty());
							} else {
								mGuestFirstShopName.setVisibility(View.GONE);
							}

						} else if (i == 1) {

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_icon())) {
								mGuestSecondImg.setVisibility(View.VISIBLE);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										guestImgWidth, guestImgWidth);
								mGuestSecondImg.setLayoutParams(params);

								mImageLoader.loadImage(mGuestList.get(i)
										.getGuest_icon(), mGuestSecondImg,
										new com.cyterel.lib.util.ImageLoader.OnLoadListener() {
											@Override
											public void onLoad(Bitmap bitmap,
													View targetView) {
												if (bitmap != null) {
													((ImageView) targetView)
															.setImageBitmap(bitmap);
												}
											}
										});
							} else {
								mGuestSecondImg.setVisibility(View.GONE);
							}

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_name())) {
								mGuestSecondName.setVisibility(View.VISIBLE);
								mGuestSecondName.setText(mGuestList.get(i)
										.getGuest_name());
							} else {
								mGuestSecondName.setVisibility(View.GONE);
							}

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_duty())) {
								mGuestSecondShopName.setVisibility(View.VISIBLE);
								mGuestSecondShopName.setText(mGuestList.get(i)
										.getGuest_duty());
							} else {
								mGuestSecondShopName.setVisibility(View.GONE);
							}

						} else if (i == 2) {

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_icon())) {

								mGuestThirdImg.setVisibility(View.VISIBLE);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										guestImgWidth, guestImgWidth);
								mGuestThirdImg.setLayoutParams(params);

								mImageLoader.loadImage(mGuestList.get(i)
										.getGuest_icon(), mGuestThirdImg,
										new com.cyterel.lib.util.ImageLoader.OnLoadListener() {
											@Override
											public void onLoad(Bitmap bitmap,
													View targetView) {
												if (bitmap != null) {
													((ImageView) targetView)
															.setImageBitmap(bitmap);
												}
											}
										});
							} else {
								mGuestThirdImg.setVisibility(View.GONE);
							}

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_name())) {
								mGuestThirdName.setVisibility(View.VISIBLE);
								mGuestThirdName.setText(mGuestList.get(i)
										.getGuest_name());
							} else {
								mGuestThirdName.setVisibility(View.GONE);
							}

							if (!TextUtils.isEmpty(mGuestList.get(i)
									.getGuest_duty())) {
								mGuestThirdShopName.setVisibility(View.VISIBLE);
								mGuestThirdShopName.setText(mGuestList.get(i)
										.getGuest_duty());
							} else {
								mGuestThirdShopName.setVisibility(View.GONE);
							}

						}

					}

				} else {
					Toast.makeText(mMenuActivity, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mMenuActivity, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
			// initViews runs after every result, success or not.
			initViews();
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// mAppid and mQQAuth are static, so every instance shares them. They are recreated on each
		// start and resume, and onClickLogin uses the latest instance.
		mAppid = APP_QQ_ID;
		mQQAuth = QQAuth.createInstance(mAppid, mMenuActivity.getApplicationContext());
		mTencent = Tencent.createInstance(mAppid, mMenuActivity);
		
	    // Clearing both caches on every resume means list images are fetched again afterwards.
	    ImageLoader.getInstance().clearMemoryCache();
	    ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	public void onStart() {
		mAppid = APP_QQ_ID;
		mQQAuth = QQAuth.createInstance(mAppid, mMenuActivity.getApplicationContext());
		mTencent = Tencent.createInstance(mAppid, mMenuActivity);
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	@SuppressWarnings("deprecation")
	private  void initData(){

		// Computed only once. The screen width minus NumberHelper.dip2px for 50 is split three
		// ways. Example: a width of 1080 with a dip2px value of 150 gives (1080-150)/3 = 310.
		if(guestImgWidth<=0) {
			WindowManager wm = (WindowManager) mMenuActivity
					.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			guestImgWidth = (width - NumberHelper.dip2px(
					mMenuActivity, 50)) / 3;
		}
		// Each button sets `type` first, then starts its login and closes the popup.
		mLoginPopupWindow = new LoginPopupWindow(mMenuActivity,
				new OnSingleClickListener() {

					@Override
					public void doOnClick(View v) {
						switch (v.getId()) {
						case R.id.taobao_btn:
							type =0;
							Intent webIntent = new Intent(mMenuActivity,
									AccreditActivity.class);
							webIntent
									.putExtra(
											"INTENT_WEB_URL",
											"http://login.service.example/applogin.htm?source=app&view=wap");
							// Request code 2. onActivityResult does not check the code: any OK
							// result that carries data starts LoginTask.
							startActivityForResult(webIntent, 2);
							mLoginPopupWindow.dismiss();
							break;
						case R.id.qq_btn:
							// Sets the QQ provider code before the QQ login starts.
							type =2;
							onClickLogin();
							if (null != null) {
								Intent intent = new Intent(
										v.getContext(), null);
								v.getContext().startActivity(intent);
							}
							mLoginPopupWindow.dismiss();
							break;
						case R.id.sina_login_btn:
							type =1;
							sinaLogin();
							mLoginPopupWindow.dismiss();
							break;

						default:
							break;
						}
					}
				});

	}

	private void sinaLogin(){
		// Web authorisation; AuthListener receives the token.
		mSsoHandler.authorizeWeb(new AuthListener());
	}

	private void onClickLogin() {
		// Login is shown only when there is no valid session; otherwise the profile is fetched
		// straight away.
		if (!mQQAuth.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
					updateUserInfo();
				}
			};
			mQQAuth.login(mMenuActivity, "all", listener);
		} else {
			updateUserInfo();
		}
	}

	/**
	 * Fetches the QQ profile with the current session. A worker thread stores the nickname and
	 * icon, messages the handler to run LoginTask on the main thread, and may then download the
	 * icon bitmap and post it with what 1. mHandler acts only on 0 and 3.
	 */
	private void updateUserInfo() {
		if (mQQAuth != null
				&& mQQAuth.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(final Object response) {
					// The worker thread keeps the bitmap download off the main thread. Routing
					// through mHandler makes LoginTask execute on the main thread, which AsyncTask
					// requires.
					new Thread() {

						public void run() {
							JSONObject json = (JSONObject) response;
							try {
								mQQparam.setIconPic(json
										.getString("figureurl_qq_2"));
								mQQparam.setNickName(json
										.getString("nickname"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// the login is sent once the nickname and icon are set
							mHandler.sendEmptyMessage(0);
							if (json.has("figureurl_qq_2")) {
								Bitmap bitmap = null;
								try {
									bitmap = QQUtil.getbitmap(json.getString("figureurl_qq_2"));
								} catch (JSONException e) {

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
			mInfo = new UserInfo(mMenuActivity,
					mQQAuth.getQQToken());
			mInfo.getUserInfo(listener);
		}
	}

	/**
	 * Stores a non-empty openid from the login response, then calls the doComplete hook that
	 * onClickLogin overrides. The cast to JSONObject requires the response to be one. Any
	 * exception is only printed, and in that case doComplete is skipped.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			try {
				JSONObject json = new JSONObject(response.toString());
				if(!json.isNull("openid")){
					if(!json.getString("openid").equals("")){
						mQQparam.setOpenid(json.getString("openid"));
					}
				}
				doComplete((JSONObject) response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			// Shows the SDK's error detail and closes any QQUtil dialog.
			QQUtil.toastMessage(mMenuActivity, "onError: " + e.errorDetail);
			QQUtil.dismissDialog();
		}

		@Override
		public void onCancel() {
			QQUtil.toastMessage(mMenuActivity, "onCancel: ");
			QQUtil.dismissDialog();
		}
	}

	/**
	 * An OK result with data comes from the web login and carries the id, name and icon extras,
	 * which go into a fresh QQResult. The result is then forwarded to SsoHandler regardless.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && resultCode == Activity.RESULT_OK) {
			QQResult qqResult = new QQResult();
			qqResult.setOpenid(data.getStringExtra("INTENT_DATA_ID"));
			qqResult.setNickName(data.getStringExtra("INTENT_USER_NAME"));
			qqResult.setIconPic(data.getStringExtra("INTENT_USER_ICON"));
			new LoginTask().execute(qqResult);

		}

		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private Tencent mTencent;

	private UserInfo mInfo;
	public static QQAuth mQQAuth;
	public static String mAppid;
	public static final String APP_QQ_ID = "YOUR_QQ_APP_ID";

	/**
	 * what 0 comes from the QQ profile thread and what 3 from the Weibo profile request; both log
	 * in with mQQparam.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				new LoginTask().execute(mQQparam);
			} else if (msg.what == 3) {
				new LoginTask().execute(mQQparam);
			}
		};
	};

	/**
	 * Appends the next page to the list. It keeps isloading and pageLoadNum in step with the
	 * outcome, and the footer shows the progress.
	 */
	private class OnFooterRefreshTask extends
			AsyncTask<Void, Void, GetInterviewOnFooterResult> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isloading = true;
			mLoaderMoreTxt.setText(R.string.isload_loading);
			mLoaderMoreImage.setVisibility(View.GONE);
			mLoadMorePro.setVisibility(View.VISIBLE);
			footer.setVisibility(View.VISIBLE);
		}

		@Override
		protected GetInterviewOnFooterResult doInBackground(Void... params) {
			// Incremented on the background thread before the request. Example: 1 becomes 2, and
			// page 2 is requested.
			pageLoadNum++;
			BaseParam param = new BaseParam();
			param.setAction("fangtan");
			param.setP(String.valueOf(pageLoadNum));
			return HttpServer.getInterviewonFooterRefresh(param);

		}

		@Override
		protected void onPostExecute(GetInterviewOnFooterResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getValue())) {
					// On success the page is appended, the footer is hidden and loading is
					// unblocked.
					mAdapterList.clear();
					mAdapterList.addAll(result.getList());
					mDataList.addAll(mAdapterList);
					mAdapter.notifyDataSetChanged();
					footer.setVisibility(View.GONE);
					isloading = false;
				} else if (result.getMsg().equals("数据为空")) {
					mLoaderMoreTxt.setText(R.string.no_more_data);
					mLoadMorePro.setVisibility(View.GONE);
					mLoaderMoreImage.setVisibility(View.VISIBLE);
					isloading = false;
					pageLoadNum--;
				} else {
					Toast.makeText(mMenuActivity, result.getMsg(),
							Toast.LENGTH_SHORT).show();
					isloading = false;
					pageLoadNum--;
				}
			} else {
				Toast.makeText(mMenuActivity, R.string.err_net,
						Toast.LENGTH_SHORT).show();
				isloading = false;
				footer.setVisibility(View.GONE);
				pageLoadNum--;
			}
		}

	}

	/**
	 * Sends the provider's id, nickname and icon, together with the current type, to the "login"
	 * action.
	 */
	private class LoginTask extends AsyncTask<QQResult, Void, UserResult> {
		private CommonProgressDialog mProgressDialog;

		QQResult mParam;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(mMenuActivity);
			mProgressDialog.setContent("数据缓冲中...");
			mProgressDialog.show();
		}

		@Override
		protected UserResult doInBackground(QQResult... params) {
			mParam = params[0];
			LoginParam param = new LoginParam();
			param.setAction("login");
			param.setUser_id(mParam.getOpenid());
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
				// Login success is the value "0", unlike "200" in the other tasks. The saved user
				// info is what lets the join button's uid check pass. A null result closes the
				// dialog silently.
				if ("0".equals(result.getValue())) {
					ApplicationContext.mUserInfo.saveUserInfo(result.getUserInfo());
				} else {
					Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Receives the Weibo authorisation. A valid token is saved, and the user is looked up by uid;
	 * the idstr, name and profile_image_url fields fill mQQparam, then message 3 starts LoginTask.
	 */
	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				// 保存 Token
				AccessTokenKeeper.writeAccessToken(mMenuActivity, mAccessToken);
				// Long.parseLong throws NumberFormatException if the uid is not numeric.
				long uid = Long.parseLong(mAccessToken.getUid());
				mUsersAPI = new UsersAPI(mMenuActivity, "YOUR_WEIBO_APP_KEY",
						mAccessToken);
				mUsersAPI.show(uid, new RequestListener() {
					@Override
					public void onComplete(String response) {
						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								mQQparam.setOpenid(jsonObject.getString("idstr"));
								mQQparam.setNickName(jsonObject.getString("name"));
								mQQparam.setIconPic(jsonObject.getString("profile_image_url"));
								Message msg = new Message();
								msg.what = 3;
								mHandler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(mMenuActivity, R.string.err_net, Toast.LENGTH_SHORT).show();
							}
						}
					}
					@Override
					public void onWeiboException(WeiboException arg0) {
						Toast.makeText(mMenuActivity, R.string.err_net, Toast.LENGTH_SHORT).show();
					}
				});

				Toast.makeText(mMenuActivity,
						R.string.weibosdk_demo_toast_auth_success,
						Toast.LENGTH_SHORT).show();
			} else {
				// An invalid token shows the failure toast, with the returned code appended when
				// one is present.
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(mMenuActivity, message, Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		public void onCancel() {

			Toast.makeText(mMenuActivity,
					R.string.weibosdk_demo_toast_auth_canceled,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(mMenuActivity, "Auth exception : " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Checks the user's status for the current interview. "200" opens the live screen and "1"
	 * means the interview has not started. Any other value opens the subscribe screen with a
	 * toast.
	 */
	private class GetInterviewStateTask extends
			AsyncTask<Void, Void, BaseResult> {

		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(mMenuActivity);
			mProgressDialog.setContent("正在获取中...");
			mProgressDialog.show();
		}

		@Override
		protected BaseResult doInBackground(Void... params) {
			InterviewParam param = new InterviewParam();
			param.setAction("fangtan_dingyue_status");
			// interviewId is still null if the first load never succeeded.
			param.setId(interviewId);
			param.setUid(ApplicationContext.mUserInfo.getUid());
			return HttpServer.getInterview(param);
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				if ("200".equals(result.getValue())) {
					Intent intent = new Intent(mMenuActivity,
							LiveInterviewActivity.class);
					intent.putExtra("INTENT_LIVE_INTERVIEW_ID",
							interviewId);
					startActivity(intent);
				} else if (result.getValue().equals("1")) {
					Toast.makeText(mMenuActivity, R.string.no_start_interview,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(mMenuActivity,
							SubscribeActivity.class);
					intent.putExtra("INTENT_INTERVIEW_ID", interviewId);
					startActivity(intent);
					Toast.makeText(mMenuActivity, R.string.first_baoming,
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(mMenuActivity, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
