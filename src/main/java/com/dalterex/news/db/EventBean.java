/*
 * Holds one recorded user event as a plain mutable bean: user identity, page, timestamp, event
 * type, object id and a free-form data string. UploadLogEvent reads these beans back from storage,
 * turns whole lists into JSON and sorts each event into report lists by its object id.
 */
package com.dalterex.news.db;

import java.io.Serializable;

public class EventBean implements Serializable {


    private long userID;//用户ID
    private String userToken;//用户token
    private String page;
    private long time;//事件发生的时间
    private String eventType;//事件类型
    /**
     * UploadLogEvent calls startsWith and endsWith on this value with no null check, so each
     * stored event needs it set before an upload pass.
     */
    private String obj_id;
    private String data;//事件参数

    public String getData() {
        return data;
    }

    public String getEventType() {
        return eventType;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getPage() {
        return page;
    }

    public long getTime() {
        return time;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two long fields are not; a null
        // string prints as null inside the quotes.
        return "EventBean{" +
                "userID=" + userID +
                ", userToken='" + userToken + '\'' +
                ", page='" + page + '\'' +
                ", time=" + time +
                ", eventType='" + eventType + '\'' +
                ", obj_id='" + obj_id + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
