/*
 * Represents one finance calendar item, shaped as in the sample in the class comment: an economic
 * indicator, event or holiday with display strings for the actual, consensus and previous values,
 * a date, a flag image path, importance and star ratings and an id. Only the country, name,
 * summary and unit getters turn null into ""; the other String getters can return null, so code
 * that formats actual_show, consensus_show or previous_show must handle null itself. Setters store
 * values unchanged and nothing is computed.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**财经日历的每项实体类
 * {"actual_show":"104.164w",
 "affect":"holiday",
 "category":"event",
 "consensus_show":"",
 "country":"",
 "current_time":1518456840,
 "date_time":1518432000,
 "flag_url":"/static/api/img/china.png",
 "indicator_id":0,
 "is_important":0,
 "name":"春节",
 "previous_show":"123.396w",
 "star":1,
 "summary":"",
 "time_period":"阴历十二月三十",
 "unit":"",
 "_id":"5a7a44c80d6935000723fe3d"
 }
    category
 	string	是	非经济记事, 事件:event, 休假:holiday
 */

public class FinanceCalendar implements Serializable{
    //经济数据
    private String actual_show;
    /**
     * Holds one of the category-related words seen in the sample, such as "holiday", as a free
     * string with no checking against a fixed set.
     */
    private String affect;
    private String category;
    private String consensus_show;
    private String country;
    private long date_time;
    private String flag_url;
    private int indicator_id;
    /**
     * An int rather than a boolean; the sample holds 0, and any other value is kept as given.
     */
    private int is_important;
    private String name;
    private String previous_show;
    /**
     * Stored as an int; the sample holds 1, and nothing here limits the range.
     */
    private int star;
    private String summary;
    private String time_period;
    private String unit;

    /**
     * Named after the JSON key _id, which is why its accessors are get_id and set_id.
     */
    private String _id;

    /**
     * Returned as stored; the sample value "104.164w" shows these are preformatted display
     * strings, not numbers, so no unit or rounding is applied here.
     */
    public String getActual_show() {
        return actual_show;
    }

    public String getAffect() {
        return affect;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Can be null, and the sample holds "" here, so callers should treat both as nothing to show.
     */
    public String getConsensus_show() {
        return consensus_show;
    }

    /**
     * Null becomes "", matching the sample, where country is an empty string.
     */
    public String getCountry() {
        return country == null ? "" : country;
    }

    public long getDate_time() {
        return date_time;
    }

    /**
     * The sample value is a path without a host, returned exactly as stored.
     */
    public String getFlag_url() {
        return flag_url;
    }

    public int getIndicator_id() {
        return indicator_id;
    }

    public int getIs_important() {
        return is_important;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPrevious_show() {
        return previous_show;
    }

    public int getStar() {
        return star;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    /**
     * Free text returned raw; the sample holds a lunar-calendar phrase rather than a clock time.
     */
    public String getTime_period() {
        return time_period;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }



    public String get_id() {
        return _id;
    }

    public void setActual_show(final String actual_show) {
        this.actual_show = actual_show;
    }

    public void setAffect(final String affect) {
        this.affect = affect;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setConsensus_show(final String consensus_show) {
        this.consensus_show = consensus_show;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setDate_time(final long date_time) {
        this.date_time = date_time;
    }

    public void setFlag_url(final String flag_url) {
        this.flag_url = flag_url;
    }

    public void setIndicator_id(final int indicator_id) {
        this.indicator_id = indicator_id;
    }

    public void setIs_important(final int is_important) {
        this.is_important = is_important;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPrevious_show(final String previous_show) {
        this.previous_show = previous_show;
    }

    public void setStar(final int star) {
        this.star = star;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public void setTime_period(final String time_period) {
        this.time_period = time_period;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void set_id(final String _id) {
        this._id = _id;
    }

}
