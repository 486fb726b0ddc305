/*
 * Drives a tab for signing in, signing out, clearing the cache, checking for updates and opening
 * the collection, about and user-data screens. Three sign-in routes feed one path: the QQ SDK, the
 * Weibo SDK and a web activity each fill a QQResult with an id, nickname and avatar, and LoginTask
 * sends it to HttpServer.login with the current type code. When the server answers success, the
 * user is stored in ApplicationContext.mUserInfo, the view is refreshed and SaveUserIdTask fetches
 * the user id. Background results reach the UI thread through mHandler, keyed by message codes 0,
 * 1 and 3. The static mQQAuth is rebuilt in onStart and onResume and is read by the static ready
 * check.
 */
package com.taobao.tianxia.seller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.ImageLoader;
import com.cyterel.lib.view.OnSingleClickListener;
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
import com.taobao.tianxia.seller.activity.AboutActivity;
import com.taobao.tianxia.seller.activity.AccreditActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.MyCollectionActivity;
import com.taobao.tianxia.seller.activity.UserDataActivity;
import com.taobao.tianxia.seller.base.BaseFragment;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.CheckUpdateParam;
import com.taobao.tianxia.seller.data.CheckUpdateResult;
import com.taobao.tianxia.seller.data.LoginParam;
import com.taobao.tianxia.seller.data.QQResult;
import com.taobao.tianxia.seller.data.SaveUserResult;
import com.taobao.tianxia.seller.data.UserResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.sina.AccessTokenKeeper;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.CommonUtils;
import com.taobao.tianxia.seller.util.DrawImageCircle;
import com.taobao.tianxia.seller.util.QQUtil;
import com.taobao.tianxia.seller.view.ConfirmDialog;
import com.taobao.tianxia.seller.view.ExitPopupWindow;
import com.taobao.tianxia.seller.view.LoginPopupWindow;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {

  private View mView;
  /**
   * Set in onAttach and used as the Context for every dialog, popup, SDK object and intent, so the
   * host activity must be a MenuActivity.
   */
  private MenuActivity mMenuActivity;
  private RelativeLayout mMyCollectionLayout;
  private RelativeLayout mUserDataLayout;
  private RelativeLayout mCleanCacheLayout;
  private RelativeLayout mDetectionUpdatesLayout;
  private RelativeLayout mAboutAppLayout;
  private TextView mCacheSize;
  private Button mLoginBtn;
  private LoginPopupWindow mLoginPopupWindow;
  private Button mExitBtn;
  private ExitPopupWindow mExitPopupWindow;

  private SsoHandler mSsoHandler;
  private AuthInfo mAuthInfo;
  private Oauth2AccessToken mAccessToken;
  private CacheImageLoader mImageLoader;
  private UsersAPI mUsersAPI;

  private TextView mUserNickname;
  private ImageView mUserLogo;
  private LinearLayout linearLayout;
  /**
   * Login route code sent as user_type by LoginTask: the popup sets 2 for QQ, 0 for the web
   * activity and 1 for Weibo; 10 remains until a route is chosen.
   */
  private int type = 10;
  // QQ登录用的参数
  private QQResult mQQparam = new QQResult();
  private boolean ischecked = false;
  private DrawImageCircle mCircleImage = new DrawImageCircle();
  /**
   * Holds the rounded avatar produced in showLoginState.
   */
  private Bitmap mBitmap = null;

  @Override
  public void onAttach(Activity activity) {
    // The cast throws ClassCastException if the fragment is attached to any other activity type;
    // the image loader is built from the same activity.
    mMenuActivity = (MenuActivity) getActivity();
    mImageLoader = new CacheImageLoader(mMenuActivity);
    super.onAttach(activity);
  }

  @Override
  public View onInitView(LayoutInflater inflater, ViewGroup container) {
    mView = inflater.inflate(R.layout.layout_my, container, false);
    findViews(mView);
    initViews();
    return mView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Weibo objects are created first, and the login popup after them, because its Weibo button
    // calls mSsoHandler.
    initWeibo();
    initData();

  }

  private void initWeibo() {
    // The scope string lists the Weibo permissions requested during web authorization.
    mAuthInfo =
        new AuthInfo(mMenuActivity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    mSsoHandler = new SsoHandler(mMenuActivity, mAuthInfo);
    // 读取上次保存的 AccessToken
    mAccessToken = AccessTokenKeeper.readAccessToken(mMenuActivity);
  }

  private void findViews(View view) {
    mMyCollectionLayout = (RelativeLayout) view.findViewById(R.id.my_collection_layout);
    mUserDataLayout = (RelativeLayout) view.findViewById(R.id.user_data_layout);
    mCleanCacheLayout = (RelativeLayout) view.findViewById(R.id.clean_cache_layout);
    mDetectionUpdatesLayout = (RelativeLayout) view.findViewById(R.id.detection_updates_layout);
    mAboutAppLayout = (RelativeLayout) view.findViewById(R.id.about_app_layout);
    mCacheSize = (TextView) view.findViewById(R.id.cache_size);
    mLoginBtn = (Button) view.findViewById(R.id.login_btn);
    mExitBtn = (Button) view.findViewById(R.id.close_btn);
    mUserNickname = (TextView) view.findViewById(R.id.user_nickname);
    mUserLogo = (ImageView) view.findViewById(R.id.user_logo);

    linearLayout = (LinearLayout) view.findViewById(R.id.main_container);
  }

  private void initViews() {
    mUserDataLayout.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {
        Intent intent = new Intent(mMenuActivity, UserDataActivity.class);
        startActivity(intent);
      }
    });

    mMyCollectionLayout.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {
        // The collection screen opens only when both the uid and the name are non-empty; otherwise
        // the login popup created in initData is shown.
        if (ApplicationContext.mUserInfo.getUid().length() > 0
            && ApplicationContext.mUserInfo.getName().length() > 0) {
          startActivity(new Intent(mMenuActivity, MyCollectionActivity.class));
        } else {
          mLoginPopupWindow.showAtLocation(mLoginBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
      }
    });

    mCleanCacheLayout.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {
        // On confirm, the cache is cleared synchronously on the UI thread, so the progress dialog
        // is shown and dismissed in the same call, and the label is set to 0KB without measuring
        // again.
        ConfirmDialog confirmDialog =
            new ConfirmDialog(mMenuActivity, new ConfirmDialog.ConfirmDialogListener() {
              @Override
              public void doConfirm(ConfirmDialog dialog) {
                dialog.dismiss();
                ProgressDialog sdialog = new ProgressDialog(mMenuActivity);
                sdialog.setTitle(R.string.app_name);
                sdialog.setMessage(getString(R.string.submit));
                sdialog.show();

                CommonUtils.cleanCache();

                sdialog.dismiss();
                mCacheSize.setText("0KB");
              }
            }, "清空所有缓存？");

        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.show();
      }
    });

    mDetectionUpdatesLayout.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {
        // A new task per click; AsyncTask instances cannot be executed twice.
        new CheckUpdateTask().execute();
      }
    });

    mAboutAppLayout.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {
        startActivity(new Intent(mMenuActivity, AboutActivity.class));
      }
    });

    mLoginBtn.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {
        mLoginPopupWindow.showAtLocation(mLoginBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      }
    });

    mExitBtn.setOnClickListener(new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {

        // A fresh popup is built on every click; only the confirm row (close_sure_layout) acts,
        // clearing the stored user and restoring the logged-out buttons, and other ids are
        // ignored.
        mExitPopupWindow = new ExitPopupWindow(mMenuActivity, new OnSingleClickListener() {

          @Override
          public void doOnClick(View v) {

            switch (v.getId()) {
              case R.id.close_sure_layout:

                ApplicationContext.mUserInfo.clearUserInfo();
                mLoginBtn.setVisibility(View.VISIBLE);
                mExitBtn.setVisibility(View.GONE);
                mUserDataLayout.setVisibility(View.GONE);
                mExitPopupWindow.dismiss();
                break;

              default:
                break;
            }
          }
        });
        mExitPopupWindow.showAtLocation(mExitBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


      }
    });
  }

  // 处理qq登录的参数
  public final static String APP_QQ_ID = "YOUR_QQ_APP_ID";
  private Tencent mTencent;
  private UserInfo mInfo;
  public static String mAppid;
  public static QQAuth mQQAuth;

  private void initData() {
    // Each button records its route code in type before starting its flow, because LoginTask reads
    // type when it runs later.
    mLoginPopupWindow = new LoginPopupWindow(mMenuActivity, new OnSingleClickListener() {

      @Override
      public void doOnClick(View v) {

        switch (v.getId()) {
          case R.id.qq_btn:
            type = 2;
            Context context = v.getContext();
            Intent intent = null;
            // Starts or ends the QQ session; intent is never assigned here, so no activity is
            // started.
            onClickLogin();
            if (null != intent) {
              context.startActivity(intent);
            }
            mLoginPopupWindow.dismiss();
            break;

          case R.id.taobao_btn:
            type = 0;
            // The web route returns through onActivityResult, which turns the activity's result
            // extras into a QQResult and runs LoginTask.
            Intent webIntent = new Intent(mMenuActivity, AccreditActivity.class);
            webIntent.putExtra("INTENT_WEB_URL",
                "http://login.example/applogin.htm?source=app&view=wap");
            startActivityForResult(webIntent, 2);
            mLoginPopupWindow.dismiss();
            break;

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

  private void sinaLogin() {
    // Opens Weibo web authorization; results arrive in AuthListener, and onActivityResult forwards
    // activity results to mSsoHandler.
    mSsoHandler.authorizeWeb(new AuthListener());
  }

  public void refreshView() {
    updateLoginButton();
  }

  /**
   * Visibility depends only on the QQ session: a valid one shows exit and user data and hides
   * login; otherwise the reverse.
   */
  private void updateLoginButton() {
    if (null != mQQAuth && mQQAuth.isSessionValid()) {
      mExitBtn.setVisibility(View.VISIBLE);
      mLoginBtn.setVisibility(View.GONE);
      mUserDataLayout.setVisibility(View.VISIBLE);
    } else {
      mExitBtn.setVisibility(View.GONE);
      mLoginBtn.setVisibility(View.VISIBLE);
      mUserDataLayout.setVisibility(View.GONE);
    }
  }

  private void updateUserInfo() {
    // With a valid QQ session, profile info is requested; otherwise the nickname and avatar are
    // cleared and hidden.
    if (null != mQQAuth && mQQAuth.isSessionValid()) {
      IUiListener listener = new IUiListener() {

        @Override
        public void onError(UiError e) {}

        @Override
        public void onComplete(final Object response) {
          Message msg = new Message();
          msg.obj = response;
          msg.what = 0;
          // Parsing and the avatar download run on a plain thread; results go to mHandler, because
          // views may only be touched on its thread.
          new Thread() {

            @Override
            public void run() {
              JSONObject json = (JSONObject) response;
              try {
                // 头像
                mQQparam.setIconPic(json.getString("figureurl_qq_2"));
                // 昵称
                mQQparam.setNickName(json.getString("nickname"));

              } catch (JSONException e2) {
                e2.printStackTrace();
              }
              // mQQparam is filled before this send, so the handler's LoginTask sees the nickname
              // and icon.
              mHandler.sendMessage(msg);
              // The avatar is fetched only when the key exists; a failed lookup leaves bitmap
              // null, and message 1 is still sent.
              if (json.has("figureurl_qq_2")) {
                Bitmap bitmap = null;
                try {
                  bitmap = QQUtil.getbitmap(json.getString("figureurl_qq_2"));
                } catch (JSONException e) {}
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 1;
                mHandler.sendMessage(msg);
              }
            }
          }.start();
        }

        @Override
        public void onCancel() {}
      };
      mInfo = new UserInfo(mMenuActivity, mQQAuth.getQQToken());
      mInfo.getUserInfo(listener);

    } else {
      mUserNickname.setText("");
      mUserNickname.setVisibility(android.view.View.GONE);
      mUserLogo.setVisibility(android.view.View.GONE);
    }
  }

  /**
   * Built without an explicit Looper, so it binds to the thread that constructs the fragment. Code
   * 0 carries the QQ profile JSON, 1 an avatar bitmap and 3 signals that Weibo data is in
   * mQQparam; 0 and 3 both start LoginTask.
   */
  Handler mHandler = new Handler() {

    public void handleMessage(android.os.Message msg) {
      if (msg.what == 0) {
        JSONObject response = (JSONObject) msg.obj;
        // The nickname is shown only when present, but the server login starts either way.
        if (response.has("nickname")) {
          try {
            mUserNickname.setVisibility(android.view.View.VISIBLE);
            mUserNickname.setText(response.getString("nickname"));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        // 默认会启动服务端登陆
        new LoginTask().execute(mQQparam);
      } else if (msg.what == 1) {
        Bitmap bitmap = (Bitmap) msg.obj;
        mUserLogo.setImageBitmap(bitmap);
        mUserLogo.setVisibility(android.view.View.VISIBLE);
      } else if (msg.what == 3) {
        // 默认会启动服务端登陆
        new LoginTask().execute(mQQparam);
      }
    }

  };

  /**
   * 当自定义的监听器实现后，可用该方法登陆，若此时已经登录成功，则销毁session并且将token置空
   * 
   */
  private void onClickLogin() {
    // Requires onStart to have created mQQAuth. Without a session, login runs with scope all and
    // BaseUiListener stores the openid before doComplete loads the profile; with a session, logout
    // runs, and the same refresh calls then hide the nickname and avatar.
    if (!mQQAuth.isSessionValid()) {
      IUiListener listener = new BaseUiListener() {

        @Override
        protected void doComplete(JSONObject values) {
          updateUserInfo();
          updateLoginButton();
        }
      };

      mQQAuth.login(mMenuActivity, "all", listener);
    } else {
      mQQAuth.logout(mMenuActivity);
      updateUserInfo();
      updateLoginButton();
    }
  }

  /**
   * 检查TOKEN是否成功
   */
  public static boolean ready(Context context) {
    // Returns false silently when no QQAuth exists yet; a toast is shown only when the session is
    // invalid or the openId is missing.
    boolean ready = mQQAuth != null;
    if (!ready) {
      return false;
    }

    ready = mQQAuth.isSessionValid() && mQQAuth.getQQToken().getOpenId() != null;
    if (!ready) {
      Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
    }

    return ready;
  }

  private void showLoginState() {
    // Login state here is taken from the stored uid rather than any SDK session, so it also covers
    // the Weibo and web routes.
    if (ApplicationContext.mUserInfo.getUid().length() > 0) {
      mLoginBtn.setVisibility(View.GONE);
      mExitBtn.setVisibility(View.VISIBLE);
      mUserDataLayout.setVisibility(View.VISIBLE);
    } else {
      mLoginBtn.setVisibility(View.VISIBLE);
      mExitBtn.setVisibility(View.GONE);
      mUserDataLayout.setVisibility(View.GONE);
    }

    // The avatar loads only for a non-empty icon URL; a non-null bitmap is rounded before display,
    // and a null one leaves the view unchanged.
    if (!TextUtils.isEmpty(ApplicationContext.mUserInfo.getIcon())) {
      mImageLoader.loadImage(ApplicationContext.mUserInfo.getIcon(), mUserLogo,
          new ImageLoader.OnLoadListener() {
            @Override
            public void onLoad(Bitmap bitmap, View targetView) {
              if (bitmap != null) {
                mBitmap = DrawImageCircle.getRoundedCornerBitmap(bitmap);
                ((ImageView) targetView).setImageBitmap(mBitmap);
              }
            }
          });
    }

    if (ApplicationContext.mUserInfo.getName() != null && ApplicationContext.mUserInfo.getName() != "") {
      mUserNickname.setText(ApplicationContext.mUserInfo.getName());
    } else {
      mUserNickname.setText("");
    }

  }

  class NewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Only login_btn is handled, by calling onClickLogin; intent stays null, so nothing is
      // started.
      Context context = v.getContext();
      Intent intent = null;
      switch (v.getId()) {
        case R.id.login_btn: {
          onClickLogin();
        }
          break;

      }
      if (null != intent) {
        context.startActivity(intent);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK with data, whatever the request code, is taken as a web-login result carrying
    // id, name and icon extras.
    if (null != data && resultCode == Activity.RESULT_OK) {
      QQResult qqResult = new QQResult();
      qqResult.setOpenid(data.getStringExtra("INTENT_DATA_ID"));
      qqResult.setNickName(data.getStringExtra("INTENT_USER_NAME"));
      qqResult.setIconPic(data.getStringExtra("INTENT_USER_ICON"));

      new LoginTask().execute(qqResult);
    }

    // Every result is also passed to the Weibo handler so it can finish authorization started by
    // authorizeWeb.
    if (null != mSsoHandler) {
      mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

  private class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {

      try {
        // Parsed from the response text for the openid, which is stored only when present and
        // non-empty; doComplete gets the original object cast to JSONObject.
        JSONObject json = new JSONObject(response.toString());
        if (!json.isNull("openid") && !json.getString("openid").equals("")) {
          mQQparam.setOpenid(json.getString("openid"));
        }
        mUserDataLayout.setVisibility(View.VISIBLE);
        doComplete((JSONObject) response);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    /**
     * Hook for subclasses; the base version does nothing.
     */
    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
      // Both failure paths show a toast and close any dialog QQUtil has open.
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
   * 微博认证授权回调类。
   */
  class AuthListener implements WeiboAuthListener {

    @Override
    public void onComplete(Bundle values) {
      // 从 Bundle 中解析 Token
      mAccessToken = Oauth2AccessToken.parseAccessToken(values);
      // An invalid token falls through to the failure toast, which shows the returned code when
      // there is one.
      if (mAccessToken.isSessionValid()) {
        // 保存 Token
        AccessTokenKeeper.writeAccessToken(mMenuActivity, mAccessToken);
        // The saved uid must be numeric text, or parseLong throws NumberFormatException inside
        // this callback.
        long uid = Long.parseLong(mAccessToken.getUid());
        mUsersAPI = new UsersAPI(mMenuActivity, "YOUR_WEIBO_APP_KEY", mAccessToken);
        mUsersAPI.show(uid, new RequestListener() {

          @Override
          public void onWeiboException(WeiboException arg0) {

          }

          @Override
          public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
              try {
                JSONObject jsonObject = new JSONObject(response);
                // Weibo's idstr, name and profile_image_url become the openid, nickname and icon;
                // code 3 then starts LoginTask on the handler thread.
                mQQparam.setOpenid(jsonObject.getString("idstr"));
                // 昵称
                mQQparam.setNickName(jsonObject.getString("name"));
                // 头像
                mQQparam.setIconPic(jsonObject.getString("profile_image_url"));
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
              } catch (JSONException e) {
                e.printStackTrace();
              }

            }
          }
        });

        Toast.makeText(getActivity().getApplicationContext(),
            R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
      } else {
        String code = values.getString("code");
        String message = getString(R.string.weibosdk_demo_toast_auth_failed);
        if (!TextUtils.isEmpty(code)) {
          message = message + "\nObtained the code: " + code;
        }
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
      }
    }

    @Override
    public void onCancel() {
      Toast.makeText(getActivity().getApplicationContext(),
          R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWeiboException(WeiboException e) {
      Toast.makeText(getActivity().getApplicationContext(), "Auth exception : " + e.getMessage(),
          Toast.LENGTH_LONG).show();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // The cache size is shown divided by 1000 and labelled KB.
    mCacheSize.setText(new StringBuilder().append(CommonUtils.getCacheSize() / 1000).append("KB")
        .toString());

    // 第三方接入QQ登录
    mAppid = APP_QQ_ID;
    // mAppid and mQQAuth are static, so every instance and the static ready check share the
    // instance created here and in onStart.
    mQQAuth = QQAuth.createInstance(mAppid, mMenuActivity.getApplicationContext());

    mTencent = Tencent.createInstance(mAppid, mMenuActivity);
    showLoginState();
  }

  @Override
  public void onStart() {
    // Creates the QQ objects before super.onStart and showLoginState, so onClickLogin and
    // updateLoginButton can use mQQAuth.
    mAppid = APP_QQ_ID;
    mQQAuth = QQAuth.createInstance(mAppid, mMenuActivity.getApplicationContext());

    mTencent = Tencent.createInstance(mAppid, mMenuActivity);
    super.onStart();
    showLoginState();
  }

  private class LoginTask extends AsyncTask<QQResult, Void, UserResult> {

    QQResult mParam;
    private CommonProgressDialog mProgressDialog;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      mProgressDialog = new CommonProgressDialog(mMenuActivity);
      mProgressDialog.setContent("数据缓冲中...");
      mProgressDialog.show();
    }

    @Override
    protected UserResult doInBackground(QQResult... params) {
      // Only the first parameter is used; type is read now, at run time, so a route chosen later
      // than the call would change it.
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
        // Result value 0 means success. refreshView sets the buttons from the QQ session, then
        // showLoginState sets them again from the saved uid, so the uid decides the final state
        // for every route.
        if ("0".equals(result.getValue())) {
          // 将用户信息保存到自定义类ApplicationContext中
          ApplicationContext.mUserInfo.saveUserInfo(result.getUserInfo());
          refreshView();
          showLoginState();

          // 获取用户ID
          new SaveUserIdTask().execute();
        } else {
          Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
      }
    }

  }

  private class SaveUserIdTask extends AsyncTask<Void, Void, SaveUserResult> {

    @Override
    protected SaveUserResult doInBackground(Void... params) {
      return HttpServer.getUserId();

    }

    @Override
    protected void onPostExecute(SaveUserResult result) {
      super.onPostExecute(result);
      if (result != null) {
        // Only code 200 stores the id; any other code shows the server message, and a null result
        // is ignored.
        if ("200".equals(result.getCode())) {
          // 保存ID到自定义类中
          ApplicationContext.mUserInfo.setId(result.getId());
          Log.e("", "result --->" + result.getId() + " ----  " + ApplicationContext.mUserInfo.getId());
        } else {
          Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  private class CheckUpdateTask extends AsyncTask<Void, Void, CheckUpdateResult> {
    private CommonProgressDialog mProgressDialog;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      mProgressDialog = new CommonProgressDialog(mMenuActivity);
      mProgressDialog.setContent("正在检测中...");
      mProgressDialog.show();
    }

    @Override
    protected CheckUpdateResult doInBackground(Void... arg0) {
      CheckUpdateResult result = null;

      // The server is asked only when ApplicationContext.mUpdateTask is null; otherwise null is
      // returned, and onPostExecute just dismisses the progress dialog.
      if (ApplicationContext.mUpdateTask == null) {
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
      mProgressDialog.dismiss();
      if (result != null) {
        if ("0".equals(result.getValue())) {
          // 获得版本 检测
          final Dialog dialog = new Dialog(mMenuActivity, R.style.dialog);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          PackageInfo info = null;
          try {
            info =
                mMenuActivity.getPackageManager().getPackageInfo(mMenuActivity.getPackageName(), 0);
          } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
          }
          String app_version = info.versionName;
          // The dialog appears only when compareVersion returns a negative value for the installed
          // version name against the server version; otherwise a best-version toast is shown.
          if (app_version != null
              && MenuActivity.compareVersion(app_version, result.getInfo().getVersion()) < 0) {
            View view =
                getLayoutInflater().inflate(R.layout.layout_version_up, null, false);
            TextView mTitle = (TextView) view.findViewById(R.id.up_title_txt);
            TextView mBody = (TextView) view.findViewById(R.id.up_body_txt);
            Button mUpApp = (Button) view.findViewById(R.id.up_app_btn);
            Button mDismiss = (Button) view.findViewById(R.id.dismiss_cancel_btn);
            // The summary replaces the layout's default body text only when non-null and not the
            // empty literal.
            if (result.getInfo().getSummary() != null && result.getInfo().getSummary() != "") {
              mBody.setText(result.getInfo().getSummary());
            }

            mUpApp.setOnClickListener(new OnSingleClickListener() {

              @Override
              public void doOnClick(View v) {

                ((ApplicationContext) getActivity().getApplicationContext()).updateApk(result
                    .getInfo().getUrl());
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
            // Back and outside touches cannot close the dialog, so only the two buttons dismiss
            // it.
            dialog.setCancelable(false);

            Window mWindow = dialog.getWindow();
            mWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = mWindow.getAttributes();
            // Width is applied after show, to the full display width from Settings, with height
            // wrapping the content.
            wl.width = Settings.DISPLAY_WIDTH;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(wl);
          } else {
            Toast.makeText(mMenuActivity, R.string.best_version, Toast.LENGTH_SHORT).show();
          }
        }
      }

    }
  }
}
