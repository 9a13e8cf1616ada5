/*
 * Groups a list of WidgetListBean entries under a date and a share image URL. Unlike Widget, it is
 * not Serializable, and getData returns null when no list was set.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class WidgetInfo {

    private List<WidgetListBean> data;
    private String date;
    private String share_img_url;

    public List<WidgetListBean> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setData(List<WidgetListBean> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

}
