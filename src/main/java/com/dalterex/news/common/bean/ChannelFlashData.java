package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class ChannelFlashData implements Serializable {
    private ChannelFlash last;
    private List<ChannelFlash> list;

    public ChannelFlash getLast() {
        return last;
    }

    public void setLast(ChannelFlash last) {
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
