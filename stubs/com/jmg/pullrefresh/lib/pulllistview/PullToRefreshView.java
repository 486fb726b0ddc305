/*
 * Stand-in for the pullrefresh library's PullToRefreshView, written from the app's calls.
 * A vertical LinearLayout around one scrolling child (a ListView, a ScrollView or any view).
 * It adds, in code, a header above that child and a footer below it. Dragging down while the
 * child shows its top, or up while it shows its end, pulls the header or footer into view; let
 * go once it is fully shown and it stays, saying it is loading, and the header or footer listener
 * is called; onHeaderRefreshComplete(label) / onFooterRefreshComplete() hide it again (the label
 * then shows in the header as the last update). A shorter pull springs back. One refresh at a time.
 */
package com.jmg.pullrefresh.lib.pulllistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int IDLE = 0, PULL_HEADER = 1, PULL_FOOTER = 2, REFRESHING = 3;

	private final TextView mHeaderView;
	private final TextView mFooterView;
	private final int mBarHeight;
	private final int mTouchSlop;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private int mState = IDLE;
	private float mDownY;
	private String mLastUpdated = "";

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mBarHeight = (int) (50 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = makeBar(context);
		mFooterView = makeBar(context);
	}

	private TextView makeBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.GRAY);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// the header sits just above the top edge, the footer after the content
		LayoutParams header = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
		header.topMargin = -mBarHeight;
		addView(mHeaderView, 0, header);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public void onHeaderRefreshComplete(String lastUpdated) {
		mLastUpdated = lastUpdated == null ? "" : lastUpdated;
		reset();
	}

	public void onFooterRefreshComplete() {
		reset();
	}

	private void reset() {
		mState = IDLE;
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mState == IDLE) {
			float dy = ev.getY() - mDownY;
			if ((dy > mTouchSlop && mOnHeaderRefreshListener != null && contentAtTop())
					|| (dy < -mTouchSlop && mOnFooterRefreshListener != null && contentAtEnd())) {
				mState = dy > 0 ? PULL_HEADER : PULL_FOOTER;
				pull(ev.getY());
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mState == IDLE) {
				onInterceptTouchEvent(ev);
			} else {
				pull(ev.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			release(ev.getAction() == MotionEvent.ACTION_UP);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Follows the finger at half its distance, up to twice the bar's height. */
	private void pull(float y) {
		int distance = (int) Math.min(Math.abs(y - mDownY) / 2, 2 * mBarHeight);
		boolean ready = distance >= mBarHeight;
		if (mState == PULL_HEADER) {
			mHeaderView.setText((ready ? "松开刷新" : "下拉刷新")
					+ (mLastUpdated.length() > 0 ? "\n" + mLastUpdated : ""));
			scrollTo(0, -distance);
		} else if (mState == PULL_FOOTER) {
			mFooterView.setText(ready ? "松开加载更多" : "上拉加载更多");
			scrollTo(0, distance);
		}
	}

	private void release(boolean up) {
		boolean ready = Math.abs(getScrollY()) >= mBarHeight;
		if (mState == PULL_HEADER && up && ready) {
			mState = REFRESHING;
			mHeaderView.setText("正在刷新...");
			scrollTo(0, -mBarHeight);
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		} else if (mState == PULL_FOOTER && up && ready) {
			mState = REFRESHING;
			mFooterView.setText("正在加载...");
			scrollTo(0, mBarHeight);
			mOnFooterRefreshListener.onFooterRefresh(this);
		} else if (mState != REFRESHING) {
			reset();
		}
	}

	private View content() {
		return getChildCount() > 2 ? getChildAt(1) : null;
	}

	private boolean contentAtTop() {
		View content = content();
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return !(content instanceof ScrollView) || content.getScrollY() <= 0;
	}

	private boolean contentAtEnd() {
		View content = content();
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			int count = list.getChildCount();
			return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
		}
		if (content instanceof ScrollView && ((ScrollView) content).getChildCount() > 0) {
			return content.getScrollY() + content.getHeight()
					>= ((ScrollView) content).getChildAt(0).getHeight();
		}
		return true;
	}
}
