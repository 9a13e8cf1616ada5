package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for DBFTimeBean: builds each bean from its Parcel constructor and arrays of the
 * requested length.
 */
final class DBFTimeBeanCreator implements Parcelable.Creator<DBFTimeBean> {

    public DBFTimeBean createFromParcel(Parcel parcel) {
        return new DBFTimeBean(parcel);
    }

    public DBFTimeBean[] newArray(int var) {
        return new DBFTimeBean[var];
    }
    
}
