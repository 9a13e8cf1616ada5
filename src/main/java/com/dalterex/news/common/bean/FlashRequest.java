/*
 * Holds the two paging values of a flash news request, a creation time and an id, passed together
 * to the constructor or set later on an empty instance.
 */
package com.dalterex.news.common.bean;

//快讯请求属性值
public class FlashRequest {
    //上次快讯最后一条创建时间
    private long create_time;
    //消息id 0:降序 1：升序
    private long id;
    public FlashRequest(final long create_time, final long id) {
        this.create_time = create_time;
        this.id = id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public void setCreate_time(final long create_time) {
        this.create_time = create_time;
    }

    public void setId(final long id) {
        this.id = id;
    }

    /**
     * The no-argument form leaves both create_time and id at 0.
     */
    public FlashRequest() {
    }
}
