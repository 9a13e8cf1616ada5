/*
 * Holds sign-in reward state: flags for today's sign-in, the incentive switch and a status, a
 * count of sign-in days, two point amounts, and a list of Sign entries. Every value is a plain int
 * or list read and written through accessors with no checks.
 */
package com.dalterex.news.common.bean;

import java.util.List;

/**
 * 签到奖励
 */

public class SignData {

    private int todayIsSign;
    /**
     * Stored by reference as given and null until setList is called.
     */
    private List<Sign> list;
    private int signInDays;
    private int incentiveSwitch;
    private int getStatus;
    private int perIntegration;
    private int incentivePoints;

    public List<Sign> getList() {
        return list;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public int getTodayIsSign() {
        return todayIsSign;
    }

    public void setList(List<Sign> list) {
        this.list = list;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public void setTodayIsSign(int todayIsSign) {
        this.todayIsSign = todayIsSign;
    }

    public int getIncentiveSwitch() {
        return incentiveSwitch;
    }

    public int getGetStatus() {
        return getStatus;
    }

    public int getPerIntegration() {
        return perIntegration;
    }

    public int getIncentivePoints() {
        return incentivePoints;
    }
}
