/*
 * Holds one news list item as a serializable bean whose snake-case fields are reached through
 * camel-case accessors that store and return values unchanged. Identity is news_id alone: equals
 * and hashCode look only at it. So sets and maps treat beans sharing an id as one item, whatever
 * their other fields hold.
 */
package com.dalterex.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻实体类
 *
 */
public class NewsBean  implements Serializable{

	/**
	 * With an explicit serial version, Java serialization does not derive one from the class's
	 * members. Adding or removing fields without changing this value keeps older streams loading,
	 * with missing fields at their defaults.
	 */
	private static final long serialVersionUID = -6225828523693625876L;
	
	private long news_id;

	private String summary;
	private String news_title;
	private Long news_time;
	private String source_url;//原文链接
	private String source;//新闻来源
	private int comment_count;//评论数量
	private int is_read;//是否阅读
	private int is_collect;//是否收藏
	private int is_hot;//是否热点
	private int data_type;//跳出页面
	private List<String> imgUrl;//图片链接
	private int type;//是否带有图片
	private int expertsUserId;// 达人id
	private String expertsUserName;//达人昵称

	/**
	 * Equality rests on news_id alone, so two beans with the same id but different titles or
	 * counts are equal. hashCode also rests on news_id alone, so equal beans hash alike.
	 */
	@Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof NewsBean)) { 
            return false; 
        }
        NewsBean other = (NewsBean)o;
        return news_id == other.news_id;
    }

	@Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does. For example, id (1L << 32) | 5 gives 1 ^ 5 = 4.
        return (int) (news_id ^ (news_id >>> 32));
    }
	
	public NewsBean() {}
	
	public NewsBean(long news_id, String news_title) {
		this.news_id = news_id;
		this.news_title = news_title;
	}
	
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public long getNewsId() {
		return news_id;
	}
	public void setNewsId(long news_id) {
		this.news_id = news_id;
	}
	public String getNewsTitle() {
		return news_title;
	}
	public void setNewsTitle(String news_title) {
		this.news_title = news_title;
	}

	public Long getNewsTime() {
		return news_time;
	}

	/**
	 * The field is a boxed Long but this setter takes a primitive long, so once set the time
	 * cannot be put back to null. Before any set, getNewsTime returns null.
	 */
	public void setNewsTime(long news_time) {
		this.news_time = news_time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSourceUrl() {
		return source_url;
	}

	public void setSourceUrl(String source_url) {
		this.source_url = source_url;
	}

	public int getCommentCount() {
		return comment_count;
	}

	public void setCommentCount(int comment_count) {
		this.comment_count = comment_count;
	}

	public int getIsRead() {
		return is_read;
	}

	public void setIsRead(int is_read) {
		this.is_read = is_read;
	}

	public int getIsCollect() {
		return is_collect;
	}
	public void setIsCollect(int is_collect) {
		this.is_collect = is_collect;
	}
	public int getIsHot() {
		return is_hot;
	}
	public void setIsHot(int is_hot) {
		this.is_hot = is_hot;
	}
	public int getDataType() {
		return data_type;
	}
	public void setDataType(int data_type) {
		this.data_type = data_type;
	}
	
	public List<String> getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(List<String> imgUrl) {
		this.imgUrl = imgUrl;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getExpertsUserId() {
		return expertsUserId;
	}
	public void setExpertsUserId(int expertsUserId) {
		this.expertsUserId = expertsUserId;
	}
	public String getExpertsUserName() {
		return expertsUserName;
	}
	public void setExpertsUserName(String expertsUserName) {
		this.expertsUserName = expertsUserName;
	}

}
