/*
 * Wraps the signed-in user's UserInfo in the base reply; it stays null until setUserInfo runs.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.UserInfo;

/**
 * 登录结果
 */
public class UserResult extends BaseResult {

	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
