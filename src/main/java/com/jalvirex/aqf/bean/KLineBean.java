package com.jalvirex.aqf.bean;

import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * The candlestick chart of a stock: its candles and their dates, the 5/10/20/60 moving averages,
 * and the indicator series computed from the candles (BOLL up/middle/down, MACD with DIF, EMA and
 * its bars, KDJ, DMI, RSI, WR, OBV), one value per candle.
 */
public class KLineBean extends StockDetailChartBean {
    private List<CandleLine.CandleLineBean> candleLineDataList = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    private List<String> ma5DataList = new ArrayList<>();
    private List<String> ma10DataList = new ArrayList<>();
    private List<String> ma20DataList = new ArrayList<>();
    private List<String> ma60DataList = new ArrayList<>();
    private List<Histogram.HistogramBean> macdTurnoversList;
    private String[] adx;
    private String[] adxr;
    private String[] d;
    private String[] DIF;
    private String[] down;
    private String[] EMA;
    private String[] j;
    private String[] k;
    private String[] MACD;
    private String[] mdi;
    private String[] middle;
    private String[] obv;
    private String[] pdi;
    private String[] rsi12;
    private String[] rsi24;
    private String[] rsi6;
    private String[] up;
    private String[] wr;

    public List<CandleLine.CandleLineBean> getCandleLineDataList() {
        return candleLineDataList;
    }

    public List<String> getDates() {
        return dates;
    }

    public List<String> getMa5DataList() {
        return ma5DataList;
    }

    public void setMa5DataList(List<String> ma5DataList) {
        this.ma5DataList = ma5DataList;
    }

    public List<String> getMa10DataList() {
        return ma10DataList;
    }

    public void setMa10DataList(List<String> ma10DataList) {
        this.ma10DataList = ma10DataList;
    }

    public List<String> getMa20DataList() {
        return ma20DataList;
    }

    public void setMa20DataList(List<String> ma20DataList) {
        this.ma20DataList = ma20DataList;
    }

    public List<String> getMa60DataList() {
        return ma60DataList;
    }

    public void setMa60DataList(List<String> ma60DataList) {
        this.ma60DataList = ma60DataList;
    }

    public void setMacdTurnoversList(List<Histogram.HistogramBean> macdTurnoversList) {
        this.macdTurnoversList = macdTurnoversList;
    }

    public void setAdx(String[] adx) {
        this.adx = adx;
    }

    public void setAdxr(String[] adxr) {
        this.adxr = adxr;
    }

    public void setD(String[] d) {
        this.d = d;
    }

    public void setDIF(String[] DIF) {
        this.DIF = DIF;
    }

    public void setDown(String[] down) {
        this.down = down;
    }

    public void setEMA(String[] EMA) {
        this.EMA = EMA;
    }

    public void setJ(String[] j) {
        this.j = j;
    }

    public void setK(String[] k) {
        this.k = k;
    }

    public void setMACD(String[] MACD) {
        this.MACD = MACD;
    }

    public void setMdi(String[] mdi) {
        this.mdi = mdi;
    }

    public void setMiddle(String[] middle) {
        this.middle = middle;
    }

    public void setObv(String[] obv) {
        this.obv = obv;
    }

    public void setPdi(String[] pdi) {
        this.pdi = pdi;
    }

    public void setRsi12(String[] rsi12) {
        this.rsi12 = rsi12;
    }

    public void setRsi24(String[] rsi24) {
        this.rsi24 = rsi24;
    }

    public void setRsi6(String[] rsi6) {
        this.rsi6 = rsi6;
    }

    public void setUp(String[] up) {
        this.up = up;
    }

    public void setWr(String[] wr) {
        this.wr = wr;
    }
}
