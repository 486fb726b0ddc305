/*
 * Adds the page's Paper entries to the base reply; the list starts empty, and setPaperList
 * replaces it rather than adding to it.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.Paper;

import java.util.ArrayList;
import java.util.List;

/**
 * 纸质订阅列表的一页
 */
public class GetPaperResult extends BaseResult {

	private List<Paper> paperList = new ArrayList<Paper>();

	public List<Paper> getPaperList() {
		return paperList;
	}

	public void setPaperList(List<Paper> paperList) {
		this.paperList = paperList;
	}

}
