/*
 * Stand-in for the handmark pull-to-refresh library's PullToRefreshListView, written from the
 * app's calls: a PullToRefreshBase whose refreshable view is a ListView made in code, ready to be
 * pulled when its first row shows in full (or it has none).
 */
package com.handmark.pulltorefresh.library.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
	}
}
