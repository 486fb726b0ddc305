/*
 * Bottom popup with three share targets that all go to the caller's single click listener. The
 * cancel row dismisses it, and a root touch listener dismisses it on a release above the
 * share_layout panel. The window fills the screen width, wraps its height, takes focus, animates
 * with the bottom style and sits on a translucent dark background.
 */
package com.taobao.tianxia.seller.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.view.OnSingleClickListener;
import com.taobao.tianxia.seller.R;

/**
 * @description 分享弹出框
 */
public class SharePopupWindow extends PopupWindow {

	private View mMenuView;
	private  RelativeLayout mCancleLayout;
	private TextView mSinaBtn;
	private TextView mWeixinFriendsBtn;
	private TextView mWeixinBtn;

	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {

		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout params are ignored and the window's
		// width and height set below apply instead.
		mMenuView = inflater.inflate(R.layout.layout_share_popupwindow, null);

		// The casts require these ids to be a RelativeLayout and TextViews in the layout; any
		// other view type throws ClassCastException here.
		mCancleLayout = (RelativeLayout) mMenuView.findViewById(R.id.cancle_layout);
		mSinaBtn = (TextView) mMenuView.findViewById(R.id.sina_btn);
		mWeixinFriendsBtn = (TextView) mMenuView.findViewById(R.id.weixin_friends_btn);
		mWeixinBtn = (TextView) mMenuView.findViewById(R.id.weixin_btn);
		
		// 取消按钮
		mCancleLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// Tapping a target leaves the popup open; the shared listener gets the tapped view and
		// must dismiss the popup itself if needed.
		mSinaBtn.setOnClickListener(itemsOnClick);
		mWeixinFriendsBtn.setOnClickListener(itemsOnClick);
		mWeixinBtn.setOnClickListener(itemsOnClick);
		

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The panel's top in mMenuView coordinates is the boundary: with the top at 500, a
				// release at y 200 dismisses while one at 520 inside the panel does not.
				int height = mMenuView.findViewById(R.id.share_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consuming every event, ACTION_DOWN included, is what lets the ACTION_UP reach
				// this listener.
				return true;
			}
		});

	}
}
