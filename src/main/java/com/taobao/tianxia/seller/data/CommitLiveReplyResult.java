/*
 * Carries the response to posting a live reply, adding to BaseResult only the returned talk_id,
 * which stays null until set.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;

public class CommitLiveReplyResult extends BaseResult {

	private String talk_id;

	public String getTalk_id() {
		return talk_id;
	}

	public void setTalk_id(String talk_id) {
		this.talk_id = talk_id;
	}
	
	
}
