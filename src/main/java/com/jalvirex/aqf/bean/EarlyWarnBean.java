/*
 * Warning record for one stock: the base stock fields plus warning type, value and time, current
 * price, change ratio and a combined code-market string. EarlyWarnService reads its getters to
 * fill the broadcast extras.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预警信息对象
 */
public class EarlyWarnBean extends BasicStockBean {
    private String warnValue;
    private String warnType;//1:委比, 2:买盘量、卖盘量差，买盘量、卖盘量比较一日填写为：2+买盘量/卖盘差",
    private String warnTime;//预警信息产生时间
    /**
     * now and changeRatio start at 0.0 and travel as doubles in the Parcel; the other fields here
     * travel as strings.
     */
    private double now = 0.0;//现价
    private double changeRatio = 0.0;//涨幅度
    private String codeMarket;
    public final static Parcelable.Creator<EarlyWarnBean> CREATOR = new EarlyWarnBeanCreator();
    
    public EarlyWarnBean() {
    }
    
    /**
     * Reads the same seven fields writeToParcel writes, in the same order; type, warnValue and
     * warnTime are not in the Parcel, so a rebuilt bean keeps their initial values.
     */
    EarlyWarnBean(Parcel parcel) {
        name = parcel.readString();
        code = parcel.readString();
        market = parcel.readString();
        warnType = parcel.readString();
        codeMarket = parcel.readString();
        now = parcel.readDouble();
        changeRatio = parcel.readDouble();
    }
    
    @Override
    public int describeContents() {
        // No file descriptor is written, so no content flags are set.
        return 0;
    }
    
    public double getChangeRatio() {
        return changeRatio;
    }
    
    public String getCodeMarket() {
        return codeMarket;
    }
    
    /**
     * Plain access to the inherited market field.
     */
    @Override
    public String getMarket() {
        return market;
    }
    
    public double getNow() {
        return now;
    }
    
    public String getWarnTime() {
        return warnTime;
    }
    
    public String getWarnType() {
        return warnType;
    }
    
    public String getWarnValue() {
        return warnValue;
    }
    
    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }
    
    public void setCodeMarket(String codeMarket) {
        this.codeMarket = codeMarket;
    }
    
    @Override
    public void setMarket(String market) {
        this.market = market;
    }
    
    public void setNow(double now) {
        this.now = now;
    }
    
    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }
    
    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }
    
    public void setWarnValue(String warnValue) {
        this.warnValue = warnValue;
    }
    
    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int var) {
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(market);
        parcel.writeString(warnType);
        parcel.writeString(codeMarket);
        parcel.writeDouble(now);
        parcel.writeDouble(changeRatio);
    }
    
}
