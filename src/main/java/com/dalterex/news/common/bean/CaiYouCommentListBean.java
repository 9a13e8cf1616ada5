package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class CaiYouCommentListBean implements Serializable {
    private List<ThirdComment> third_level_comments_list;
    private int comment_id;
    private String per_integration;
    private int commentator_id;
    private String content;
    private int praise_count;
    private String commentator_name;
    private int obj_type;
    private String task_title;
    private CaiYouCommentTopDataBean comment_data;
    private boolean is_praised;
    private boolean is_follow;
    private List<String> thumbnail;
    private String commentator_avatar;
    private String video_url;
    private String ip_address1;
    private SourceInfo base_info;
    private long create_time;
    private DynamicNewsInfo video_info;
    private int media_width;
    private int media_height;
    private String title;
    private List<Object> list;
    private Object user;
    private Object toReplyUser;
    private int id;
    private boolean vip;
    private int comment_count;
    private String target_commentator_name;
    private int target_commentator_id;
    private boolean is_followed;
    private int content_id;
    private int follow_count;
    private long audit_time;
    private String origin_Ip_address;
    private String commentator_profession;
    private String commentator_company;
    private String ip_address;

    public List<ThirdComment> getThird_level_comments_list() {
        return third_level_comments_list;
    }

    public void setThird_level_comments_list(List<ThirdComment> third_level_comments_list) {
        this.third_level_comments_list = third_level_comments_list;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getPer_integration() {
        return per_integration;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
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

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public String getCommentator_name() {
        return commentator_name;
    }

    public void setCommentator_name(String commentator_name) {
        this.commentator_name = commentator_name;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public CaiYouCommentTopDataBean getComment_data() {
        return comment_data;
    }

    public void setComment_data(CaiYouCommentTopDataBean comment_data) {
        this.comment_data = comment_data;
    }

    public boolean isIs_praised() {
        return is_praised;
    }

    public void setIs_praised(boolean is_praised) {
        this.is_praised = is_praised;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCommentator_avatar() {
        return commentator_avatar;
    }

    public void setCommentator_avatar(String commentator_avatar) {
        this.commentator_avatar = commentator_avatar;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getIp_address1() {
        return ip_address1;
    }

    public void setIp_address1(String ip_address1) {
        this.ip_address1 = ip_address1;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public DynamicNewsInfo getVideo_info() {
        return video_info;
    }

    public void setVideo_info(DynamicNewsInfo video_info) {
        this.video_info = video_info;
    }

    public int getMedia_width() {
        return media_width;
    }

    public void setMedia_width(int media_width) {
        this.media_width = media_width;
    }

    public int getMedia_height() {
        return media_height;
    }

    public void setMedia_height(int media_height) {
        this.media_height = media_height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public Object getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(Object toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getTarget_commentator_name() {
        return target_commentator_name;
    }

    public void setTarget_commentator_name(String target_commentator_name) {
        this.target_commentator_name = target_commentator_name;
    }

    public int getTarget_commentator_id() {
        return target_commentator_id;
    }

    public void setTarget_commentator_id(int target_commentator_id) {
        this.target_commentator_id = target_commentator_id;
    }

    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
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

    public String getCommentator_profession() {
        return commentator_profession;
    }

    public void setCommentator_profession(String commentator_profession) {
        this.commentator_profession = commentator_profession;
    }

    public String getCommentator_company() {
        return commentator_company;
    }

    public void setCommentator_company(String commentator_company) {
        this.commentator_company = commentator_company;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getIpAddressDot() {
        return android.text.TextUtils.isEmpty(ip_address) ? "" : (ip_address + " · ");
    }
}
