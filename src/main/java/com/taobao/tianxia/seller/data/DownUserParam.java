/*
 * Holds only the uid whose profile is fetched; it is null until setUid is called.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 获取用户信息的参数
 */
public class DownUserParam extends BaseParam {

	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
