package com.jalvirex.aqf.bean.parameter;

/**
 * A price warning: the stock, its market (and market code), the warning type and value.
 */
public class EarlyWarnParam extends BasicServiceParameter {
    private String stockCode;
    private String market;
    private String codeMarket;
    private String warnType;
    private String warnValue;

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

    public String getCodeMarket() {
        return codeMarket;
    }

    public void setCodeMarket(String codeMarket) {
        this.codeMarket = codeMarket;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnValue() {
        return warnValue;
    }

    public void setWarnValue(String warnValue) {
        this.warnValue = warnValue;
    }
}
