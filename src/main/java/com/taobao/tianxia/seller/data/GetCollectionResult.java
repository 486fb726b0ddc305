/*
 * Adds a list of ArticleInfo entries to BaseResult. The list starts empty rather than null, and
 * getCollectionList returns the live list, so adding to it changes this result.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class GetCollectionResult extends BaseResult{
	
	private List<ArticleInfo> collectionList=new ArrayList<ArticleInfo>();

	public List<ArticleInfo> getCollectionList() {
		return collectionList;
	}

	public void setCollectionList(List<ArticleInfo> collectionList) {
		this.collectionList = collectionList;
	}
	


}
