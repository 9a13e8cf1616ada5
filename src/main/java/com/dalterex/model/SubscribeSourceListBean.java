/*
 * Public fields for one news item in a source's list; pubTime and imgUrl start null, since nothing
 * initializes them.
 */
package com.dalterex.model;

import java.util.List;

/**
 * 新闻源点击跳出页列表实体类
 *
 */
public class SubscribeSourceListBean {
	public long newsId;
	public String newsTitle;
	public String sourceName;
	public String sourceUrl;
	public Long pubTime;
	public int commentNum;
	/**是否收藏了*/
	public boolean isCollection;
	/**是否热点新闻*/
	public boolean isHot;
	/**图集图片链接*/
	public List<String> imgUrl;
	public int type;
	public long channelId;
}
