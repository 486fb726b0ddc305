/*
 * Holds uid, id and type, each written only through its setter and null until then; the class
 * offers no getters.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 收藏、取消收藏的参数
 */
public class ColParam extends BaseParam {

	private String uid;
	private String id;
	private String type;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

}
