/*
 * Holds an interview id and the user's uid, both strings with getters and setters that stay null
 * until set.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

public class InterviewParam extends BaseParam {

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
