// Stand-in for AAChartCore (com.github.AAChartModel:AAChartCore), not served: only the members this app calls.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAYAxis {
    public String lineColor = "#C0D0E0";
    public int tickAmount = 5;
    public boolean allowDecimals = true;

    public AAYAxis lineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public AAYAxis tickAmount(Integer tickAmount) {
        this.tickAmount = tickAmount;
        return this;
    }

    public AAYAxis allowDecimals(Boolean allowDecimals) {
        this.allowDecimals = allowDecimals;
        return this;
    }
}
