/*
 * Holds uid, name, mobile, email and file as plain strings with getters and setters. None is
 * checked or given a default, so any field the caller leaves unset stays null, and an empty value
 * is not rejected here.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 修改用户信息的参数，file为裁剪后头像的路径
 */
public class CommitUserDataParam extends BaseParam {

	private String uid;
	private String name;
	private String mobile;
	private String email;
	private String file;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

}
