/*
 * Lists the articles of one author, named by the INTENT_DRYGOODS_AUTHOR extra, page by page.
 * onCreate inflates the views and starts GetAuthorTask, which fetches the first page behind a
 * progress dialog. Only a "200" reply fills the header and calls initViews, which attaches the
 * header, the adapter and the listeners. Scrolling to the bottom then starts OnFooterRefreshTask
 * for the next page, with isloading preventing overlapping requests. All rows live in mDataList,
 * which both tasks append to and the adapter reads.
 */
package com.taobao.tianxia.seller.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.view.OnSingleClickListener;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.base.BaseParam;
import com.taobao.tianxia.seller.common.Settings;
import com.taobao.tianxia.seller.data.GetDryGoodsRefreshResult;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.ArticleInfo;
import com.taobao.tianxia.seller.util.DateChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者的文章列表
 * 
 * 
 */
public class AuthorActivity extends BaseActivity {

	private AuthorAdapter mAdapter;
	private ListView         mListView;
	
	private Button           mLeftBtn;
	private TextView         mTitleTxt,mAuthorTxt,mArticleTxt;
	private View             footer,header;
	private RelativeLayout   mBackLayout;
	/**
	 * pageNum is the first page fetched, pageLoadNum is the last page requested so far, and
	 * pageSize is the number of articles per request.
	 */
	private int              pageNum = 1;
	private int              pageLoadNum = 1;
	private int              pageSize = 12;
	private List<ArticleInfo> mDataList = new ArrayList<ArticleInfo>();
	/**
	 * True while a page is loading. It stays true after an empty page or any failure, which stops
	 * further loading for the life of the screen.
	 */
	private boolean isloading = false;
	private boolean isScrolling = false;
	private String  strAuthor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_author);
		findViews();
		// If this first request fails, initViews never runs, so the list has no adapter and no
		// listeners.
		new GetAuthorTask().execute();
		
		
		
		
	}
	
	
	
	private void findViews() {
		strAuthor = getIntent().getStringExtra("INTENT_DRYGOODS_AUTHOR");
		
		mListView = (ListView) findViewById(R.id.author_listview);
		footer = getLayoutInflater().inflate(R.layout.layout_load_more, null);
		header = getLayoutInflater().inflate(R.layout.layout_author_heard, null);
		
		mAuthorTxt  = (TextView) header.findViewById(R.id.author_name);
		mArticleTxt = (TextView) header.findViewById(R.id.article_count);
		
		
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mBackLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				finish();
			}
		});
	}
	
	private void initViews() {
		mAdapter = new AuthorAdapter();
		mListView.setAdapter(null);
		// The header is added before the real adapter is set, because on older platform versions
		// headers can only be added before setAdapter.
		mListView.addHeaderView(header);
		mListView.setAdapter(mAdapter);
		
		
		mListView.setSelector(R.drawable.list_color_selector);
		mListView.setVerticalScrollBarEnabled(true);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// position 0 is the header, so articles sit at 1..size
				if (mDataList != null && mDataList.size() > 0
						&& arg2 <= mDataList.size()) {
					if(arg2 == 0){
						return;
					}
					// With a header present, getItemAtPosition goes through the header-wrapping
					// adapter. Position 1 therefore yields mDataList.get(0).
					ArticleInfo data = (ArticleInfo) arg0.getItemAtPosition(arg2);
					Intent intent = new Intent(AuthorActivity.this,DryGoodsDetailActivity.class);
					intent.putExtra("INTENT_AUTHOR_TYPE", "INTENT_AUTHOR_TYPE");
					Bundle bundle = new Bundle();
					bundle.putSerializable("INTENT_DRYGOODS_ARTICLE", data);
					intent.putExtras(bundle);
					startActivity(intent);
					// Closing the list means going back from the detail screen skips this screen.
					finish();
				}
			}
		});
		
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			  @Override
			        public void onScrollStateChanged(AbsListView view,
			            int scrollState) {
			    switch (scrollState) {
			    // 当不滚动时
			    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			        isScrolling = false;
			      break;
			    // 滚动时
			    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			        isScrolling = true;
			      break;
			    // 惯性滚动
			    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			        isScrolling = true;
			      break;
			    default:
			      break;
			    }
			  }

			  @Override
			  public void onScroll(AbsListView view, int firstVisibleItem,
			      int visibleItemCount, int totalItemCount) {
				  // Fires once the last row is visible. For example, 1 header plus 12 articles
				  // gives a total of 13, so first 5 plus 8 visible equals 13. onScroll fires
				  // repeatedly, and duplicates are blocked only because execute runs onPreExecute
				  // at once, which sets isloading.
				  if(totalItemCount>0 && (firstVisibleItem+visibleItemCount) == totalItemCount && !isloading){
					  new OnFooterRefreshTask().execute(pageLoadNum);
				  }
			  }
			});
		
	}
	
