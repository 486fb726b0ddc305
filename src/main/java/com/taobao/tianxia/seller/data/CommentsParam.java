/*
 * Holds only the id whose comments are listed; it stays null until setId is called.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 评论列表请求参数
 */
public class CommentsParam extends BaseParam {

	/** 文章id */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
