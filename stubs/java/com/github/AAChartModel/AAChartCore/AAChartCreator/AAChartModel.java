// Stand-in for AAChartCore (com.github.AAChartModel:AAChartCore), not served: only the members this app calls.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;

public class AAChartModel {
    String chartType = "line";
    String[] categories = new String[0];
    AASeriesElement[] series = new AASeriesElement[0];
    float markerRadius = 3;
    String axesTextColor = "#778899";
    float yAxisLineWidth;

    public AAChartModel dataLabelsEnabled(Boolean enabled) {
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Number width) {
        return this;
    }

    public AAChartModel yAxisLineWidth(Number width) {
        yAxisLineWidth = width.floatValue();
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean enabled) {
        return this;
    }

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel markerRadius(Number radius) {
        markerRadius = radius.floatValue();
        return this;
    }

    public AAChartModel axesTextColor(String color) {
        axesTextColor = color;
        return this;
    }

    public AAOptions aa_toAAOptions() {
        return new AAOptions(this);
    }
}
