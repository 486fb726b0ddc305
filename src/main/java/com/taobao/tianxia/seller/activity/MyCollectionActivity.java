/*
 * Shows the signed-in user's collected articles in a swipe-to-reveal list and lets each one be
 * removed. GetCollectionTask loads a page for ApplicationContext.mUserInfo and refills mDataList,
 * which the adapter shares by reference, so notifyDataSetChanged alone redraws the rows. Tapping a
 * row's revealed delete view posts a delayed message to myHandler, which drops the item locally
 * and starts CancleCollectionTask to remove it on the server. Tapping a row opens the article
 * detail screen.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.jmg.pullrefresh.lib.view.SwipeListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.CollectionParam;
import com.taobao.tianxia.seller.data.GetCollectionResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.util.DateChange;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
	private Button mLeftBtn;
	private TextView mTitleTxt;
	private RelativeLayout mBackLayout;
	private RelativeLayout mEmptyLayout;
	private SwipeListView mListView;
	private CollectionAdapter mAdapter;
	private int pageNum = 1;// 用于记录当前加载的是第几页
	/**
	 * Same list instance the adapter reads; change it in place (clear, addAll, remove) rather than
	 * reassigning it, or the adapter keeps showing the old list.
	 */
	private List<ArticleInfo> mDataList = new ArrayList<ArticleInfo>();
	private boolean isScrolling = false;
	/**
	 * pageNum is never changed here, so each load asks for page 1 with up to 100 items and nothing
	 * beyond that is fetched.
	 */
	private int pageSize = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_collection);
		findViews();
		// Started before initViews creates mAdapter; this works because onPostExecute, which uses
		// mAdapter, runs on the main thread only after onCreate has returned.
		new GetCollectionTask().execute();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the foreground; since onResume also follows onCreate, the
		// first launch runs two loads, each replacing the list.
		new GetCollectionTask().execute();
	}

	private void findViews() {
		mEmptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mListView = (SwipeListView) findViewById(R.id.my_collection_listview);
	}

	private void initViews() {
		mTitleTxt.setText(R.string.my_collection);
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

		// The right (delete) panel width is taken from the SwipeListView, and every row's right
		// part is sized to it in getView.
		mAdapter = new CollectionAdapter(this, mDataList,
				mListView.getRightViewWidth());

		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.drawable.list_color_selector);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked ArticleInfo is passed as a Serializable under
				// "INTENT_DRYGOODS_ARTICLE" to DryGoodsDetailActivity.
				ArticleInfo data = (ArticleInfo) parent.getItemAtPosition(position);
				Intent intent = new Intent(MyCollectionActivity.this, DryGoodsDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("INTENT_DRYGOODS_ARTICLE", data);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Shortens an author name longer than 8 characters to its first 8 plus "...", e.g. a
	 * 10-character name becomes 11 characters; names of 8 or fewer pass through unchanged.
	 */
	private String cut_name(String strAuthor) {
		if (strAuthor.length() > 8) {
			strAuthor = strAuthor.substring(0, 8) + "...";
		}
		return strAuthor;
	}

	/**
	 * Adapter over the activity's mDataList; each row has a full-width left part showing the
	 * article and a fixed-width right delete part that the SwipeListView reveals.
	 */
	private class CollectionAdapter extends BaseAdapter {
		private List<ArticleInfo> mCollectionList;
		private Context mContext = null;
		private int mRightWidth = 0;

		public CollectionAdapter(Context ctx, List<ArticleInfo> data,
				int rightWidth) {
			mContext = ctx;
			mCollectionList = data;
			mRightWidth = rightWidth;
		}

		@Override
		public int getCount() {
			return mCollectionList.size();
		}

		@Override
		public ArticleInfo getItem(int position) {
			return mCollectionList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.layout_collection_item, null, false);

				holder.mLeftItem = (RelativeLayout) convertView.findViewById(R.id.item_left2);
				holder.mTitleTxt = (TextView) convertView.findViewById(R.id.collection_title_txt);
				holder.mBodyTxt = (TextView) convertView.findViewById(R.id.collection_body_text);
				holder.mRightItem = (RelativeLayout) convertView.findViewById(R.id.item_right2);
				holder.mRightDelete = (TextView) convertView.findViewById(R.id.right_delete);
				holder.mLogoImg = (ImageView) convertView.findViewById(R.id.collection_image_item);

				convertView.setTag(holder);
				holder.data = null;
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Layout params are reset on every bind, recycled view or not: the left part fills the
			// row, the right part takes mRightWidth.
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			holder.mLeftItem.setLayoutParams(lp1);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);

			holder.mRightItem.setLayoutParams(lp2);

			ArticleInfo data = getItem(position);
			// holder.data records the item last bound to this recycled view; text, image load and
			// the list animation run only when it differs by reference, so rebinding the same item
			// doesn't restart them.
			if (holder.data != data) {
				holder.mTitleTxt.setText(data.getTitle());
				ImageLoader.getInstance().displayImage(data.getThumb(), holder.mLogoImg, Settings.options);
				Animation animation = AnimationUtils.loadAnimation(MyCollectionActivity.this, R.anim.list_anim);
				holder.mLogoImg.startAnimation(animation);
				// The published value is parsed with Long.parseLong before formatting, so it must
				// hold a plain integer string.
				holder.mBodyTxt.setText(cut_name(data.getAuthor()) + "  "
						+ DateChange.getNormalTime(Long.parseLong(data.getPublished())));
			}
			
			// A new listener is set on every bind so that it captures this row's current position.
			holder.mRightDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closes the open swipe panel; the row itself is removed 600 ms later, when
					// myHandler receives the message.
					mListView.hiddenRight(mListView.mPreItemView);
					if (myHandler != null) {
						// obtainMessage() leaves what at 0, which is the case myHandler handles;
						// arg1 is not read there. The item is taken now, at click time, not when
						// the message arrives.
						Message msg = myHandler.obtainMessage();
						msg.arg1 = 0;
						msg.obj = getItem(position);

						myHandler.sendMessageDelayed(msg, 600);
					}

				}
			});
			holder.data = data;
			return convertView;
		}

		private class ViewHolder {
			RelativeLayout mLeftItem;
			TextView mTitleTxt;
			TextView mBodyTxt;
			ImageView mLogoImg;
			RelativeLayout mRightItem;
			TextView mRightDelete;
			ArticleInfo data;
		}
	}

	/**
	 * Created with the default constructor on the activity's thread, so the list and adapter
	 * changes in handleMessage run on the UI thread.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {// 删除
				ArticleInfo collection = (ArticleInfo) msg.obj;
				// The server request is started but not awaited: the row is removed locally right
				// away, whatever CancleCollectionTask later reports.
				new CancleCollectionTask().execute(collection.getId());
				// remove(Object) drops the first element equal to the item.
				mDataList.remove(collection);
				mAdapter.notifyDataSetChanged();
			}
			default:
				break;
			}
		}

	};

	// 取消收藏
	private class CancleCollectionTask extends
			AsyncTask<String, Void, BaseResult> {
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute, so it stays up for the whole
		 * request.
		 */
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MyCollectionActivity.this);
			mProgressDialog.setContent("正在处理中...");
			mProgressDialog.show();
		}

		@Override
		protected BaseResult doInBackground(String... params) {
			// params[0] is the article id passed by myHandler; the user id comes from the shared
			// ApplicationContext.mUserInfo, which must already be set.
			return HttpServer.cancleCollections(ApplicationContext.mUserInfo.getId(), params[0]);
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// Four outcomes: code "200" with success gives the success toast, "200" without
			// success a failure toast, any other code the server's message, and a null result the
			// network error string.
			if (result != null) {
				if ("200".equals(result.getCode())) {
					if (result.isSuccess()) {
						Toast.makeText(MyCollectionActivity.this,
								R.string.cancle_collection_yes,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyCollectionActivity.this, "取消收藏失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(MyCollectionActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MyCollectionActivity.this, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	private class GetCollectionTask extends
			AsyncTask<Void, Void, GetCollectionResult> {
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(MyCollectionActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();

		}

		@Override
		protected GetCollectionResult doInBackground(Void... params) {
			CollectionParam param = new CollectionParam();
			param.setUid(ApplicationContext.mUserInfo.getId());
			param.setPageSize(String.valueOf(pageSize));
			param.setP(String.valueOf(pageNum));
			return HttpServer.getCollection(param);
		}

		@Override
		protected void onPostExecute(GetCollectionResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// A null result only dismisses the dialog; no toast is shown and the current list
			// stays as it was.
			if (result != null) {
				if ("200".equals(result.getCode())) {

					mDataList.clear();// 清空原有数据,重新显示

					mDataList.addAll(result.getCollectionList());// 将返回的收藏列表放入mDataList中
					// Toggles the empty placeholder against the list, e.g. zero returned items
					// hide the list and show empty_layout.
					if (mDataList.size() > 0) {
						mEmptyLayout.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					} else {
						mEmptyLayout.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}

					mAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(MyCollectionActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
