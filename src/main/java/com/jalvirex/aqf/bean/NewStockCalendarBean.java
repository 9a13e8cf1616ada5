package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new stock in the subscription calendar: its subscription code and dates, limits, ballot results, listing date, issue price and company introduction.
 */
public class NewStockCalendarBean extends BasicStockBean {
    private String subscribeCode;
    private String subscribeDate;
    private String applyMaxOnline;
    private String ballotDate;
    private String ballotRate;
    private String ballotNum;
    private String refundmentDate;
    private String listDate;
    private String issuePrice;
    private String dilutedPeRatio;
    private String issueVol;
    private String sharesOnline;
    private String subscribeMaxMoney;
    private String briefIntroText;
    private String businessMajor;
    private String issueStartDate;
    private String issueEndDate;

    public NewStockCalendarBean() {
    }

    public NewStockCalendarBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        subscribeCode = in.readString();
        subscribeDate = in.readString();
        applyMaxOnline = in.readString();
        ballotDate = in.readString();
        ballotRate = in.readString();
        ballotNum = in.readString();
        refundmentDate = in.readString();
        listDate = in.readString();
        issuePrice = in.readString();
        dilutedPeRatio = in.readString();
        issueVol = in.readString();
        sharesOnline = in.readString();
        subscribeMaxMoney = in.readString();
        briefIntroText = in.readString();
        businessMajor = in.readString();
        issueStartDate = in.readString();
        issueEndDate = in.readString();
        type = in.readInt();
    }

    public static final Parcelable.Creator<NewStockCalendarBean> CREATOR = new Parcelable.Creator<NewStockCalendarBean>() {
        @Override
        public NewStockCalendarBean createFromParcel(Parcel source) {
            return new NewStockCalendarBean(source);
        }

        @Override
        public NewStockCalendarBean[] newArray(int size) {
            return new NewStockCalendarBean[size];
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
        dest.writeString(subscribeCode);
        dest.writeString(subscribeDate);
        dest.writeString(applyMaxOnline);
        dest.writeString(ballotDate);
        dest.writeString(ballotRate);
        dest.writeString(ballotNum);
        dest.writeString(refundmentDate);
        dest.writeString(listDate);
        dest.writeString(issuePrice);
        dest.writeString(dilutedPeRatio);
        dest.writeString(issueVol);
        dest.writeString(sharesOnline);
        dest.writeString(subscribeMaxMoney);
        dest.writeString(briefIntroText);
        dest.writeString(businessMajor);
        dest.writeString(issueStartDate);
        dest.writeString(issueEndDate);
        dest.writeInt(type);
    }
}
