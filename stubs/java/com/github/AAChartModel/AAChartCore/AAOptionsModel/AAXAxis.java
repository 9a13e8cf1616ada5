// Stand-in for AAChartCore (com.github.AAChartModel:AAChartCore), not served: only the members this app calls.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAXAxis {
    public String lineColor = "#C0D0E0";

    public AAXAxis lineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }
}
