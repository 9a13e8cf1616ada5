/*
 * Per-channel subscription switches: two channel fields, each with a matching _marketing field,
 * all kept as Strings rather than numbers. The sample shows values of 1 and 0, so callers compare
 * or parse text. Accessors return the fields as stored, possibly null.
 */
package com.dalterex.news.common.bean;

/**
 * 渠道订阅
 */
public class SubscribeChannel {

    /**
     * oppo : 1
     * oppo_marketing : 0
     * xiaomi : 1
     * xiaomi_marketing : 1
     */

    private String oppo;
    private String oppo_marketing;
    private String xiaomi;
    private String xiaomi_marketing;

    public String getOppo() {
        return oppo;
    }

    public String getOppo_marketing() {
        return oppo_marketing;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getXiaomi_marketing() {
        return xiaomi_marketing;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public void setOppo_marketing(String oppo_marketing) {
        this.oppo_marketing = oppo_marketing;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public void setXiaomi_marketing(String xiaomi_marketing) {
        this.xiaomi_marketing = xiaomi_marketing;
    }
}
