/*
 * Holds the envelope fields that every server reply shares, while subclasses add their own
 * payload. success starts false, and code, msg and value stay null until a setter fills them.
 */
package com.taobao.tianxia.seller.base;

/**
 * base response: the server's code, message and value, and its success flag
 */
public class BaseResult {

	private String code;
	private String msg;
	private String value;
	private boolean success;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
