/*
 * Adds the updated name and icon to the base reply as strings, both null until their setters run.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;

/**
 * 修改用户信息的结果
 */
public class UserUpdateResult extends BaseResult {

	private String name;
	private String icon;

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

}
