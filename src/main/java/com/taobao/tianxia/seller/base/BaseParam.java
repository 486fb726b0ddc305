/*
 * Holds the request fields shared by parameter objects such as LiveInterviewParam, which extends
 * it. Every field is a String with a plain getter and setter, so paging values stay text and are
 * never parsed here.
 */
package com.taobao.tianxia.seller.base;

/**
 * base request parameters
 */
public class BaseParam {
	
	private String action;
	private String author;
	private String p;
	private String pageSize;
	
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getP() {
		return p;
	}
	public void setP(String p) {
		this.p = p;
	}
	

}
