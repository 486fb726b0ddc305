/*
 * Mirrors the signed-in user's profile in a private preferences file named PrefsFile. The context
 * constructor loads each field, using an empty string for any missing key, and keeps an editor;
 * each setter writes its key, commits, then updates the public field. saveUserInfo copies another
 * instance through those setters and clearUserInfo blanks them. The no-argument constructor leaves
 * the editor null, so its setters need setmEditor first; such an instance can still serve as the
 * source passed to saveUserInfo.
 */
package com.taobao.tianxia.seller.model;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfo {

	/**
	 * The fields are public, but assigning them directly changes only memory; only the setters
	 * persist a value.
	 */
	public String uid;
	public String name;
	public String icon;
	public String mobile;
	public String email;
	public String id;
	public String timestamp;
	private SharedPreferences.Editor mEditor;

	public UserInfo(Context context) {

		// MODE_PRIVATE limits the file to this app; the same name and keys must be used wherever
		// these values are read back.
		SharedPreferences settings = context.getSharedPreferences("PrefsFile",
				Context.MODE_PRIVATE);
		mEditor = settings.edit();
		uid = settings.getString("PREFS_KEY_USER_UID", "");
		name = settings.getString("PREFS_KEY_USER_NAME", "");
		icon = settings.getString("PREFS_KEY_USER_ICON", "");
		mobile = settings.getString("PREFS_KEY_USER_MOBILE", "");
		email = settings.getString("PREFS_KEY_USER_EMAIL", "");
		id = settings.getString("PREFS_KEY_USER_ID", "");
		timestamp = settings.getString("PREFS_KEY_USER_TIMETAMPS", "");

	}

	public UserInfo() {
	}

	/**
	 * Six fields are written with one commit per setter call; timestamp is not copied, so the
	 * stored timestamp stays as it was.
	 */
	public void saveUserInfo(UserInfo userInfo) {

		setUid(userInfo.getUid());
		setName(userInfo.getName());
		setIcon(userInfo.getIcon());
		setMobile(userInfo.getMobile());
		setEmail(userInfo.getEmail());
		setId(userInfo.getId());

	}
	/**
	 * Blanks the same six fields in both preferences and memory; timestamp is left untouched.
	 */
	public void clearUserInfo() {

		setUid("");
		setName("");
		setIcon("");
		setMobile("");
		setEmail("");
		setId("");

	}

	public String getId() {
		return id;
	}

	/**
	 * The preference is written before the field; commit() writes synchronously and its boolean
	 * result is not checked.
	 */
	public void setId(String id) {
		mEditor.putString("PREFS_KEY_USER_ID", id);
		mEditor.commit();
		this.id = id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		mEditor.putString("PREFS_KEY_USER_TIMETAMPS", timestamp);
		mEditor.commit();
		this.timestamp = timestamp;
	}

	public SharedPreferences.Editor getmEditor() {
		return mEditor;
	}

	public void setmEditor(SharedPreferences.Editor mEditor) {
		this.mEditor = mEditor;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		mEditor.putString("PREFS_KEY_USER_UID", uid);
		mEditor.commit();
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		mEditor.putString("PREFS_KEY_USER_NAME", name);
		mEditor.commit();
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		mEditor.putString("PREFS_KEY_USER_ICON", icon);
		mEditor.commit();
		this.icon = icon;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		mEditor.putString("PREFS_KEY_USER_MOBILE", mobile);
		mEditor.commit();
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		mEditor.putString("PREFS_KEY_USER_EMAIL", email);
		mEditor.commit();
		this.email = email;
	}

	@Override
	public String toString() {
		// id is not included in the printed form.
		return "UserInfo [uid=" + uid + ", name=" + name + ", icon=" + icon
				+ ", mobile=" + mobile + ", email=" + email + ", timestamp="
				+ timestamp + "]";
	}

}
