/*
 * Adds the clock value as a string in result; no parsing or time zone handling happens here.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;

/**
 * The server's clock
 */
public class TimeResult extends BaseResult {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
