/*
 * Shows one article: reads an ArticleInfo from the launching Intent, derives an id, fetches the
 * body on a background task and renders it as generated HTML in a WebView. A successful fetch sets
 * contentsId and mAuthor, which the favourite, comments, author and click-count actions read
 * later, so those actions depend on GetDetailTask having finished. Sharing goes to Weibo or WeChat
 * through a popup, with the thumbnail held in imageView as the image. Favouriting needs a
 * logged-in user; otherwise a login popup runs QQ, Weibo or web authorization, then LoginTask,
 * SaveUserIdTask and IsCollectionTask chain to refresh the favourite button.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.ImageLoader;
import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.view.AlignTextView;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.data.DetailParam;
import com.taobao.tianxia.seller.data.GetDetailDataResult;
import com.taobao.tianxia.seller.data.LoginParam;
import com.taobao.tianxia.seller.data.QQResult;
import com.taobao.tianxia.seller.data.SaveUserResult;
import com.taobao.tianxia.seller.data.UserResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.model.DryGoodsDetailBody;
import com.taobao.tianxia.seller.sina.AccessTokenKeeper;
import com.taobao.tianxia.seller.util.BitmapUtil;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.DateChange;
import com.taobao.tianxia.seller.util.QQUtil;
import com.taobao.tianxia.seller.view.LoginPopupWindow;
import com.taobao.tianxia.seller.view.SharePopupWindow;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 干货详细页面
 */
public class DryGoodsDetailActivity extends BaseActivity implements IWeiboHandler.Response{
	private RelativeLayout mBackLayout, mRightBtn, mCommentsBtn;
	private List<DryGoodsDetailBody> mDataList = new ArrayList<DryGoodsDetailBody>();
	private LinearLayout mEmptyLayout, linearLayout;
	private TextView mDetailTitle, mDetailDate;
	// 文章作者
	private String mAuthor;
	/**
	 * Loads the article thumbnail into imageView in makeImageView; the loaded bitmap later becomes
	 * the share image.
	 */
	private CacheImageLoader mImageLoader;

	// 是否已收藏（"1" 已收藏，"0" 未收藏）
	private String isCollection;
	// 文章id
	private String contentsId;
	// 功能按钮
	private Button mLeftBtn, mCollectionBtn, mAuthorBtn;
	// 标题
	private TextView mTitleTxt, mFlagTxt;

	/**
	 * Configured and filled only after a successful detail response, because initWebView is called
	 * from GetDetailTask.onPostExecute.
	 */
	private WebView mWebView;

	// -----------分享-------------------//
	// 微信
	private IWXAPI api;
	// 分享弹窗
	private SharePopupWindow mSharePopupWindow;
	// 新浪
	private IWeiboShareAPI mWeiboShareAPI = null;
	// 微信
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	// --------用到的数据-------//
	private ArticleInfo articleInfo;
	// 显示图片
	private ImageView imageView;

	// author条转标识
	private String authorType;
	/**
	 * A non-empty value makes onCreate derive the request id from the article URL instead of using
	 * articleInfo.getId().
	 */
	private String detailType;
	private String collectionId;
	private String typeBody;
	private String detailId;
	private String[] drygoodsId;

	/**
	 * Prefix joined directly to articleInfo.getUrl() to build the shared link for both Weibo text
	 * and the WeChat webpage URL.
	 */
	private String urlAdress = "http://www.portal.example/mobile";

	// 登录
	private LoginPopupWindow mLoginPopupWindow;

	// ------------------------- 微博变量 -----------------------

	/** 封装了 "access_token"，"expires_in"，"refresh_token"，并提供了他们的管理功能 */
	private Oauth2AccessToken mAccessToken;

	/**
	 * Must also receive onActivityResult callbacks, otherwise the Weibo SSO flow never reaches
	 * AuthListener.
	 */
	private SsoHandler mSsoHandler;

	private AuthInfo mAuthInfo;

	private UsersAPI mUsersAPI;
	// ---------------------------- 登录变量 ----------------------

	private int type = 10;

	// 记录第三方登录返回的值
	private QQResult mQQparam = new QQResult();

	// -------------qq相关---------------
	public static String mAppid;
	// 应用的appkey，即官网申请的appid.
	public static final String APP_QQ_ID = "222222";
	/**
	 * Static and recreated in both onStart and onResume, so it is set before any login button can
	 * be pressed; onClickLogin reads it without a null check.
	 */
	public static QQAuth mQQAuth;
	private Tencent mTencent;
	private UserInfo mInfo;

