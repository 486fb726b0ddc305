/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time zone; e.g. 0 gives
 * 1970-01-01 00:00 on a UTC device.
 */
package com.taobao.tianxia.seller.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式转换
 */
public class DateChange {

	/**
	 * 把毫秒时间转成 yyyy-MM-dd HH:mm
	 */
	public static String getNormalTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(new Date(time));
	}

}
