/*
 * Extends the base reply with two lists, one of magazines and one of web items. Both start as
 * empty ArrayLists, so a reader gets an empty list rather than null unless a setter replaces one
 * with null.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.Magazine;
import com.taobao.tianxia.seller.model.MagazineWebInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字杂志第一页：杂志列表和轮播图
 */
public class GetDigitalMagazineResult extends BaseResult {

	private List<Magazine> magazineList = new ArrayList<Magazine>();
	private List<MagazineWebInfo> magazineWebInfos = new ArrayList<MagazineWebInfo>();

	public List<Magazine> getMagazineList() {
		return magazineList;
	}

	public void setMagazineList(List<Magazine> magazineList) {
		this.magazineList = magazineList;
	}

	public List<MagazineWebInfo> getMagazineWebInfos() {
		return magazineWebInfos;
	}

	public void setMagazineWebInfos(List<MagazineWebInfo> magazineWebInfos) {
		this.magazineWebInfos = magazineWebInfos;
	}

}
