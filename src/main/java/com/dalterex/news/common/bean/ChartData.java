/*
 * Holds one data point for a chart: actual, consensus and previous values, each kept twice, once
 * as a Number and once as a display string, plus a timestamp and a period label. Every accessor
 * reads or writes its field directly. Nothing converts between the numeric and string forms, so
 * each pair must be filled separately.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ChartData implements Serializable {
    /**
     * Declared as Number, so the boxed type depends on whoever sets it. Readers that need a
     * primitive must call intValue() or doubleValue() and must handle null first.
     */
    private Number actual;

    private String actual_show;


    private Number consensus;

    private String consensus_show;

    private long date_time;

    private Number previous;

    private String previous_show;

    private String time_period;


    public Number getActual() {
        return actual;
    }

    public String getActual_show() {
        return actual_show;
    }

    public Number getConsensus() {
        return consensus;
    }

    public String getConsensus_show() {
        return consensus_show;
    }

    public long getDate_time() {
        return date_time;
    }

    public Number getPrevious() {
        return previous;
    }

    public String getPrevious_show() {
        return previous_show;
    }

    public String getTime_period() {
        return time_period;
    }

    public void setActual(Number actual) {
        this.actual = actual;
    }

    public void setActual_show(String actual_show) {
        this.actual_show = actual_show;
    }

    public void setConsensus(Number consensus) {
        this.consensus = consensus;
    }

    public void setConsensus_show(String consensus_show) {
        this.consensus_show = consensus_show;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public void setPrevious(Number previous) {
        this.previous = previous;
    }

    public void setPrevious_show(String previous_show) {
        this.previous_show = previous_show;
    }

    public void setTime_period(String time_period) {
        this.time_period = time_period;
    }
}
