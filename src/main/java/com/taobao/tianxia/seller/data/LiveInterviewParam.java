/*
 * Extends BaseParam with the fields of a live interview request: the interview id, a uid, a
 * talk_Id, a direction and the first and last talk ids. All are Strings left null until set,
 * alongside the inherited action, author, p and pageSize.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

public class LiveInterviewParam extends BaseParam{
	
	private String direction;
	private String first_talk_id;
	private String last_talk_id;
	private String id;
	/**
	 * This field differs in case from talk_id in CommitLiveReplyResult. Its accessors are
	 * getTalk_Id and setTalk_Id, so bean-based mappers see a property named talk_Id.
	 */
	private String talk_Id;
	private String uid;
	public String getFirst_talk_id() {
		return first_talk_id;
	}
	public void setFirst_talk_id(String first_talk_id) {
		this.first_talk_id = first_talk_id;
	}
	public String getLast_talk_id() {
		return last_talk_id;
	}
	public void setLast_talk_id(String last_talk_id) {
		this.last_talk_id = last_talk_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTalk_Id() {
		return talk_Id;
	}
	public void setTalk_Id(String talk_Id) {
		this.talk_Id = talk_Id;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	

}
