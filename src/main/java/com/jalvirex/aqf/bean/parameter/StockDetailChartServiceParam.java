package com.jalvirex.aqf.bean.parameter;

/**
 * Query of a stock chart: chart type, the stock (id, security id, code, market, type), how many bars, and the number of horizontal and vertical scale lines.
 */
public class StockDetailChartServiceParam extends BasicServiceParameter {
    private int serviceType = -999;
    private String id;
    private String securityID;
    private String stockCode;
    private String stockMarket;
    private String count;
    private String lastCount;
    private int stockType;
    private int latitudeNums;
    private int longitudeNums;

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

    public String getSecurityID() {
        return securityID;
    }

    public void setSecurityID(String securityID) {
        this.securityID = securityID;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public void setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLastCount() {
        return lastCount;
    }

    public void setLastCount(String lastCount) {
        this.lastCount = lastCount;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getLatitudeNums() {
        return latitudeNums;
    }

    public void setLatitudeNums(int latitudeNums) {
        this.latitudeNums = latitudeNums;
    }

    public int getLongitudeNums() {
        return longitudeNums;
    }

    public void setLongitudeNums(int longitudeNums) {
        this.longitudeNums = longitudeNums;
    }
}
