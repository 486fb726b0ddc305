/*
 * Carries an update-check response, adding one ApkInfo to the fields of BaseResult; info starts as
 * an empty ApkInfo rather than null.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.ApkInfo;

public class CheckUpdateResult extends BaseResult{
	private ApkInfo info=new ApkInfo();

	public ApkInfo getInfo() {
		return info;
	}

	public void setInfo(ApkInfo info) {
		this.info = info;
	}
	

}
