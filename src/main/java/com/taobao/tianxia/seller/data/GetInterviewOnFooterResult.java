/*
 * Adds a list of Interview entries to BaseResult. The list starts empty rather than null, and
 * getList returns the live list, so edits through it change this result.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.Interview;

import java.util.ArrayList;
import java.util.List;

public class GetInterviewOnFooterResult extends BaseResult {
	
	
	private List<Interview> list = new ArrayList<Interview>();

	public List<Interview> getList() {
		return list;
	}

	public void setList(List<Interview> list) {
		this.list = list;
	}
	

}
