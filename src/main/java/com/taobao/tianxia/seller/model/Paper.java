/*
 * One printed publication offered for subscription: its title, image, link and price, all as the
 * server sends them.
 */
package com.taobao.tianxia.seller.model;

/**
 * 纸质订阅中的一份刊物
 */
public class Paper {

	private String title;
	private String img;
	private String url;
	/**
	 * Text, not a number: it is shown as given and has to be parsed before any sum.
	 */
	private String price;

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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

}
