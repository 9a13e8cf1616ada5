/*
 * Public mutable fields for one stock quote; isRise is a boxed Boolean, so it can be null.
 */
package com.dalterex.news.common.bean;

public class StockBean {
    public String name;
    public String price;
    public String diff;
    public String url;
    public Boolean isRise;
}
