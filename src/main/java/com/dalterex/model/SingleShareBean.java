/*
 * Public fields for one stock entry; is_subscribed is boxed, so it can be null.
 */
package com.dalterex.model;

public class SingleShareBean {
	public long stock_id;
	public String stock_code;
	public String stock_name;
	public String news_title;
	public String img_url;
	public int unread_num;
	public Boolean is_subscribed;
	public int status;
}
