/*
 * One subscribed source with its news: avatar, name, a nested SourceInfo, sort and source ids,
 * source type, a version number and a list of SubscribeNews. Only getAvatar substitutes "" for
 * null; getName and every other getter return their fields as stored.
 */
package com.dalterex.news.common.bean;

import java.util.List;

/**
 * 订阅
 */
public class SubscribeNewsData {

    /**
     * avatar :
     * name :
     * sort_id : 1
     * source_id : 1
     * source_type : 1
     * version : 1519950172
     */

    private String avatar;
    private SourceInfo base_info;
    private String name;
    private int sort_id;
    private int source_id;
    private int source_type;
    /**
     * A long; the sample shows a ten-digit value, and this class neither compares nor updates it.
     */
    private long version;
    /**
     * Absent from the sample keys above; it is null until setNews_list is called, and the list
     * passed in is kept by reference.
     */
    private List<SubscribeNews> news_list;

    public String getAvatar() {
        return null==avatar?"":avatar;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public String getName() {
        return name;
    }

    public List<SubscribeNews> getNews_list() {
        return news_list;
    }

    public int getSort_id() {
        return sort_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public long getVersion() {
        return version;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNews_list(List<SubscribeNews> news_list) {
        this.news_list = news_list;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
