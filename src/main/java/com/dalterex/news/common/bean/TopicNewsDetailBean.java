/*
 * Serializable full detail of one news article: ids, audio and listening fields, counters, flags,
 * image data, publish time, score, summary, title, a channel, a source object, a user-tag object,
 * tag and related-news lists, and a nested m_news block. Getters return fields as stored, except
 * getAudioUrl, getImg_flag, getListen_content, getOrigin and getTitle, which return "" for null.
 * The two nested classes are non-static inner classes, each holding a reference to its enclosing
 * bean.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping any field changes it and makes earlier serialized copies unreadable.
 */
public class TopicNewsDetailBean implements Serializable {
    /**
     * article_id and news_id are long here, whereas TopicListBean and TopicNews hold them as
     * String; converting needs a parse such as Long.parseLong, which throws on non-numeric text.
     */
    private long article_id;
    private String audioUrl;
    private int blacklist_status;
    private long browsTime;
    private TopicNewsDetailChannel channel;
    private int comment_count;
    private int fe_news_type;
    private boolean femorning;
    private int flower_count;
    private String img_flag;
    private String img_url;
    /**
     * An int, not a boolean, so any value is accepted; it defaults to 0.
     */
    private int is_liked;
    private String listen_content;
    /**
     * A short, so only values from -32768 to 32767 fit; it defaults to 0.
     */
    private short listen_status;
    /**
     * A single nested block here, whereas TopicNewsDetailRelationNews keeps m_news as a list.
     */
    private TopicNewsM_news m_news;
    private long news_id;
    private List<TopicNewDetailTags> news_tags;
    private String news_url;
    private String origin;
    private long pubtime;
    private List<TopicNewsDetailRelationNews> relation_news;
    /**
     * A double that defaults to 0.0 when never set.
     */
    private double score;
    private TopicNewsDetailSourceBean source;
    private String summary;
    private String tag_name;
    private String title;
    private String ukey;
    private TopicNewsDetailUserTag user_tag;
    /**
     * An int here, unlike the boolean valid fields in TopicListBean and TopicBean.
     */
    private int valid;

    public long getArticle_id() {
        return article_id;
    }

    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public long getBrowsTime() {
        return browsTime;
    }

    public TopicNewsDetailChannel getChannel() {
        return channel;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getFe_news_type() {
        return fe_news_type;
    }

    public int getFlower_count() {
        return flower_count;
    }

    public String getImg_flag() {
        return img_flag == null ? "" : img_flag;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public String getListen_content() {
        return listen_content == null ? "" : listen_content;
    }

    public short getListen_status() {
        return listen_status;
    }

    public TopicNewsM_news getM_news() {
        return m_news;
    }

    public long getNews_id() {
        return news_id;
    }

    /**
     * Returns the stored list itself, so a caller's changes reach this bean; null until
     * setNews_tags is called.
     */
    public List<TopicNewDetailTags> getNews_tags() {
        return news_tags;
    }

    public String getNews_url() {
        return news_url;
    }

    public String getOrigin() {
        // Reads back as "" when unset, whereas TopicNewsDetailRelationNews.getOrigin returns null
        // in that case.
        return origin == null ? "" : origin;
    }

    public long getPubtime() {
        return pubtime;
    }

    /**
     * Same sharing as the other list getters: the caller receives the stored list, or null if none
     * was set.
     */
    public List<TopicNewsDetailRelationNews> getRelation_news() {
        return relation_news;
    }

    public double getScore() {
        return score;
    }

    public TopicNewsDetailSourceBean getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUkey() {
        return ukey;
    }

    public TopicNewsDetailUserTag getUser_tag() {
        return user_tag;
    }

    public int getValid() {
        return valid;
    }

    public boolean isFemorning() {
        return femorning;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setBrowsTime(long browsTime) {
        this.browsTime = browsTime;
    }

    public void setChannel(TopicNewsDetailChannel channel) {
        this.channel = channel;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFe_news_type(int fe_news_type) {
        this.fe_news_type = fe_news_type;
    }

    public void setFemorning(boolean femorning) {
        this.femorning = femorning;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setListen_content(String listen_content) {
        this.listen_content = listen_content;
    }

    /**
     * Takes a short, so an int argument needs an explicit cast, as in setListen_status((short) 1).
     */
    public void setListen_status(short listen_status) {
        this.listen_status = listen_status;
    }

    public void setM_news(TopicNewsM_news m_news) {
        this.m_news = m_news;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public void setNews_tags(List<TopicNewDetailTags> news_tags) {
        this.news_tags = news_tags;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPubtime(long pubtime) {
        this.pubtime = pubtime;
    }

    public void setRelation_news(List<TopicNewsDetailRelationNews> relation_news) {
        this.relation_news = relation_news;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSource(TopicNewsDetailSourceBean source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setUser_tag(TopicNewsDetailUserTag user_tag) {
        this.user_tag = user_tag;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Non-static inner class that implements Serializable: its hidden reference to the enclosing
     * TopicNewsDetailBean is a field, so serializing a channel also writes that bean. Code outside
     * the bean creates one with bean.new TopicNewsDetailChannel().
     */
    public class TopicNewsDetailChannel implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Four flags, all false by default; like the channel class it is non-static, so it carries,
     * and serializes along with itself, a reference to its enclosing bean.
     */
    public class TopicNewsDetailUserTag implements Serializable {
        private boolean collection;
        private boolean interest;
        private boolean subscribe;
        private boolean top_step;

        public boolean isCollection() {
            return collection;
        }

        public boolean isInterest() {
            return interest;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public boolean isTop_step() {
            return top_step;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public void setInterest(boolean interest) {
            this.interest = interest;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }

        public void setTop_step(boolean top_step) {
            this.top_step = top_step;
        }
    }

}
