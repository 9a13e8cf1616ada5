/*
 * Groups three lists of LiveBean entries: all lives, the live list and the reserve list. The class
 * does not keep the lists in step: each setter replaces only its own list, and getters return the
 * stored reference or null.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class LiveData {
    private List<LiveBean> allLive;
    private List<LiveBean> liveList;
    private List<LiveBean> reserveList;

    public List<LiveBean> getAllLive() {
        return allLive;
    }

    public List<LiveBean> getLiveList() {
        return liveList;
    }

    public List<LiveBean> getReserveList() {
        return reserveList;
    }

    public void setAllLive(List<LiveBean> allLive) {
        this.allLive = allLive;
    }

    public void setLiveList(List<LiveBean> liveList) {
        this.liveList = liveList;
    }

    public void setReserveList(List<LiveBean> reserveList) {
        this.reserveList = reserveList;
    }
}
