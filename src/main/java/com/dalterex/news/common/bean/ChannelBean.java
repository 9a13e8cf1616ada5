package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    private int id;
    private int channelId;
    private int orderDefaultId;
    private int orderId;
    private int defaultSelected;
    private String channelName;
    private boolean selected;
    private String channel_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getOrderDefaultId() {
        return orderDefaultId;
    }

    public void setOrderDefaultId(int orderDefaultId) {
        this.orderDefaultId = orderDefaultId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(int defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }
}
