package com.jalvirex.aqf.bean.parameter;

/**
 * Query of a stock's trade details: detail type, contract id, stock code and market.
 */
public class HandicapDetailsParam extends BasicServiceParameter {
    private int serviceType = -999;
    private String id;
    private String stockCode;
    private String market;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
