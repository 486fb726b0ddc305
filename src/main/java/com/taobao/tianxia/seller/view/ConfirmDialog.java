/*
 * Two-button confirmation dialog. The caller gives a listener and an optional title; onCreate
 * inflates the layout, wires both buttons to this class and sets the title. Confirm hands the
 * dialog to the listener, and cancel dismisses it.
 */
package com.taobao.tianxia.seller.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.tianxia.seller.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private ConfirmDialogListener mListener;
	private Button mConfirmBtn;
	private Button mCancelBtn;
	private String mTitleText;
	private TextView mTitleView;

	public ConfirmDialog(Context context, ConfirmDialogListener listener,
			String titleText) {
		super(context, R.style.dialog);

		// The listener must be non-null, because a confirm click calls it without a check.
		mListener = listener;
		mTitleText = titleText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_dialog_item);

		mTitleView = (TextView) findViewById(R.id.dialog_title);

		mConfirmBtn = (Button) findViewById(R.id.confirm);
		mCancelBtn = (Button) findViewById(R.id.cancel);
		mConfirmBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);

		// A null title keeps whatever text the layout already defines.
		if (mTitleText != null) {
			mTitleView.setText(mTitleText);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			// Confirm does not close the dialog; the listener receives it and must call dismiss
			// itself if the dialog should go away.
			mListener.doConfirm(ConfirmDialog.this);
			break;
		case R.id.cancel:
			ConfirmDialog.this.dismiss();
			break;
		default:
			break;
		}
	}

	public interface ConfirmDialogListener {
		public void doConfirm(ConfirmDialog dlg);
	}

}
