package com.jalvirex.aqf.bean;

import android.os.Parcel;

import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * What the stock charts share: the stock, its last price, average price, date, volume and
 * previous close, the price and volume range of the chart, the volume bars and the labels of the
 * left, right and bottom scales.
 */
public abstract class StockDetailChartBean extends BasicStockBean {
    protected String nowPrice;
    protected String averagePrice;
    protected String date;
    protected String volume;
    protected String yesterday;
    protected String YMaxPrice;
    protected String YMinPrice;
    protected String YMaxTurnover;
    protected String YMinTurnover;
    protected List<Histogram.HistogramBean> turnovers = new ArrayList<>();
    protected ArrayList<String> leftScale = new ArrayList<>();
    protected ArrayList<String> rightScale = new ArrayList<>();
    protected ArrayList<String> bottomScale = new ArrayList<>();
    /** The previous close the chart is drawn against. */
    protected String same;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public void setYMaxPrice(String YMaxPrice) {
        this.YMaxPrice = YMaxPrice;
    }

    public void setYMinPrice(String YMinPrice) {
        this.YMinPrice = YMinPrice;
    }

    public void setYMaxTurnover(String YMaxTurnover) {
        this.YMaxTurnover = YMaxTurnover;
    }

    public void setYMinTurnover(String YMinTurnover) {
        this.YMinTurnover = YMinTurnover;
    }

    public void setSame(String same) {
        this.same = same;
    }

    public List<Histogram.HistogramBean> getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(List<Histogram.HistogramBean> turnovers) {
        this.turnovers = turnovers;
    }

    public ArrayList<String> getLeftScale() {
        return leftScale;
    }

    public ArrayList<String> getRightScale() {
        return rightScale;
    }

    public ArrayList<String> getBottomScale() {
        return bottomScale;
    }
}
