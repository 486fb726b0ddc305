/*
 * Holds a magazine id and a uid as plain strings with getters and setters, each null until its
 * setter runs.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 杂志详情的参数：杂志id，登录时带上用户id
 */
public class MagazineDetailParam extends BaseParam {

	private String id;
	private String uid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
