/*
 * Holds share content: title, image url, link and description. getTitle and getDescription map
 * null to an empty string, while getImageurl and getLink return the stored value, possibly null.
 * The image accessors are spelled getImageurl and setImageurl while the field is imageUrl.
 */
package com.dalterex.news.common.bean;

public class ShareBean {
    private String title;
    private String imageUrl;
    private String link;
    private String description;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getImageurl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageurl(String imageurl) {
        this.imageUrl = imageurl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
