/*
 * Stock code table entry: the base stock fields plus an abbreviation, made Parcelable so it can
 * pass through Bundles and intents.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 码表对象
 */
public class CodeTableBean extends BasicStockBean {
    
    public static final Parcelable.Creator<CodeTableBean> CREATOR = new CodeTableBeanCreator();
    protected String abbreviation;
    
    public CodeTableBean() {
        // Empty rather than null for beans built without a parcel.
        abbreviation = "";
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them: name, code, market, type,
     * abbreviation; a change on one side needs the same change on the other.
     */
    public CodeTableBean(Parcel parcel) {
        abbreviation = "";
        name = parcel.readString();
        code = parcel.readString();
        market = parcel.readString();
        type = parcel.readInt();
        abbreviation = parcel.readString();
    }
    
    @Override
    public int describeContents() {
        // No special contents; in particular no file descriptor (CONTENTS_FILE_DESCRIPTOR).
        return 0;
    }
    
    public String getAbbreviation() {
        return abbreviation;
    }
    
    /**
     * 股票简写
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(market);
        parcel.writeInt(type);
        parcel.writeString(abbreviation);
    }
}
