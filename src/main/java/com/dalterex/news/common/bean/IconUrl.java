/*
 * Holds a pair of icon URL strings, one for the checked state and one for the unchecked state,
 * with plain accessors.
 */
package com.dalterex.news.common.bean;

public class IconUrl {
    private String checked;
    private String unchecked;

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }

    public String getChecked() {

        return checked;
    }

    public String getUnchecked() {
        return unchecked;
    }
}
