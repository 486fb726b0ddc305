/*
 * One slide of the magazine banner: the id of the magazine it leads to and the image the slide
 * shows.
 */
package com.taobao.tianxia.seller.model;

/**
 * 数字杂志轮播图中的一张：杂志id和图片
 */
public class MagazineWebInfo {

	private String id;
	private String img;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}

}
