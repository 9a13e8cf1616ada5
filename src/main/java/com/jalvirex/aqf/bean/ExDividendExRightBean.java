package com.jalvirex.aqf.bean;

/**
 * One ex-dividend / ex-rights event of a stock: its date (yyyyMMdd), the cash dividend and the
 * bonus shares per share, used to adjust candle prices.
 */
public class ExDividendExRightBean {
    private String exDividendDate;
    private double dividend;
    private double donateShares;

    public String getExDividendDate() {
        return exDividendDate;
    }

    public void setExDividendDate(String exDividendDate) {
        this.exDividendDate = exDividendDate;
    }

    public double getDividend() {
        return dividend;
    }

    public void setDividend(double dividend) {
        this.dividend = dividend;
    }

    public double getDonateShares() {
        return donateShares;
    }

    public void setDonateShares(double donateShares) {
        this.donateShares = donateShares;
    }
}
