package com.dalterex.news.common.bean;

import java.io.Serializable;

public class MessageData implements Serializable {
    private int finance_notice;
    private int praise_notice;
    private int comment_notice;
    private int system_notice;
    private int friend_notice;

    public int getFinance_notice() {
        return finance_notice;
    }

    public void setFinance_notice(int finance_notice) {
        this.finance_notice = finance_notice;
    }

    public int getPraise_notice() {
        return praise_notice;
    }

    public void setPraise_notice(int praise_notice) {
        this.praise_notice = praise_notice;
    }

    public int getComment_notice() {
        return comment_notice;
    }

    public void setComment_notice(int comment_notice) {
        this.comment_notice = comment_notice;
    }

    public int getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(int system_notice) {
        this.system_notice = system_notice;
    }

    public int getFriend_notice() {
        return friend_notice;
    }

    public void setFriend_notice(int friend_notice) {
        this.friend_notice = friend_notice;
    }
}
