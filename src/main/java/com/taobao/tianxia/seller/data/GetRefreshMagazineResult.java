/*
 * Adds one page of Magazine entries in list; it starts empty, and setList replaces the whole list
 * instead of adding to it.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.Magazine;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字杂志上拉加载的一页
 */
public class GetRefreshMagazineResult extends BaseResult {

	private List<Magazine> list = new ArrayList<Magazine>();

	public List<Magazine> getList() {
		return list;
	}

	public void setList(List<Magazine> list) {
		this.list = list;
	}

}
