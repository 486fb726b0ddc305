/*
 * Carries one row of the interview list as the server sends it, filled through the setters and
 * read back through the getters. Every value stays a String, the date included, so a caller parses
 * date to a long before handing it to DateChange.getNormalTime.
 */
package com.taobao.tianxia.seller.model;

/**
 * One interview of the interview list (celltype "1"); date is the interview's time in
 * milliseconds, as the server sends it.
 */
public class Interview {

	private String celltype;
	private String summary;
	private String id;
	private String title;
	private String img;
	/**
	 * Text of a millisecond count, so Long.parseLong fails on anything else.
	 */
	private String date;
	private String url;
	private String shortTitle;

	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}
}
