/*
 * Adds a list of ArticleInfo, named goodsList, to BaseResult. The list starts empty rather than
 * null, and getGoodsList returns the live list, so edits through it change this result.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class GetDryGoodsResult extends BaseResult{
	
	private List<ArticleInfo> goodsList=new ArrayList<ArticleInfo>();

	public List<ArticleInfo> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<ArticleInfo> goodsList) {
		this.goodsList = goodsList;
	}


}
