/*
 * Carries a popup message: a title, content, a page id string and an int popup id. All four
 * accessors read and write fields directly, so unset strings come back null and popup_id comes
 * back 0.
 */
package com.dalterex.news.common.bean;

public class CustomMsg {
    private String content;
    private String page_id;
    private int popup_id;
    private String title;

    public String getContent() {
        return content;
    }

    public String getPage_id() {
        return page_id;
    }

    public int getPopup_id() {
        return popup_id;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPopup_id(int popup_id) {
        this.popup_id = popup_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
