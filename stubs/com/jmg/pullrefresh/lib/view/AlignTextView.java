/*
 * Stand-in for the pullrefresh library's AlignTextView, written from the app's calls:
 * a TextView that justifies its text - every line but the last of a paragraph has its
 * characters spread out to fill the whole width.
 */
package com.jmg.pullrefresh.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignTextView extends TextView {

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout == null || length() == 0) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = layout.getText();
		float left = getTotalPaddingLeft();
		float width = getWidth() - left - getTotalPaddingRight();
		for (int i = 0; i < layout.getLineCount(); i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.subSequence(start, end).toString();
			float y = getTotalPaddingTop() + layout.getLineBaseline(i);
			boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
			line = line.replaceAll("[\r\n]+$", "");
			if (paragraphEnd || line.length() < 2) {
				canvas.drawText(line, left, y, paint);
				continue;
			}
			// spread what the line lacks of the full width over the gaps between its characters
			float gap = (width - paint.measureText(line)) / (line.length() - 1);
			float x = left;
			for (int c = 0; c < line.length(); c++) {
				String ch = String.valueOf(line.charAt(c));
				canvas.drawText(ch, x, y, paint);
				x += paint.measureText(ch) + gap;
			}
		}
	}
}
