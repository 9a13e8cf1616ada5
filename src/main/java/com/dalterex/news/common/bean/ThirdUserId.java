/*
 * Holds three user-id strings; each getter returns "" instead of null, so an unset id and one set
 * to "" cannot be told apart.
 */
package com.dalterex.news.common.bean;

public class ThirdUserId {
    private String qqUseId;
    private String sinaUseId;
    private String wxUseId;

    public String getQqUseId() {
        return qqUseId == null ? "" : qqUseId;
    }

    public String getSinaUseId() {
        return sinaUseId == null ? "" : sinaUseId;
    }

    public String getWxUseId() {
        return wxUseId == null ? "" : wxUseId;
    }

    public void setQqUseId(String qqUseId) {
        this.qqUseId = qqUseId;
    }

    public void setSinaUseId(String sinaUseId) {
        this.sinaUseId = sinaUseId;
    }

    public void setWxUseId(String wxUseId) {
        this.wxUseId = wxUseId;
    }
}
