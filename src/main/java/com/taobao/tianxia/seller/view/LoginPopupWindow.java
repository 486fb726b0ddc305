/*
 * Bottom popup with three login entries that all share the caller's click listener, which receives
 * the tapped view. The cancel row dismisses it, and so does a release above the login_layout
 * panel. Window setup matches the exit and share popups: full width, wrapped height, focusable,
 * bottom animation and a translucent dark background.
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
 * @description 登录弹出框
 */
public class LoginPopupWindow extends PopupWindow {

	private View mMenuView;
	private RelativeLayout mCancleLayout;
	private TextView mTaoBaoBtn;
	private TextView mQQBtn;
	private TextView mSinaLoginBtn;

	public LoginPopupWindow(Activity context, View.OnClickListener itemsOnClick) {

		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout params are ignored; the window's own
		// width and height below take their place.
		mMenuView = inflater.inflate(R.layout.layout_login_popupwindow, null);

		// The casts require these ids to be a RelativeLayout and TextViews in the layout; any
		// other view type throws ClassCastException here.
		mCancleLayout = (RelativeLayout) mMenuView.findViewById(R.id.login_cancle_layout);
		mTaoBaoBtn = (TextView) mMenuView.findViewById(R.id.taobao_btn);
		mQQBtn = (TextView) mMenuView.findViewById(R.id.qq_btn);
		mSinaLoginBtn = (TextView) mMenuView.findViewById(R.id.sina_login_btn);
		
		// 取消按钮
		mCancleLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// Tapping an entry does not dismiss the popup; the shared listener has to do that if it
		// should close.
		mTaoBaoBtn.setOnClickListener(itemsOnClick);
		mQQBtn.setOnClickListener(itemsOnClick);
		mSinaLoginBtn.setOnClickListener(itemsOnClick);
		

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

				// Compares the release y in mMenuView coordinates with the panel's top: with the
				// panel at 400, a release at y 250 dismisses while one at 450 does not.
				int height = mMenuView.findViewById(R.id.login_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consuming every event, ACTION_DOWN included, is needed for the ACTION_UP to be
				// delivered to this listener.
				return true;
			}
		});

	}
}
