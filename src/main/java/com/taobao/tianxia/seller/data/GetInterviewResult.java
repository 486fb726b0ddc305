/*
 * Keeps the current interview in its own flat fields and the other interviews in interviewList,
 * all in one reply. guestdata and interviewList start as empty ArrayLists, so they read as empty,
 * not null, until a setter swaps them. celltype has a setter only and is never read back here.
 */
package com.taobao.tianxia.seller.data;

import com.taobao.tianxia.seller.base.BaseResult;
import com.taobao.tianxia.seller.model.Guestdata;
import com.taobao.tianxia.seller.model.Interview;

import java.util.ArrayList;
import java.util.List;

/**
 * First page of the interview tab: the current interview (header cell "0": id, img, title, date,
 * guests) and the list of interviews.
 */
public class GetInterviewResult extends BaseResult {

	private String celltype;
	private String img;
	private String id;
	private String title;
	private String date;
	/**
	 * Guests of the flattened current interview only; each entry in interviewList is a separate
	 * Interview object.
	 */
	private List<Guestdata> guestdata = new ArrayList<Guestdata>();
	private List<Interview> interviewList = new ArrayList<Interview>();

	public void setCelltype(String celltype) {
		this.celltype = celltype;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public List<Guestdata> getGuestdata() {
		return guestdata;
	}
	public void setGuestdata(List<Guestdata> guestdata) {
		this.guestdata = guestdata;
	}
	public List<Interview> getInterviewList() {
		return interviewList;
	}
	public void setInterviewList(List<Interview> interviewList) {
		this.interviewList = interviewList;
	}
}
