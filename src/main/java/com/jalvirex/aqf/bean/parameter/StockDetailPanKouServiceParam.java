package com.jalvirex.aqf.bean.parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Query of a stock's quote panel: the stock code and market and the field ids wanted.
 */
public class StockDetailPanKouServiceParam extends BasicServiceParameter {
    private String stockCode;
    private String stockMarket;
    private List<String> fieldList;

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

    public List<String> getFieldList() {
        return fieldList;
    }

    /** The field ids, given as numbers or text; kept as text, the form the request sends. */
    public void setFieldList(List<?> fieldList) {
        this.fieldList = new ArrayList<>();
        for (Object field : fieldList) {
            this.fieldList.add(String.valueOf(field));
        }
    }
}
