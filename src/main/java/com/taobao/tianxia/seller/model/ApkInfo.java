/*
 * Holds the latest release's summary, package size, date, download url and version, all as strings
 * with getters and setters. packSize and version are text, so any size or version comparison must
 * parse them first.
 */
package com.taobao.tianxia.seller.model;

/**
 * 最新版本信息
 */
public class ApkInfo {

	private String summary;
	private String packSize;
	private String date;
	private String url;
	private String version;

	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getPackSize() {
		return packSize;
	}
	public void setPackSize(String packSize) {
		this.packSize = packSize;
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
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
