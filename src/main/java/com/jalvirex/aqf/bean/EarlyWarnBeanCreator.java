package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for EarlyWarnBean: calls its package-private Parcel constructor and returns arrays of
 * the requested length.
 */
final class EarlyWarnBeanCreator implements Parcelable.Creator<EarlyWarnBean> {
    
    public EarlyWarnBean createFromParcel(Parcel parcel) {
        return new EarlyWarnBean(parcel);
    }
    
    public EarlyWarnBean[] newArray(int var) {
        return new EarlyWarnBean[var];
    }
    
}
