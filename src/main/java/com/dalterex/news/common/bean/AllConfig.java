/*
 * Groups five configuration sections: live, channel, user, notice and icon. Each is a plain
 * reference that the getters return without defaults, so any section missing from the source data
 * reads as null.
 */
package com.dalterex.news.common.bean;

public class AllConfig {

    private Live live;
    private SubscribeChannel channel;
    private UserValid user;

    private Notice notice;

    private DynamicIcon icon;

    /**
     * The getters and setters only store and return references. Nothing here copies or validates a
     * section, so a change to a returned section object is seen by everyone holding this
     * AllConfig.
     */
    public SubscribeChannel getChannel() {
        return channel;
    }

    public void setChannel(SubscribeChannel channel) {
        this.channel = channel;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }


    public UserValid getUser() {
        return user;
    }

    public void setUser(UserValid user) {
        this.user = user;
    }


    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public DynamicIcon getIcon() {
        return icon;
    }

    public void setIcon(DynamicIcon icon) {
        this.icon = icon;
    }
}
