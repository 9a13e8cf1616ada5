package com.dalterex.news.common.bean;

import java.io.Serializable;

public class MessageData implements Serializable {
    private TipNotice finance_notice;
    private TipNotice praise_notice;
    private TipNotice comment_notice;
    private TipNotice system_notice;
    private TipNotice friend_notice;

    public TipNotice getFinance_notice() {
        return finance_notice;
    }

    public void setFinance_notice(TipNotice finance_notice) {
        this.finance_notice = finance_notice;
    }

    public TipNotice getPraise_notice() {
        return praise_notice;
    }

    public void setPraise_notice(TipNotice praise_notice) {
        this.praise_notice = praise_notice;
    }

    public TipNotice getComment_notice() {
        return comment_notice;
    }

    public void setComment_notice(TipNotice comment_notice) {
        this.comment_notice = comment_notice;
    }

    public TipNotice getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(TipNotice system_notice) {
        this.system_notice = system_notice;
    }

    public TipNotice getFriend_notice() {
        return friend_notice;
    }

    public void setFriend_notice(TipNotice friend_notice) {
        this.friend_notice = friend_notice;
    }
}
