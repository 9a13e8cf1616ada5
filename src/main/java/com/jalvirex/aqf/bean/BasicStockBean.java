package com.jalvirex.aqf.bean;

import android.os.Parcelable;

/**
 * What every stock bean has: its name, code, market and type. Subclasses write and read these
 * fields in their own parcel form.
 */
public abstract class BasicStockBean implements Parcelable {
    protected String name;
    protected String code;
    protected String market;
    protected int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
