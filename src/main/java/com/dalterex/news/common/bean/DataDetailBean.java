/*
 * Bundles a FinanceCalendar detail, a date-period string and the ChartData points for it, each
 * held and returned as given.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class DataDetailBean implements Serializable {
    private FinanceCalendar dataDetail;
    private String datePeriod;
    /**
     * The same list reference is returned, so it is null when never set and is shared with whoever
     * passed it in.
     */
    private List<ChartData> indicatorList;

    public FinanceCalendar getDataDetail() {
        return dataDetail;
    }

    public String getDatePeriod() {
        return datePeriod;
    }

    public List<ChartData> getIndicatorList() {
        return indicatorList;
    }

    public void setDataDetail(FinanceCalendar dataDetail) {
        this.dataDetail = dataDetail;
    }

    public void setDatePeriod(String datePeriod) {
        this.datePeriod = datePeriod;
    }

    public void setIndicatorList(List<ChartData> indicatorList) {
        this.indicatorList = indicatorList;
    }
}
