/*
 * Rebuilds UpdateCodeTableBean objects through its Parcel constructor and allocates typed arrays
 * of the requested size.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateCodeTableBeanCreator implements Parcelable.Creator<UpdateCodeTableBean>{

    @Override
    public UpdateCodeTableBean createFromParcel(Parcel source) {
        return new UpdateCodeTableBean(source);
    }

    @Override
    public UpdateCodeTableBean[] newArray(int size) {
        return new UpdateCodeTableBean[size];
    }
}
