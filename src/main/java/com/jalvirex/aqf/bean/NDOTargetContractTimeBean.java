package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An expiry of an underlying's option contracts: the month and the last day.
 */
public class NDOTargetContractTimeBean implements Parcelable {
    private String month;
    private String day;

    public NDOTargetContractTimeBean() {
    }

    public NDOTargetContractTimeBean(Parcel in) {
        month = in.readString();
        day = in.readString();
    }

    public static final Parcelable.Creator<NDOTargetContractTimeBean> CREATOR = new Parcelable.Creator<NDOTargetContractTimeBean>() {
        @Override
        public NDOTargetContractTimeBean createFromParcel(Parcel source) {
            return new NDOTargetContractTimeBean(source);
        }

        @Override
        public NDOTargetContractTimeBean[] newArray(int size) {
            return new NDOTargetContractTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(day);
    }
}
