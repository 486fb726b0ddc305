/*
 * Stand-in for the pullrefresh library's ClearEditText, written from the app's calls:
 * an EditText that, while it has focus and holds text, shows a clear mark (a grey circle with a
 * cross, drawn in code) at its right end; lifting a touch on that mark empties it.
 */
package com.jmg.pullrefresh.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText {

	private final Drawable mClearMark;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		mClearMark = new ClearMark();
		mClearMark.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClearMark();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		showClearMark();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		showClearMark();
	}

	private void showClearMark() {
		Drawable[] d = getCompoundDrawables();
		boolean show = hasFocus() && length() > 0;
		setCompoundDrawables(d[0], d[1], show ? mClearMark : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** The clear mark: a grey circle with a white cross. */
	private static class ClearMark extends Drawable {
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float r = b.width() / 2f;
			mPaint.setColor(Color.LTGRAY);
			canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, mPaint);
			mPaint.setColor(Color.WHITE);
			mPaint.setStrokeWidth(r / 4);
			float d = r / 2;
			canvas.drawLine(b.exactCenterX() - d, b.exactCenterY() - d, b.exactCenterX() + d, b.exactCenterY() + d, mPaint);
			canvas.drawLine(b.exactCenterX() - d, b.exactCenterY() + d, b.exactCenterX() + d, b.exactCenterY() - d, mPaint);
		}

		@Override
		public void setAlpha(int alpha) {
			mPaint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			mPaint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
