/*
 * Four string fields with getters and setters and no defaults. The comment time is kept as a
 * String, not a date type, so nothing here can compare or sort comments by time.
 */
package com.taobao.tianxia.seller.model;

/**
 * 评论
 */
public class CommentsInfo {

	/** 评论人 */
	private String commentaryperson;
	/** 评论时间 */
	private String commentarytimeStr;
	/** 评论人头像 */
	private String faceImg;
	/** 评论内容 */
	private String content;

	public String getCommentaryperson() {
		return commentaryperson;
	}

	public void setCommentaryperson(String commentaryperson) {
		this.commentaryperson = commentaryperson;
	}

	public String getCommentarytimeStr() {
		return commentarytimeStr;
	}

	public void setCommentarytimeStr(String commentarytimeStr) {
		this.commentarytimeStr = commentarytimeStr;
	}

	public String getFaceImg() {
		return faceImg;
	}

	public void setFaceImg(String faceImg) {
		this.faceImg = faceImg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
