package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class ChannelType implements Serializable {
    private List<String> channel;
    private String name;

    public List<String> getChannel() {
        return channel;
    }

    public void setChannel(List<String> channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
