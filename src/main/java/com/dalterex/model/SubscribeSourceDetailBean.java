/*
 * Public fields describing one news source; isSubs is a primitive that defaults to false.
 */
package com.dalterex.model;

/**
 * 新闻源点击跳出页详情实体类
 *
 */
public class SubscribeSourceDetailBean {
	public long sourceId;
	public String name;
	public String describe;
	public String img_url;
	public boolean isSubs;
	public int status;
}