private class GetAuthorTask extends AsyncTask<Void, Void, GetDryGoodsRefreshResult> {

		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new CommonProgressDialog(AuthorActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetDryGoodsRefreshResult doInBackground(Void... params) {
			BaseParam param = new BaseParam();
			param.setPageSize(String.valueOf(pageSize));
			param.setP(String.valueOf(pageNum));
			param.setAuthor(strAuthor);
			return HttpServer.getDryGoods(param);
		}

		@Override
		protected void onPostExecute(GetDryGoodsRefreshResult result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if (null != result) {
				if("200".equals(result.getCode())){
					mDataList.addAll(result.getGoodsList());
					mAuthorTxt.setText(strAuthor);
					// The msg field of this reply is used as the author's total article count.
					mArticleTxt.setText("文章总数 : "+result.getMsg());
					initViews();
				}else{
					Toast.makeText(AuthorActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(AuthorActivity.this, R.string.err_net, Toast.LENGTH_SHORT).show();
			}
		}
	}

private class OnFooterRefreshTask extends
AsyncTask<Integer, Void, GetDryGoodsRefreshResult> {

@Override
protected void onPreExecute() {
super.onPreExecute();
isloading = true;
// The footer counts toward totalItemCount while it is shown, and it is removed on every outcome.
mListView.addFooterView(footer);
}

@Override
protected GetDryGoodsRefreshResult doInBackground(Integer... params) {
// Advances the page before the request. pageLoadNum 1 asks for page 2 and stores 2, even if the
// request then fails.
int num = params[0];
++ num;
pageLoadNum = num;
BaseParam param = new BaseParam();
param.setPageSize(String.valueOf(pageSize));
param.setP(String.valueOf(pageLoadNum));
param.setAuthor(strAuthor);
return HttpServer.getDryGoods(param);
}

@Override
protected void onPostExecute(GetDryGoodsRefreshResult result) {
super.onPostExecute(result);
if (null != result) {
if("200".equals(result.getCode())){
mDataList.addAll(result.getGoodsList());
mAdapter.notifyDataSetChanged();
mListView.removeFooterView(footer);
// an empty page comes after the last one: loading stops there
isloading = result.getGoodsList().isEmpty();
}else{
// A non-200 reply stops further paging. The server message is shown as a toast.
isloading = true;
mListView.removeFooterView(footer);
Toast.makeText(AuthorActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
}
} else{
// A null result, which is a network failure, also stops paging, with no message.
isloading = true;
mListView.removeFooterView(footer);
}
}
}
	
	private class AuthorAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public ArticleInfo getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				// New rows start with holder.position -1, so their first bind always fills them.
				convertView = getLayoutInflater().inflate(R.layout.layout_drygoods_item, null, false);
				holder.mLogoImg  = (ImageView) convertView.findViewById(R.id.ganhuo_image_item);
				holder.mTitleTxt = (TextView) convertView.findViewById(R.id.ganhuo_title_txt);
				holder.mBodyTxt  = (TextView) convertView.findViewById(R.id.ganhuo_body_text);
				convertView.setTag(holder);
				holder.position  = -1;
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			ArticleInfo data = getItem(position);
			// A recycled row that already shows this position is not rebound. This avoids
			// reloading its image and restarting its animation. Positions here exclude the header.
			if (holder.position != position) {
				
				 ImageLoader.getInstance().displayImage(data.getThumb(), holder.mLogoImg, Settings.options);
				 Animation animation = AnimationUtils.loadAnimation(AuthorActivity.this, R.anim.list_anim);
				 holder.mLogoImg.startAnimation(animation);
				 holder.mTitleTxt.setText(data.getTitle());
				 //文章发布时间
				 holder.mBodyTxt.setText(DateChange.getNormalTime(Long.parseLong(data.getPublished())));
			}
			holder.position = position;
			return convertView;
		}

		private class ViewHolder {
			ImageView mLogoImg;
			TextView  mTitleTxt,mBodyTxt;
			/**
			 * The mDataList index this row was last filled from.
			 */
			int         position;
		}
	}

}
