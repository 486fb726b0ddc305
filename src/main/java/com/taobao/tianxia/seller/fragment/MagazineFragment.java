/*
 * Inflates the magazine page and turns its two tag views into links: the first opens
 * DigitalMagazineActivity and the second opens PrintSubscriptionsActivity, each as a new screen
 * started from the host activity. The view is built on each onInitView call and kept in mView, and
 * nothing else is loaded here.
 */
package com.taobao.tianxia.seller.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.R;
import com.taobao.tianxia.seller.activity.DigitalMagazineActivity;
import com.taobao.tianxia.seller.activity.PrintSubscriptionsActivity;
import com.taobao.tianxia.seller.base.BaseFragment;

/**
 * 杂志页面：数字杂志和纸质订阅两个标签，各自打开自己的页面
 */
public class MagazineFragment extends BaseFragment {

	private View mView;
	private TextView mFirstTag;
	private TextView mSecondTag;

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.layout_magazine, container, false);
		mFirstTag = (TextView) mView.findViewById(R.id.tag_first);
		mSecondTag = (TextView) mView.findViewById(R.id.tag_second);
		// 数字杂志
		mFirstTag.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// getActivity() serves as the Intent's context, so this works only while the
				// fragment is attached.
				startActivity(new Intent(getActivity(), DigitalMagazineActivity.class));
			}
		});
		// 纸质订阅
		mSecondTag.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				startActivity(new Intent(getActivity(), PrintSubscriptionsActivity.class));
			}
		});
		return mView;
	}
}
