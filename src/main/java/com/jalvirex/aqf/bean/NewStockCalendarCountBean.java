package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many new stocks are in each stage of the calendar.
 */
public class NewStockCalendarCountBean implements Parcelable {
    private String totalRefundment;
    private String totalList;
    private String totalNoList;
    private String totalIssueList;
    private String totalSubNewStockList;

    public NewStockCalendarCountBean() {
    }

    public NewStockCalendarCountBean(Parcel in) {
        totalRefundment = in.readString();
        totalList = in.readString();
        totalNoList = in.readString();
        totalIssueList = in.readString();
        totalSubNewStockList = in.readString();
    }

    public static final Parcelable.Creator<NewStockCalendarCountBean> CREATOR = new Parcelable.Creator<NewStockCalendarCountBean>() {
        @Override
        public NewStockCalendarCountBean createFromParcel(Parcel source) {
            return new NewStockCalendarCountBean(source);
        }

        @Override
        public NewStockCalendarCountBean[] newArray(int size) {
            return new NewStockCalendarCountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalRefundment);
        dest.writeString(totalList);
        dest.writeString(totalNoList);
        dest.writeString(totalIssueList);
        dest.writeString(totalSubNewStockList);
    }
}
