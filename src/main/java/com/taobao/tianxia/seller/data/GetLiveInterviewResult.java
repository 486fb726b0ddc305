/*
 * Adds one list of Live entries to the base reply; it starts empty, so readers see an empty list
 * until setLiveList replaces it.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.Live;

import java.util.ArrayList;
import java.util.List;

public class GetLiveInterviewResult extends BaseResult {

	private List<Live> liveList = new ArrayList<Live>();

	public List<Live> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<Live> liveList) {
		this.liveList = liveList;
	}
}
