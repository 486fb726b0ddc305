/*
 * One article record with id, title, url, thumb, published, author and digest strings, each with a
 * getter and setter. Because it implements Serializable, an instance can go into an Intent extra
 * or a Bundle; with no serialVersionUID declared, the JVM derives one from the class shape, so
 * adding or renaming a field changes it.
 */
package com.taobao.tianxia.seller.model;

import java.io.Serializable;

/**
 * 干货文章（列表、轮播图、收藏共用）
 */
public class ArticleInfo implements Serializable {

	private String id;
	private String title;
	private String url;
	private String thumb;
	private String published;
	private String author;
	private String digest;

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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getPublished() {
		return published;
	}
	public void setPublished(String published) {
		this.published = published;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDigest() {
		return digest;
	}
	public void setDigest(String digest) {
		this.digest = digest;
	}

}
