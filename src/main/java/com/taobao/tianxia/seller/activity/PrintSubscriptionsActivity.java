/*
 * Shows a pull-to-refresh list of print subscription papers fetched from the server in pages. On
 * create, a task behind a progress dialog loads page pageNum and appends it to mDataList, which
 * backs the adapter. A header pull reloads that page and replaces the list, while a footer pull
 * asks for the page after pageLoadNum and appends it. All three tasks treat a result value of "0"
 * as success, toast the server message otherwise or a network error on a null result, and then
 * resize the list and end the pull state. Each row's button opens a web page for the paper's URL.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.pulllistview.PullToRefreshView;
import com.jmg.pullrefresh.lib.pulllistview.SetListViewHeight;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseParam;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.GetPaperResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintSubscriptionsActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	
	private ListView mListView;

	private PaperAdapter mAdapter;

	private PullToRefreshView mPullToRefreshView;

	/**
	 * Rows the adapter shows; only the tasks' onPostExecute methods change it, on the UI thread,
	 * and each change is followed by notifyDataSetChanged.
	 */
	private List<Paper> mDataList = new ArrayList<Paper>();

	/**
	 * Holds just the most recent footer page: it is cleared and refilled on each successful footer
	 * load, then appended to mDataList.
	 */
	private List<Paper> mAdapterList = new ArrayList<Paper>();
	
	/**
	 * Page requested on create and on header refresh; nothing in this class changes it, so both
	 * always ask for page 1.
	 */
	private int pageNum = 1;
	
	/**
	 * Last page shown by footer loading. Starting at 1 makes the first footer load request
	 * page 2.
	 */
	private int pageLoadNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_printsubscriptions);
		findViews();
		initViews();
		new GetPaperTask().execute();
		// Runs before the task has delivered any rows, so it measures the still empty list; each
		// task resizes again in onPostExecute once rows are in.
		SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
	}

	private void findViews() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.paper_pull_refresh_view);
		mListView = (ListView) findViewById(R.id.paper_listview);
	}

	private void initViews() {
		mAdapter = new PaperAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(R.drawable.more_color_selector);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The task requests the page after this one and stores it back once it is shown, e.g. 1 ->
		// requests 2 and pageLoadNum becomes 2; a failed page is requested again.
		new OnFooterRefreshTask().execute(pageLoadNum);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new OnHeaderRefreshTask().execute();
	}

	private class PaperAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public Paper getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids refer to different papers after a header
			// refresh replaces the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates the row and looks up its child views only for a new row; a recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.layout_paper_item, null, false);
				holder.mPaperImage = (ImageView) convertView
						.findViewById(R.id.paper_image_item);
				holder.mPaperTitle = (TextView) convertView
						.findViewById(R.id.paper_title);
				holder.mPriceBody = (TextView) convertView
						.findViewById(R.id.price_body);
				holder.mSubscribeBtn = (Button) convertView
						.findViewById(R.id.subscribe_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final Paper data = getItem(position);
			ImageLoader.getInstance().displayImage(data.getImg(), holder.mPaperImage, Settings.options);
			holder.mPaperTitle.setText(data.getTitle());
			holder.mPriceBody.setText(data.getPrice());
			// The listener is set again on every bind, so a recycled row's button acts on the
			// paper now bound to it, captured as data.
			holder.mSubscribeBtn.setOnClickListener(new OnSingleClickListener() {
				
				@Override
				public void doOnClick(View v) {
					if (data.getUrl() != null&&data.getUrl()!="")
					{
						// Only URLs beginning with "http" open PagerWebInfoActivity; any other URL
						// is ignored without feedback.
						if (data.getUrl().startsWith("http")) {
							Intent intent = new Intent(PrintSubscriptionsActivity.this, PagerWebInfoActivity.class);
							intent.putExtra("INTENT_WEB_URL", data.getUrl());
							startActivity(intent);
						}
					}					
				}
			});
			return convertView;
		}

		/**
		 * Caches the four child views found once per inflated row.
		 */
		private class ViewHolder {
			ImageView mPaperImage;
			TextView mPaperTitle;
			TextView mPriceBody;
			Button mSubscribeBtn;
		}
	}

	private class OnHeaderRefreshTask extends
			AsyncTask<Void, Void, GetPaperResult> {

		@Override
		protected GetPaperResult doInBackground(Void... params) {
			BaseParam param  = new BaseParam();
			param.setAction("zazhi_zhizhi");
			param.setP(String.valueOf(pageNum));
			return HttpServer.getPrintSubscriptions(param);
		}

		@Override
		protected void onPostExecute(GetPaperResult getPaperResult) {
			super.onPostExecute(getPaperResult);
			if (getPaperResult != null) {
				if ("0".equals(getPaperResult.getValue())) {
					mDataList.clear();
					// Resets footer paging along with the list: if footer loads had reached page
					// 3, a refresh leaves page 1 shown and pageLoadNum at 1, so the next footer
					// pull requests page 2 again instead of 4.
					pageLoadNum = pageNum;
					mDataList.addAll(getPaperResult.getPaperList());
					mAdapter.notifyDataSetChanged();
				}else
				{
					Toast.makeText(PrintSubscriptionsActivity.this, getPaperResult.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}else
			{
				Toast.makeText(PrintSubscriptionsActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
			// Resizing and completing the header run on every outcome, so the pull indicator is
			// released even after an error.
			SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
			mPullToRefreshView.onHeaderRefreshComplete("最后一次更新:"
					+ new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}
	}
	
	/**
	 * Initial load started from onCreate; unlike the header refresh, it appends without clearing
	 * and leaves pageLoadNum at its starting 1.
	 */
	private class GetPaperTask extends
			AsyncTask<Void, Void, GetPaperResult> {	
		
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(
					PrintSubscriptionsActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetPaperResult doInBackground(Void... params) {
			BaseParam param  = new BaseParam();
			param.setAction("zazhi_zhizhi");
			param.setP(String.valueOf(pageNum));
			return HttpServer.getPrintSubscriptions(param);
		}

		@Override
		protected void onPostExecute(GetPaperResult getPaperResult) {
			super.onPostExecute(getPaperResult);
			// The dialog is dismissed before the result is examined, so it closes on every
			// outcome.
			mProgressDialog.dismiss();
			if (getPaperResult != null) {
				if ("0".equals(getPaperResult.getValue())) {
					mDataList.addAll(getPaperResult.getPaperList());
					mAdapter.notifyDataSetChanged();
				}else
				{
					Toast.makeText(PrintSubscriptionsActivity.this, getPaperResult.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}else
			{
				Toast.makeText(PrintSubscriptionsActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
			SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
			// Also calls onHeaderRefreshComplete, though this load was not started by a header
			// pull, stamping the header label with the current HH:mm:ss time.
			mPullToRefreshView.onHeaderRefreshComplete("最后一次更新:"
					+ new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}
	}

	private class OnFooterRefreshTask extends
				AsyncTask<Integer, Void, GetPaperResult> {
		
		@Override
		protected GetPaperResult doInBackground(Integer... params) {			
			// params[0] is the last page shown, so num+1 is the page asked for, using a different
			// HttpServer method from the other two tasks.
			int num = params[0];
			BaseParam param  = new BaseParam();
			param.setAction("zazhi_zhizhi");
			param.setP(String.valueOf(num+1));
			return HttpServer.OnFooterRefreshGetPapers(param);
		}

		@Override
		protected void onPostExecute(GetPaperResult getPaperResult) {
			super.onPostExecute(getPaperResult);
			if (getPaperResult != null) {
				if ("0".equals(getPaperResult.getValue())) {
					pageLoadNum++;
					mAdapterList.clear();
					mAdapterList.addAll(getPaperResult.getPaperList());
					mDataList.addAll(mAdapterList);
					mAdapter.notifyDataSetChanged();
				}else if(getPaperResult.getMsg().equals("数据为空")){
					Toast.makeText(PrintSubscriptionsActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(PrintSubscriptionsActivity.this, getPaperResult.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}else
			{
				Toast.makeText(PrintSubscriptionsActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
			SetListViewHeight.setListViewHeightBasedOnChildren(mListView);
			// Ends the footer pull on every outcome, including network errors.
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the memory and disk caches of the shared ImageLoader instance when the screen is
		// destroyed, which empties them for every other screen using that instance too.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
