/*
 * Shows a live interview as a chat list and keeps it current through four AsyncTask fetches, each
 * merging rows into the shared mDataList in onPostExecute on the main thread. The first is a full
 * load on every resume. The second inserts older rows at the top on a pull-down. The third polls
 * for newer rows every 4 seconds through the Handler, and the fourth fetches rows after the user
 * sends a reply. While drawing, the adapter records the ids of the first and last rows as cursors
 * that the paging and polling requests send back. Input text is stripped of emoji, and the back
 * key first closes the face panel.
 */
package com.taobao.tianxia.seller.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.ImageLoader;
import com.cyterel.lib.view.OnSingleClickListener;
import com.handmark.pulltorefresh.library.listview.PullToRefreshBase;
import com.handmark.pulltorefresh.library.listview.PullToRefreshListView;
import com.jmg.pullrefresh.lib.view.CommonProgressDialog;
import com.taobao.tianxia.seller.ApplicationContext;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.base.BaseActivity;
import com.taobao.tianxia.seller.data.CommitLiveReplyParam;
import com.taobao.tianxia.seller.data.CommitLiveReplyResult;
import com.taobao.tianxia.seller.data.GetLiveInterviewResult;
import com.taobao.tianxia.seller.data.LiveInterviewParam;
import com.taobao.tianxia.seller.emoji.EmojiUtil;
import com.taobao.tianxia.seller.http.HttpServer;
import com.taobao.tianxia.seller.model.Live;
import com.taobao.tianxia.seller.util.CacheImageLoader;
import com.taobao.tianxia.seller.util.FaceConversionUtil;
import com.taobao.tianxia.seller.view.FaceRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveInterviewActivity extends BaseActivity {
	private Button mLeftBtn;
	private TextView mTitleTxt;
	/**
	 * Set on each pull, so the header check in onRefresh reads the view that fired.
	 */
	private PullToRefreshBase<ListView> mRefreshViewBase;
	private PullToRefreshListView mListView;
	private LiveAdapter mAdapter;
	/**
	 * Single list backing the adapter, oldest row first; every task that changes it does so in
	 * onPostExecute, so it is only touched on the main thread.
	 */
	private List<Live> mDataList = new ArrayList<Live>();
	private CacheImageLoader mImageLoader;
	private RelativeLayout mBackLayout;
    /** 直播访谈id */
	private String interviewID;
	private String talkID = "";
	private EditText mLiveWriteInput;
	private Button mLiveSendBtn;
	private FaceRelativeLayout sendPartLayout;
	/**
	 * Talk id returned by a successful send, passed to the direction "3" fetch that follows it.
	 */
	private String last_talk_id;
	private String first_talk_id;
	/**
	 * Staging lists: mAdapterList holds a pulled batch of older rows, mTempList a post-send batch
	 * and mFooterList a polled batch; each is emptied before or after use.
	 */
	private List<Live> mAdapterList = new ArrayList<Live>();
	private List<Live> mTempList = new ArrayList<Live>();
	private List<Live> mFooterList = new ArrayList<Live>();
	private boolean isScrolling = false;
	private Handler myHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FaceConversionUtil.getInstance().getFileText(getApplication());
		setContentView(R.layout.layout_live_interview);
		// getStringExtra returns null when the extra is absent; every request below sends this
		// value as its id.
		interviewID = getIntent().getStringExtra(
				"INTENT_LIVE_INTERVIEW_ID");
		mImageLoader = new CacheImageLoader(this);
		findViews();
		initViews();
	}

	private void findViews() {
		mLeftBtn = (Button) findViewById(R.id.left_btn);
		mTitleTxt = (TextView) findViewById(R.id.title_txt);
		mBackLayout = (RelativeLayout) findViewById(R.id.back_btn);
		mListView = (PullToRefreshListView) findViewById(R.id.live_pull_refresh_list);
		mLiveWriteInput = (EditText) findViewById(R.id.live_write_input);
		mLiveSendBtn = (Button) findViewById(R.id.live_send_button);
		sendPartLayout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);

		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 0 is the only one handled: each tick starts one poll and queues the next
				// tick 4 seconds later. removeMessages first keeps at most one tick pending, so
				// scheduling from initViews, onResume and here never stacks timers.
				switch (msg.what) {
				case 0:
					new OnAllRefreshTask().execute();
					myHandler.removeMessages(0);
					myHandler.sendEmptyMessageDelayed(0, 4 * 1000);
					break;
				default:
					break;

				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the whole list on every resume, including the first one after onCreate.
		new GetLiveListTask().execute();
		// Drops the tick queued by initViews, so only one timer is pending after resume.
		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, 4 * 1000);
	}

	private void initViews() {
		mBackLayout.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();

			}
		});

		mTitleTxt.setText(R.string.live_interview_msg);
		mLeftBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				finish();
			}
		});

		View.OnKeyListener lis = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key is consumed only when hideFaceView reports it closed the face
				// panel; returning false lets normal back handling finish the activity.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& ((FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout))
								.hideFaceView()) {
					return true;
				}
				return false;
			}
		};
		sendPartLayout.setOnKeyListener(lis);

		mLiveSendBtn.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// Whitespace-only input counts as empty and only shows the toast.
				if (!TextUtils.isEmpty(mLiveWriteInput.getText().toString()
						.trim())) {
					// The button stays disabled and blank until CommitLiveTask.onPostExecute
					// restores it on any outcome, which blocks a second send of the same text.
					mLiveSendBtn.setClickable(false);
					mLiveSendBtn
							.setBackgroundResource(R.drawable.comments_bg_shap);
					mLiveSendBtn.setText("");
					// Constructing the task reads the input text into its content field here, on
					// the main thread.
					new CommitLiveTask().execute();
					
				} else {
					Toast.makeText(LiveInterviewActivity.this,
							R.string.comments_msg_null, Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		mLiveWriteInput.addTextChangedListener(new BodyEditChangedListener());
		mAdapter = new LiveAdapter();
		mListView.getRefreshableView().setSelector(
				R.drawable.list_color_selector);
		// Only pulls from the top are enabled, and they load older rows.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.getRefreshableView().setAdapter(mAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				mRefreshViewBase = refreshView;
				// Sets the pull header label to the time of this pull.
				String label = DateUtils.formatDateTime(
						LiveInterviewActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if (mRefreshViewBase.isHeaderShown()) {
					new OnHeaderRefreshTask().execute();
				}
			}
		});

		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, 4 * 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the polling loop; onResume queues message 0 again.
		myHandler.removeMessages(0);
	}

	/** 把轮询到的新消息加入列表并刷新，只有列表停在底部时才滚动到底 */
	private void addPolledRows(){
			// Callers must pass a non-empty mFooterList, since the cursor line below reads its
			// last element.
			mDataList.addAll(mFooterList);
			// The poll cursor moves to the newest row, drawn or not, so no row is fetched twice.
			first_talk_id = mFooterList.get(mFooterList.size() - 1).getTalk_Id();
			mFooterList.clear();
			// Polled rows always go into mDataList and the adapter is notified. The list is scrolled when
			// the last row is visible, so a user reading older rows is not pulled down. For
			// example, with 20 rows and the last visible position at 19, the list refreshes and
			// jumps to the bottom.
			if(mListView.getRefreshableView().getLastVisiblePosition() == mListView.getRefreshableView().getCount() -1){  
		        mAdapter.notifyDataSetChanged();
		        mListView.getRefreshableView().setSelection(mAdapter.getCount());
		   } else {
		        mAdapter.notifyDataSetChanged();
		   }
	}
	/**
	 * Adapter over mDataList; ids equal positions, which the cursor checks in getView rely on.
	 */
	private class LiveAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return mDataList.size();
		}

		@Override
		public Live getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows keep their holder in the tag. Because a recycled view keeps whatever
			// layout and style it had, each celltype branch resets the visibility of all three
			// layouts.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.layout_live_interview_item, null, false);
				holder.mOhterLayout = (RelativeLayout) convertView
						.findViewById(R.id.ohter_layout);
				holder.mTvTime = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.mUserheadImg = (ImageView) convertView
						.findViewById(R.id.iv_userhead);
				holder.mChatContent = (TextView) convertView
						.findViewById(R.id.tv_chatcontent);
				holder.mUsername = (TextView) convertView
						.findViewById(R.id.tv_username);
				holder.mReplyChatContent = (TextView) convertView
						.findViewById(R.id.tv_reply_chatcontent);
				holder.mMyLayout = (RelativeLayout) convertView
						.findViewById(R.id.live_item_my_layout);
				holder.mMyUserheadImg = (ImageView) convertView
						.findViewById(R.id.my_user_img);
				holder.mMyChatContent = (TextView) convertView
						.findViewById(R.id.my_chat_content);
				holder.mMyUsername = (TextView) convertView
						.findViewById(R.id.my_username);
				holder.mIconLayout = (RelativeLayout) convertView
						.findViewById(R.id.live_item_icon_layout);
				holder.mIconUserImg = (ImageView) convertView
						.findViewById(R.id.icon_user_img);
				holder.mIconUserName = (TextView) convertView
						.findViewById(R.id.icon_user_name);
				holder.mIconSendImg = (ImageView) convertView
						.findViewById(R.id.send_icon_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Live data = getItem(position);

			// Rows run oldest at the top to newest at the bottom. The last row's id becomes the
			// cursor for polling (first_talk_id), and row 0's id becomes the cursor for loading
			// older rows (talkID). Both are set when those rows are drawn; first_talk_id also when a
			// poll adds rows. Until then, first_talk_id stays null.
			if (getItemId(position) == mDataList.size() - 1) {
				first_talk_id = data.getTalk_Id();
			}
			if (((int) getItemId(position)) == 0) {
				talkID = data.getTalk_Id();
			}
			// celltype picks the layout: "0" is another user's message, "1" the user's own, "2" a
			// row with a sent image.
			if (data.getCelltype().equals("0")) {// 别人发的消息
				holder.mOhterLayout.setVisibility(View.VISIBLE);
				holder.mMyLayout.setVisibility(View.GONE);
				holder.mIconLayout.setVisibility(View.GONE);
				holder.mTvTime.setVisibility(View.VISIBLE);
				holder.mUsername.setText(data.getName());
				holder.mTvTime.setText(data.getDate());
				holder.mChatContent.setText(data.getContent());
				// For each expression code found in the text, its code is swapped for the matching
				// replaceExpression. The swapped text is then scanned for every replaceExpression,
				// treated as a regex, and each match is covered with the ImageSpan of the same
				// index. toString drops earlier spans, but the rescan of charr rebuilds them all
				// on every pass.
				for (int i = 0; i < FaceRelativeLayout.expression.length; i++) {
					if (holder.mChatContent.getText().toString()
							.contains(FaceRelativeLayout.expression[i])) {
						CharSequence charr = holder.mChatContent.getText()
								.toString()
								.replace(FaceRelativeLayout.expression[i],
										FaceRelativeLayout.replaceExpression[i]);
						SpannableStringBuilder style = new SpannableStringBuilder(
								charr);
						for (int j = 0; j < FaceRelativeLayout.replaceExpression.length; j++) {
							String rexgString = FaceRelativeLayout.replaceExpression[j];
							Pattern p = Pattern.compile(rexgString);
							Matcher m = p.matcher(charr);
							while (m.find()) {
								style.setSpan(
										new ImageSpan(
												LiveInterviewActivity.this,
												FaceRelativeLayout.pic[j]), m
												.start(), m.end(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
							holder.mChatContent.setText(style);
						}
					}
				}
				// The avatar loads only when an icon URL is present, and a null bitmap leaves the
				// view's current image in place.
				if (!TextUtils.isEmpty(data.getIcon())) {
					mImageLoader.loadImage(data.getIcon(), holder.mUserheadImg,
							new ImageLoader.OnLoadListener() {
								@Override
								public void onLoad(Bitmap bm, View v) {
									if (bm != null) {
										((ImageView) v).setImageBitmap(bm);
									}
								}
							});
				}
				// With a reply, mChatContent switches to the quoted reply as "nick : reply",
				// smaller and boxed. This overwrites any spans set above, and the message itself
				// moves to mReplyChatContent with its own spans.
				if (!TextUtils.isEmpty(data.getReply_content())) {
					holder.mReplyChatContent.setVisibility(View.VISIBLE);
					/*** 回复人 ***/
					holder.mChatContent.setText(data.getReply_nick() + " : "
							+ data.getReply_content());
					holder.mChatContent.setTextSize(12);
					holder.mReplyChatContent.setText(data.getContent());
					holder.mChatContent
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.btn_live_interview_shap));
					holder.mChatContent.setTextColor(getResources().getColor(
							R.color.live_interview_bg));
					if (data.getContent() != null
							&& !"".equals(data.getContent())) {

						String text = data.getContent();
						// String.replace swaps every occurrence, so each while loop normally exits
						// on its next contains check.
						for (int i = 0; i < FaceRelativeLayout.expression.length; i++) {
							String rexgString = FaceRelativeLayout.expression[i];
							while (true) {
								if (text.contains(rexgString)) {
									text = text
											.replace(
													rexgString,
													FaceRelativeLayout.replaceExpression[i]);
								} else {
									break;
								}
							}
						}
						SpannableStringBuilder style = new SpannableStringBuilder(
								text);
						// Span scan: indexOf resumes from the previous match end, and a negative
						// fromIndex counts as 0. For example, a 4-character token at indexes 2 and
						// 8 gives spans [2,6) and [8,12). The next search then returns -1, which
						// resets end so the next token is scanned from the start.
						int start = -1;
						int end = -1;
						for (int j = 0; j < FaceRelativeLayout.replaceExpression.length; j++) {
							String rexgString = FaceRelativeLayout.replaceExpression[j];
							while (true) {
								start = text.indexOf(rexgString, end);
								if (start > -1) {
									end = start + rexgString.length();
									style.setSpan(
											new ImageSpan(
													LiveInterviewActivity.this,
													FaceRelativeLayout.pic[j]),
											start, end,
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								} else {
									end = -1;
									break;
								}
							}
						}
						holder.mReplyChatContent.setText(style);
					}
				} else {
					// Without a reply, the plain style is restored, because a recycled view may
					// still carry the reply look.
					holder.mReplyChatContent.setVisibility(View.GONE);
					holder.mChatContent.setTextSize(15);
					holder.mChatContent.setBackgroundDrawable(null);
					holder.mChatContent.setTextColor(getResources().getColor(
							R.color.viewpage_false));
				}

			} else if (data.getCelltype().equals("1")) {
				// The user's own message gets the same code swap and image spans as the reply text
				// above.
				holder.mMyLayout.setVisibility(View.VISIBLE);
				holder.mOhterLayout.setVisibility(View.GONE);
				holder.mIconLayout.setVisibility(View.GONE);
				holder.mMyChatContent.setText(data.getContent());
				if (data.getContent() != null
						&& !"".equals(data.getContent())) {
					String text = data.getContent();
					for (int i = 0; i < FaceRelativeLayout.expression.length; i++) {
						String rexgString = FaceRelativeLayout.expression[i];
						while (true) {
							if (text.contains(rexgString)) {
								text = text.replace(
										rexgString,
										FaceRelativeLayout.replaceExpression[i]);
							} else {
								break;
							}
						}
					}
					SpannableStringBuilder style = new SpannableStringBuilder(
							text);
					int start = -1;
					int end = -1;
					for (int j = 0; j < FaceRelativeLayout.replaceExpression.length; j++) {
						String rexgString = FaceRelativeLayout.replaceExpression[j];
						while (true) {
							start = text.indexOf(rexgString, end);
							if (start > -1) {
								end = start + rexgString.length();
								style.setSpan(
										new ImageSpan(
												LiveInterviewActivity.this,
												FaceRelativeLayout.pic[j]),
										start, end,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							} else {
								end = -1;
								break;
							}
						}
					}	
					holder.mMyChatContent.setText(style);
				}

				// The own avatar follows the same rule: it loads only for a non-empty URL, and a
				// null bitmap changes nothing.
				if (!TextUtils.isEmpty(data.getIcon())) {
					mImageLoader.loadImage(data.getIcon(),
							holder.mMyUserheadImg, new ImageLoader.OnLoadListener() {

								@Override
								public void onLoad(Bitmap bm, View v) {
									if (bm != null) {
										((ImageView) v).setImageBitmap(bm);
									}
								}
							});
				}

			} else if (data.getCelltype().equals("2")) {
				// Image row: shows the sender's name and avatar plus the image they sent.
				holder.mMyLayout.setVisibility(View.GONE);
				holder.mOhterLayout.setVisibility(View.GONE);
				holder.mIconLayout.setVisibility(View.VISIBLE);
				holder.mIconUserName.setText(data.getName());
				if (!TextUtils.isEmpty(data.getIcon())) {
					mImageLoader.loadImage(data.getIcon(),
							holder.mIconUserImg, new ImageLoader.OnLoadListener() {

								@Override
								public void onLoad(Bitmap bm, View v) {
									if (bm != null) {
										((ImageView) v).setImageBitmap(bm);
									}
								}
							});
				}
				
				// The sent image loads from getImg only when it is non-empty.
				if (!TextUtils.isEmpty(data.getImg())) {
					mImageLoader.loadImage(data.getImg(),
							holder.mIconSendImg, new ImageLoader.OnLoadListener() {

								@Override
								public void onLoad(Bitmap bm, View v) {
									if (bm != null) {
										((ImageView) v).setImageBitmap(bm);
									}
								}
							});
				}
			}

			return convertView;
		}

		/**
		 * Holds the views of all three row layouts, so one recycled row can show any celltype.
		 */
		private class ViewHolder {
			RelativeLayout mOhterLayout;
			TextView mTvTime;
			ImageView mUserheadImg;
			TextView mChatContent;
			TextView mUsername;
			TextView mReplyChatContent;

			RelativeLayout mMyLayout;
			ImageView mMyUserheadImg;
			TextView mMyChatContent;
			TextView mMyUsername;
			
			RelativeLayout mIconLayout;
			ImageView mIconUserImg;
			TextView mIconUserName;
			ImageView mIconSendImg;
		}
	}

	/**
	 * @Description 下拉刷新评论
	 */
	private class OnHeaderRefreshTask extends
			AsyncTask<Void, Void, GetLiveInterviewResult> {

		@Override
		protected GetLiveInterviewResult doInBackground(Void... arg0) {
			LiveInterviewParam param = new LiveInterviewParam();
			param.setAction("fangtan_zhibo");
			param.setId(interviewID);
			param.setUid(ApplicationContext.mUserInfo.getUid());
			// Direction "0" with talkID, row 0's id, asks for rows older than the top of the list.
			param.setDirection("0");
			param.setTalk_Id(talkID);
			return HttpServer.getLiveInterviewList(param);
		}

		@Override
		protected void onPostExecute(GetLiveInterviewResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getValue())) {
					mAdapterList.clear();
					mAdapterList.addAll(result.getLiveList());
					// Inserting at index i keeps the batch in order above the current rows. For
					// example, [c, d] plus the batch [a, b] gives [a, b, c, d].
					for (int i = 0; i < mAdapterList.size(); i++) {
						mDataList.add(i, mAdapterList.get(i));
					}
				} else {
					Toast.makeText(LiveInterviewActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(LiveInterviewActivity.this, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
			// The pull spinner ends and the list redraws on every outcome, error or not. The
			// redraw also moves talkID to the new row 0.
			mListView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
		}
	}

	private class CommitLiveTask extends
			AsyncTask<Void, Void, CommitLiveReplyResult> {
		// Read on the main thread when the send starts.
		private final String content = mLiveWriteInput.getText().toString();

		@Override
		protected CommitLiveReplyResult doInBackground(Void... arg0) {
			CommitLiveReplyParam param = new CommitLiveReplyParam();
			// Sends the reply text captured at construction with the "fangtan_comment" action.
			param.setAction("fangtan_comment");
			param.setId(interviewID);
			param.setUid(ApplicationContext.mUserInfo.getUid());
			param.setContent(content);

			return HttpServer.commitLiveInterviewReply(param);
		}

		@Override
		protected void onPostExecute(CommitLiveReplyResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getValue())) {
					// The talk id the server returns for this reply feeds the follow-up fetch.
					last_talk_id = result.getTalk_id();
					// Text typed while the send was in flight is kept.
					if (content.equals(mLiveWriteInput.getText().toString())) {
						mLiveWriteInput.setText("");
					}
					// Fetches the rows after the list's newest one, so the sent reply shows up
					// without waiting for the next poll.
					new OnFooterRefreshTask().execute();
				} else {
					Toast.makeText(LiveInterviewActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(LiveInterviewActivity.this, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
			// The send button is restored on success, server error and network failure alike.
			mLiveSendBtn.setClickable(true);
			mLiveSendBtn.setBackgroundResource(R.drawable.comments_shap);
			mLiveSendBtn.setText("发送");
		}
	}

	/**
	 * @Description 定时拉取新消息
	 */
	private class OnAllRefreshTask extends
			AsyncTask<Void, Void, GetLiveInterviewResult> {

		@Override
		protected GetLiveInterviewResult doInBackground(Void... params) {
			LiveInterviewParam param = new LiveInterviewParam();
			param.setAction("fangtan_zhibo");
			param.setId(interviewID);
			param.setUid(ApplicationContext.mUserInfo.getUid());
			// Direction "2" with first_talk_id, the newest row's id, asks for rows after the
			// bottom of the list.
			param.setDirection("2");
			param.setTalk_Id(first_talk_id);
			return HttpServer.getLiveInterviewList(param);
		}

		@Override
		protected void onPostExecute(GetLiveInterviewResult result) {
			super.onPostExecute(result);
			// Failures and empty batches change nothing and show no message; the next tick polls
			// again.
			if (result != null) {
				if ("200".equals(result.getValue())) {
					if (result.getLiveList().size() > 0) {
						mFooterList.addAll(result.getLiveList());
						addPolledRows();
					}
				}
			}
		}
	}

	/**
	 * @Description 发送评论后加载新消息
	 */
	private class OnFooterRefreshTask extends
			AsyncTask<Void, Void, GetLiveInterviewResult> {

		@Override
		protected GetLiveInterviewResult doInBackground(Void... params) {
			LiveInterviewParam liveparam = new LiveInterviewParam();
			liveparam.setAction("fangtan_zhibo");
			liveparam.setId(interviewID);
			liveparam.setUid(ApplicationContext.mUserInfo.getUid());
			// Direction "3" sends both the id of the reply just posted and the newest-row cursor.
			liveparam.setDirection("3");
			liveparam.setLast_talk_id(last_talk_id);
			liveparam.setFirst_talk_id(first_talk_id);
			return HttpServer.getLiveInterviewList(liveparam);
		}

		@Override
		protected void onPostExecute(GetLiveInterviewResult result) {
			super.onPostExecute(result);
			if (result != null) {
				if ("200".equals(result.getValue())) {
					mTempList.clear();
					mTempList.addAll(result.getLiveList());
					// Unlike a poll, this always scrolls to the bottom so the user sees the new
					// rows. The cursor moves to the last fetched row so the next poll starts after
					// it.
					if (mTempList.size() > 0) {
						mDataList.addAll(mTempList);
						first_talk_id = mTempList.get(mTempList.size() - 1).getTalk_Id();
						mAdapter.notifyDataSetChanged();
						mListView.getRefreshableView().setSelection(
								mAdapter.getCount());
					}
				} else {
					Toast.makeText(LiveInterviewActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(LiveInterviewActivity.this, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 直播访谈
	 */
	private class GetLiveListTask extends
			AsyncTask<Void, Void, GetLiveInterviewResult> {
		private CommonProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A blocking progress dialog is shown on each resume load.
			mProgressDialog = new CommonProgressDialog(
					LiveInterviewActivity.this);
			mProgressDialog.setContent("正在加载中...");
			mProgressDialog.show();
		}

		@Override
		protected GetLiveInterviewResult doInBackground(Void... params) {
			LiveInterviewParam param = new LiveInterviewParam();
			param.setAction("fangtan_zhibo");
			param.setId(interviewID);
			param.setUid(ApplicationContext.mUserInfo.getUid());
			// Direction "1" with no talk id requests the initial page.
			param.setDirection("1");
			return HttpServer.getLiveInterviewList(param);
		}

		@Override
		protected void onPostExecute(GetLiveInterviewResult result) {
			super.onPostExecute(result);

			// The dialog is dismissed before the result is checked, so it closes on every outcome.
			mProgressDialog.dismiss();
			if (result != null) {
				if ("200".equals(result.getValue())) {
					// Replaces the whole list, dropping rows loaded by pulls or polls. The cursors
					// follow as the new first and last rows are drawn.
					mDataList.clear();
					mDataList.addAll(result.getLiveList());
					mAdapter.notifyDataSetChanged();
					mListView.getRefreshableView()
							.setSelection(mAdapter.getCount());
				} else {
					Toast.makeText(LiveInterviewActivity.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(LiveInterviewActivity.this, R.string.err_net,
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Strips emoji from the input as it is typed.
	 */
	class BodyEditChangedListener implements TextWatcher {
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// setText with the filtered text fires onTextChanged again on the new content. The
			// re-entered call repeats the filtering only if emoji remain.
			if (EmojiUtil.containsEmoji(s.toString())) {
				mLiveWriteInput
						.setText(EmojiUtil.filterEmoji(s.toString()));
				Editable etext = mLiveWriteInput.getText();
				// Places the cursor at the end of the filtered text, and the toast tells the user
				// the emoji were removed.
				Selection.setSelection(etext, etext.length());
				Toast.makeText(LiveInterviewActivity.this, "赞不支持输入表情",
						Toast.LENGTH_SHORT).show();
				temp = mLiveWriteInput.getText().toString();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

}
