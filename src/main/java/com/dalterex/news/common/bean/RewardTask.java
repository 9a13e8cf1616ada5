package com.dalterex.news.common.bean;

import java.io.Serializable;

public class RewardTask implements Serializable {
    private int incentive_points;
    private boolean currentTask;
    private String task_code;
    private int id;
    private int complete_flag;

    public int getIncentive_points() {
        return incentive_points;
    }

    public void setIncentive_points(int incentive_points) {
        this.incentive_points = incentive_points;
    }

    public boolean isCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(boolean currentTask) {
        this.currentTask = currentTask;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComplete_flag() {
        return complete_flag;
    }

    public void setComplete_flag(int complete_flag) {
        this.complete_flag = complete_flag;
    }
}
