package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class ChannelFlashData implements Serializable {
    private Last last;
    private List<ChannelFlash> list;

    public Last getLast() {
        return last;
    }

    public void setLast(Last last) {
        this.last = last;
    }

    public List<ChannelFlash> getList() {
        return list;
    }

    public void setList(List<ChannelFlash> list) {
        this.list = list;
    }

    public int mViewType;
}
