package com.dalterex.news.common.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class ChannelType implements Serializable {
    private ArrayList<ChannelBean> channel;
    private String name;

    public ArrayList<ChannelBean> getChannel() {
        return channel;
    }

    public void setChannel(ArrayList<ChannelBean> channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
