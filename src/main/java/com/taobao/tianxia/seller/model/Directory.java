/*
 * Serializable bean for one directory entry holding cell type, display text, id and click_no, all
 * as strings with plain getters and setters; toString prints all four, and Serializable lets
 * instances go through Java serialization.
 */
package com.taobao.tianxia.seller.model;

import java.io.Serializable;

public class Directory implements Serializable{
	
	private String celltype;
	private String text;
	private String id;
	/**
	 * Kept as a string like the other fields, so any numeric use needs parsing by the caller.
	 */
	private String click_no;
	
	
	public String getCelltype() {
		return celltype;
	}
	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClick_no() {
		return click_no;
	}
	public void setClick_no(String click_no) {
		this.click_no = click_no;
	}
	@Override
	public String toString() {
		return "Directory [celltype=" + celltype + ", text=" + text + ", id="
				+ id + ", click_no=" + click_no + "]";
	}
	

}
