/*
 * Extends CodeTableBean with an integer update type and its own Parcel format. The Parcel
 * constructor reads name, code, market, type, abbreviation and updateType in the same order
 * writeToParcel writes them, so both must change together. UpdateCodeTableBeanCreator, exposed as
 * CREATOR, drives the reading side.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateCodeTableBean extends CodeTableBean {

    protected int updateType;

    public UpdateCodeTableBean() {
        // -1 stays the value until setUpdateType or a Parcel supplies another one.
        updateType = -1;
    }

    public UpdateCodeTableBean(Parcel source) {
        this.name = source.readString();
        this.code = source.readString();
        this.market = source.readString();
        this.type = source.readInt();
        this.abbreviation = source.readString();
        this.updateType = source.readInt();
    }

    public static final Parcelable.Creator<UpdateCodeTableBean> CREATOR = new UpdateCodeTableBeanCreator();

    @Override
    public int describeContents() {
        return 6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.market);
        dest.writeInt(this.type);
        dest.writeString(abbreviation);
        dest.writeInt(updateType);
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
