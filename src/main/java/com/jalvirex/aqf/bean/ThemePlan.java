package com.jalvirex.aqf.bean;

/**
 * A colour theme of the quotation screens: the theme colour (#RRGGBB), the rounded border drawable
 * of its buttons and the drawable of its progress spinner.
 */
public class ThemePlan {
    private String themeColor;
    private int cornnerBorderLineResourcesId;
    private int refreshResourcesId;

    public ThemePlan(String themeColor, int cornnerBorderLineResourcesId, int refreshResourcesId) {
        this.themeColor = themeColor;
        this.cornnerBorderLineResourcesId = cornnerBorderLineResourcesId;
        this.refreshResourcesId = refreshResourcesId;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public int getCornnerBorderLineResourcesId() {
        return cornnerBorderLineResourcesId;
    }

    public int getRefreshResourcesId() {
        return refreshResourcesId;
    }
}
