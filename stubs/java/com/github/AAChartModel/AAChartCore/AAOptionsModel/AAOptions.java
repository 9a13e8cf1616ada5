// Stand-in for AAChartCore (com.github.AAChartModel:AAChartCore), not served: only the members this app calls.
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;

public class AAOptions {
    public AAXAxis xAxis = new AAXAxis();
    public AAYAxis yAxis = new AAYAxis();
    public final AAChartModel model;

    public AAOptions(AAChartModel model) {
        this.model = model;
    }
}
