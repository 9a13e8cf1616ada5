package com.jalvirex.aqf.bean.parameter;

import java.util.List;

/**
 * Query of a stock's quote panel: the stock code and market and the field ids wanted.
 */
public class StockDetailPanKouServiceParam extends BasicServiceParameter {
    private String stockCode;
    private String stockMarket;
    private List fieldList;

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

    public List getFieldList() {
        return fieldList;
    }

    public void setFieldList(List fieldList) {
        this.fieldList = fieldList;
    }
}
