package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class CaiYouCommentDetailBean implements Serializable {
    private CaiYouCommentTopDataBean comment_data;
    private int comment_id;
    private int obj_type;
    private int commentator_id;
    private String content;
    private String per_integration;
    private String commentator_name;
    private int comment_count;
    private int is_follow;
    private int praise_count;
    private String task_title;
    private String commentator_avatar;
    private int is_praised;
    private List<ThirdComment> third_level_comments_list;
    private boolean valid;
    private CaiYouSub.InnerVideo video;
    private String video_id;
    private String video_url;
    private String video_title;
    private String img_thum_url;
    private boolean vip;
    private long audit_time;
    private String origin_Ip_address;

    public CaiYouCommentTopDataBean getComment_data() {
        return comment_data;
    }

    public void setComment_data(CaiYouCommentTopDataBean comment_data) {
        this.comment_data = comment_data;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public int getCommentator_id() {
        return commentator_id;
    }

    public void setCommentator_id(int commentator_id) {
        this.commentator_id = commentator_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPer_integration() {
        return per_integration;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public String getCommentator_name() {
        return commentator_name;
    }

    public void setCommentator_name(String commentator_name) {
        this.commentator_name = commentator_name;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getCommentator_avatar() {
        return commentator_avatar;
    }

    public void setCommentator_avatar(String commentator_avatar) {
        this.commentator_avatar = commentator_avatar;
    }

    public int getIs_praised() {
        return is_praised;
    }

    public void setIs_praised(int is_praised) {
        this.is_praised = is_praised;
    }

    public List<ThirdComment> getThird_level_comments_list() {
        return third_level_comments_list;
    }

    public void setThird_level_comments_list(List<ThirdComment> third_level_comments_list) {
        this.third_level_comments_list = third_level_comments_list;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public CaiYouSub.InnerVideo getVideo() {
        return video;
    }

    public void setVideo(CaiYouSub.InnerVideo video) {
        this.video = video;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getImg_thum_url() {
        return img_thum_url;
    }

    public void setImg_thum_url(String img_thum_url) {
        this.img_thum_url = img_thum_url;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public long getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(long audit_time) {
        this.audit_time = audit_time;
    }

    public String getOrigin_Ip_address() {
        return origin_Ip_address;
    }

    public void setOrigin_Ip_address(String origin_Ip_address) {
        this.origin_Ip_address = origin_Ip_address;
    }

    public boolean isIs_praised() {
        return is_praised == 1;
    }

    public int isIs_follow() {
        return is_follow;
    }
}
