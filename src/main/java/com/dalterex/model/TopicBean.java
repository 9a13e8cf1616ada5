/*
 * A topic with title, image and text, plus a news list that starts empty rather than null.
 */
package com.dalterex.model;

import java.util.ArrayList;

/**
 * 专题实体类
 * 
 */
public class TopicBean {

	public String title;
	public String imageUrl;
	public String content;
	public ArrayList<NewsBean> newsList = new ArrayList<NewsBean>();
}
