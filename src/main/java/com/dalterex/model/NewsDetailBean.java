/*
 * Holds the full detail of one news article: text fields, labels, hot and latest comment lists,
 * related reads, and counters and flags. Every accessor stores or returns the very reference it is
 * given, with no copy or check. A caller that mutates a returned list therefore changes this
 * bean's list too. Most numbers and flags are wrapper types that stay null until set, while
 * cooperation is a primitive int that defaults to zero.
 */
package com.dalterex.model;

import java.util.ArrayList;

public class NewsDetailBean{

	private String title;
	private String sourceUrl;
	private String sourceName;
	private String content;
	/**
	 * Unlike the three lists below it, this one has no initializer, so getContentLabels returns
	 * null until it is set.
	 */
	private ArrayList<String> contentLabels ;
	/**
	 * These lists start empty, so a bean made with the no-argument constructor can be iterated
	 * without a null check. The setters and the full constructor replace them with whatever
	 * reference is passed, null included.
	 */
	private ArrayList<CommentBean> hotCommentList = new ArrayList<CommentBean>();
	private ArrayList<CommentBean> lastCommentList = new ArrayList<CommentBean>();
	private ArrayList<RelatedReadBean> relatedReadBeans = new ArrayList<RelatedReadBean>();
	private String souceLogo;
	
	/**
	 * The Integer, Long and Boolean fields are boxed, so unboxing any of them before it is set
	 * throws NullPointerException. For instance, if (getCollection()) fails on a freshly built
	 * bean.
	 */
	private Integer topStep;
	private Long id;
	private Long pubTime;
	private Boolean collection;
	/**踩数*/
	private Integer stepNum;
	private Integer issetBitfield;
	private Integer topNum;
	private Integer commentNum;
	private Boolean interest;
	private Boolean uninterest;
	private int cooperation;//是否合作方

	public NewsDetailBean() {
		
	}
	
	/**
	 * Assigns every argument as passed, and null lists overwrite the empty defaults. The parameter
	 * order differs from the field order: souceLogo sits between hotCommentList and
	 * lastCommentList, so positional calls must follow this signature.
	 */
	public NewsDetailBean(String title, String sourceUrl, String sourceName,
			String content, ArrayList<String> contentLabels, ArrayList<CommentBean> hotCommentList,
			String souceLogo, ArrayList<CommentBean> lastCommentList, ArrayList<RelatedReadBean> relatedReadBeans,
			Integer topStep, Long id, Long pubTime, Boolean collection,
			Integer stepNum, Integer issetBitfield, Integer topNum,
			Integer commentNum, Boolean interest, Boolean uninterest,int cooperation) {
		super();
		this.title = title;
		this.sourceUrl = sourceUrl;
		this.sourceName = sourceName;
		this.content = content;
		this.contentLabels = contentLabels;
		this.hotCommentList = hotCommentList;
		this.souceLogo = souceLogo;
		this.lastCommentList = lastCommentList;
		this.relatedReadBeans = relatedReadBeans;
		this.topStep = topStep;
		this.id = id;
		this.pubTime = pubTime;
		this.collection = collection;
		this.stepNum = stepNum;
		this.issetBitfield = issetBitfield;
		this.topNum = topNum;
		this.commentNum = commentNum;
		this.interest = interest;
		this.uninterest = uninterest;
		this.cooperation = cooperation;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getContentLabels() {
		return contentLabels;
	}

	public void setContentLabels(ArrayList<String> contentLabels) {
		this.contentLabels = contentLabels;
	}

	public ArrayList<CommentBean> getHotCommentList() {
		return hotCommentList;
	}

	public void setHotCommentList(ArrayList<CommentBean> hotCommentList) {
		this.hotCommentList = hotCommentList;
	}

	public String getSouceLogo() {
		return souceLogo;
	}

	public void setSouceLogo(String souceLogo) {
		this.souceLogo = souceLogo;
	}

	public ArrayList<CommentBean> getLastCommentList() {
		return lastCommentList;
	}

	public void setLastCommentList(ArrayList<CommentBean> lastCommentList) {
		this.lastCommentList = lastCommentList;
	}

	public ArrayList<RelatedReadBean> getRelatedReadBeans() {
		return relatedReadBeans;
	}

	public void setRelatedReadBeans(ArrayList<RelatedReadBean> relatedReadBeans) {
		this.relatedReadBeans = relatedReadBeans;
	}

	public Integer getTopStep() {
		return topStep;
	}

	public void setTopStep(Integer topStep) {
		this.topStep = topStep;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPubTime() {
		return pubTime;
	}

	public void setPubTime(Long pubTime) {
		this.pubTime = pubTime;
	}

	public Boolean getCollection() {
		return collection;
	}

	public void setCollection(Boolean collection) {
		this.collection = collection;
	}

	public Integer getStepNum() {
		return stepNum;
	}

	public void setStepNum(Integer stepNum) {
		this.stepNum = stepNum;
	}

	/**
	 * Returns the stored value unchanged; nothing in this class reads or interprets its bits.
	 */
	public Integer getIssetBitfield() {
		return issetBitfield;
	}

	public void setIssetBitfield(Integer issetBitfield) {
		this.issetBitfield = issetBitfield;
	}

	public Integer getTopNum() {
		return topNum;
	}

	public void setTopNum(Integer topNum) {
		this.topNum = topNum;
	}

	public Integer getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}

	public Boolean getInterest() {
		return interest;
	}

	public void setInterest(Boolean interest) {
		this.interest = interest;
	}

	public Boolean getUninterest() {
		return uninterest;
	}

	public void setUninterest(Boolean uninterest) {
		this.uninterest = uninterest;
	}

	public int getCooperation() {
		return cooperation;
	}

	public void setCooperation(int cooperation) {
		this.cooperation = cooperation;
	}

}
