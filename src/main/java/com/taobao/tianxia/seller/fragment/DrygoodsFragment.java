/*
 * Shows a list of articles under a header carousel of banner images, and loads more articles as
 * the user scrolls. onInitView inflates the layout and starts GetDryGoodsTask, which fills
 * mDataList with the first page and then starts GetBananaTask. GetBananaTask fills mWebInfo and
 * calls initViews, which builds the banner pager, attaches the header and list adapter, and starts
 * the four-second carousel tick on mHandler. Reaching the last visible row starts
 * OnFooterRefreshTask, which appends the next page, with the isloading flag keeping one request in
 * flight. onPause and onResume stop and restart the tick, so they rely on findViews having created
 * mHandler.
 */
package com.taobao.tianxia.seller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.taobao.tianxia.seller.activity.DryGoodsDetailActivity;
import com.taobao.tianxia.seller.activity.MenuActivity;
import com.taobao.tianxia.seller.activity.PagerWebInfoActivity;
import com.taobao.tianxia.seller.base.BaseFragment;
import com.taobao.tianxia.seller.base.BaseParam;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.GetBananaResult;
import com.taobao.tianxia.seller.data.GetDryGoodsRefreshResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.DateChange;
import com.taobao.tianxia.seller.view.MyViewPager;
import com.taobao.tianxia.seller.view.Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 干货页面
 */
public class DrygoodsFragment extends BaseFragment {

	private ListView mListView;
	private MenuActivity mMenuActivity;
	private View mView;

	private DryGoodsAdapter mAdapter;
	/**
	 * Loads the banner images through its listener callback; list rows use the ImageLoader
	 * singleton instead.
	 */
	private CacheImageLoader mImageLoader;
	private BannerAdapter mBannerAdapter;
	private Indicator mIndicator;
	private MyViewPager mWebInfoView;
	private Handler mHandler;
	private View header;
	private View footer;

	/**
	 * Banner articles, one per carousel page; BannerAdapter and the indicator are sized from it.
	 */
	private List<ArticleInfo> mWebInfo = new ArrayList<ArticleInfo>();
	/**
	 * Articles shown in the list, grown page by page by OnFooterRefreshTask.
	 */
	private List<ArticleInfo> mDataList = new ArrayList<ArticleInfo>();
	/**
	 * Set true once initViews has run; being static, every instance sees the same flag.
	 */
	public static boolean mIsComing = false;

	/**
	 * First page number; no shown code changes it, so each full load starts from page 1.
	 */
	private int pageNum = 1;
	/**
	 * Last article page requested; the next scroll load asks for this value plus one.
	 */
	private int pageLoadNum = 1;
	private int pageSize = 12;
	private int bannerPageSize = 100;
	/**
	 * Zero means the banner height has not yet been taken from a loaded image.
	 */
	private int ViewPagerHeight = 0;
	/**
	 * True while a footer load runs, and after a load that fails or returns nothing, which stops
	 * further paging.
	 */
	private boolean isloading = false;
	private boolean isScrolling = false;

