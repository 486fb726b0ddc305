/*
 * Stand-in for the handmark pull-to-refresh library's PullToRefreshBase, written from the app's
 * calls. A vertical LinearLayout holding a header (built in code: a state line and a last-updated
 * line) above the refreshable view that a subclass makes. In Mode.PULL_FROM_START, dragging down
 * while that view shows its start pulls the header in; let go once it is fully shown and it stays,
 * isHeaderShown() turns true and the OnRefreshListener is called; onRefreshComplete() hides it.
 */
package com.handmark.pulltorefresh.library.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * This stub has only PULL_FROM_START; the library's Mode also offers DISABLED, PULL_FROM_END,
	 * BOTH and MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		PULL_FROM_START
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * This stub sets only the last-updated label, while the library's ILoadingLayout also sets the
	 * pull, release and refreshing labels and the loading drawable.
	 */
	public interface ILoadingLayout {
		void setLastUpdatedLabel(CharSequence label);
	}

	private final T mRefreshableView;
	private final TextView mStateTxt;
	private final TextView mUpdatedTxt;
	private final int mHeaderHeight;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mPulling;
	private boolean mRefreshing;
	private float mStartY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		mStateTxt = new TextView(context);
		mUpdatedTxt = new TextView(context);
		mUpdatedTxt.setTextColor(Color.GRAY);
		header.addView(mStateTxt);
		header.addView(mUpdatedTxt);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		lp.topMargin = -mHeaderHeight;
		addView(header, lp);
		mRefreshableView = createRefreshableView(context);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	/** Whether the refreshable view shows its very start. */
	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				mUpdatedTxt.setText(label);
			}
		};
	}

	public boolean isHeaderShown() {
		return getScrollY() < 0;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		// The header jumps away at once here, whereas the library's PullToRefreshBase scrolls it
		// back smoothly.
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing && !mPulling
				&& mMode == Mode.PULL_FROM_START && ev.getY() - mStartY > mTouchSlop
				&& isReadyForPullStart()) {
			mPulling = true;
			onTouchEvent(ev);
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
		} else if (action == MotionEvent.ACTION_MOVE && !mPulling) {
			onInterceptTouchEvent(ev);
		} else if (action == MotionEvent.ACTION_MOVE) {
			// the header follows the finger at half its distance
			int distance = (int) Math.max(0, Math.min((ev.getY() - mStartY) / 2, 2 * mHeaderHeight));
			mStateTxt.setText(distance >= mHeaderHeight ? "松开刷新" : "下拉刷新");
			scrollTo(0, -distance);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			boolean start = mPulling && action == MotionEvent.ACTION_UP
					&& -getScrollY() >= mHeaderHeight;
			mPulling = false;
			if (start) {
				mRefreshing = true;
				mStateTxt.setText("正在载入...");
				scrollTo(0, -mHeaderHeight);
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				}
			} else if (!mRefreshing) {
				scrollTo(0, 0);
			}
		}
		return true;
	}
}
