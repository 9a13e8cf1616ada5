package com.jalvirex.quotation_chart.viewbeans;

/**
 * The candles of a candlestick chart.
 */
public class CandleLine {

    /** One candle: open, close, high and low price, volume and its position in the chart. */
    public static class CandleLineBean {
        private float openPrice;
        private float closePrice;
        private float heightPrice;
        private float lowPrice;
        private long turnover;
        private int index;

        public float getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(float openPrice) {
            this.openPrice = openPrice;
        }

        public float getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(float closePrice) {
            this.closePrice = closePrice;
        }

        public float getHeightPrice() {
            return heightPrice;
        }

        public void setHeightPrice(float heightPrice) {
            this.heightPrice = heightPrice;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public long getTurnover() {
            return turnover;
        }

        public void setTurnover(long turnover) {
            this.turnover = turnover;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