	@Override
	public void onAttach(Activity activity) {
		// The host must be a MenuActivity, or this cast throws ClassCastException.
		mMenuActivity = (MenuActivity) getActivity();
		mImageLoader = new CacheImageLoader(mMenuActivity);
		super.onAttach(activity);
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.layout_drygoods, container, false);
		findViews(mView);
		// Only starts the load; the list adapter and carousel are wired later, after both requests
		// succeed.
		new GetDryGoodsTask().execute();
		return mView;
	}

	private void findViews(View view) {
		// 干货列表
		mListView = (ListView) view.findViewById(R.id.drygoods_listview);
		// The header and footer are inflated without a parent so they can be added to the list
		// later as header and footer views.
		header = getLayoutInflater().inflate(R.layout.layout_drygoods_viewpager, null);
		footer = getLayoutInflater().inflate(R.layout.layout_load_more, null);

		mWebInfoView = (MyViewPager) header.findViewById(R.id.banner);
		mIndicator = (Indicator) header.findViewById(R.id.top_news_dot);
		// 每4秒自动切换轮播图，到最后一页时回到第一页
		mHandler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				// Message 0 is the only carousel tick; each tick reschedules itself, so one
				// message drives the loop.
				switch (msg.what) {
				case 0:
					// With 3 banners at item 2, this jumps to item 0 without animation; otherwise
					// it moves one page forward.
					if (mWebInfo != null && mWebInfoView.getCurrentItem() == mWebInfo.size() - 1) {
						mWebInfoView.setCurrentItem(0, false);
					} else {
						mWebInfoView.setCurrentItem(mWebInfoView.getCurrentItem() + 1);
					}
					// Removing pending ticks first keeps at most one tick queued, even when
					// another path has also scheduled one.
					mHandler.removeMessages(0);
					mHandler.sendEmptyMessageDelayed(0, 4000L);
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the carousel while paused. onResume queues the tick again.
		mHandler.removeMessages(0);
	}

	/**
	 * Runs after the banner list is filled, because BannerAdapter builds its pages from mWebInfo
	 * when it is constructed.
	 */
	private void initViews() {
		mIsComing = true;
		// A new adapter is built on each call, so the pages always match the current mWebInfo.
		mBannerAdapter = new BannerAdapter();
		mWebInfoView.setAdapter(mBannerAdapter);

		// 单击事件
		mWebInfoView.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {

			@Override
			public void onSingleTouch() {

				// Indexes mWebInfo by pager position, which works because pages are built in
				// mWebInfo order.
				ArticleInfo data = mWebInfo.get(mWebInfoView.getCurrentItem());

				// Links with the seller-site prefixes open the native detail screen; any other
				// link opens in PagerWebInfoActivity.
				if (data.getUrl().startsWith("http://www.seller-site.example") || data.getUrl().startsWith("http://seller-site.example")) {
					Intent intent = new Intent(mMenuActivity, DryGoodsDetailActivity.class);
					// Only banner taps add this type extra; list taps below send the article
					// alone.
					intent.putExtra("INTENT_DRYGOODS_TYPE", "INTENT_DRYGOODS_TYPE");
					Bundle bundle = new Bundle();
					bundle.putSerializable("INTENT_DRYGOODS_ARTICLE", data);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {

					Intent intent = new Intent(mMenuActivity, PagerWebInfoActivity.class);

					Log.e("", "url -- >" + data.getUrl());
					intent.putExtra("INTENT_WEB_URL", data.getUrl());
					startActivity(intent);
				}
			}
		});
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 4000L);
		// The indicator gets one dot per banner with dot 0 selected, matching the pager's start
		// page.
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

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View arg1, int pos, long arg3) {
				ArticleInfo data = (ArticleInfo) av.getItemAtPosition(pos);
				// The header and the loading footer carry no article.
				if (data == null) {
					return;
				}

				Intent intent = new Intent(mMenuActivity, DryGoodsDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("INTENT_DRYGOODS_ARTICLE", data);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		mAdapter = new DryGoodsAdapter();

		// Clearing the adapter first lets addHeaderView succeed, because older platform versions
		// reject it once an adapter is set.
		mListView.setAdapter(null);
		mListView.addHeaderView(header);
		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.drawable.list_color_selector);
		mListView.setVerticalScrollBarEnabled(true);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 首先要判断这个接口的对象的滚动的状态是不是等于SCROLL_STATE_IDLE
				// 这个就是表示idle的状态,即静止的状态
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					isScrolling = false;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 是表示这个滚动的状态是属于那种飞一样的滚动.
					isScrolling = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 表示的是初始的滚动的状态,即开始滚动
					isScrolling = true;
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (totalItemCount > 0) {
                    // The sum equals the total only when the last row is visible, and the total
                    // counts the header and footer. isloading is set in onPreExecute, which runs
                    // during execute on this thread, so a later scroll event cannot start a second
                    // task.
                    if (((firstVisibleItem + visibleItemCount) == totalItemCount) && !isloading) {
                    	new OnFooterRefreshTask().execute(pageLoadNum);
                    }
                }
		
			}
		});
	}

	/**
	 * Page views are built once, up front, so mWebInfo must keep its construction-time contents
	 * while this adapter is in use.
	 */
	class BannerAdapter extends PagerAdapter {

		private List<View> mViews = new ArrayList<View>();

		/**
		 * Image loads are asynchronous, so each page starts empty and gets its bitmap in onLoad.
		 */
		public BannerAdapter() {
			for (ArticleInfo webInfo : mWebInfo) {
				final ImageView img = new ImageView(mMenuActivity);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				mImageLoader.loadImage(webInfo.getThumb(), img, new com.cyterel.lib.util.ImageLoader.OnLoadListener() {
					@Override
					public void onLoad(Bitmap bitmap, View view) {
						if (bitmap != null) {
							// Only the first loaded bitmap fixes the pager height, from width
							// times height over width. A 1080-wide display and a 640x320 image
							// give 1080*320/640 = 540. Later images are stretched by FIT_XY to
							// fit.
							if (ViewPagerHeight == 0) {
								ViewPagerHeight = Settings.DISPLAY_WIDTH * bitmap.getHeight() / bitmap.getWidth();
								mWebInfoView.getLayoutParams().height = ViewPagerHeight;
							}
							ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();
							mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
							mParams.height = (int) ((double) mParams.width / 1.964);
							// 重新设置图片大小，显示fillparent
							((ImageView) view).setLayoutParams(mParams);
							((ImageView) view).setImageBitmap(bitmap);
						}
					}
				});
				mViews.add(img);
			}
		}

		@Override
		public int getCount() {
			return mWebInfo.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			if (arg0 == arg1) {
				return true;
			}
			return false;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the cached view itself as the page key, which isViewFromObject matches by
			// identity.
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
			// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
			return POSITION_NONE;
		}

	}

	private class DryGoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDataList.size();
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
				convertView = getLayoutInflater().inflate(R.layout.layout_drygoods_item, null, false);
				holder.mLogoImg = (ImageView) convertView.findViewById(R.id.ganhuo_image_item);
				holder.mTitleTxt = (TextView) convertView.findViewById(R.id.ganhuo_title_txt);
				holder.mBodyTxt = (TextView) convertView.findViewById(R.id.ganhuo_body_text);

				convertView.setTag(holder);

				// -1 matches no position, so a new row is always bound the first time.
				holder.position = -1;
			} else {
				holder = (DryGoodsAdapter.ViewHolder) convertView.getTag();
			}

			ArticleInfo data = getItem(position);
			
			// Rebinding, and replaying the fade animation, happens only when the row moves to a
			// different position. A redraw of the same position keeps its content.
			if (holder.position != position) {
				ImageLoader.getInstance().displayImage(data.getThumb(), holder.mLogoImg, Settings.options);

				Animation animation = AnimationUtils.loadAnimation(mMenuActivity, R.anim.list_anim);
				holder.mLogoImg.startAnimation(animation);

				holder.mTitleTxt.setText(data.getTitle());
				// The published field must hold digits, or parseLong throws NumberFormatException.
				holder.mBodyTxt.setText(cut_name(data.getAuthor()) + "  "
						+ DateChange.getNormalTime(Long.parseLong(data.getPublished())));
			}

			holder.position = position;

			return convertView;
		}

		@Override
		public ArticleInfo getItem(int position) {
			return mDataList.get(position);
		}

		private class ViewHolder {
			ImageView mLogoImg; // 图标
			TextView mTitleTxt; // 标题
			TextView mBodyTxt; // 详细介绍信息
			int position;

		}
	}

	/**
	 * Requests page pageNum with the "ganhuo" action. On success it empties both lists and refills
	 * the article list. Success is read from getValue, not getCode.
	 */
	private class OnHeaderRefreshTask extends AsyncTask<Void, Void, GetDryGoodsRefreshResult> {

		@Override
		protected GetDryGoodsRefreshResult doInBackground(Void... params) {
			BaseParam baseParam = new BaseParam();
			baseParam.setAction("ganhuo");
			baseParam.setP(String.valueOf(pageNum));
			return HttpServer.getDryGoods(baseParam);
		}

		@Override
		protected void onPostExecute(GetDryGoodsRefreshResult result) {
			super.onPostExecute(result);

			if (result != null) {
				if ("200".equals(result.getValue())) {
					mWebInfo.clear();
					mDataList.clear();
					mDataList.addAll(result.getGoodsList());
				} else {
					Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mMenuActivity, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * 获取香蕉数据
	 */
	private class GetBananaTask extends AsyncTask<Void, Void, GetBananaResult> {

		@Override
		protected GetBananaResult doInBackground(Void... params) {
			// Asks for up to 100 banners in one page, so the carousel needs no paging.
			BaseParam baseParam = new BaseParam();
			baseParam.setPageSize(String.valueOf(bannerPageSize));
			baseParam.setP(String.valueOf(pageNum));
			return HttpServer.getBananaResult(baseParam);
		}

		@Override
		protected void onPostExecute(GetBananaResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getCode())) {
					mWebInfo.clear();
					mWebInfo.addAll(result.getInfosList());
					// The list adapter is created inside initViews, so the article list appears
					// only once this banner request succeeds.
					initViews();
					mAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mMenuActivity, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class OnFooterRefreshTask extends AsyncTask<Integer, Void, GetDryGoodsRefreshResult> {

		@Override
		protected void onPreExecute() {
			// Set before anything else so that scroll events fired while the footer is added do
			// not start another task.
			isloading = true;

			super.onPreExecute();
			mListView.addFooterView(footer);

		}

		@Override
		protected GetDryGoodsRefreshResult doInBackground(Integer... params) {

			int p = params[0];
			// Assigned on the background thread; with pageLoadNum 1 this requests page 2, and the
			// next load requests page 3.
			pageLoadNum = p + 1;
			BaseParam baseParam = new BaseParam();
			baseParam.setPageSize(String.valueOf(pageSize));
			baseParam.setP(String.valueOf(pageLoadNum));
			return HttpServer.getDryGoods(baseParam);

		}

		@Override
		protected void onPostExecute(GetDryGoodsRefreshResult result) {
			super.onPostExecute(result);

			if (result != null) {
				if ("200".equals(result.getCode())) {
					mDataList.addAll(result.getGoodsList());
					mAdapter.notifyDataSetChanged();

					// The footer is added in onPreExecute and removed on every outcome, so at most
					// one footer shows.
					mListView.removeFooterView(footer);
					// An empty page comes after the last one, so isloading stays true and scrolling stops loading.
					isloading = result.getGoodsList().isEmpty();
				} else {

					// A failed page leaves isloading true, so scrolling does not retry until a new
					// view runs initViews.
					isloading = true;
					mListView.removeFooterView(footer);
					Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				isloading = true;
				mListView.removeFooterView(footer);
				Toast.makeText(mMenuActivity, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * 获取全部数据包括banana和干货
	 */
	private class GetDryGoodsTask extends AsyncTask<Void, Void, GetDryGoodsRefreshResult> {

		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(mMenuActivity);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();

		}

		@Override
		protected GetDryGoodsRefreshResult doInBackground(Void... params) {
			BaseParam baseParam = new BaseParam();
			baseParam.setPageSize(String.valueOf(pageSize));
			baseParam.setP(String.valueOf(pageNum));
			return HttpServer.getDryGoods(baseParam);
		}

		@Override
		protected void onPostExecute(GetDryGoodsRefreshResult result) {
			super.onPostExecute(result);
			// Dismissed before the result is checked, so the dialog closes on success, on error
			// code and on network failure.
			mProgressDialog.dismiss();
			if (result != null) {
				if ("200".equals(result.getCode())) {
					// A view made again loads the first page again, in place of the pages already held.
					mDataList.clear();
					// Resets footer paging so the next scroll load asks for page 2.
					pageLoadNum = pageNum;
					mDataList.addAll(result.getGoodsList());
					// The banner request starts only after articles succeed, because its result
					// handler sets up the list that shows them.
					new GetBananaTask().execute();
				} else {
					Toast.makeText(mMenuActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mMenuActivity, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}

	}

	private String cut_name(String author) {
		// Keeps the first 8 characters: "abcdefghij" becomes "abcdefgh...", while 8 or fewer are
		// kept whole.
		return author.length() > 8 ? author.substring(0, 8) + "..." : author;
	}

	@Override
	public void onResume() {
		super.onResume();
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 4000L);
		// Each resume clears the singleton's memory and disk caches, so list thumbnails are
		// fetched again; banner images use CacheImageLoader and are not affected.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the same singleton caches, which are shared by anything else that uses
		// ImageLoader.getInstance().
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

}
