/*
 * Row of dot images marking the current page. initData stores the count and selected index,
 * initView then adds that many dots, blue for the selected one and gray for the rest, and
 * changeSelect recolors them later. The calls must come in that order, because changeSelect casts
 * children 0 to count-1 to ImageView.
 */
package com.taobao.tianxia.seller.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyterel.lib.util.DensityUtils;
import com.taobao.tianxia.seller.R;

public class Indicator extends LinearLayout {

	private int count;
	/**
	 * -1 means no dot is selected until initData supplies an index.
	 */
	private int selectIndex = -1;
	private Context context;

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initIndicator(context);
	}

	public Indicator(Context context) {
		super(context);
		this.context = context;
		initIndicator(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Indicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initIndicator(context);
	}

	private void initIndicator(Context context) {
		setFocusable(false);
	}

	/**
	 * 设置数据
	 * 
	 * @param item
	 *            条目总数
	 * @param index
	 *            当前选中项
	 */
	public void initData(int item, int index) {
		count = item;
		selectIndex = index;
	}

	/**
	 * 产生指示器
	 */
	public void initView() {

		// Children are only appended, never removed, so calling initView twice leaves two sets of
		// dots.
		for (int i = 0; i < count; i++) {
			ImageView dotImg = new ImageView(context);
			LayoutParams lp;
			// Each dot is 9dp square with a 9dp left gap, so four dots take 4 × 18 = 72dp of
			// width.
			lp = new LayoutParams(DensityUtils.dp2px(context, 9),DensityUtils.dp2px(context, 9));
			lp.leftMargin = DensityUtils.dp2px(context, 9);
			dotImg.setLayoutParams(lp);
			if (i == selectIndex) {
				dotImg.setImageResource(R.drawable.dots_blue);
			} else {
				dotImg.setImageResource(R.drawable.dots_gray);
			}
			addView(dotImg);
		}

	}

	/**
	 * 改变当前选中项
	 * 
	 * @param index
	 */
	public void changeSelect(int index) {
		// Out-of-range indexes, negatives included, are ignored and leave the current colors as
		// they are.
		if (index >= 0 && index < count) {
			for (int i = 0; i < count; i++) {
				if (i == index) {
					((ImageView) getChildAt(i))
							.setImageResource(R.drawable.dots_blue);
				} else {
					((ImageView) getChildAt(i))
							.setImageResource(R.drawable.dots_gray);
				}
			}
		}
	}

}
