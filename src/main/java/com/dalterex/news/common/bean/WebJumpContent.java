/*
 * Collects a type, a status, a numeric id, a video URL, a title and a video size. Only getStatus
 * replaces null with "", so getType, getTitle and getVideoUrl can return null. The int fields read
 * 0 until set.
 */
package com.dalterex.news.common.bean;

public class WebJumpContent {

    private String type;
    private String status;
    private int objID;
    private String videoUrl;
    private String title;
    private int videoWidth;
    private int videoHeight;

    public int getObjID() {
        return objID;
    }

    /**
     * Because null comes back as "", comparing getStatus() with equals works even when status was
     * never set.
     */
    public String getStatus() {
        return null != status ? status : "";
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setObjID(int objID) {
        this.objID = objID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * Reads the fields directly, so a null status prints as null here although getStatus returns
     * "". All seven fields appear in the output.
     */
    @Override
    public String toString() {
        return "WebJumpContent{" +
                "type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", objID=" + objID +
                ", videoUrl='" + videoUrl + '\'' +
                ", title='" + title + '\'' +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                '}';
    }
}
