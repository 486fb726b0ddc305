/*
 * Holds the title block's cell type, author, title, source and release date as strings. Only title
 * has a getter; the other four are set but never read in this class.
 */
package com.taobao.tianxia.seller.data;

/**
 * 详情的标题部分
 */
public class DryGoodsDetailTitle {

	private String celltype;
	private String author;
	private String title;
	private String source;
	private String releasedate;

	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}

}
