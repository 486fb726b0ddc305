/*
 * Adds a list of CommentsInfo to BaseResult. The list starts empty rather than null, and
 * getCommentsList returns the live list, so changes made through it change this result.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.CommentsInfo;

import java.util.ArrayList;
import java.util.List;

public class GetCommentsResult extends BaseResult{
	
	private List<CommentsInfo> commentsList = new ArrayList<CommentsInfo>();

	public List<CommentsInfo> getCommentsList() {
		return commentsList;
	}

	public void setCommentsList(List<CommentsInfo> commentsList) {
		this.commentsList = commentsList;
	}
	
	

}
