package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An options contract as the contract list and the contract quote panel receive it: price, change, volatility, settlement, expiry, volumes, open interest and days left.
 */
public class NDOContractBean extends BasicStockBean {
    private String currentPrice;
    private String changeAmount;
    private String changeRatio;
    private String open;
    private String close;
    private String invisibleFluctuate;
    private String clearing;
    private String expire;
    private String unit;
    private String status;
    private String outVol;
    private String inVol;
    private String averagePrice;
    private String high;
    private String low;
    private String currentVolume;
    private String totalVolume;
    private String amount;
    private String position;
    private String positionDifference;
    private String surplus;
    private String executePrice;

    public NDOContractBean() {
    }

    public NDOContractBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        currentPrice = in.readString();
        changeAmount = in.readString();
        changeRatio = in.readString();
        open = in.readString();
        close = in.readString();
        invisibleFluctuate = in.readString();
        clearing = in.readString();
        expire = in.readString();
        unit = in.readString();
        status = in.readString();
        outVol = in.readString();
        inVol = in.readString();
        averagePrice = in.readString();
        high = in.readString();
        low = in.readString();
        currentVolume = in.readString();
        totalVolume = in.readString();
        amount = in.readString();
        position = in.readString();
        positionDifference = in.readString();
        surplus = in.readString();
        executePrice = in.readString();
        type = in.readInt();
    }

    public static final Parcelable.Creator<NDOContractBean> CREATOR = new Parcelable.Creator<NDOContractBean>() {
        @Override
        public NDOContractBean createFromParcel(Parcel source) {
            return new NDOContractBean(source);
        }

        @Override
        public NDOContractBean[] newArray(int size) {
            return new NDOContractBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeString(currentPrice);
        dest.writeString(changeAmount);
        dest.writeString(changeRatio);
        dest.writeString(open);
        dest.writeString(close);
        dest.writeString(invisibleFluctuate);
        dest.writeString(clearing);
        dest.writeString(expire);
        dest.writeString(unit);
        dest.writeString(status);
        dest.writeString(outVol);
        dest.writeString(inVol);
        dest.writeString(averagePrice);
        dest.writeString(high);
        dest.writeString(low);
        dest.writeString(currentVolume);
        dest.writeString(totalVolume);
        dest.writeString(amount);
        dest.writeString(position);
        dest.writeString(positionDifference);
        dest.writeString(surplus);
        dest.writeString(executePrice);
        dest.writeInt(type);
    }
}