	/**
	 * Order matters: findViews must run before initViews attaches listeners, makeImageView needs
	 * articleInfo, and share() creates mWeiboShareAPI, which is used at the end of this method.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_detail);

		// 根据标识选择跳转
		authorType = getIntent().getStringExtra("INTENT_AUTHOR_TYPE");

		mImageLoader = new CacheImageLoader(this);
		mWebView = (WebView) findViewById(R.id.detail_webview);

		findViews();
		initViews();

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		articleInfo = (ArticleInfo) getIntent().getSerializableExtra(
				"INTENT_DRYGOODS_ARTICLE");

		// 根据标识是否获取新id
		detailType = getIntent().getStringExtra(
				"INTENT_DRYGOODS_TYPE");

		// 根据标识来获取新id
		if (!TextUtils.isEmpty(detailType)) {
			// Takes the last path segment and cuts it at the first dot, e.g. "/a/b/123.html" gives
			// "123.html" and then "123"; the segment must contain a dot, or indexOf returns -1 and
			// substring throws.
			detailId = articleInfo.getUrl().substring(
					articleInfo.getUrl().lastIndexOf("/") + 1,
					articleInfo.getUrl().length());
			detailId = detailId.substring(0, detailId.indexOf("."));
			Log.e("", "drygoodsId -- >" + detailId);
			// 请求详细数据
			new GetDetailTask().execute(detailId);
		} else {

			// 请求详细数据
			new GetDetailTask().execute(articleInfo.getId());
		}

		makeImageView();
		initData();
		
		initWeibo();

		share();

		// When the activity is re-created, the launching intent may carry a Weibo share result
		// that must be delivered to onResponse.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}
	
	//初始化WebView设置
	private void initWebView(){
		// Runs on every successful detail load; JavaScript is enabled and wide-viewport plus
		// overview mode scale the large fixed pixel sizes used in loadHtmlString down to the
		// screen width.
		WebSettings webSettings = mWebView.getSettings();
	    
	    //支持javascript
	    webSettings.setJavaScriptEnabled(true);
	    
	    //关闭缩放按钮  
		webSettings.setBuiltInZoomControls(false);
		
		//设置缩放比例  
	    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
	 
	    //自适应屏幕  
	    webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true);
	    webSettings.setLoadWithOverviewMode(true);
	    
	    // Link clicks stay inside this WebView instead of opening an external browser.
	    mWebView.setWebViewClient(new MyWebClient());
	}
	
	//对标签进行解析
	private String loadHtmlString(String data){

		// Turns the server's markup into HTML: "[=|br|=]" becomes <br>, and any other "[=|...|=]"
		// pair wraps an image path. Only the title and author/date lines are HTML-encoded; body
		// text is inserted as is.
		String strAll = data;
		//替换换行符
		if(data.contains("[=|br|=]")){
			// Line breaks are replaced first so that "[=|br|=]" is not later treated as an image
			// segment.
			strAll = data.replace("[=|br|=]", "<br>");
		}
		
		//标题样式
		String strTitle = "<div style=\"margin-left:12px; margin-right:12px; font-size:44px; line-height:1.5; color:black; font-weight:bold; padding-top:0px; font-family:\"微软雅黑\";>"+TextUtils.htmlEncode(String.valueOf(articleInfo.getTitle()))+"</div>";
		
		//发布时间
		String strReleaseDate = "<div style=\"margin-left:12px; margin-right:12px; font-size:28px; line-height:80px; color:#818184; font-weight:bold; font-family:\"微软雅黑\";>"+ TextUtils.htmlEncode(String.valueOf(mAuthor)) +"  "+ TextUtils.htmlEncode(String.valueOf(DateChange.getNormalTime(Long.parseLong(articleInfo.getPublished())))) +"</div>";
		
		//内容样式
		if(strAll.contains("[=|")){
			// Splitting on "[=|" leaves each tagged piece as "path|=]following text", e.g.
			// "Hi[=|/p/a.png|=]Bye" gives ["Hi", "/p/a.png|=]Bye"].
			String[] dataArray = strAll.split("\\[\\=\\|");
			
			StringBuffer buffer = new StringBuffer();
			
			buffer.append(strTitle);
			buffer.append(strReleaseDate);
			
			for (int i = 0; i < dataArray.length; i++) {
				
				// Pieces without a closing marker are plain text; for pieces that have one, the
				// limit of 2 splits only at the first "|=]", so "/p/a.png|=]Bye" becomes
				// ["/p/a.png", "Bye"].
				if(dataArray[i].contains("|=]")){
					String[] imgArray = dataArray[i].split("\\|\\=\\]",2);
					
					for (int j = 0; j < imgArray.length; j++) {
						// Any part containing one of these extensions, even inside running text,
						// is rendered as an image rather than as text.
						if(imgArray[j].contains(".jpg") || imgArray[j].contains(".jpeg") || 
								imgArray[j].contains(".png") || imgArray[j].contains(".gif")){
							if(imgArray[j].startsWith("http://") || imgArray[j].startsWith("https://")){
								imgArray[j] = "<div style=\"margin-left:14px; margin-top:0px; margin-right:10px; margin-bottom:10px;\"> <img src=\""+ imgArray[j] +"\"; width=\"100%\"; height=\"\"; /> </div>";
							}else{
								// Relative paths get the site host prepended, so "/p/a.png"
								// becomes an absolute image URL.
								imgArray[j] = "<div style=\"margin-left:14px; margin-top:10px; margin-right:10px; margin-bottom:10px;\"> <img src=\""+ "http://www.portal.example"+ imgArray[j] +"\"; width=\"100%\"; height=\"\"; /> </div>";
							}
							buffer.append(imgArray[j]);
						}else{
							// The text after an image marker keeps the same paragraph style as an
							// untagged piece.
							imgArray[j] = "<div style=\"margin-left:14px; margin-right:12px; text-align:justify;  background-color:transparent; font-size:40px; line-height:1.6; letter-spacing:0.5px; color:#363636; font-family:\"华文黑体\";>"+imgArray[j] +"</div>";
							buffer.append(imgArray[j]);
						}
					}
				}else{
					dataArray[i] = "<div style=\"margin-left:14px; margin-right:12px; text-align:justify; background-color:transparent; font-size:40px; line-height:1.6; letter-spacing:0.5px; color:#363636; font-family:\"华文黑体\";>"+dataArray[i] +"</div>";
					buffer.append(dataArray[i]);
				}
			}
			
			strAll = buffer.toString();
			
		}else{
			// Without any tag markers, the title and date are nested inside a single body div
			// instead of being appended before it.
			strAll = "<div style=\" margin-left:14px; margin-right:12px; text-align:justify; background-color:transparent; font-size:40px; line-height:1.6; letter-spacing:0.5px; color:#363636; font-family:\"华文黑体\";>"+ strTitle + strReleaseDate + strAll +  "</div>";
		}
		
		return strAll;
	}
	
	
	/**
	 * Must run before the login popup's Weibo button is used, because sinaLogin calls mSsoHandler;
	 * a token saved by an earlier session is loaded here.
	 */
	private void initWeibo(){
		// 创建微博实例
		mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSsoHandler = new SsoHandler(this, mAuthInfo);

		// 读取Token
		mAccessToken = AccessTokenKeeper.readAccessToken(this);
	}
	
	
	
