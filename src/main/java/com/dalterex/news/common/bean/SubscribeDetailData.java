/*
 * Response for one subscription's detail page: a SubscribeInfo header and a list of SubscribeNews
 * items, matching the two keys in the sample. Both are stored by reference and are null until set,
 * so callers check before reading.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class SubscribeDetailData {

    /**
     * subscribe_info : {"avatar":"","blacklist_status":2,"description":"","is_subscribe":0,"name":"","sort_id":0,"source_id":0,"source_type":0}
     * news_list : [{"content":"","height":960,"img_flag":"","img_thum_url":"","origin":"","pub_time":0,"title":"","url":"","width":1280},{"content":"","height":960,"img_flag":"","img_thum_url":"","origin":"","pub_time":0,"title":"","url":"","width":1280}]
     */

    private SubscribeInfo subscribe_info;
    private List<SubscribeNews> news_list;

    public List<SubscribeNews> getNews_list() {
        return news_list;
    }

    public SubscribeInfo getSubscribe_info() {
        return subscribe_info;
    }

    public void setNews_list(List<SubscribeNews> news_list) {
        this.news_list = news_list;
    }

    public void setSubscribe_info(SubscribeInfo subscribe_info) {
        this.subscribe_info = subscribe_info;
    }
}
