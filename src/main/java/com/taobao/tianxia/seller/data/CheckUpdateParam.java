/*
 * Holds one type string for the update check; it stays null until setType is called.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseParam;

/**
 * 检查更新参数
 */
public class CheckUpdateParam extends BaseParam {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
