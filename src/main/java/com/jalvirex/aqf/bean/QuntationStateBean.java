/*
 * Records the state of a quote feed for a stock: a long stock count plus several times kept as
 * strings, next to the inherited identity fields. It passes between components as a Parcelable.
 * CREATOR calls the package-private Parcel constructor, which reads the ten values in the order
 * writeToParcel writes them. Accessors store and return values as given, and the time strings are
 * never parsed.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuntationStateBean extends BasicStockBean {
    /**
     * Written with writeLong and read with readLong; reading it as an int would take only part of
     * its bytes and shift the strings that follow.
     */
    private long stockAmount;
    private String quntationTime;//应该为日期
    private String trancMachineTime;//应该为日期
    private String llDBFTime;//应该为日期
    private String llGGTTime;//应该为日期
    private String llHQServerTime;//应该为日期

    /**
     * stockAmount starts at 0 and every time string at null.
     */
    public QuntationStateBean() {
    }

    /**
     * Package-private, so outside this package instances come back from a Parcel only through
     * CREATOR.
     */
    QuntationStateBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        stockAmount = in.readLong();
        quntationTime = in.readString();
        trancMachineTime = in.readString();
        llDBFTime = in.readString();
        llGGTTime = in.readString();
        llHQServerTime = in.readString();
    }

    public static final Parcelable.Creator<QuntationStateBean> CREATOR = new Parcelable.Creator<QuntationStateBean>() {
        @Override
        public QuntationStateBean createFromParcel(Parcel source) {
            return new QuntationStateBean(source);
        }

        @Override
        public QuntationStateBean[] newArray(int size) {
            return new QuntationStateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 10;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeLong(stockAmount);
        dest.writeString(quntationTime);
        dest.writeString(trancMachineTime);
        dest.writeString(llDBFTime);
        dest.writeString(llGGTTime);
        dest.writeString(llHQServerTime);
    }

    public long getStockAmount() {
        return stockAmount;
    }

    public String getQuntationTime() {
        return quntationTime;
    }

    public String getTrancMachineTime() {
        return trancMachineTime;
    }

    public String getLlDBFTime() {
        return llDBFTime;
    }

    public String getLlGGTTime() {
        return llGGTTime;
    }

    public String getLlHQServerTime() {
        return llHQServerTime;
    }

    public void setStockAmount(long stockAmount) {
        this.stockAmount = stockAmount;
    }

    public void setQuntationTime(String quntationTime) {
        this.quntationTime = quntationTime;
    }

    public void setTrancMachineTime(String trancMachineTime) {
        this.trancMachineTime = trancMachineTime;
    }

    public void setLlDBFTime(String llDBFTime) {
        this.llDBFTime = llDBFTime;
    }

    public void setLlGGTTime(String llGGTTime) {
        this.llGGTTime = llGGTTime;
    }

    public void setLlHQServerTime(String llHQServerTime) {
        this.llHQServerTime = llHQServerTime;
    }
}
