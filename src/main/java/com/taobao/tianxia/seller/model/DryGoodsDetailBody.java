/*
 * One body item with a cell type, text content, an image address and the image's width and height.
 * width and height are strings, so they must be parsed before any arithmetic; celltype can be set
 * but not read here.
 */
package com.taobao.tianxia.seller.model;

/**
 * 详情正文的一项（文字或图片）
 */
public class DryGoodsDetailBody {

	private String celltype;
	private String content;
	private String height;
	private String width;
	private String img;

	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}

}
