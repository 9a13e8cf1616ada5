package com.jalvirex.aqf.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats prices and scale values for the quotation charts as plain decimals (no grouping), so
 * they can be parsed back. Prices of every stock type are shown with two decimals.
 */
public class NumberUtils {
    private static final int PRICE_DECIMALS = 2;

    public static String format(String value, int stockType) {
        return format(Float.parseFloat(value), PRICE_DECIMALS, true);
    }

    public static String format(float value, int stockType) {
        return format(value, PRICE_DECIMALS, true);
    }

    /** The value with the given number of decimals, rounded half up or cut off. */
    public static String format(float value, int decimals, boolean round) {
        return new BigDecimal(Float.toString(value))
                .setScale(decimals, round ? RoundingMode.HALF_UP : RoundingMode.DOWN).toPlainString();
    }
}
