/*
 * Holds one score record with creation time, task code and name, two score strings, an id and an
 * integration value. Only create_time, task_code, add_heap_score and heap_score_detail have
 * setters; id, task_name and integration have getters only, so nothing here ever assigns them.
 */
package com.dalterex.news.common.bean;

public class Score {

    private long create_time;
    private String task_code;
    private String add_heap_score;
    private String heap_score_detail;

    private long id;
    private String task_name;
    private String integration;

    public String getAdd_heap_score() {
        return add_heap_score;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Null detail becomes an empty string; add_heap_score, by contrast, is returned as stored and
     * may be null.
     */
    public String getHeap_score_detail() {
        return heap_score_detail == null ? "" : heap_score_detail;
    }

    public String getTask_code() {
        return task_code == null ? "" : task_code;
    }

    public void setAdd_heap_score(String add_heap_score) {
        this.add_heap_score = add_heap_score;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setHeap_score_detail(String heap_score_detail) {
        this.heap_score_detail = heap_score_detail;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public long getId() {
        return id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getIntegration() {
        return integration;
    }
}
