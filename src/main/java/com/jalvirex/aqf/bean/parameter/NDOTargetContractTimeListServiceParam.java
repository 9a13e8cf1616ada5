package com.jalvirex.aqf.bean.parameter;

/**
 * Query of the expiry months of an underlying's option contracts: its code and market.
 */
public class NDOTargetContractTimeListServiceParam extends BasicServiceParameter {
    private String stockCode;
    private String market;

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
