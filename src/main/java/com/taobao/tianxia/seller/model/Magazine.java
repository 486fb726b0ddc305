/*
 * Holds one magazine of the digital magazine list: its id, title, summary and cover image, each a
 * String from the server.
 */
package com.taobao.tianxia.seller.model;

/**
 * 数字杂志列表中的一本杂志
 */
public class Magazine {

	private String celltype;
	/**
	 * Kept as text, so two ids must be compared with equals, not ==.
	 */
	private String id;
	private String title;
	private String summary;
	private String img;

	public void setCelltype(String celltype) {
		this.celltype = celltype;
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
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}

}
