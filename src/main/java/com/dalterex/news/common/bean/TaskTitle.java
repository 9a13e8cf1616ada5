/*
 * Pairs a task title with an int task type. The constructor sets both, and getTaskTitle returns ""
 * instead of null so the title can be displayed directly.
 */
package com.dalterex.news.common.bean;

public class TaskTitle {
    private String taskTitle;
    private int taskType;

    public TaskTitle(String taskTitle, int taskType) {
        this.taskTitle = taskTitle;
        this.taskType = taskType;
    }

    public String getTaskTitle() {
        return taskTitle == null ? "" : taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
