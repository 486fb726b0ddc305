/*
 * Adds a single id string to the base reply; it is null until setId runs.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;

/**
 * 会员id结果
 */
public class SaveUserResult extends BaseResult {

	/** 会员id */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
