/*
 * Holds a shareholder summary for one stock: total share capital, circulating A shares, holder
 * count, per-holder holdings, and one named holder with its proportion. All of these are kept as
 * strings, carried as received and never parsed or checked here. As a Parcelable it writes the
 * four inherited identity values and then the six summary strings. CREATOR rebuilds instances
 * through the package-private Parcel constructor, which reads them back in the same sequence.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareHolderBean extends BasicStockBean {
    private String totalShareCapital;//总股本
    private String flowA;//流通A股
    private String numberOfShareholders;//股东户数
    private String perCapitaHoldings;//人均持股
    private String nameOfShareholder;//名称
    private String proportionOfShareholders;//占比

    /**
     * All six summary fields start null until callers fill them with setters.
     */
    public ShareHolderBean() {

    }

    /**
     * Each readString matches one writeString in writeToParcel by position. If a new string were
     * written before totalShareCapital but not read here, totalShareCapital would get that string
     * and flowA would get the total capital.
     */
    ShareHolderBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        totalShareCapital = in.readString();
        flowA = in.readString();
        numberOfShareholders = in.readString();
        perCapitaHoldings = in.readString();
        nameOfShareholder = in.readString();
        proportionOfShareholders = in.readString();
    }

    public static final Parcelable.Creator<ShareHolderBean> CREATOR = new Parcelable.Creator<ShareHolderBean>() {
        @Override
        public ShareHolderBean createFromParcel(Parcel source) {
            return new ShareHolderBean(source);
        }

        @Override
        public ShareHolderBean[] newArray(int size) {
            return new ShareHolderBean[size];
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
        dest.writeString(totalShareCapital);
        dest.writeString(flowA);
        dest.writeString(numberOfShareholders);
        dest.writeString(perCapitaHoldings);
        dest.writeString(nameOfShareholder);
        dest.writeString(proportionOfShareholders);
    }

    public String getFlowA() {
        return flowA;
    }

    public String getNameOfShareholder() {
        return nameOfShareholder;
    }

    public String getNumberOfShareholders() {
        return numberOfShareholders;
    }

    public String getPerCapitaHoldings() {
        return perCapitaHoldings;
    }

    public String getProportionOfShareholders() {
        return proportionOfShareholders;
    }

    public String getTotalShareCapital() {
        return totalShareCapital;
    }

    public void setFlowA(String flowA) {
        this.flowA = flowA;
    }

    public void setNameOfShareholder(String nameOfShareholder) {
        this.nameOfShareholder = nameOfShareholder;
    }

    public void setNumberOfShareholders(String numberOfShareholders) {
        this.numberOfShareholders = numberOfShareholders;
    }

    public void setPerCapitaHoldings(String perCapitaHoldings) {
        this.perCapitaHoldings = perCapitaHoldings;
    }

    public void setProportionOfShareholders(String proportionOfShareholders) {
        this.proportionOfShareholders = proportionOfShareholders;
    }

    public void setTotalShareCapital(String totalShareCapital) {
        this.totalShareCapital = totalShareCapital;
    }

}
