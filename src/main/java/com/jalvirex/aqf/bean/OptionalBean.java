/*
 * Holds one watch-list quote entry on top of the inherited stock identity fields (name, code,
 * market, type), and can pass between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the fourteen values in the same order. CREATOR sends all
 * unmarshalling through that constructor, and the remaining methods are plain accessors with no
 * checks.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionalBean extends BasicStockBean {
    private double now = 0.0;
    private double changeRatio;
    private double changeValue;
    private double open;
    private int clickedCount;

    //排序用的,如果没有的话默认是-1
    private int sort;

    //判断股票是否停牌
    private int isSuspend;

    //添加为自选股总个数
    private double totalValue;
    //对应人的id
    private String userId;

    private String marketCodeName;

    /**
     * Gives most fields a neutral start, but isSuspend and clickedCount stay 0 and marketCodeName
     * stays null; sort starts at -1 to mark an entry with no order yet, and userId starts as an
     * empty string rather than null.
     */
    public OptionalBean() {
        changeRatio = 0.0;
        changeValue = 0.0;
        open = 0.0;
        sort = -1;
        totalValue = 0.0;
        userId = "";
    }

    /**
     * Reads the four identity values, then now, changeRatio, changeValue, open, sort, totalValue,
     * userId, isSuspend, clickedCount and marketCodeName, exactly as writeToParcel writes them.
     * Reading any one out of turn would make every later read start at the wrong position.
     */
    public OptionalBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        now = in.readDouble();
        changeRatio = in.readDouble();
        changeValue = in.readDouble();
        open = in.readDouble();
        sort = in.readInt();
        totalValue = in.readDouble();
        userId = in.readString();
        isSuspend = in.readInt();
        clickedCount = in.readInt();
        marketCodeName = in.readString();
    }

    /**
     * Both factories only delegate; newArray returns an array whose slots are all null, for the
     * framework to fill.
     */
    public static final Parcelable.Creator<OptionalBean> CREATOR = new Parcelable.Creator<OptionalBean>() {
        @Override
        public OptionalBean createFromParcel(Parcel source) {
            return new OptionalBean(source);
        }

        @Override
        public OptionalBean[] newArray(int size) {
            return new OptionalBean[size];
        }
    };




    @Override
    public int describeContents() {
        return 14;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeDouble(now);
        dest.writeDouble(changeRatio);
        dest.writeDouble(changeValue);
        dest.writeDouble(open);
        dest.writeInt(sort);
        dest.writeDouble(totalValue);
        dest.writeString(userId);
        dest.writeInt(isSuspend);
        dest.writeInt(clickedCount);
        dest.writeString(marketCodeName);
    }




    public double getNow() {
        return now;
    }

    public double getChangeRatio() {
        return changeRatio;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public double getOpen() {
        return open;
    }

    public int getClickedCount() {
        return clickedCount;
    }

    public void setClickedCount(int clickedCount) {
        this.clickedCount = clickedCount;
    }

    public void setNow(double now) {
        this.now = now;
    }

    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    //sort的get 和 set
    public int getSort() {
        return sort;
    }

    /**
     * -1 is what a new entry carries until a caller assigns an order.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsSuspend() {
        return isSuspend;
    }

    public void setIsSuspend(int isSuspend) {
        this.isSuspend = isSuspend;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMarketCodeName() {
        return marketCodeName;
    }

    public void setMarketCodeName(String marketCodeName) {
        this.marketCodeName = marketCodeName;
    }
}
