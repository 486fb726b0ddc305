/*
 * Holds the target id, the comment text, a type string and the user id; all four have setters only
 * and stay null until set.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 提交评论的参数
 */
public class CommitCommentsParam extends BaseParam {

	private String id;
	private String content;
	private String type;
	private String uid;

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
