/*
 * Holds an account's openid, nickname and icon picture address as strings with getters and
 * setters; nothing is checked or defaulted.
 */
package com.taobao.tianxia.seller.data;

/**
 * 第三方账号信息
 */
public class QQResult {

	private String openid;
	private String nickName;
	private String iconPic;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIconPic() {
		return iconPic;
	}

	public void setIconPic(String iconPic) {
		this.iconPic = iconPic;
	}

}
