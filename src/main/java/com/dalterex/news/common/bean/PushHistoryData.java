/*
 * Pairs a list of History entries with a map from String keys to Integer counts; both are stored
 * and returned as given and are null until set.
 */
package com.dalterex.news.common.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 推送的历史消息数据
 */
public class PushHistoryData {

    private List<History> messageList;

    /**
     * Declared as HashMap rather than Map, so the setter accepts only a HashMap or a subclass of
     * it.
     */
    private HashMap<String,Integer> countGroup;

    public HashMap<String, Integer> getCountGroup() {
        return countGroup;
    }

    public List<History> getMessageList() {
        return messageList;
    }

    public void setCountGroup(HashMap<String, Integer> countGroup) {
        this.countGroup = countGroup;
    }

    public void setMessageList(List<History> messageList) {
        this.messageList = messageList;
    }
}
