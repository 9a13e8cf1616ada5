package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for CodeTableBean: rebuilds beans through the Parcel constructor and allocates arrays of
 * the requested length.
 */
final class CodeTableBeanCreator implements Parcelable.Creator<CodeTableBean> {
    
    public CodeTableBean createFromParcel(Parcel parcel) {
        return new CodeTableBean(parcel);
    }
    
    public CodeTableBean[] newArray(int var) {
        return new CodeTableBean[var];
    }
    
}
