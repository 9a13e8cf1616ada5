/*
 * Describes one advertisement: images, link and tracking URLs, position data, display flags, an
 * optional interaction and a transient view. It implements Comparable so a list of ads can be
 * sorted by inside_position. It implements BaseBannerInfo so it can be handed to the banner
 * library. Only img, share_img, title and url are null-safe on read; the other strings come back
 * as stored.
 */
package com.dalterex.news.common.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class CommonAD implements Comparable<CommonAD>, BaseBannerInfo {
    private int activity_id;
    private String click_url;
    private int hide_title;
    private int id;
    private String img;
    private String impression_url;
    private int inside_position;
    private Interaction interaction;
    private int is_promote;
    private String logo_style;
    private String position;
    private String share_img;
    private String title;
    private int type;
    private String url;
    private String video_url;
    /**
     * Defaults to 0 when never assigned.
     */
    private int third_advertising;
    /** 广告展示用的视图, 不参与序列化 */
    private transient android.view.View view;

    public int getActivity_id() {
        return activity_id;
    }

    /**
     * The getter and setter names use camel case while the field is named click_url. Code keyed on
     * field names and code keyed on bean property names therefore see different names, and the
     * same holds for impression_url.
     */
    public String getClickUrl() {
        return click_url;
    }

    public int getHide_title() {
        return hide_title;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns an empty string when no image was set, so image loaders always get a non-null value.
     */
    public String getImg() {
        return img == null ? "" : img;
    }

    public String getImpressionUrl() {
        return impression_url;
    }

    public int getInside_position() {
        return inside_position;
    }

    public Interaction getInteraction() {
        return interaction;
    }

    public int getIs_promote() {
        return is_promote;
    }

    public String getLogo_style() {
        return logo_style;
    }

    public String getPosition() {
        return position;
    }

    public String getShare_img() {
        return share_img == null ? "" : share_img;
    }
    
    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setClickUrl(String click_url) {
        this.click_url = click_url;
    }

    public void setHide_title(int hide_title) {
        this.hide_title = hide_title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impression_url = impressionUrl;
    }

    public void setInside_position(int inside_position) {
        this.inside_position = inside_position;
    }

    public void setInteraction(Interaction interaction) {
        this.interaction = interaction;
    }

    public void setIs_promote(int is_promote) {
        this.is_promote = is_promote;
    }

    public void setLogo_style(String logo_style) {
        this.logo_style = logo_style;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String toString() {
        return "CommonAD{" +
                "url='" + url + '\'' +
                ", img='" + img + '\'' +
                ", video_url='" + video_url + '\'' +
                '}';
    }

    @Override
    public int compareTo(CommonAD o) {
        // Orders by inside_position ascending: an ad at position 2 compared with one at position 5
        // gives 2 - 5 = -3, so it sorts first. Equal positions give 0, and no other field breaks
        // the tie.
        return this.getInside_position() - o.getInside_position();
    }

    /**
     * Both BaseBannerInfo methods return null, so no banner title or URL comes from this class.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }

    public Object getXBannerUrl() {
        return null;
    }

    public int getThird_advertising() {
        return third_advertising;
    }

    /**
     * The view is stored only in the transient field; compareTo and toString ignore it.
     */
    public void setView(android.view.View view) {
        this.view = view;
    }
}
