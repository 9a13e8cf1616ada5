package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * A permission to explain before it is requested: its name, why the app needs it, what it is for,
 * and the Android permissions behind it.
 */
public class ExplainBean implements Serializable {

    private String name;
    private String explain;
    private String purpose;
    private String[] permissions;

    public ExplainBean(String name, String explain, String... permissions) {
        this(name, explain, "", permissions);
    }

    public ExplainBean(String name, String explain, String purpose, String[] permissions) {
        this.name = name;
        this.explain = explain;
        this.purpose = purpose;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public String getPurpose() {
        return purpose;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
