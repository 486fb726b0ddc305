/*
 * Holds one detail response: the id, comment_flag and favorites as raw strings, a
 * DryGoodsDetailTitle and an ordered list of DryGoodsDetailBody parts. The title and bodyList
 * start as empty objects, so a screen can read them before a response arrives. Setters replace
 * them whole, and the getters return the live objects, so edits made through a getter change this
 * result.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.DryGoodsDetailBody;

import java.util.ArrayList;
import java.util.List;

public class GetDetailResult extends BaseResult {

	private String comment_flag;
	/**
	 * DryGoodsDetailTitle has no import, so it resolves from this same package.
	 */
	private DryGoodsDetailTitle title = new DryGoodsDetailTitle();
	private String favorites;
	private String id;
	private List<DryGoodsDetailBody> bodyList = new ArrayList<DryGoodsDetailBody>();

	public String getComment_flag() {
		return comment_flag;
	}

	public DryGoodsDetailTitle getTitle() {
		return title;
	}

	public void setTitle(DryGoodsDetailTitle title) {
		this.title = title;
	}

	public void setComment_flag(String comment_flag) {
		this.comment_flag = comment_flag;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<DryGoodsDetailBody> getBodyList() {
		return bodyList;
	}

	public void setBodyList(List<DryGoodsDetailBody> bodyList) {
		this.bodyList = bodyList;
	}

}
