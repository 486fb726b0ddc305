/*
 * Holds what a third-party sign-in yields: the account id, a type code, the nickname and the icon.
 * All four are strings with getters and setters, and user_type carries its codes as text, not
 * numbers.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 登录请求参数
 */
public class LoginParam extends BaseParam {

	/** 第三方账号id */
	private String user_id;
	/** 账号类型: 0 淘宝, 1 新浪, 2 QQ */
	private String user_type;
	private String nick;
	private String icon;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
