/*
 * Holds one row of the live interview talk, filled field by field from the server's answer.
 * celltype picks which of the three row kinds the list draws, and the reply fields describe the
 * talk a row is tied to. Every value is kept as a String, ids and dates included.
 */
package com.taobao.tianxia.seller.model;

/**
 * One row of the live interview talk. celltype "0" is someone else's message (maybe with a
 * reply), "1" the user's own, "2" a message with an image.
 */
public class Live {

	/**
	 * A String, so a check such as "2".equals(getCelltype()) is false for null or for " 2".
	 */
	private String celltype;
	private String talk_Id;
	private String date;
	/**
	 * Id of the talk that reply_nick and reply_content belong to.
	 */
	private String reply_talk_id;
	private String reply_nick;
	private String name;
	private String icon;
	private String content;
	private String reply_content;
	private String img;
	private String small_img;

	public String getCelltype() {
		return celltype;
	}
	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public String getTalk_Id() {
		return talk_Id;
	}
	public void setTalk_Id(String talk_Id) {
		this.talk_Id = talk_Id;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setReply_talk_id(String reply_talk_id) {
		this.reply_talk_id = reply_talk_id;
	}
	public String getReply_nick() {
		return reply_nick;
	}
	public void setReply_nick(String reply_nick) {
		this.reply_nick = reply_nick;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getReply_content() {
		return reply_content;
	}
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setSmall_img(String small_img) {
		this.small_img = small_img;
	}
}
