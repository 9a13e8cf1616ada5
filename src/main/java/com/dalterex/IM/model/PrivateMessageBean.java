package com.dalterex.IM.model;

/**
 * 私信会话列表的一行: 对方的用户 id、最后一条消息、时间 (秒)、未读数; faceUrl 为取到的对方头像.
 */
public class PrivateMessageBean {
    private String userId;
    private String content;
    private long time;
    private long unreadCount;
    public String faceUrl;

    public PrivateMessageBean(String userId, String content, long time, long unreadCount) {
        this.userId = userId;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public long getUnreadCount() {
        return unreadCount;
    }
}
