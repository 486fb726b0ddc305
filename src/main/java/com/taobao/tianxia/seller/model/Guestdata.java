/*
 * Plain holder for a guest's name, duty and icon string, with getters, setters and a toString that
 * prints all three; unlike Directory it does not implement Serializable.
 */
package com.taobao.tianxia.seller.model;

public class Guestdata{

	private String guest_name;
	private String guest_duty;
	private String guest_icon;
	
	
	public String getGuest_name() {
		return guest_name;
	}
	public void setGuest_name(String guest_name) {
		this.guest_name = guest_name;
	}
	public String getGuest_duty() {
		return guest_duty;
	}
	public void setGuest_duty(String guest_duty) {
		this.guest_duty = guest_duty;
	}
	public String getGuest_icon() {
		return guest_icon;
	}
	public void setGuest_icon(String guest_icon) {
		this.guest_icon = guest_icon;
	}
	@Override
	public String toString() {
		return "Guestdata [guest_name=" + guest_name + ", guest_duty="
				+ guest_duty + ", guest_icon=" + guest_icon + "]";
	}
}
