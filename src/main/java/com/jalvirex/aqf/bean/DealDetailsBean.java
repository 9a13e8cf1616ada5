/*
 * Deal detail data for one stock: five lists holding price, amount, time, hand amount and mark per
 * deal, plus the summary strings commented below. The lists have no setters; callers fill them
 * through the getters, which return the bean's own list objects, so those changes are what
 * writeToParcel sends. writeToParcel and the Parcel constructor keep the same field order, lists
 * first.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体对象
 */
public class DealDetailsBean extends BasicStockBean {
    public static final Parcelable.Creator<DealDetailsBean> CREATOR = new DealDetailsBeanCreator();

    /**
     * The lists start empty and are never replaced, so the Parcel constructor appends to them and
     * the getters never return null.
     */
    private List<Double> dealPriceList = new ArrayList<>();
    private List<Double> dealAmountList = new ArrayList<>();
    private List<String> dealTimeList = new ArrayList<>();
    private List<Long> dealHandAmountList = new ArrayList<>();
    private List<Integer> dealMarkList = new ArrayList<>();
    /*昨收*/
    private double yesterdayPrice;
    /*时*/
    private String minute;
    /*总手*/
    private String handAmount;
    /*买卖标记*/
    private String mark;
    /*总成交额*/
    private String price;
    /*委比*/
    private String wb;
    /*委差*/
    private String wc;
    /*内盘*/
    private String inside;
    /*外盘*/
    private String outside;
    private boolean isHave = false;

    public DealDetailsBean() {
    }

    DealDetailsBean(Parcel parcel) {
        // Field initializers run before this body, so readList fills the empty lists created
        // above; the boot class loader from List.class is enough because Double, Long, Integer and
        // String elements are read by Parcel's built-in types.
        parcel.readList(dealPriceList, List.class.getClassLoader());
        parcel.readList(dealAmountList, List.class.getClassLoader());
        parcel.readList(dealTimeList, List.class.getClassLoader());
        parcel.readList(dealHandAmountList, List.class.getClassLoader());
        parcel.readList(dealMarkList, List.class.getClassLoader());

        name = parcel.readString();
        code = parcel.readString();
        market = parcel.readString();
        type = parcel.readInt();
        yesterdayPrice = parcel.readDouble();
        minute = parcel.readString();
        handAmount = parcel.readString();
        mark = parcel.readString();
        price = parcel.readString();
        wb = parcel.readString();
        wc = parcel.readString();
        inside = parcel.readString();
        outside = parcel.readString();
        // isHave travels as a string; Boolean.valueOf gives true only for "true" in any case, and
        // false for null or any other text.
        isHave = Boolean.valueOf(parcel.readString());
    }

    public List<Double> getDealAmountList() {
        return dealAmountList;
    }

    public List<Long> getDealHandAmountList() {
        return dealHandAmountList;
    }

    public List<Integer> getDealMarkList() {
        return dealMarkList;
    }

    public List<Double> getDealPriceList() {
        return dealPriceList;
    }

    public List<String> getDealTimeList() {
        return dealTimeList;
    }

    //总手
    public String getHandAmount() {
        return handAmount;
    }

    //内盘
    public String getInside() {
        return inside;
    }

    //买卖标记
    public String getMark() {
        return mark;
    }

    //时
    public String getMinute() {
        return minute;
    }

    //外盘
    public String getOutside() {
        return outside;
    }

    //总成交额
    public String getPrice() {
        return price;
    }

    //委比
    public String getWb() {
        return wb;
    }

    //委差
    public String getWc() {
        return wc;
    }

    //昨收
    public double getYesterdayPrice() {
        return yesterdayPrice;
    }

    /**
     * 是否可用
     *
     * @return
     */
    public boolean isHave() {
        return isHave;
    }

    public void setHandAmount(String handAmount) {
        this.handAmount = handAmount;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setOutside(String outside) {
        this.outside = outside;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public void setWc(String wc) {
        this.wc = wc;
    }

    public void setYesterdayPrice(double yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

    public int describeContents() {
        return 18;
    }

    public void writeToParcel(Parcel parcel, int var) {
        // Lists are written first with writeList, each element tagged with its type, then the
        // scalars in the order the constructor reads them.
        parcel.writeList(dealPriceList);
        parcel.writeList(dealAmountList);
        parcel.writeList(dealTimeList);
        parcel.writeList(dealHandAmountList);
        parcel.writeList(dealMarkList);

        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(market);
        parcel.writeInt(type);
        // yesterdayPrice is the only double among the scalars; reading it with another type would
        // shift every later field.
        parcel.writeDouble(yesterdayPrice);
        parcel.writeString(minute);
        parcel.writeString(handAmount);
        parcel.writeString(mark);
        parcel.writeString(price);
        parcel.writeString(wb);
        parcel.writeString(wc);
        parcel.writeString(inside);
        parcel.writeString(outside);
        // Concatenation with an empty string yields "true" or "false", which the constructor
        // parses back.
        parcel.writeString(isHave + "");
    }
}
