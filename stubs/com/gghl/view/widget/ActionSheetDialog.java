/*
 * Stand-in for the gghl widget library's ActionSheetDialog, written from the app's calls.
 * builder() makes a dialog, built in code, that sits at the bottom of the screen: the items given
 * by addSheetItem(text, colour, listener) one under another, then a 取消 item. Tapping an item
 * closes the sheet and calls its listener with the item's number (from 1); 取消 just closes it.
 */
package com.gghl.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {

	public enum SheetItemColor {
		Blue(0xFF037BFF);

		final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private final Context mContext;
	private Dialog mDialog;
	private LinearLayout mItemsLayout;
	private int mItemCount;

	public ActionSheetDialog(Context context) {
		mContext = context;
	}

	public ActionSheetDialog builder() {
		mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFEEEEEE);
		mItemsLayout = new LinearLayout(mContext);
		mItemsLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(mItemsLayout);
		TextView cancel = makeItem("取消", Color.DKGRAY);
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		root.addView(cancel);
		mDialog.setContentView(root);
		Window window = mDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		mDialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		final int which = ++mItemCount;
		TextView item = makeItem(text, color.color);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				listener.onClick(which);
			}
		});
		mItemsLayout.addView(item);
		return this;
	}

	public void show() {
		mDialog.show();
	}

	private TextView makeItem(String text, int color) {
		TextView item = new TextView(mContext);
		item.setText(text);
		item.setTextColor(color);
		item.setTextSize(18);
		item.setGravity(Gravity.CENTER);
		item.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
		lp.bottomMargin = 1;
		item.setLayoutParams(lp);
		return item;
	}

	private int dp(int dp) {
		return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}
}
