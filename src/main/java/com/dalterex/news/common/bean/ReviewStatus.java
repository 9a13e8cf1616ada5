/*
 * Stores three int review statuses for nickname, summary and avatar, each with a getter and
 * setter. All three start at 0, the same values shown in the sample above, and no code here gives
 * meaning to any other number.
 */
package com.dalterex.news.common.bean;

public class ReviewStatus {
    /**
     * nickname_status : 0
     * summary_status : 0
     * avatar_status : 0
     */

    private int nickname_status;
    private int summary_status;
    private int avatar_status;


    public int getAvatar_status() {
        return avatar_status;
    }

    public int getNickname_status() {
        return nickname_status;
    }

    public int getSummary_status() {
        return summary_status;
    }

    public void setAvatar_status(int avatar_status) {
        this.avatar_status = avatar_status;
    }

    public void setNickname_status(int nickname_status) {
        this.nickname_status = nickname_status;
    }

    public void setSummary_status(int summary_status) {
        this.summary_status = summary_status;
    }
}
