/*
 * Adds an article's author, content id, body content and id to the base reply; id has a setter
 * only, while author, contentid and content can be read back.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;

/**
 * 干货详情
 */
public class GetDetailDataResult extends BaseResult {

	private String author;
	private String contentid;
	private String content;
	private String id;

	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getContentid() {
		return contentid;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}

}
