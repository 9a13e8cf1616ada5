/*
 * Stores profile strings and an int sex code. Every String getter turns a null field into "", so
 * callers can use the result without null checks, while the setters store whatever they get,
 * including null.
 */
package com.dalterex.news.common.bean;

public class UserInfo {

    private String company;
    private String profession;
    private int sex;
    private String generation;
    private String business;
    private String task_title;
    private String per_integration;
    private String name;
    private String avatar;

    /**
     * The null-to-"" substitution happens on each read, so the field itself stays null and only
     * the getters hide it.
     */
    public String getAvatar() {
        return null != avatar ? avatar : "";
    }

    public String getBusiness() {
        return null != business ? business : "";
    }

    public String getCompany() {
        return null != company ? company : "";
    }

    public String getGeneration() {
        return null != generation ? generation : "";
    }

    public String getName() {
        return null != name ? name : "";
    }

    public String getPer_integration() {
        return null != per_integration ? per_integration : "";
    }

    public String getProfession() {
        return null != profession ? profession : "";
    }

    /**
     * sex is a primitive int, so it reads 0 until setSex is called, and no range is enforced.
     */
    public int getSex() {
        return sex;
    }

    public String getTask_title() {
        return null != task_title ? task_title : "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    /**
     * Reads the fields directly rather than through the getters, so an unset field prints as null
     * here; task_title and per_integration are left out of the output.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", generation='" + generation + '\'' +
                ", sex=" + sex +
                ", company='" + company + '\'' +
                ", profession='" + profession + '\'' +
                ", business='" + business + '\'' +
                '}';
    }
}
