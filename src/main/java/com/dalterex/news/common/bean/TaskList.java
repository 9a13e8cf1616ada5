/*
 * A named group of reward tasks and the entries inside it. TaskList holds the group title and a
 * list of TaskGroupBean, each describing one task: how many times it was done, the most times
 * allowed, the points per completion, a code, a type and a page key. Field names match the keys in
 * the sample payload. Accessors pass values through, and only TaskGroupBean.getName guards against
 * null.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class TaskList {

    /**
     * task_group : [{"done_count":7,"jump_page":"point_task","max_frequency":1,"name":"每日签到","per_integration":1,"task_code":"1024","task_type":1},{"done_count":1,"jump_page":"share_reward","max_frequency":3,"name":"分享到微信","per_integration":1,"task_code":"1001","task_type":1},{"done_count":1,"jump_page":"share_reward","max_frequency":3,"name":"分享到朋友圈","per_integration":1,"task_code":"1002","task_type":1},{"done_count":1,"jump_page":"share_reward","max_frequency":3,"name":"分享到微博","per_integration":1,"task_code":"1003","task_type":1},{"done_count":1,"jump_page":"share_reward","max_frequency":3,"name":"分享到QQ","per_integration":1,"task_code":"1004","task_type":1},{"done_count":7,"jump_page":"point_task","max_frequency":3,"name":"在线60s","per_integration":1,"task_code":"1005","task_type":1},{"done_count":1,"jump_page":"my_follow","max_frequency":3,"name":"订阅1个公众号","per_integration":2,"task_code":"1006","task_type":1},{"done_count":4,"jump_page":"daily_news","max_frequency":10,"name":"评论1条资讯","per_integration":2,"task_code":"1007","task_type":1},{"done_count":1,"jump_page":"","max_frequency":3,"name":"绑定手机","per_integration":2,"task_code":"1009","task_type":2},{"done_count":0,"jump_page":"daily_news","max_frequency":1,"name":"发表评论","per_integration":3,"task_code":"1008","task_type":1},{"done_count":0,"jump_page":"daily_news","max_frequency":1,"name":"点赞","per_integration":2,"task_code":"1011","task_type":1},{"done_count":1,"jump_page":"","max_frequency":3,"name":"信息完善","per_integration":5,"task_code":"1010","task_type":2},{"done_count":0,"jump_page":"daily_news","max_frequency":10,"name":"每日阅读3条新闻","per_integration":1,"task_code":"1026","task_type":3},{"done_count":0,"jump_page":"daily_news","max_frequency":1,"name":"为订阅的公众号评分","per_integration":2,"task_code":"1027","task_type":3},{"done_count":18,"jump_page":"daily_news","max_frequency":5,"name":"阅读推荐新闻","per_integration":1,"task_code":"1028","task_type":3},{"done_count":0,"jump_page":"","max_frequency":5,"name":"点赞精彩评论","per_integration":1,"task_code":"1029","task_type":3},{"done_count":0,"jump_page":"daily_news","max_frequency":5,"name":"收藏新闻","per_integration":1,"task_code":"1030","task_type":3},{"done_count":7,"jump_page":"daily_news","max_frequency":5,"name":"签到后浏览新闻","per_integration":2,"task_code":"1031","task_type":3}]
     * task_group_name : 每日任务
     */

    private String task_group_name;
    /**
     * Null until setTask_group is called; the list passed in is kept by reference.
     */
    private List<TaskGroupBean> task_group;

    public List<TaskGroupBean> getTask_group() {
        return task_group;
    }

    public String getTask_group_name() {
        return task_group_name;
    }

    public void setTask_group(List<TaskGroupBean> task_group) {
        this.task_group = task_group;
    }

    public void setTask_group_name(String task_group_name) {
        this.task_group_name = task_group_name;
    }

    /**
     * A static nested class, so entries can be created without a TaskList instance. done_count and
     * max_frequency are independent ints, and nothing here keeps done_count at or below
     * max_frequency. The sample includes an entry with 7 done and a maximum of 1.
     */
    public static class TaskGroupBean {
        /**
         * done_count : 7
         * jump_page : point_task
         * max_frequency : 1
         * name : 每日签到
         * per_integration : 1
         * task_code : 1024
         * task_type : 1
         */

        private int done_count;
        /**
         * May be an empty string, as in several sample entries, and is returned unchanged.
         */
        private String jump_page;
        private int max_frequency;
        private String name;
        /**
         * An int here, whereas SubmitComment keeps its per_integration as a String.
         */
        private int per_integration;
        /**
         * A String even though the sample codes are digits, so compare codes with equals rather
         * than as numbers.
         */
        private String task_code;
        /**
         * The sample uses 1, 2 and 3; the class accepts any int.
         */
        private int task_type;

        public int getDone_count() {
            return done_count;
        }

        public String getJump_page() {
            return jump_page;
        }

        public int getMax_frequency() {
            return max_frequency;
        }

        public String getName() {
            // Returning "" instead of null lets the name be shown without a check.
            return name == null ? "" : name;
        }

        public int getPer_integration() {
            return per_integration;
        }

        public String getTask_code() {
            return task_code;
        }

        public int getTask_type() {
            return task_type;
        }

        public void setDone_count(int done_count) {
            this.done_count = done_count;
        }

        public void setJump_page(String jump_page) {
            this.jump_page = jump_page;
        }

        public void setMax_frequency(int max_frequency) {
            this.max_frequency = max_frequency;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPer_integration(int per_integration) {
            this.per_integration = per_integration;
        }

        public void setTask_code(String task_code) {
            this.task_code = task_code;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }
    }
}
