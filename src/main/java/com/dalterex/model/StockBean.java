/*
 * Public fields for one stock quote; price and diff are held as strings.
 */
package com.dalterex.model;

public class StockBean {
	public String url;
	public String name;
	public String price;
	public String diff;
	public Boolean isRise;
}
