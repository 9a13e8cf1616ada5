/*
 * Holds one top-level comment: the commentator's profile fields, content, counts, audit data, a
 * picture list, the praisers, nested second-level comments and a CaiYouSub holder. It also carries
 * three extra boolean flags that only their own accessors touch. Most getters return the stored
 * values as they are; getContent and the two address getters are the ones that normalise their
 * output.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaiYouBean implements Serializable{

    /**
     * The four commentator fields have getters with no null fallback, so a missing name, avatar,
     * company or profession reaches the caller as null.
     */
    private String commentator_name;//发表评论的用户的昵称
    private String commentator_avatar; // 发表评论的用户的头像
    private String commentator_company;// 发布评论的用户的公司
    /**
     * This list of CYCommentBean entries is returned by reference. Changes a caller makes to it
     * alter this bean, and it is null when absent.
     */
    private List<CYCommentBean> second_level_comments; // 二级评论列表
    private String commentator_profession;//发表评论的用户的职业
    /**
     * A single nested object, not a list. getComment_data returns it as is, null included.
     */
    private CaiYouSub comment_data; // 评论下的评论

    private int audit_status;
    /**
     * The three time fields, audit_time, create_time and pub_time, are longs with no unit
     * conversion here. Each reads as 0 when absent.
     */
    private long audit_time;
    private int audit_user_id;
    /**
     * The counts are ints that read as 0 when absent, and nothing here changes them. A caller that
     * updates a count after a local action must call the setter itself.
     */
    private int comment_count;
    private String content;
    private long create_time;
    private int id;
    /**
     * Stored raw. The two address getters below each shape it differently.
     */
    private String ip_address;//huoqude ip
    /**
     * Two accessors, isIs_attention and is_attention, both read this one field.
     */
    private boolean is_attention;
    private boolean is_praised;
    private long obj_id;
    private int obj_type;
    private int parent_id;
    private int praise_count;
    private long pub_time; // 发表时间
    private int share_count;
    private int user_id;
    private boolean vip;

    /**
     * Returned by reference like the other lists. A null check comes before any iteration.
     */
    private ArrayList<String> pic_address;
    private List<Praiser> praise_user_avatars;

    /**
     * valid, openCell and textLong are only stored and returned by their own accessors, and all
     * three start false.
     */
    private boolean valid;
    private boolean openCell;
    private boolean textLong;

    public int getAudit_status() {
        return audit_status;
    }

    public long getAudit_time() {
        return audit_time;
    }

    public int getAudit_user_id() {
        return audit_user_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public CaiYouSub getComment_data() {
        return comment_data;
    }

    public String getCommentator_avatar() {
        return commentator_avatar;
    }

    public String getCommentator_company() {
        return commentator_company;
    }

    public String getCommentator_name() {
        return commentator_name;
    }

    public String getCommentator_profession() {
        return commentator_profession;
    }

    /**
     * The only content getter with a null fallback, so rendering the body never needs a null
     * check.
     */
    public String getContent() {
        return content != null ? content : "";
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    /**
     * Null or empty gives "". Otherwise the value is wrapped with a " · " separator in front and a
     * fixed suffix behind: "X" becomes " · X" plus the suffix. The leading separator lets callers
     * append the result straight after other text.
     */
    public String getIp_address() {
        return  TextUtils.isEmpty(ip_address) ? "" : (" · " +ip_address +"网友");
    }

    public long getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    /**
     * Returns the stored address undecorated, using "" for both null and empty. Use this when the
     * bare value is needed rather than the display form from getIp_address.
     */
    public String getOrigin_Ip_address() {
        return  TextUtils.isEmpty(ip_address) ? "" : ip_address ;
    }


    public int getParent_id() {
        return parent_id;
    }

    public ArrayList<String> getPic_address() {
        return pic_address;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public List<Praiser> getPraise_user_avatars() {
        return praise_user_avatars;
    }

    public long getPub_time() {
        return pub_time;
    }

    /**
     * Returned without a copy or a null fallback, like the other list getters.
     */
    public List<CYCommentBean> getSecond_level_comments() {
        return  second_level_comments;
    }
    public int getShare_count() {
        return share_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isIs_attention() {
        return is_attention;
    }

    public boolean isIs_praised() {
        return is_praised;
    }

    public boolean isOpenCell() {
        return openCell;
    }

    public boolean isTextLong() {
        return textLong;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * A second accessor for is_attention, identical to isIs_attention. Either one can be used.
     */
    public boolean is_attention() {
        return is_attention;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setAudit_time(long audit_time) {
        this.audit_time = audit_time;
    }

    public void setAudit_user_id(int audit_user_id) {
        this.audit_user_id = audit_user_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_data(CaiYouSub comment_data) {
        this.comment_data = comment_data;
    }

    public void setCommentator_avatar(String commentator_avatar) {
        this.commentator_avatar = commentator_avatar;
    }

    public void setCommentator_company(String commentator_company) {
        this.commentator_company = commentator_company;
    }

    public void setCommentator_name(String commentator_name) {
        this.commentator_name = commentator_name;
    }

    public void setCommentator_profession(String commentator_profession) {
        this.commentator_profession = commentator_profession;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setIs_attention(boolean is_attention) {
        this.is_attention = is_attention;
    }

    public void setIs_praised(boolean is_praised) {
        this.is_praised = is_praised;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setOpenCell(boolean openCell) {
        this.openCell = openCell;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through this bean.
     */
    public void setPic_address(ArrayList<String> pic_address) {
        this.pic_address = pic_address;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setPraise_user_avatars(List<Praiser> praise_user_avatars) {
        this.praise_user_avatars = praise_user_avatars;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setSecond_level_comments(List<CYCommentBean> second_level_comments) {
        this.second_level_comments = second_level_comments;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setTextLong(boolean textLong) {
        this.textLong = textLong;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
