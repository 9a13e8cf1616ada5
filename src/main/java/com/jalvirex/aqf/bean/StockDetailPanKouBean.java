/*
 * Wraps a free-form map of detail values for one stock together with the inherited identity
 * fields, and passes both through a Parcel. The map is written last with writeMap and read back
 * into the field's own HashMap.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class StockDetailPanKouBean extends BasicStockBean {
    /**
     * A raw map, so any key and value type can be stored, but writeToParcel fails at run time on
     * values Parcel cannot write.
     */
    private Map dataMap = new HashMap();

    public StockDetailPanKouBean() {

    }

    public StockDetailPanKouBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        // The field initializer has already created an empty HashMap before this body runs, so
        // readMap fills that instance instead of replacing it.
        in.readMap(dataMap, HashMap.class.getClassLoader());
    }

    public static final Parcelable.Creator<StockDetailPanKouBean> CREATOR = new Parcelable.Creator<StockDetailPanKouBean>() {
        @Override
        public StockDetailPanKouBean createFromParcel(Parcel source) {
            return new StockDetailPanKouBean(source);
        }

        @Override
        public StockDetailPanKouBean[] newArray(int size) {
            return new StockDetailPanKouBean[size];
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
        dest.writeMap(dataMap);
    }

    public Map getDataMap() {
        return dataMap;
    }

    /**
     * Keeps the caller's map by reference, so later changes the caller makes show through this
     * bean.
     */
    public void setDataMap(Map dataMap) {
        this.dataMap = dataMap;
    }
}
