/*
 * Groups four notice summaries, one field per kind, each of its own nested static class. The four
 * nested classes share the same three fields, count, create_time and expression, but are separate
 * types, so one cannot be assigned to another's field. None of the getters here guards against
 * null: an unset summary and an unset expression both read as null, unlike the "" fallback used in
 * the sibling beans.
 */
package com.dalterex.news.common.bean;

public class NotificationS {

    private CommentNoticeBean comment_notice;
    private FriendNoticeBean friend_notice;
    private PraiseNoticeBean praise_notice;
    private SystemNoticeBean system_notice;

    public CommentNoticeBean getComment_notice() {
        return comment_notice;
    }

    public FriendNoticeBean getFriend_notice() {
        return friend_notice;
    }

    public PraiseNoticeBean getPraise_notice() {
        return praise_notice;
    }

    public SystemNoticeBean getSystem_notice() {
        return system_notice;
    }

    public void setComment_notice(CommentNoticeBean comment_notice) {
        this.comment_notice = comment_notice;
    }

    public void setFriend_notice(FriendNoticeBean friend_notice) {
        this.friend_notice = friend_notice;
    }

    public void setPraise_notice(PraiseNoticeBean praise_notice) {
        this.praise_notice = praise_notice;
    }

    public void setSystem_notice(SystemNoticeBean system_notice) {
        this.system_notice = system_notice;
    }

    /**
     * Declared static, so it can be created with new NotificationS.CommentNoticeBean() and needs
     * no enclosing NotificationS; the same holds for the three classes below.
     */
    public static class CommentNoticeBean {

        /**
         * Defaults to 0 until set; nothing here keeps it non-negative or ties it to create_time.
         */
        private int count;
        private long create_time;
        private String expression;

        public int getCount() {
            return count;
        }

        public long getCreate_time() {
            return create_time;
        }

        /**
         * Returns the raw field, so callers must handle null themselves.
         */
        public String getExpression() {
            return expression;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }
    }

    /**
     * Same shape as CommentNoticeBean; a change to one of the four classes is not applied to the
     * others.
     */
    public static class FriendNoticeBean {

        private int count;
        private long create_time;
        private String expression;

        public int getCount() {
            return count;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getExpression() {
            return expression;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }
    }

    /**
     * The same three fields again, held separately for the praise notice.
     */
    public static class PraiseNoticeBean {

        private int count;
        private long create_time;
        private String expression;

        public int getCount() {
            return count;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getExpression() {
            return expression;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }
    }

    /**
     * Last of the four notice types; its fields start at 0, 0 and null like the others.
     */
    public static class SystemNoticeBean {

        private int count;
        private long create_time;
        private String expression;

        public int getCount() {
            return count;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getExpression() {
            return expression;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }
    }
}
