/*
 * Rebuilds TimeSharingBean objects through its Parcel constructor and allocates typed arrays for
 * Android's parcel machinery.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeSharingBeanCreator implements Parcelable.Creator<TimeSharingBean>{

    @Override
    public TimeSharingBean createFromParcel(Parcel source) {
        return new TimeSharingBean(source);
    }

    @Override
    public TimeSharingBean[] newArray(int size) {
        return new TimeSharingBean[size];
    }
}
