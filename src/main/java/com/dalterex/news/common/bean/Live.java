/*
 * Holds two timed entries side by side. The live entry has a type, title, URL and start and end
 * times, and the yugao entry has a title, URL and start time only. The title and type getters turn
 * null into an empty string. The URL getters can return null, so callers must check URLs before
 * use.
 */
package com.dalterex.news.common.bean;

public class Live {
    private String type;
    /**
     * The end time exists only for the live entry; the yugao entry has no end-time field.
     */
    private long  end_time_live;
    private String url_live;
    private long start_time_live;

    private String title_live;

    private String url_yugao;
    private long start_time_yugao;
    private String title_yugao;

    public long getEnd_time_live() {
        return end_time_live;
    }

    public long getStart_time_live() {
        return start_time_live;
    }

    public long getStart_time_yugao() {
        return start_time_yugao;
    }

    public String getTitle_live() {
        return title_live == null ? "" : title_live;
    }

    public String getTitle_yugao() {
        return title_yugao == null ? "" : title_yugao;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUrl_live() {
        return url_live;
    }

    public String getUrl_yugao() {
        return url_yugao;
    }

    public void setEnd_time_live(long end_time_live) {
        this.end_time_live = end_time_live;
    }

    public void setStart_time_live(long start_time_live) {
        this.start_time_live = start_time_live;
    }

    public void setStart_time_yugao(long start_time_yugao) {
        this.start_time_yugao = start_time_yugao;
    }

    public void setTitle_live(String title_live) {
        this.title_live = title_live;
    }

    public void setTitle_yugao(String title_yugao) {
        this.title_yugao = title_yugao;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl_live(String url_live) {
        this.url_live = url_live;
    }

    public void setUrl_yugao(String url_yugao) {
        this.url_yugao = url_yugao;
    }
}
