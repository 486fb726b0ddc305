/*
 * Unlike most request parameters, it does not extend BaseParam; it holds only an id.
 */
package com.taobao.tianxia.seller.data;

/**
 * 干货详情请求参数
 */
public class DetailParam {

	private String id;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}
