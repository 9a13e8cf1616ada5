/*
 * Holds one friend entry as a serializable bag of six fields, each read and written through a
 * matching getter and setter with no checks or conversion. The no-argument constructor leaves the
 * strings null and the id and type at zero.
 */
package com.dalterex.model;

import java.io.Serializable;

public class FriendBean implements Serializable{
	private long freiendId;// 好友id
	private String friendName;// 好友昵称
	private String phoneName;// 手机显示名
	private String friendHeadImgUrl;// 好友头像地址
	private String phone;// 电话号码
	private int type;// 好友类型

	public FriendBean() {
		
	}

	/**
	 * Stores each argument exactly as given. friendName, phoneName, friendHeadImgUrl and phone are
	 * four String parameters in a row, so swapping two of them still compiles.
	 */
	public FriendBean(long freiendId, String friendName, String phoneName,
			String friendHeadImgUrl, String phone, int type) {
		super();
		this.freiendId = freiendId;
		this.friendName = friendName;
		this.phoneName = phoneName;
		this.friendHeadImgUrl = friendHeadImgUrl;
		this.phone = phone;
		this.type = type;
	}

	public long getFreiendId() {
		return freiendId;
	}

	public void setFreiendId(long freiendId) {
		this.freiendId = freiendId;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getPhoneName() {
		return phoneName;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public String getFriendHeadImgUrl() {
		return friendHeadImgUrl;
	}

	public void setFriendHeadImgUrl(String friendHeadImgUrl) {
		this.friendHeadImgUrl = friendHeadImgUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
