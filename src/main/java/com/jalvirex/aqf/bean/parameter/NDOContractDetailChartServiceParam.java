package com.jalvirex.aqf.bean.parameter;

/**
 * Query of an options contract chart; the same fields as a stock chart.
 */
public class NDOContractDetailChartServiceParam extends StockDetailChartServiceParam {
}
