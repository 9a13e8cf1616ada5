package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for DealDetailsBean: calls its package-private Parcel constructor and returns arrays of
 * the requested length.
 */
final class DealDetailsBeanCreator implements Parcelable.Creator<DealDetailsBean> {

    public DealDetailsBean createFromParcel(Parcel parcel) {
        return new DealDetailsBean(parcel);
    }

    public DealDetailsBean[] newArray(int var) {
        return new DealDetailsBean[var];
    }

}
