/*
 * Adds a list of ArticleInfo to BaseResult. The list starts empty rather than null, so callers can
 * iterate it before a response fills it, unless setInfosList passes null.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class GetBananaResult extends BaseResult {
	
	private List<ArticleInfo> infosList = new ArrayList<ArticleInfo>();

	public List<ArticleInfo> getInfosList() {
		return infosList;
	}

	public void setInfosList(List<ArticleInfo> infosList) {
		this.infosList = infosList;
	}
	


}
