/*
 * Shows a list of digital magazines with an optional image banner as the list header. The banner
 * advances on its own, and the list loads more pages as the user scrolls. GetMagazineTask loads
 * the first page into mDataList and mWebInfo, then calls initViews to wire the adapters and
 * listeners. OnFooterRefreshTask appends later pages to mDataList. The Handler built in findViews
 * is shared by onPause, onResume and initViews: each tick moves the banner one page and queues the
 * next tick 4000 ms later. Banner taps and list-row taps both open MagazineDetailActivity with the
 * item id under "INTENT_MAGAZINE_ID".
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseParam;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.GetDigitalMagazineResult;
import com.taobao.tianxia.seller.data.GetRefreshMagazineResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.Magazine;
import com.taobao.tianxia.seller.model.MagazineWebInfo;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.view.MyViewPager;
import com.taobao.tianxia.seller.view.Indicator;

import java.util.ArrayList;
import java.util.List;

public class DigitalMagazineActivity extends BaseActivity {

	private ListView mListView;
	private View header;

	private MyViewPager mWebInfoView;
	private BannerAdapter mBannerAdapter;

	private Indicator mIndicator;
	private MagazineAdapter mAdapter;

	/**
	 * pageNum is the page sent by the first load and stays 1. pageLoadNum is the last page asked
	 * for by scrolling: OnFooterRefreshTask sends pageLoadNum + 1, so the first scroll load asks
	 * for page 2.
	 */
	private int pageNum = 1;
	private int pageLoadNum = 1;

	/**
	 * Banner height in pixels, 0 until the first banner image loads and sets it once.
	 */
	private int ViewPagerHeight = 0;

	/**
	 * Set to true by initViews; static, so the value belongs to the class rather than to one
	 * screen.
	 */
	public static boolean mIsComing;

	private View footer;

	/**
	 * Rows the list adapter reads directly; the first load and each scroll load append here.
	 */
	private List<Magazine> mDataList = new ArrayList<Magazine>();
	/**
	 * Holds only the most recent scroll-loaded page, which is then appended to mDataList.
	 */
	private List<Magazine> mAdapterList = new ArrayList<Magazine>();

	/**
	 * Banner entries; BannerAdapter and the indicator size themselves from this list.
	 */
	private List<MagazineWebInfo> mWebInfo = new ArrayList<MagazineWebInfo>();

	/**
	 * While true, onScroll starts no new load. After a failed or empty scroll load it stays true,
	 * so no further pages are requested on this screen.
	 */
	private boolean isloading = false;
	private boolean isScrolling = false;

	private CacheImageLoader mImageLoader;

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_digitalmagazine);
		mImageLoader = new CacheImageLoader(DigitalMagazineActivity.this);
		findViews();
		// The first page loads off the main thread; initViews waits for its result.
		new GetMagazineTask().execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops the pending banner tick so the banner stops advancing. onResume posts it again.
		mHandler.removeMessages(0);
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Removing first keeps at most one tick queued, so repeated resumes do not stack timers
		// and speed up the banner.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 4000);
	}

	private void findViews() {
		mListView = (ListView) findViewById(R.id.magazine_listview);
		// The header is inflated once here, but initViews attaches it to the list only when banner
		// data exists.
		header = getLayoutInflater().inflate(R.layout.layout_drygoods_viewpager, null);
		mWebInfoView = (MyViewPager) header.findViewById(R.id.banner);
		mIndicator = (Indicator) header.findViewById(R.id.top_news_dot);
		// auto-advances the banner every 4 seconds, wrapping to the first page
		mHandler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 0:
					// With 3 banner entries, items 0 and 1 step forward with animation, and item 2
					// jumps back to 0 without animation.
					if (mWebInfo != null && mWebInfoView.getCurrentItem() == (mWebInfo.size() - 1)) {
						mWebInfoView.setCurrentItem(0, false);
					} else {
						mWebInfoView.setCurrentItem(mWebInfoView.getCurrentItem() + 1);
					}
					// Reposting from inside the handler keeps the cycle running; removing first
					// leaves exactly one tick pending.
					mHandler.removeMessages(0);
					mHandler.sendEmptyMessageDelayed(0, 4000);
					break;
				default:
					break;
				}
			};
		};
	}

	/**
	 * Runs only after the first successful load, because BannerAdapter and the indicator read
	 * mWebInfo when they are built.
	 */
	private void initViews() {
		mIsComing = true;
		mBannerAdapter = new BannerAdapter();
		mWebInfoView.setAdapter(mBannerAdapter);

		mWebInfoView.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {

			@Override
			public void onSingleTouch() {
				// The pager's current index is used directly as the index into mWebInfo.
				MagazineWebInfo info = mWebInfo.get(mWebInfoView.getCurrentItem());
				Intent intent = new Intent(DigitalMagazineActivity.this, MagazineDetailActivity.class);
				intent.putExtra("INTENT_MAGAZINE_ID", info.getId());
				startActivity(intent);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position counts the header row. getItemAtPosition maps it past the header
				// and returns null for the header and footer, which the check below ignores.
				Magazine data = (Magazine) parent.getItemAtPosition(position);
				if (data == null) {
					return;
				}
				Intent intent = new Intent(DigitalMagazineActivity.this, MagazineDetailActivity.class);
				intent.putExtra("INTENT_MAGAZINE_ID", data.getId());
				startActivity(intent);
			}
		});

		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 4000);

		// The indicator gets one dot per banner entry with dot 0 selected; onPageSelected below
		// moves the selection.
		mIndicator.initData(mWebInfo.size(), 0);
		mIndicator.initView();

		mWebInfoView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mIndicator.changeSelect(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		mAdapter = new MagazineAdapter();
		// Detaching the adapter before addHeaderView lets the header be added, since older
		// ListView versions reject a header once a plain adapter is set.
		mListView.setAdapter(null);
		if (mWebInfo != null && mWebInfo.size() > 0) {
			mListView.addHeaderView(header);
		}
		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.drawable.list_color_selector);
		mListView.setVerticalScrollBarEnabled(true);

		// Inflated once and reused: OnFooterRefreshTask adds it as a loading row and removes it
		// when the load ends.
		footer = getLayoutInflater().inflate(R.layout.layout_load_more, null);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					isScrolling = false;
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					isScrolling = true;
					break;
				case SCROLL_STATE_FLING:
					isScrolling = true;
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// A load starts when the last row, counting header and footer, becomes visible.
				// For example, with 10 rows in total, 3 as the first visible and 7 visible, 3 + 7
				// == 10. The totalItemCount check skips an empty list.
				if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
					if (!isloading) {
						new OnFooterRefreshTask().execute(pageLoadNum);
					}
				}
			}
		});
	}

	class BannerAdapter extends PagerAdapter {
		private List<View> mViews;

		public BannerAdapter() {
			mViews = new ArrayList<View>();

			// Null entries get no page view.
			for(MagazineWebInfo webInfo : mWebInfo){
				if(webInfo == null){
					continue;
				}
			
			ImageView image = new ImageView(DigitalMagazineActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);

			mImageLoader.loadImage(webInfo.getImg(), image, new com.cyterel.lib.util.ImageLoader.OnLoadListener() {
				@Override
				public void onLoad(Bitmap bitmap, View targetView) {
					if (bitmap != null) {
						if (ViewPagerHeight == 0) {
							// Scales the image to screen width while keeping its aspect ratio: a
							// 640×320 image on a 1080 px display gives 1080*320/640 = 540 px.
							// Multiplying before dividing keeps integer precision.
							ViewPagerHeight = Settings.DISPLAY_WIDTH * bitmap.getHeight() / bitmap.getWidth();
							mWebInfoView.getLayoutParams().height = ViewPagerHeight;
						}

						// Each loaded page fills the whole pager.
						ViewPager.LayoutParams params = new ViewPager.LayoutParams();
						params.width = ViewPager.LayoutParams.MATCH_PARENT;
						params.height = ViewPager.LayoutParams.MATCH_PARENT;
						targetView.setLayoutParams(params);
						((ImageView) targetView).setImageBitmap(bitmap);
					}
				}
			});
			mViews.add(image);
			}
		}

		@Override
		public int getCount() {
			return mWebInfo.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages reuse the views built in the constructor. The view itself is returned as the
			// page key, which isViewFromObject compares by identity.
			container.addView(mViews.get(position), 0);
			return mViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews.get(position));
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page be re-created whenever the adapter is notified of a
			// change.
			return POSITION_NONE;
		}
	}

	private class MagazineAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public Magazine getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.layout_magazine_item, null, false);
				holder.mMagazineImage = (ImageView) convertView.findViewById(R.id.magazine_image);
				holder.mMagazineTitle = (TextView) convertView.findViewById(R.id.magazine_title);
				holder.mMagazineBody = (TextView) convertView.findViewById(R.id.magazine_body);
				convertView.setTag(holder);
				// -1 matches no position, so a new row is always bound the first time it is used.
				holder.position = -1;
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Magazine data = getItem(position);

			// rebind only when the row now shows a different item
			if (holder.position != position) {
				ImageLoader.getInstance().displayImage(data.getImg(), holder.mMagazineImage, Settings.options);
				Animation animation = AnimationUtils.loadAnimation(DigitalMagazineActivity.this, R.anim.list_anim);
				holder.mMagazineImage.startAnimation(animation);

				holder.mMagazineTitle.setText(data.getTitle());
				holder.mMagazineBody.setText(data.getSummary());
			}
			// For example, a recycled row that showed item 2 and now shows item 9 rebinds. Drawing
			// item 9 again in the same row skips the image load and animation.
			holder.position = position;

			return convertView;
		}

		private class ViewHolder {
			ImageView mMagazineImage;
			TextView mMagazineTitle;
			TextView mMagazineBody;
			int position;
		}
	}

	private class GetMagazineTask extends AsyncTask<Void, Void, GetDigitalMagazineResult> {
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown only for the first load and dismissed whatever the result.
			mProgressDialog = new CommonProgressDialog(DigitalMagazineActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetDigitalMagazineResult doInBackground(Void... params) {
			BaseParam param = new BaseParam();
			param.setAction("zazhi_shuzi");
			param.setP(String.valueOf(pageNum));
			return HttpServer.getDigitalMagazineList(param);
		}

		@Override
		protected void onPostExecute(GetDigitalMagazineResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (result != null) {
				// "0" means success; any other value shows the server message, and a null result
				// shows the network error. initViews runs only on success, so a failed first load
				// leaves the list without an adapter.
				if ("0".equals(result.getValue())) {
					mDataList.addAll(result.getMagazineList());
					mWebInfo.addAll(result.getMagazineWebInfos());
					initViews();
				} else {
					Toast.makeText(DigitalMagazineActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DigitalMagazineActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class OnFooterRefreshTask extends AsyncTask<Integer, Void, GetRefreshMagazineResult> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the main thread before the background work starts, so onScroll calls during
			// the load cannot start a second task.
			isloading = true;
			mListView.addFooterView(footer);
		}

		@Override
		protected GetRefreshMagazineResult doInBackground(Integer... params) {
			int num = params[0];
			// pageLoadNum advances before the request is made, so it records the page requested
			// even if the request fails.
			pageLoadNum = num + 1;
			BaseParam param = new BaseParam();
			param.setAction("zazhi_shuzi");
			param.setP(String.valueOf(pageLoadNum));
			return HttpServer.getOnFooterRefreshList(param);
		}

		@Override
		protected void onPostExecute(GetRefreshMagazineResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("0".equals(result.getValue())) {
					mAdapterList.clear();
					mAdapterList.addAll(result.getList());
					mDataList.addAll(mAdapterList);
					// Removing the footer after appending makes the ListView re-read its adapter,
					// which now includes the new rows.
					mListView.removeFooterView(footer);
					isloading = false;
				} else {
					// One specific server message is shown as the no-more-data string; any other
					// message is shown as sent.
					if (result.getMsg().equals("数据为空")) {
						Toast.makeText(DigitalMagazineActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DigitalMagazineActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
					isloading = true;
					mListView.removeFooterView(footer);
				}
			} else {
				Toast.makeText(DigitalMagazineActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
				isloading = true;
				mListView.removeFooterView(footer);
			}
		}
	}

	private class OnHeaderRefreshTask extends AsyncTask<Void, Void, GetDigitalMagazineResult> {
		@Override
		protected GetDigitalMagazineResult doInBackground(Void... params) {
			BaseParam param = new BaseParam();
			param.setAction("zazhi_shuzi");
			param.setP(String.valueOf(pageNum));
			return HttpServer.getDigitalMagazineList(param);
		}

		@Override
		protected void onPostExecute(GetDigitalMagazineResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("0".equals(result.getValue())) {
					// Replaces both lists instead of appending, using page pageNum.
					mDataList.clear();
					mWebInfo.clear();
					mDataList.addAll(result.getMagazineList());
					mWebInfo.addAll(result.getMagazineWebInfos());
				} else {
					Toast.makeText(DigitalMagazineActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DigitalMagazineActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared ImageLoader memory and disk caches when the screen is destroyed, so
		// images are fetched again next time.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		isloading = false;
	}
}
