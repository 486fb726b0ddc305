/*
 * A single uid field with a getter and setter; it is null until set.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 收藏列表的参数
 */
public class CollectionParam extends BaseParam {

	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
