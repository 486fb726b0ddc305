/*
 * Stand-in for the pullrefresh library's CommonProgressDialog, written from the app's calls.
 * A small dialog, built in code, with a spinning progress bar and a line of text (setContent);
 * a touch outside does not close it.
 */
package com.jmg.pullrefresh.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CommonProgressDialog extends Dialog {

	private TextView mContentTxt;

	public CommonProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(new ProgressBar(context));
		mContentTxt = new TextView(context);
		mContentTxt.setTextColor(Color.DKGRAY);
		mContentTxt.setPadding(pad, 0, 0, 0);
		layout.addView(mContentTxt);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
	}

	public void setContent(String content) {
		mContentTxt.setText(content);
	}
}
