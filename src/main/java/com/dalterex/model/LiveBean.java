/*
 * Holds one live news item as a serializable bean whose underscore-named fields are reached
 * through camel-case getters and setters that store and return values unchanged.
 */
package com.dalterex.model;

import java.io.Serializable;

/**
 * 实时新闻
 *
 */
public class LiveBean implements Serializable{
	
	private long live_id;
	private String live_content;
	/**
	 * This is a boxed Long, unlike the other numeric fields, so it stays null until setLiveTime is
	 * called. Unboxing getLiveTime() into a long before then throws NullPointerException.
	 */
	private Long live_time;
	private int is_read;
	private int stopStep;
	private int commentNum;
	/**是否在播放语音*/
	private boolean isPlayVoice;
	
	public LiveBean() {}
	
	/**
	 * Sets only the id and content; every other field keeps its default of zero, null or false.
	 */
	public LiveBean(long live_id, String live_content) {
		this.live_id = live_id;
		this.live_content = live_content;
	}

	public long getLiveId() {
		return live_id;
	}
	public void setLiveId(long live_id) {
		this.live_id = live_id;
	}
	public String getLiveContent() {
		return live_content;
	}
	public void setLiveContent(String live_content) {
		this.live_content = live_content;
	}
	public Long getLiveTime() {
		return live_time;
	}
	public void setLiveTime(Long live_time) {
		this.live_time = live_time;
	}
	public int getIsRead() {
		return is_read;
	}

	public void setIsRead(int is_read) {
		this.is_read = is_read;
	}

	public int getStopStep() {
		return stopStep;
	}

	public void setStopStep(int stopStep) {
		this.stopStep = stopStep;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public boolean isPlayVoice() {
		return isPlayVoice;
	}

	public void setPlayVoice(boolean isPlayVoice) {
		this.isPlayVoice = isPlayVoice;
	}

}
