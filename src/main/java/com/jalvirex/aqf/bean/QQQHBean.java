/*
 * Holds a quote-like record with its own id and a category string mtype next to the inherited
 * stock identity, and makes it Parcelable. Unlike the sibling beans, it puts id on the parcel
 * before the inherited fields, so the Parcel constructor reads id first as well. CREATOR hands
 * every read to that constructor.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QQQHBean extends BasicStockBean {
    private String id;
    /**
     * The three prices start at 0.0, so a bean from the no-argument constructor reads as zero; id
     * and mtype start null.
     */
    private double now = 0.0;
    private double changeRatio = 0.0;
    private double changeValue = 0.0;
    //用于区分数据的类型
    private String mtype;

    public QQQHBean() {
    }

    /**
     * Reads nine values in the order writeToParcel writes them, starting with id.
     */
    public QQQHBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        now = in.readDouble();
        changeRatio = in.readDouble();
        changeValue = in.readDouble();
        mtype = in.readString();
    }

    public static final Parcelable.Creator<QQQHBean> CREATOR = new Parcelable.Creator<QQQHBean>() {
        @Override
        public QQQHBean createFromParcel(Parcel source) {
            return new QQQHBean(source);
        }

        @Override
        public QQQHBean[] newArray(int size) {
            return new QQQHBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 14;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeDouble(now);
        dest.writeDouble(changeRatio);
        dest.writeDouble(changeValue);
        dest.writeString(mtype);
    }

    public String getId() {
        return id;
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

    public String getMtype() {
        return mtype;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }
}
