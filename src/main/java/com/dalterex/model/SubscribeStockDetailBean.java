/*
 * Public fields describing one stock, identified by stockId.
 */
package com.dalterex.model;

public class SubscribeStockDetailBean {
	public long stockId;
	public String name;
	public String describe;
	public String img_url;
	public int status;
}
