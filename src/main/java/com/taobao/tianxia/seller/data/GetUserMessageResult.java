/*
 * Extends the base reply with the user's name, icon, mobile and email, each a string with a getter
 * and setter. No field has a default, so anything never set stays null.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;

/**
 * 获取用户信息的结果
 */
public class GetUserMessageResult extends BaseResult {

	private String name;
	private String icon;
	private String mobile;
	private String email;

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

}
