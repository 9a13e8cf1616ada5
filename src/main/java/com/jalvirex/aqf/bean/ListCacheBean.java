package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a quotation list (name, code, market, type and up to four shown columns), as the
 * list services receive it and keep it in the list cache.
 */
public class ListCacheBean extends BasicStockBean {
    private String cacheCol1;
    private String cacheCol2;
    private String cacheCol3;
    private String cacheCol4;

    public ListCacheBean() {
    }

    public ListCacheBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        cacheCol1 = in.readString();
        cacheCol2 = in.readString();
        cacheCol3 = in.readString();
        cacheCol4 = in.readString();
    }

    public static final Parcelable.Creator<ListCacheBean> CREATOR = new Parcelable.Creator<ListCacheBean>() {
        @Override
        public ListCacheBean createFromParcel(Parcel source) {
            return new ListCacheBean(source);
        }

        @Override
        public ListCacheBean[] newArray(int size) {
            return new ListCacheBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(cacheCol1);
        dest.writeString(cacheCol2);
        dest.writeString(cacheCol3);
        dest.writeString(cacheCol4);
    }

    public String getCacheCol1() {
        return cacheCol1;
    }

    public void setCacheCol1(String cacheCol1) {
        this.cacheCol1 = cacheCol1;
    }

    public String getCacheCol2() {
        return cacheCol2;
    }

    public void setCacheCol2(String cacheCol2) {
        this.cacheCol2 = cacheCol2;
    }

    public String getCacheCol3() {
        return cacheCol3;
    }

    public void setCacheCol3(String cacheCol3) {
        this.cacheCol3 = cacheCol3;
    }

    public String getCacheCol4() {
        return cacheCol4;
    }

    public void setCacheCol4(String cacheCol4) {
        this.cacheCol4 = cacheCol4;
    }
}
