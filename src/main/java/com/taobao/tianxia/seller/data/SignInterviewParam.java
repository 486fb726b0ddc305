/*
 * Holds an interview sign-up: the interview id, the user's uid, and the name, phone and mail. All
 * five are strings with getters and setters and no checks here, so empty or malformed values pass
 * through unchanged.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

public class SignInterviewParam extends BaseParam {

	private String id;
	private String uid;
	private String name;
	private String phone;
	private String mail;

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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
}
