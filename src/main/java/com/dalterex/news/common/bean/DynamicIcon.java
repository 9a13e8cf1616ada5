/*
 * Pairs a list of BottomIcon entries with a version string; both getters return the stored values
 * directly, null if unset.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class DynamicIcon {
    private List<BottomIcon> data;
    private String version;

    public List<BottomIcon> getData() {
        return data;
    }

    public void setData(List<BottomIcon> data) {
        this.data = data;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
