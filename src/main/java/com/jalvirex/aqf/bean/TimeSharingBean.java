/*
 * Holds chart data for one security: parallel string lists (days, dates, prices, averages),
 * turnover bars, and the quote and scale fields inherited from StockDetailChartBean. clone gives
 * the copy its own lists for the five series, so changing one bean's series leaves the other's
 * unchanged. The Parcel constructor and writeToParcel must keep the same field order, because the
 * reading side takes values strictly in sequence. TimeSharingBeanCreator, exposed as CREATOR,
 * drives the reading side.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingBean extends StockDetailChartBean implements Cloneable {

    /**
     * These series lists are returned as live references by the getters, so a caller that adds to
     * or clears a returned list changes the bean itself.
     */
    private ArrayList<String> days;
    private ArrayList<String> dates;
    private ArrayList<String> prices;
    private ArrayList<String> averages;
    /**
     * The no-argument constructor sets this to an empty string. The Parcel constructor stores
     * whatever string was written, which may be null.
     */
    private String MinLen;
    private String cha50_ExchangeTime; //沪股通时间

    /**
     * Starts every list empty and both strings empty, so a bean built here returns no null from
     * these getters until a setter stores one.
     */
    public TimeSharingBean(){
        days = new ArrayList<String>();
        dates = new ArrayList<String>();
        prices = new ArrayList<String>();
        averages = new ArrayList<String>();
        MinLen = "";
        cha50_ExchangeTime = "";
    }


    @Override
    public TimeSharingBean clone() throws CloneNotSupportedException {
        // super.clone copies field references only. The lists built below replace the five series
        // references so the copy does not share those lists with this bean, although the String
        // and HistogramBean elements themselves stay shared.
        TimeSharingBean timeSharingBean = (TimeSharingBean)super.clone();
        ArrayList<String> days = new ArrayList<String>();
        ArrayList<String> dates = new ArrayList<String>();
        ArrayList<String> prices = new ArrayList<String>();
        ArrayList<String> averages = new ArrayList<String>();
        List<Histogram.HistogramBean> turnovers = new ArrayList<Histogram.HistogramBean>();

        days.addAll(this.days);
        dates.addAll(this.dates);
        prices.addAll(this.prices);
        averages.addAll(this.averages);
        turnovers.addAll(this.turnovers);

        timeSharingBean.setDays(days);
        timeSharingBean.setDates(dates);
        timeSharingBean.setPrices(prices);
        timeSharingBean.setAverages(averages);
        timeSharingBean.setTurnovers(turnovers);
        return timeSharingBean;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    public TimeSharingBean(Parcel source){
        // readStringList fills an existing list, so these four lists must exist before the reads
        // below.
        days = new ArrayList<String>();
        dates = new ArrayList<String>();
        prices = new ArrayList<String>();
        averages = new ArrayList<String>();
        this.name = source.readString();
        this.code = source.readString();
        this.market = source.readString();
        this.type = source.readInt();
        this.nowPrice = source.readString();
        this.averagePrice = source.readString();
        this.date = source.readString();
        this.volume = source.readString();
        this.yesterday = source.readString();
        this.YMaxPrice = source.readString();
        this.YMinPrice = source.readString();
        this.YMaxTurnover = source.readString();
        this.YMinTurnover = source.readString();
        source.readStringList(this.days);
        source.readStringList(this.dates);
        source.readStringList(this.prices);
        source.readStringList(this.averages);
        // readList needs a class loader that can load HistogramBean to rebuild each bar object.
        source.readList(this.turnovers, Histogram.HistogramBean.class.getClassLoader());
        source.readStringList(this.leftScale);
        source.readStringList(this.rightScale);
        source.readStringList(this.bottomScale);
        MinLen = source.readString();
        cha50_ExchangeTime = source.readString();
    }

    /**
     * The Android Parcelable contract requires a public static field named CREATOR to rebuild
     * instances of this class.
     */
    public static final Parcelable.Creator<TimeSharingBean> CREATOR = new TimeSharingBeanCreator();

    @Override
    public int describeContents() {
        return 20;
    }

        @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.market);
        dest.writeInt(this.type);
        dest.writeString(this.nowPrice);
        dest.writeString(this.averagePrice);
        dest.writeString(this.date);
        dest.writeString(this.volume);
        dest.writeString(this.yesterday);
        dest.writeString(this.YMaxPrice);
        dest.writeString(this.YMinPrice);
        dest.writeString(this.YMaxTurnover);
        dest.writeString(this.YMinTurnover);
        // Each list is written with its size first, which the readStringList and readList calls in
        // the Parcel constructor expect in the same position.
        dest.writeStringList(this.days);
        dest.writeStringList(this.dates);
        dest.writeStringList(this.prices);
        dest.writeStringList(this.averages);
        dest.writeList(this.turnovers);
        dest.writeStringList(this.leftScale);
        dest.writeStringList(this.rightScale);
        dest.writeStringList(this.bottomScale);
        dest.writeString(this.MinLen);
        dest.writeString(this.cha50_ExchangeTime);
    }



    public ArrayList<String> getAverages() {
        return averages;
    }

    public String getCha50_ExchangeTime() {
        return cha50_ExchangeTime;
    }

    /**
     * Declared as List, although the field and setDates use ArrayList.
     */
    public List<String> getDates() {
        return dates;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public String getMinLen() {
        return MinLen;
    }

    public ArrayList<String> getPrices() {
        return prices;
    }

    public void setAverages(ArrayList<String> averages) {
        this.averages = averages;
    }

    public void setCha50_ExchangeTime(String cha50_ExchangeTime_time) {
        this.cha50_ExchangeTime = cha50_ExchangeTime_time;
    }

    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
    }

    public void setMinLen(String minLen) {
        MinLen = minLen;
    }

    public void setPrices(ArrayList<String> prices) {
        this.prices = prices;
    }


}
