/*
 * Shows and edits the signed-in user's profile: name, mobile, email and a round icon. onCreate
 * first fills the form from the cached ApplicationContext.mUserInfo, then GetUserDataTask fetches
 * the server copy and overwrites each non-empty field. Tapping the icon opens a sheet that starts
 * the camera or the gallery, and onActivityResult sends either result into the crop activity. The
 * cropped bitmap is shown rounded and saved to cropFile. The confirm button validates the form and
 * runs CommitUserDataTask, which sends the text fields plus cropFile when photoRequest marks a new
 * icon; on success it writes the answer back to the cache and closes the screen.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.ImageLoader;
import com.cyterel.lib.view.OnSingleClickListener;
import com.gghl.view.widget.ActionSheetDialog;
import com.jmg.pullrefresh.lib.view.ClearEditText;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.data.CommitUserDataParam;
import com.taobao.tianxia.seller.data.DownUserParam;
import com.taobao.tianxia.seller.data.GetUserMessageResult;
import com.taobao.tianxia.seller.data.UserUpdateResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.CommonUtils;
import com.taobao.tianxia.seller.util.DrawImageCircle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户信息
 * 
 */
public class UserDataActivity extends BaseActivity {

	private Button mLeftBtn;
	private TextView mTitleTxt;
	private RelativeLayout mBackLayout;

