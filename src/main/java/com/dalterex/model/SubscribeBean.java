/*
 * Serializable public fields for one subscription entry; is_subscribed is a boxed Boolean, so it
 * may be null.
 */
package com.dalterex.model;

import java.io.Serializable;

// 新闻订阅
public class SubscribeBean implements Serializable {
	public long subs_id;
	public String name;
	public String news_title;
	public String describe;
	public String img_url;
	public long news_time;
	public int status;
	public Boolean is_subscribed;// 是否订阅
}
