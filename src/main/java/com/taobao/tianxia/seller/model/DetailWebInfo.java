/*
 * Holds a cell type, which can only be set, and an image address that can be read back.
 */
package com.taobao.tianxia.seller.model;

/**
 * 杂志详情中的一页图片
 */
public class DetailWebInfo {

	private String celltype;
	private String img;

	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}

}
