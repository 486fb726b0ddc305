/*
 * Holds the live interview id, the sender's uid and the message text, each null until its setter
 * runs. getReply_id is read-only: with no setter in this class, nothing here ever assigns that
 * field.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * A message sent into the live interview; reply_id stays null (the app sends no replies).
 */
public class CommitLiveReplyParam extends BaseParam {

	private String id;
	private String uid;
	private String content;
	private String reply_id;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getReply_id() {
		return reply_id;
	}
}
