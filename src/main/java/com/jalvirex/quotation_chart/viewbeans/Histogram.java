package com.jalvirex.quotation_chart.viewbeans;

import java.io.Serializable;

/**
 * The volume bars of a quotation chart.
 */
public class Histogram {

    /** One bar: its volume and whether the price rose (a positive isUp) or fell with it. */
    public static class HistogramBean implements Serializable {
        private double isUp;
        private float turnover;

        public HistogramBean() {
        }

        public HistogramBean(double isUp, float turnover) {
            this.isUp = isUp;
            this.turnover = turnover;
        }

        public double getIsUp() {
            return isUp;
        }

        public void setIsUp(double isUp) {
            this.isUp = isUp;
        }

        public float getTurnover() {
            return turnover;
        }

        public void setTurnover(float turnover) {
            this.turnover = turnover;
        }
    }
}
