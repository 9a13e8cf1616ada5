/*
 * Serializable public fields for one stock subscription entry. Unlike SubscribeBean, is_subscribed
 * here is a primitive that defaults to false.
 */
package com.dalterex.model;

import java.io.Serializable;

/**
 * 股票分组
 * 
 */
public class SubscribeStockBean implements Serializable {
	public long stock_id;
	public String code;
	public String name;
	public String news_title;
	public String describe;
	public String img_url;
	public long news_time;
	public int status;
	public boolean is_subscribed;// 是否订阅
}
