/*
 * Holds process-wide app state in one lazily created instance: the current user, the API token,
 * four channel lists (the user's own and the remaining channels, for news and for live) and three
 * latest-publish timestamps. Other code reads and replaces these values through getInstance() and
 * the accessors, so every caller sees the same object.
 */
package com.dalterex;

import com.dalterex.model.ChannelBean;
import com.dalterex.model.UserBean;

import java.util.ArrayList;

public class GlobalData {
	/**
	 * Created on the first getInstance() call and kept for the life of the process.
	 */
	private static GlobalData context = null;
	
	private UserBean user;
	private String appToken;

	public ArrayList<ChannelBean> myChannelList;
	public ArrayList<ChannelBean> otherChannelList;
	public ArrayList<ChannelBean> myLiveChannelList;
	public ArrayList<ChannelBean> otherLiveChannelList;
	
	public long liveLatestPubTime;
	public long dynamicLatestPubTime;
	public long messageLatestPubTime;

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build separate
	 * instances.
	 */
	public static synchronized GlobalData getInstance() {
		if (context == null) {
			context = new GlobalData();
		}
		return context;
	}
	
	/**
	 * Lists start empty rather than null and timestamps start at 0, so readers can iterate or
	 * compare before any data arrives.
	 */
	public GlobalData() {
		myChannelList = new ArrayList<ChannelBean>();
		otherChannelList = new ArrayList<ChannelBean>();
		myLiveChannelList = new ArrayList<ChannelBean>();
		otherLiveChannelList = new ArrayList<ChannelBean>();
		
		liveLatestPubTime = 0;
		dynamicLatestPubTime = 0;
		messageLatestPubTime = 0;
	}

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public String getAppToken() {
		return appToken;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public ArrayList<ChannelBean> getMyChannelList() {
		return myChannelList;
	}

	/**
	 * Replaces the reference; code still holding the previous list keeps that old list.
	 */
	public void setMyChannelList(ArrayList<ChannelBean> myChannelList) {
		this.myChannelList = myChannelList;
	}

	public ArrayList<ChannelBean> getOtherChannelList() {
		return otherChannelList;
	}

	public void setOtherChannelList(ArrayList<ChannelBean> otherChannelList) {
		this.otherChannelList = otherChannelList;
	}

	public ArrayList<ChannelBean> getMyLiveChannelList() {
		return myLiveChannelList;
	}

	public void setMyLiveChannelList(ArrayList<ChannelBean> myLiveChannelList) {
		this.myLiveChannelList = myLiveChannelList;
	}

	public ArrayList<ChannelBean> getOtherLiveChannelList() {
		return otherLiveChannelList;
	}

	public void setOtherLiveChannelList(ArrayList<ChannelBean> otherLiveChannelList) {
		this.otherLiveChannelList = otherLiveChannelList;
	}
}
