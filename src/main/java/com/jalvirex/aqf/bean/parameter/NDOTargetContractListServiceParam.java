package com.jalvirex.aqf.bean.parameter;

/**
 * Query of the option contracts of an underlying: its code and market, the expiry month and call or put.
 */
public class NDOTargetContractListServiceParam extends BasicServiceParameter {
    private String stockCode;
    private String market;
    private String deadlineMonth;
    private String ispc;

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

    public String getDeadlineMonth() {
        return deadlineMonth;
    }

    public void setDeadlineMonth(String deadlineMonth) {
        this.deadlineMonth = deadlineMonth;
    }

    public String getIspc() {
        return ispc;
    }

    public void setIspc(String ispc) {
        this.ispc = ispc;
    }
}
