/*
 * Stand-in for the cyterel library's DensityUtils, written from the app's calls:
 * dp2px turns density-independent pixels into pixels for the screen's density.
 */
package com.cyterel.lib.util;

import android.content.Context;

public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
