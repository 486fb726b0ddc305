/*
 * Groups one article's title block with its ordered body items. magazineBodyList starts as an
 * empty ArrayList but magazineTitle starts null, so readers must check the title yet can loop over
 * the body at once. celltype and id have setters only.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.model.DryGoodsDetailBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 杂志详情中的一篇文章：标题和正文各项
 */
public class MagazineItemResult {

	private String celltype;
	private String id;
	private DryGoodsDetailTitle magazineTitle;
	private List<DryGoodsDetailBody> magazineBodyList = new ArrayList<DryGoodsDetailBody>();

	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DryGoodsDetailTitle getMagazineTitle() {
		return magazineTitle;
	}

	public void setMagazineTitle(DryGoodsDetailTitle magazineTitle) {
		this.magazineTitle = magazineTitle;
	}

	public List<DryGoodsDetailBody> getMagazineBodyList() {
		return magazineBodyList;
	}

	public void setMagazineBodyList(List<DryGoodsDetailBody> magazineBodyList) {
		this.magazineBodyList = magazineBodyList;
	}

}
