/*
 * Serializable container for one templated block. It holds optional parts of several kinds (a
 * comment list, a discussion, life and welfare entries, news, a topic, a video and a video URL)
 * plus a summary and template_name. Nothing here links template_name to which parts are filled.
 * Each getter returns its field as stored, so a part that was never set comes back null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class Template implements Serializable {

    /**
     * A list, unlike the other parts, which are single objects or strings.
     */
    private List<ChoiceComment> comment;
    private DiscussBean discuss;
    /**
     * life and welfare share the ChoiceLife type but are separate fields.
     */
    private ChoiceLife life;
    private RecommendNews news;
    private String summary;
    private String template_name;
    private ChoiceTopicData topic;
    private RecommendVideo video;
    /**
     * A plain URL string kept alongside the RecommendVideo object held in video.
     */
    private String video_url;
    private ChoiceLife welfare;

    public List<ChoiceComment> getComment() {
        return comment;
    }

    public DiscussBean getDiscuss() {
        return discuss;
    }

    public ChoiceLife getLife() {
        return life;
    }

    public RecommendNews getNews() {
        return news;
    }

    public String getSummary() {
        return summary;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public ChoiceTopicData getTopic() {
        return topic;
    }

    public RecommendVideo getVideo() {
        return video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public ChoiceLife getWelfare() {
        return welfare;
    }

    public void setComment(List<ChoiceComment> comment) {
        this.comment = comment;
    }

    public void setDiscuss(DiscussBean discuss) {
        this.discuss = discuss;
    }

    public void setLife(ChoiceLife life) {
        this.life = life;
    }

    public void setNews(RecommendNews news) {
        this.news = news;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public void setTopic(ChoiceTopicData topic) {
        this.topic = topic;
    }

    public void setVideo(RecommendVideo video) {
        this.video = video;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWelfare(ChoiceLife welfare) {
        this.welfare = welfare;
    }
}
