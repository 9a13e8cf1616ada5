/*
 * Stock bean that adds a DBF time string and a margin trading mark, both carried through a Parcel.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体对象
 */
public class DBFTimeBean extends BasicStockBean {
    private String DBFTime;
    private int marginTradMarkType = -1;//:0 可融资；1 可融券；2可融资融券；-1未取
    public static final Parcelable.Creator<DBFTimeBean> CREATOR = new DBFTimeBeanCreator();

    public DBFTimeBean() {
    }

    /**
     * Field order must match writeToParcel: the four base fields, then DBFTime, then
     * marginTradMarkType.
     */
    public DBFTimeBean(Parcel parcel) {
        name = parcel.readString();
        code = parcel.readString();
        market = parcel.readString();
        type = parcel.readInt();
        DBFTime = parcel.readString();
        // A bean whose mark was never set arrives as -1, so receivers still see it as not fetched.
        marginTradMarkType = parcel.readInt();
    }

    public String getDBFTime() {
        return DBFTime;
    }

    public int getMarginTradMarkType() {
        return marginTradMarkType;
    }

    public void setDBFTime(String DBFTime) {
        this.DBFTime = DBFTime;
    }

    public void setMarginTradMarkType(int marginTradMarkType) {
        this.marginTradMarkType = marginTradMarkType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int var) {
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(market);
        parcel.writeInt(type);
        parcel.writeString(DBFTime);
        parcel.writeInt(marginTradMarkType);
    }
}
