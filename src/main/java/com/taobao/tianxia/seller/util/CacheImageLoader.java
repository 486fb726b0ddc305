/*
 * Image loader whose cache and temporary directories are fixed to the app's configured picture and
 * temp paths, so callers only supply a context.
 */
package com.taobao.tianxia.seller.util;

import android.content.Context;

import com.cyterel.lib.util.ImageLoader;
import com.taobao.tianxia.seller.common.Settings;

public class CacheImageLoader extends ImageLoader {

	public CacheImageLoader(Context context) {
		super(context, Settings.PIC_PATH, Settings.TEMP_PATH);
	}

}
