/*
 * Pairs a topic id with the list of ChoiceTopicBean items that belong to it.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class ChoiceTopicData implements Serializable {
    /**
     * Stored and returned as the same list reference, and null when never set.
     */
    private List<ChoiceTopicBean> data;

    private int topic_id;

    public List<ChoiceTopicBean> getData() {
        return data;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setData(List<ChoiceTopicBean> data) {
        this.data = data;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }
}