	/**
	 * imageView is not added to any layout here; it holds the share thumbnail, starting with
	 * default_img and swapping to the loaded bitmap when the asynchronous load succeeds.
	 */
	private void makeImageView(){
		imageView = new ImageView(this);
		// 显示默认图片
		imageView.setImageResource(R.drawable.default_img);
		
		
		// 判断图片地址是否为空
		if (!TextUtils.isEmpty(articleInfo.getThumb())) {

			// Skipped when the thumb URL is empty, so the default resource stays in place as the
			// share image.
			mImageLoader.loadImage(articleInfo.getThumb(), imageView,
					new ImageLoader.OnLoadListener() {

						@Override
						public void onLoad(Bitmap bitmap, View view) {
							if (bitmap != null) {
								((ImageView) view).setImageBitmap(bitmap);
							}
						}
					});
		}
	}

	/**
	 * Only looks up views; listeners are attached in initViews, which must come after this.
	 */
	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mRightBtn = (RelativeLayout) findViewById(R.id.right_btn);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);

		mCollectionBtn = (Button) findViewById(R.id.collection_button);
		mCommentsBtn = (RelativeLayout) findViewById(R.id.comments_button);
		mAuthorBtn = (Button) findViewById(R.id.author_button);
	}

	// 微博回调
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo returns share results through a new intent; setIntent keeps getIntent current for
		// any later re-creation.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
		setIntent(intent);
	}

	// 初始化分享
	private void share() {
		// Registers the share API before building the popup; each popup button shares first and
		// then dismisses the popup.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();

		mSharePopupWindow = new SharePopupWindow(this, new OnSingleClickListener() {

			@Override
			public void doOnClick(View view) {
				switch (view.getId()) {
				case R.id.sina_btn:
					sina();
					mSharePopupWindow.dismiss();
					break;
				case R.id.weixin_friends_btn:
					weixinFriend();
					mSharePopupWindow.dismiss();
					break;
				case R.id.weixin_btn:
					weixin();
					mSharePopupWindow.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}

	// 新浪分享
	private void sina() {
		// Without the Weibo app installed, only a toast is shown and nothing is sent.
		if (!mWeiboShareAPI.isWeiboAppInstalled()) { // 判断是否安装了新浪
			Toast.makeText(
					this,
					R.string.weibosdk_demo_cancel_download_weibo,
					Toast.LENGTH_SHORT).show();
		} else { // 分享
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); // 初始化微博的分享消息

			TextObject textObject = new TextObject();
			// The parts are joined without separators, e.g. title "T", URL "/x.html" and digest
			// "D" give "T" + urlAdress + "/x.html" + "D".
			textObject.text = articleInfo.getTitle()+ urlAdress + articleInfo.getUrl()+ articleInfo.getDigest();
			
			weiboMessage.textObject = textObject;

			// The drawable is cast to BitmapDrawable; this holds for both the default resource and
			// the bitmap set by the loader, and ic_launcher is used only if that bitmap is null.
			ImageObject imageObject = new ImageObject();
			// 判断是否为空
			Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
					.getBitmap();
			if (bitmap != null) {
				imageObject.setImageObject(bitmap);
			} else {
				// 系统默认图片
				imageObject.setImageObject(BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_launcher));
			}
			weiboMessage.imageObject = imageObject;

			// 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			// The current time in milliseconds serves as the request's transaction id.
			request.multiMessage = weiboMessage;

			mWeiboShareAPI.sendRequest(DryGoodsDetailActivity.this, request);
		}

	}

	// 微信
	private void weixin() {
		// 判断微信是否安装
		if (!api.isWXAppInstalled()) {
			// Both WeChat paths check installation and then compare the installed API level
			// against TIMELINE_SUPPORTED_VERSION before sending.
			Toast.makeText(this, R.string.weixin_uninstall_error,Toast.LENGTH_SHORT).show();
		} else if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
			Toast.makeText(this, R.string.weixin_version_error,Toast.LENGTH_SHORT).show();
		} else {
			// Flag 0 selects the chat-session scene in wechatShare.
			wechatShare(0);
		}
	}

	// 微信朋友圈
	private void weixinFriend() {
		// 判断微信是否安装
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, R.string.weixin_uninstall_error,Toast.LENGTH_SHORT).show();
		} else if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
			Toast.makeText(this, R.string.weixin_version_error,Toast.LENGTH_SHORT).show();
		} else {
			// Flag 1 selects the timeline (Moments) scene in wechatShare.
			wechatShare(1);
		}
	}

	/** 
	 * 设置监听器
	 * */
	private void initViews() {
		// These listeners read mAuthor, contentsId and isCollection only when clicked, so they see
		// whatever the detail and favourite tasks have stored by then, which is null before those
		// tasks finish.
		mBackLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View view) {
				DryGoodsDetailActivity.this.finish();
			}
		});
		
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View view) {
				DryGoodsDetailActivity.this.finish();
			}
		});

		mAuthorBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View view) {
				Intent intent = new Intent(DryGoodsDetailActivity.this,
						AuthorActivity.class);
				intent.putExtra("INTENT_DRYGOODS_AUTHOR", mAuthor);
				
				// When the screen was opened with an author-type flag, it finishes before starting
				// AuthorActivity, so Back does not return here.
				if (!TextUtils.isEmpty(authorType)) {
					finish();
				}
				
				startActivity(intent);
			}
		});

		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View view) {
				mSharePopupWindow.showAtLocation(mRightBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		mCommentsBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View view) {
				Intent intent = new Intent(DryGoodsDetailActivity.this, CommentsActivity.class);
				intent.putExtra("INTENT_COMMENT_CONTENTID",contentsId);
				// Request code 11; a result with code 105 and "islogin" equal to "1" makes
				// onActivityResult re-check the favourite state.
				startActivityForResult(intent, 11);
			}
		});

		mCollectionBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View view) {
				// A non-empty uid counts as logged in; getUid must not return null.
				if (ApplicationContext.mUserInfo.getUid().length() > 0) {
					// 判断是否已收藏,已收藏则取消收藏
					if ("0".equals(isCollection)) {
						// While isCollection is still null (favourite check pending or failed),
						// neither branch runs and the click does nothing.
						new CollectionTask().execute();
					} else if ("1".equals(isCollection)) {
						new CancleCollectionTask().execute();
					}
				} else {
					mLoginPopupWindow.showAtLocation(mCollectionBtn,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});
	}

	/**
	 * isCollection must be set before this is called; only the three favourite tasks call it,
	 * after assigning "0" or "1".
	 */
	private void showCollection() {
		if (isCollection.equals("1")) {
			 mCollectionBtn.setBackgroundResource(R.drawable.btn_collection_blue);
		} else if (isCollection.equals("0")) {
			mCollectionBtn.setBackgroundResource(R.drawable.btn_collection);

		}
	}


	// 添加内容
	private void addView(String content) {
		mEmptyLayout.setVisibility(View.VISIBLE);
		View itemView = getLayoutInflater().inflate(
				R.layout.layout_detail_item, mEmptyLayout, false)
				.findViewById(R.id.item_layout);
		AlignTextView view = (AlignTextView) itemView
				.findViewById(R.id.detail_item_content);
		ImageView view1 = (ImageView) itemView
				.findViewById(R.id.detail_item_iamge);

		if (!TextUtils.isEmpty(content)) {
			// 匹配回车符
			if (content.contains("[=|br|=]")) {
				content = content.replace("[=|br|=]", "\n");
			}
			if (content.contains("[=|")) {
				String[] dataArray = content.split("\\[\\=\\|");
				Log.e("", "dataArrayi--->>  " + dataArray.length);
				for (int i = 0; i < dataArray.length; i++) {

					dataArray[i].contains("|=]");
					Log.e("", "dataArrayi--->>  " + dataArray[i]);
				}
			}
		}

		mEmptyLayout.addView(itemView);
	}

	// 发送到微信
	private void wechatShare(int flag) {
		// Shares the article as a webpage link, with the title and digest as message text and a
		// compressed copy of the thumbnail.
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = urlAdress + articleInfo.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = articleInfo.getTitle();
		msg.description = articleInfo.getDigest();
		// 判断是否为空
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		if (bitmap != null) {
			msg.setThumbImage(BitmapUtil.compBigSmall(bitmap));
		} else {
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher));
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Produces "text" followed by the current milliseconds, so two shares in the same
		// millisecond would share an id.
		req.transaction = buildTransaction("text");
		req.message = msg;
		// Any flag other than 0 selects the timeline scene.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	// 生成唯一的请求标识
	private String buildTransaction(final String type) {
		// A null type gives the bare milliseconds; otherwise the type is prefixed.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Each login button first sets type, which LoginTask later sends as user_type, so the value
	 * must be assigned before the login flow that ends in LoginTask starts.
	 */
	private void initData() {
		//登录框
		mLoginPopupWindow = new LoginPopupWindow(this,new OnSingleClickListener() {
					
					@Override
					public void doOnClick(View view) {
						switch (view.getId()) {
						case R.id.taobao_btn:
							type = 0;
							Intent intent = new Intent(DryGoodsDetailActivity.this,AccreditActivity.class);
							intent.putExtra("INTENT_WEB_URL", "http://fuwu.portal.example/applogin.htm?source=app&view=wap");
							// Request code 2; a RESULT_OK reply carrying id, name and icon extras
							// is turned into a login in onActivityResult.
							startActivityForResult(intent, 2);
							mLoginPopupWindow.dismiss();
							break;
						case R.id.qq_btn:
							// QQ login goes through onClickLogin, which ends in mHandler message 0
							// and then LoginTask.
							type = 2;
							Context context = view.getContext(); 
							Class<?> class1 = null; 
							onClickLogin();
							if (class1 != null) {
							Intent intentQQ = new Intent(context, class1); 
							context.startActivity(intentQQ); 
							}
							mLoginPopupWindow.dismiss();
							break;
						// Weibo login ends in AuthListener, which posts mHandler message 3 and
						// then LoginTask.
						case R.id.sina_login_btn:
							type = 1;
							sinaLogin();
							mLoginPopupWindow.dismiss();
							break;
						default:
							break;
						}
					}
				});
	}
	
	//新浪登录
	private void sinaLogin(){
		// SSO 授权, ALL IN ONE   如果手机安装了微博客户端则使用客户端授权,没有则进行网页授权
	    mSsoHandler.authorize(new AuthListener());
	}
	
	//QQ登录
	private void onClickLogin() {
		
		// With a valid session the login step is skipped and the profile is fetched directly;
		// otherwise login runs first and doComplete fetches it.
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
	
	//获取QQ用户信息
	private void updateUserInfo() {
		// Does nothing if mQQAuth is missing or its session is not valid, so no LoginTask starts
		// in that case.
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
					// JSON handling and the avatar download run off the main thread; results reach
					// the UI thread only through mHandler.
					new Thread() {

						@Override
						public void run() {
							JSONObject json = (JSONObject) response;
							
							try {
								// Nickname and avatar URL are stored in mQQparam before message 0
								// is sent, so LoginTask sees the profile together with the openid
								// saved by BaseUiListener.
								mQQparam.setIconPic(json.getString("figureurl_qq_2"));
								mQQparam.setNickName(json.getString("nickname"));
							} catch (JSONException e2) {
								e2.printStackTrace();
							} 
							// 昵称和头像设好后再登录
							mHandler.sendMessage(msg);
							// The avatar bitmap is posted with what 1, which handleMessage does
							// not act on.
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
			// Uses the token from the current QQ session to request the user's profile.
			mInfo = new UserInfo(this, mQQAuth.getQQToken());
			mInfo.getUserInfo(listener);

		}
	}
	
	/**
	 * Created as a field on the main thread, so handleMessage runs there and can start AsyncTasks;
	 * message 0 comes from QQ and 3 from Weibo, and both log in with mQQparam.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {

				new LoginTask().execute(mQQparam);

			}else if(msg.what == 3){
				
				new LoginTask().execute(mQQparam);

			}
		}

	};
	
	/**
	 * Base QQ callback: records the openid on success, then hands the same response to doComplete;
	 * errors and cancel show a toast and close the QQ dialog.
	 */
	private class BaseUiListener implements IUiListener {
		
		 @Override
		 public void onComplete(Object response) {
		
		 	try {
				JSONObject json = new JSONObject(response.toString());
				// Only a present, non-empty openid overwrites mQQparam, so an earlier value stays
				// if the response lacks one.
				if (!json.isNull("openid") && !(json.getString("openid").equals(""))) {
							        					
					mQQparam.setOpenid(json.getString("openid"));
					
				}
				// The cast needs the response itself to be a JSONObject; any exception here is
				// only printed, and doComplete is skipped.
				doComplete((JSONObject) response);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError e) {
			QQUtil.toastMessage(DryGoodsDetailActivity.this, "onError: " + e.errorDetail);
			QQUtil.dismissDialog();
		}

		@Override
		public void onCancel() {
			QQUtil.toastMessage(DryGoodsDetailActivity.this, "onCancel: ");
			QQUtil.dismissDialog();
		}
	}

	// 系统及第三方跳转传回的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The request code is not checked: any RESULT_OK reply with data starts a login from its
		// extras.
		super.onActivityResult(requestCode, resultCode, data);

		String obtainResult;
		if (null != data) {
			if (resultCode == RESULT_OK) {

				// A fresh QQResult is used here, so the web-authorized login does not mix with
				// fields held in mQQparam.
				QQResult qqResult = new QQResult();

				qqResult.setOpenid(data.getStringExtra("INTENT_DATA_ID"));
				qqResult.setNickName(data.getStringExtra("INTENT_USER_NAME"));
				qqResult.setIconPic(data.getStringExtra("INTENT_USER_ICON"));

				new LoginTask().execute(qqResult);
				
			} else if (resultCode == 105) {

				// A result code of 105 must carry an "islogin" extra; a missing extra would make
				// the equals call fail.
				obtainResult = data.getStringExtra("islogin");

				if (obtainResult.equals("1")) {

					new IsCollectionTask().execute(contentsId);
				}
			}
		}
		

		// Runs for every result, including ones handled above, so the Weibo SSO flow gets its
		// callback.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	// QQ第三方登录相关
	@Override
	public void onResume() {
		super.onResume();
		
		Context ctxContext = getApplicationContext();
		mAppid = APP_QQ_ID;

		// The QQ objects are rebuilt on every resume as well as on start, replacing the static
		// instance each time.
		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);
		
	}
	
	@Override
	public void onStart() {
		Context ctxContext = getApplicationContext();
		mAppid = APP_QQ_ID;

		mQQAuth = QQAuth.createInstance(mAppid, ctxContext);
		mTencent = Tencent.createInstance(mAppid, this);
		super.onStart();
	}

	// 新浪处理回调
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Shows a toast for success, cancel or failure; any other error code is ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(this,
					R.string.weibosdk_demo_toast_share_faild,
					Toast.LENGTH_LONG).show();
			break;
		}
	}


	/**
	 * 微博认证授权回调类。 1. SSO 授权时，需要在 {#onActivityResult} 中调用
	 * {@link SsoHandler#authorizeCallBack} 后， 该回调才会被执行。 2.
	 * 非 SSO 授权时，当授权结束后，该回调就会被执行。 当授权成功后，请保存该 access_token、expires_in、uid
	 * 等信息到SharedPreferences 中。
	 */
	class AuthListener implements WeiboAuthListener {

		/**
		 * Parses and saves the token, then fetches the Weibo profile to fill mQQparam before
		 * logging in to the app server.
		 */
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);

			if (mAccessToken.isSessionValid()) {

				// 保存 Token 到 SharedPreferences
				AccessTokenKeeper.writeAccessToken(DryGoodsDetailActivity.this,
						mAccessToken);

				// The token's uid must be numeric, or parseLong throws NumberFormatException.
				long uid = Long.parseLong(mAccessToken.getUid());
				mUsersAPI = new UsersAPI(DryGoodsDetailActivity.this, "YOUR_WEIBO_APP_KEY", mAccessToken);
				// Runs asynchronously; the success toast below appears before the profile arrives.
				mUsersAPI.show(uid, new RequestListener() {
					
					@Override
					public void onWeiboException(WeiboException arg0) {
						
					}
					
					@Override
					public void onComplete(String response) {
						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								
								// Weibo's id, name and avatar reuse the QQ-named fields of
								// mQQparam, since LoginTask reads only that object.
								mQQparam.setOpenid(jsonObject.getString("idstr"));
								mQQparam.setNickName(jsonObject.getString("name"));
								mQQparam.setIconPic(jsonObject.getString("profile_image_url"));
								
								Message msg = new Message();
								// What 3 tells mHandler to start LoginTask on the main thread.
								msg.what = 3;
								mHandler.sendMessage(msg);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
					}
				});

				Toast.makeText(DryGoodsDetailActivity.this,
						R.string.weibosdk_demo_toast_auth_success,
						Toast.LENGTH_SHORT).show();
			} else {
				// 以下几种情况，您会收到 Code：
				// 1. 当您未在平台上注册的应用程序的包名与签名时；
				// 2. 当您注册的应用程序包名与签名不正确时；
				// 3. 当您在平台上注册的包名和签名与您当前测试的应用的包名和签名不匹配时。
				String code = values.getString("code");
				// Without a valid session the bundle may contain an error code, which is appended
				// to the failure message.
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(DryGoodsDetailActivity.this, message,
						Toast.LENGTH_LONG).show();
			}
			

		}

		@Override
		public void onCancel() {
			Toast.makeText(DryGoodsDetailActivity.this,
					R.string.weibosdk_demo_toast_auth_canceled,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(DryGoodsDetailActivity.this,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the shared Universal Image Loader memory and disk caches, which affects every
		// screen that uses that singleton, not just this one.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
	}
	
	
	/**
	 * Loads every link in the same WebView and reports it as handled.
	 */
	private class MyWebClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	
	/**
	 * 获取详细数据
	 */
	private class GetDetailTask extends
			AsyncTask<String, Void, GetDetailDataResult> {

		/**
		 * Shows a progress dialog for the whole fetch; it is dismissed on every path of
		 * onPostExecute.
		 */
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(
					DryGoodsDetailActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetDetailDataResult doInBackground(String... arg0) {

			// The single id argument is either the URL-derived id or articleInfo.getId(), as
			// chosen in onCreate.
			DetailParam param = new DetailParam();
			param.setId(arg0[0]);

			return HttpServer.getDryGoodsDetailList(param);
		}

		@Override
		protected void onPostExecute(GetDetailDataResult result) {
			super.onPostExecute(result);
			// A null result means a network failure; any code other than "200" shows the server's
			// message instead of rendering.
			if (result != null) {
				if ("200".equals(result.getCode())) {

					// contentsId is the id used by comments, favourites and click counting; it can
					// differ from the id passed in.
					contentsId = result.getContentid();

					mAuthor = result.getAuthor();

					// The favourite state is checked only for a logged-in user; otherwise the
					// button keeps its layout default until login completes.
					if (ApplicationContext.mUserInfo.getUid().length() > 0) {
						new IsCollectionTask().execute(result.getContentid());
					}
					
					
					// WebView settings are applied before the first load; a null base URL means
					// relative resources are not resolved, which is why loadHtmlString makes image
					// URLs absolute.
					initWebView();
					mWebView.loadDataWithBaseURL(null, loadHtmlString(result.getContent()), "text/html", "utf-8", null);
					
					//点击量
					new ClickTask().execute(contentsId);
				} else {
					Toast.makeText(DryGoodsDetailActivity.this,
							result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DryGoodsDetailActivity.this,
						R.string.err_net, Toast.LENGTH_SHORT).show();
			}

			// Dismissed after every outcome, including null and error results.
			mProgressDialog.dismiss();
		}

	}

	/**
	 * 发送登录信息
	 */
	private class LoginTask extends AsyncTask<QQResult, Void, UserResult> {

		/**
		 * Progress dialog shown while the login request runs; it is dismissed as soon as a result
		 * arrives.
		 */
		private CommonProgressDialog mProgressDialog;

		QQResult mParam;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(
					DryGoodsDetailActivity.this);
			mProgressDialog.setContent("数据缓冲中...");
			mProgressDialog.show();
		}

		@Override
		protected UserResult doInBackground(QQResult... params) {

			// Only the first parameter is used; it comes either from mQQparam or from the
			// web-authorization extras.
			mParam = params[0];
			
			LoginParam param = new LoginParam();

			param.setAction("login");
			param.setUser_id(mParam.getOpenid());
			// type is read on the background thread, so it reflects the last login button pressed.
			param.setUser_type(String.valueOf(type));
			param.setNick(mParam.getNickName());
			param.setIcon(mParam.getIconPic());

			return HttpServer.login(param);
		}

		@Override
		protected void onPostExecute(UserResult result) {
			super.onPostExecute(result);

			// Dismissed first, so a null result leaves no dialog but also shows no message.
			mProgressDialog.dismiss();

			if (result != null) {
				// Login success is signalled by value "0", unlike the "200" code checked by the
				// other tasks.
				if ("0".equals(result.getValue())) {
					// 保存用户信息
					ApplicationContext.mUserInfo.saveUserInfo(result
							.getUserInfo());

					// The app's user id is fetched only after the user info is saved.
					new SaveUserIdTask().execute();

				} else {
					Toast.makeText(DryGoodsDetailActivity.this,
							result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	/**
	 * 获取数据库用户ID
	 */
	private class SaveUserIdTask extends AsyncTask<Void, Void, SaveUserResult> {

		/**
		 * Fetches the user's app-side id after login, stores it, and then refreshes the favourite
		 * state.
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
					// 保存用户ID
					ApplicationContext.mUserInfo.setId(result.getId());

					// Uses contentsId from the detail load; if the detail has not loaded yet, this
					// passes null.
					new IsCollectionTask().execute(contentsId);

				} else {
					Toast.makeText(DryGoodsDetailActivity.this,
							result.getMsg(), Toast.LENGTH_SHORT).show();

				}
			}

		}

	}
	
//判断文章否收藏
	private class IsCollectionTask extends AsyncTask<String, Void, BaseResult> {

		/**
		 * Asks whether the current user has favourited the given article; the id arrives as the
		 * task parameter.
		 */
		@Override
		protected BaseResult doInBackground(String... params) {
			return HttpServer.isCollection(ApplicationContext.mUserInfo.getId(), params[0]);
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);

			if (result != null) {
				if ("200".equals(result.getCode())) {

					// isSuccess() means favourited, stored as "1"; otherwise "0", then the button
					// drawable is updated.
					if (result.isSuccess()) {
						isCollection = "1";
					} else {
						isCollection = "0";
					}

					showCollection();

				} else {
					Toast.makeText(DryGoodsDetailActivity.this,
							result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DryGoodsDetailActivity.this,
						R.string.err_net, Toast.LENGTH_SHORT).show();
			}

		}

	}

//收藏文章
	private class CollectionTask extends AsyncTask<Void, Void, BaseResult> {

		/**
		 * Adds the favourite for contentsId under the current user id, with a blocking progress
		 * dialog.
		 */
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(
					DryGoodsDetailActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}

		@Override
		protected BaseResult doInBackground(Void... arg0) {
			// Both ids are read on the background thread when the task runs.
			return HttpServer.collections(ApplicationContext.mUserInfo.getId(), contentsId);
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);



			mProgressDialog.dismiss();

			if (result != null) {
				if ("200".equals(result.getCode())) {

					// State changes only on success; failure leaves isCollection unchanged so the
					// button still matches the server.
					if (result.isSuccess()) {
						isCollection = "1";
						showCollection();
						Toast.makeText(DryGoodsDetailActivity.this,
								R.string.collection_yes, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DryGoodsDetailActivity.this, "收藏失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(DryGoodsDetailActivity.this,
							result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DryGoodsDetailActivity.this,
						R.string.err_net, Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Mirror of CollectionTask that removes the favourite and sets isCollection to "0" on success.
	 */
	private class CancleCollectionTask extends
			AsyncTask<Void, Void, BaseResult> {

		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(
					DryGoodsDetailActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}

		@Override
		protected BaseResult doInBackground(Void... arg0) {
			// Uses the same user id and contentsId pair as CollectionTask.
			return HttpServer.cancleCollections(
					ApplicationContext.mUserInfo.getId(),contentsId);
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();

			if (result != null) {
				if ("200".equals(result.getCode())) {

					// As with adding, a failed removal keeps the current state and only shows a
					// toast.
					if (result.isSuccess()) {
						isCollection = "0";
						showCollection();
						Toast.makeText(DryGoodsDetailActivity.this,
								R.string.cancle_collection_yes, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DryGoodsDetailActivity.this, "取消收藏失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(DryGoodsDetailActivity.this,
							result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DryGoodsDetailActivity.this,
						R.string.err_net, Toast.LENGTH_SHORT).show();
			}

		}

	}
	
	/**
	 * Reports one view of the article after a successful load; the result only affects logging.
	 */
	private class ClickTask extends
			AsyncTask<String, Void, BaseResult> {

		@Override
		protected BaseResult doInBackground(String... arg0) {
			return HttpServer.clickDetail(arg0[0]);
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);

			if (result != null) {
				// Failures are only logged and never shown to the user.
				if (!"200".equals(result.getCode())) {
					Log.e("", "请求失败");
				}
			} else {
				Log.e("", "网络请求异常");
			}

		}

	}
	
}