	private CacheImageLoader mImageLoader;
	private ImageView mUsericonImg;
	private ClearEditText mUsernameTxt;
	private ClearEditText mUserphoneTxt;
	private ClearEditText mUseremailTxt;
	private Button mSurebtn;
	/**
	 * Request codes that tell apart the three results handled in onActivityResult; photoRequest
	 * also stores the first two to record which source the user chose.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * Camera output target, named once when the activity object is built, so every capture in this
	 * instance writes to the same path of the form IMG_yyyyMMdd_HHmmss.jpg on external storage.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
	private ActionSheetDialog mActionSheetDialog;
	/**
	 * Stays 0 until the user picks a source in the action sheet; CommitUserDataTask attaches
	 * cropFile only when this holds 1 or 2.
	 */
	private int photoRequest = 0;
	private DrawImageCircle mCircleImage = new DrawImageCircle();
	private Bitmap mBitmap = null;
	// 创建File对象，用于存储裁剪后的图片，避免更改原图
	private File cropFile = new File("/sdcard/myIcon");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_data);
		mImageLoader = new CacheImageLoader(this);
		findViews();
		initViews();
		// The fetch starts after initViews has prefilled the form from the cache, so the server
		// answer replaces those cached values when it arrives.
		new GetUserDataTask().execute();
	}

	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mUsericonImg = (ImageView) findViewById(R.id.usericon_image);
		mUsernameTxt = (ClearEditText) findViewById(R.id.username_txt);
		mUserphoneTxt = (ClearEditText) findViewById(R.id.userphone_txt);
		mUseremailTxt = (ClearEditText) findViewById(R.id.useremail_txt);
		mSurebtn = (Button) findViewById(R.id.sure_btn);
	}

	private void initViews() {
		mUseremailTxt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		mBackLayout.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		mTitleTxt.setText(R.string.my_message);
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
		mUsericonImg.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// The sheet is rebuilt on every tap; each item launches its picker and then
				// records its request code in photoRequest.
				mActionSheetDialog = new ActionSheetDialog(UserDataActivity.this).builder().setCancelable(true)
						.setCanceledOnTouchOutside(true).addSheetItem("用相机更换头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
								startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
								// Records that a new icon was requested, so the commit task
								// attaches the cropped file once one is saved.
								photoRequest = PHOTO_REQUEST_TAKEPHOTO;
							}
						}).addSheetItem("去相册选择头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								openAlbumIntent.setType("image/*");
								startActivityForResult(openAlbumIntent, PHOTO_REQUEST_GALLERY);
								// Set right after the picker starts, so photoRequest keeps the
								// choice even if the pick is abandoned; the commit then depends on
								// cropFile.isFile() to decide whether to upload.
								photoRequest = PHOTO_REQUEST_GALLERY;
							}
						});
				mActionSheetDialog.show();

			}
		});
		mSurebtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// The name is checked before isChecked, so an empty name shows its own toast and
				// skips the phone and email checks.
				if (TextUtils.isEmpty(mUsernameTxt.getText().toString().trim())) {
					Toast.makeText(UserDataActivity.this, R.string.name_null, Toast.LENGTH_SHORT).show();
				} else {
					if (isChecked()) {
						new CommitUserDataTask().execute();
					}
				}
			}
		});
		// Cached values prefill the form; an empty cached field leaves that view's text as laid
		// out.
		if (!TextUtils.isEmpty(ApplicationContext.mUserInfo.getName())) {
			mUsernameTxt.setText(ApplicationContext.mUserInfo.getName());
		}
		if (!TextUtils.isEmpty(ApplicationContext.mUserInfo.getMobile())) {
			mUserphoneTxt.setText(ApplicationContext.mUserInfo.getMobile());
		}
		if (!TextUtils.isEmpty(ApplicationContext.mUserInfo.getEmail())) {
			mUseremailTxt.setText(ApplicationContext.mUserInfo.getEmail());
		}
		if (!TextUtils.isEmpty(ApplicationContext.mUserInfo.getIcon())) {
			// The loader callback rounds the bitmap before showing it; a null bitmap leaves the
			// image view unchanged.
			mImageLoader.loadImage(ApplicationContext.mUserInfo.getIcon(), mUsericonImg, new ImageLoader.OnLoadListener() {

				@Override
				public void onLoad(Bitmap bitmap, View targetView) {
					if (bitmap != null) {
						mBitmap = DrawImageCircle.getRoundedCornerBitmap(bitmap);
						((ImageView) targetView).setImageBitmap(mBitmap);
					}
				}
			});
		}
	}

	/**
	 * 检测输入内容是否符合要求
	 * 
	 * @return boolean
	 */
	private boolean isChecked() {
		// The checks run in order and stop at the first failure, so only one toast appears. For
		// example "2345678901" has 10 characters and fails the length test, while "23456789012"
		// passes length but fails the leading "1" test; the email is checked only once the phone
		// passes.
		boolean valid = false;
		if (mUserphoneTxt.getText().toString().trim().length() != 11) {
			Toast.makeText(this, R.string.phonenum_input_error_length, Toast.LENGTH_SHORT).show();
		} else if (!mUserphoneTxt.getText().toString().trim().startsWith("1")) {
			Toast.makeText(this, R.string.phonenum_input_error_start, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isMobileNO(mUserphoneTxt.getText().toString().trim())) {
			Toast.makeText(this, R.string.phone_err, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isEmail(mUseremailTxt.getText().toString().trim())) {
			Toast.makeText(this, R.string.email_err, Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			// The camera was given EXTRA_OUTPUT, so the photo is read from tempFile and the
			// returned Intent is not used; a cancelled camera wrote no photo.
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(tempFile));
			}
			break;
		// The picked image's Uri comes back in data, so a null Intent skips cropping.
		case PHOTO_REQUEST_GALLERY:
			if (data != null) {
				// 得到图片的Uri
				Uri originalUri = data.getData();
				startPhotoZoom(originalUri);
			}
			break;
		// The crop activity's result carries the bitmap in its extras, which sentPicToNext
		// unpacks.
		case PHOTO_REQUEST_CUT:
			if (data != null) {
				sentPicToNext(data);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {

		// Asks for a square crop scaled to 300 by 300 pixels, and the result lands back in
		// onActivityResult under PHOTO_REQUEST_CUT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// With return-data the bitmap comes back inline in the result Intent, where sentPicToNext
		// reads it under the key "data".
		intent.putExtra("return-data", true);
		// 关闭人脸识别
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	// 保存裁剪之后的图片数据
	private void sentPicToNext(Intent picdata) {
		// Missing extras or a missing bitmap leave both the shown icon and cropFile unchanged.
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			if (photo != null) {
				// The rounded copy is only for display; the unrounded photo is what gets saved and
				// later uploaded.
				mBitmap = DrawImageCircle.getRoundedCornerBitmap(photo);
				mUsericonImg.setImageBitmap(mBitmap);

				// 保存文件
				saveBitmapFile(photo);
			}
		}
	}

	public void saveBitmapFile(Bitmap bitmap) {
		// cropFile starts as the /sdcard/myIcon path, so the first call creates that folder; on
		// later calls cropFile already points at the saved jpg, which exists.
		if (!cropFile.exists()) {
			cropFile.mkdir();
		}
		// The final path is built from the name temp.jpg: mName is "temp" and sName is ".jpg",
		// giving /sdcard/myIcon/temp_cropped.jpg, so every save targets the same file.
		cropFile = new File("/sdcard/temp.jpg".trim());
		String fileName = cropFile.getName();
		String mName = fileName.substring(0, fileName.lastIndexOf("."));
		String sName = fileName.substring(fileName.lastIndexOf("."));
		String newFilePath = "/sdcard/myIcon/" + mName + "_cropped" + sName;
		cropFile = new File(newFilePath);
		try {
			// createNewFile returns false for an existing file rather than failing, and
			// FileOutputStream truncates it, so a repeat save replaces the earlier crop.
			cropFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(cropFile);
			try {
				// Written as JPEG at quality 50; the finally block closes the stream even if
				// compress or flush throws.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On an IO failure the file is removed, so cropFile.isFile() is false and the commit
			// sends no icon.
			cropFile.delete();
		}
	}

	/** 使用系统当前日期加以调整作为照片的名称 **/
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is literal text, so the name is IMG_ followed by the date and time and
		// then ".jpg"; this runs during field setup when the activity object is created.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Loads the profile from the server; the progress dialog shows before the request and is
	 * dismissed first thing in onPostExecute.
	 */
	private class GetUserDataTask extends AsyncTask<Void, Void, GetUserMessageResult> {
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(UserDataActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetUserMessageResult doInBackground(Void... params) {
			DownUserParam param = new DownUserParam();
			param.setAction("download_myinfo");
			param.setUid(ApplicationContext.mUserInfo.getUid());
			// Runs off the UI thread; a null return is reported as a network error in
			// onPostExecute.
			return HttpServer.getUserMessage(param);
		}

		@Override
		protected void onPostExecute(GetUserMessageResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				// "0" means success and fills only the fields the server sent non-empty; any other
				// value shows the server's message.
				if ("0".equals(result.getValue())) {
					if (!TextUtils.isEmpty(result.getName())) {
						mUsernameTxt.setText(result.getName());
					}
					if (!TextUtils.isEmpty(result.getMobile())) {
						mUserphoneTxt.setText(result.getMobile());
					}
					if (!TextUtils.isEmpty(result.getEmail())) {
						mUseremailTxt.setText(result.getEmail());
					}
					if (!TextUtils.isEmpty(result.getIcon())) {
						mImageLoader.loadImage(result.getIcon(), mUsericonImg, new ImageLoader.OnLoadListener() {

							@Override
							public void onLoad(Bitmap bitmap, View targetView) {
								if (bitmap != null) {
									mBitmap = DrawImageCircle.getRoundedCornerBitmap(bitmap);
									((ImageView) targetView).setImageBitmap(mBitmap);
								}
							}
						});
					}
				} else {
					Toast.makeText(UserDataActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(UserDataActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Uploads the edited profile, and on success updates the cache and finishes the activity.
	 */
	private class CommitUserDataTask extends AsyncTask<Void, Void, UserUpdateResult> {
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(UserDataActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}

		@Override
		protected UserUpdateResult doInBackground(Void... params) {
			CommitUserDataParam param = new CommitUserDataParam();
			param.setAction("update_myinfo");
			param.setUid(ApplicationContext.mUserInfo.getUid());
			// The name is sent untrimmed; mobile and email are sent only when their trimmed text
			// is non-empty, but then also untrimmed.
			param.setName(mUsernameTxt.getText().toString());
			// 修改头像的,修改照片的
			if (photoRequest == PHOTO_REQUEST_TAKEPHOTO && cropFile.isFile()) {
				// Both sources upload the same saved crop path. When photoRequest is still 0, or no crop
				// was saved (cancelled, or the save failed), no file is set and only the text
				// fields are sent.
				param.setFile(cropFile.getAbsolutePath());
			} else if (photoRequest == PHOTO_REQUEST_GALLERY && cropFile.isFile()) {
				param.setFile(cropFile.getAbsolutePath());
			}
			if (!TextUtils.isEmpty(mUserphoneTxt.getText().toString().trim())) {
				param.setMobile(mUserphoneTxt.getText().toString());
			}
			if (!TextUtils.isEmpty(mUseremailTxt.getText().toString().trim())) {
				param.setEmail(mUseremailTxt.getText().toString());
			}
			UserUpdateResult result = null;
			// Any exception from the request leaves result null, so it gets the same network-error
			// toast as a null answer.
			try {
				result = HttpServer.commitUserData(param);
			} catch (Exception e) {

			}
			return result;

		}

		@Override
		protected void onPostExecute(UserUpdateResult result) {
			super.onPostExecute(result);
			if (result != null) {
				// A value of "0" means success. The icon and name from the answer, and the mobile
				// and email sent, are written back to the cached user info.
				if ("0".equals(result.getValue())) {
					ApplicationContext.mUserInfo.setIcon(result.getIcon());
					ApplicationContext.mUserInfo.setName(result.getName());
					ApplicationContext.mUserInfo.setMobile(mUserphoneTxt.getText().toString());
					ApplicationContext.mUserInfo.setEmail(mUseremailTxt.getText().toString());
					Toast.makeText(UserDataActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
					// The screen closes only on success, so a failed save keeps the form and its
					// edits for another try.
					finish();
				} else {
					Toast.makeText(UserDataActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(UserDataActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
			// Dismissed after the toast for every outcome, unlike GetUserDataTask, which dismisses
			// before handling the result.
			mProgressDialog.dismiss();
		}
	}
}
