/*
 * Fetches quotation chart data for a detail screen and turns it into chart beans. getDataList
 * reads a StockDetailChartServiceParam from getDetailParam and starts either an intraday
 * (time-sharing) request or a day, week or month K-line request on the held TKFragmentActivity.
 * Each successful JSON response is parsed into a TimeSharingBean or the shared kLineBean, axis
 * scales are computed, and the bean goes to the ICallBack. The public calc methods derive
 * indicators (MA, BOLL, MACD, KDJ, DMI, RSI, WR, OBV) from a bean's candle list and write the
 * results back into the same bean; complexRight rewrites candle prices for ex-dividend events.
 * onResume starts a named timer that reloads data and notifies observers, and onStop stops it.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ExDividendExRightBean;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60006_QQQH;
import com.jalvirex.aqf.requests.Request60008_QQQH;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class QQQHChartServiceImpl extends BasicDetailService {

    /**
     * Service type codes read from StockDetailChartServiceParam.getServiceType(). getDataList has
     * branches only for NOW_TIME_SHARINGPLAN and the three K-line types, so FIVE_TIME_SHARINGPLAN
     * and PANKOU start no request there. figureDataParsing does read FIVE_TIME_SHARINGPLAN to
     * decide whether raw dates are kept.
     */
    public static final int NOW_TIME_SHARINGPLAN = 0;
    public static final int FIVE_TIME_SHARINGPLAN = 1;
    public final static int DAY_K_LINE = 2;
    public final static int WEEK_K_LINE = 3;
    public final static int MONTH_K_LINE = 4;
    public final static int PANKOU = 5;
    /**
     * Timer key shared by onResume, which starts the timer, and onStop, which stops it; both must
     * use the same string.
     */
    private static final String CHART_TIMER_NAME = "StockDetailChartServiceImplTimer";
    /**
     * True until the first timer tick has run. The first tick loads data unconditionally; every
     * later tick reloads only when DateUtils.isRefreshTime allows it.
     */
    boolean isFirst = true;
    private long token = 0L;
    /**
     * Shared bean that figureKLineDataParsing fills by inserting at positions 0..n-1. Inserting
     * into lists that already hold rows would push the old rows behind the new ones, so the
     * timer's refresh path swaps in an empty bean through setNewKlineBean before each reload.
     */
    private KLineBean kLineBean;
    /** 除权除息默认类型 前复权*/
    public static final int TYPE_COMPLEX_BEFORE_RIGHT = 0;
    /** 除权除息类型 后复权*/
    public static final int TYPE_COMPLEX_AFTER_RIGHT = 1;
    /** 除权除息类型 不复权*/
    public static final int TYPE_COMPLEX_NO_RIGHT = 2;
    /**
     * Optional minute-of-day values supplied through setTimes. When set,
     * calacTimeChartCoordinatesValues labels the first and last bottom ticks from the first and
     * last entries instead of using fixed times.
     */
    private String[] times;
    /**
     * Rebuilt on every figureDataParsing call. It is filled only for FIVE_TIME_SHARINGPLAN, with
     * the raw first-column string of each row.
     */
    protected List<String> dates;
    /**
     * Second timer key. onStop stops this timer along with the chart timer.
     */
    private static final String TIME_QUOTES_NAME = "timeQuotesNametimer";

    public void setTimes(String[] times) {
        this.times = times;
    }

    public String[] getTimes() {
        return times;
    }

    /**
     * This overload has an empty body. Requests go through getDataList(ICallBack), which takes its
     * parameters from getDetailParam instead of from an argument.
     */
    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack callBack) {
    }

    /**
     * The activity is kept because every request is started through its startTask, and the pan-kou
     * fallback in figureDataParsing builds its service from it. A fresh KLineBean gives the first
     * K-line parse empty lists to fill.
     */
    public QQQHChartServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        this.mTkFragmentActivity = mTkFragmentActivity;
        kLineBean = new KLineBean();
    }

    @Override
    public void getDataList(final ICallBack iCallBack) {
        // getDetailParam must return a StockDetailChartServiceParam; any other type makes this
        // cast throw ClassCastException before a request is made.
        StockDetailChartServiceParam detailChartServiceParam = (StockDetailChartServiceParam) getDetailParam();
        switch (detailChartServiceParam.getServiceType()) {
            case NOW_TIME_SHARINGPLAN:
                getTimeSharingData(detailChartServiceParam.getId(), iCallBack);
                break;
            case DAY_K_LINE:
                // The period is sent as the literal "type" value. count and lastCount are passed
                // on unchanged as strings.
                getKLineData(iCallBack, detailChartServiceParam.getId(), "day",detailChartServiceParam.getCount(),detailChartServiceParam.getLastCount());
                break;
            case WEEK_K_LINE:
                getKLineData(iCallBack, detailChartServiceParam.getId(), "week",detailChartServiceParam.getCount(),detailChartServiceParam.getLastCount());
                break;
            case MONTH_K_LINE:
                getKLineData(iCallBack, detailChartServiceParam.getId(), "month",detailChartServiceParam.getCount(),detailChartServiceParam.getLastCount());
                break;
        }
    }

    /**
     * Returns null for every type; no chart data is cached.
     */
    public final StockDetailChartBean getCachList(int type) {
        return null;
    }

    /**
     * Each element of jsonArray is one candle row: index 0 is the date string, 1 the open, 2 the
     * high, 3 the close and 4 the low, all scaled by 100; 5 is the volume; 7 to 10 are the MA5,
     * MA10, MA20 and MA60 values, also scaled by 100. previousClosePrice is stored on the bean
     * unchanged.
     */
    public final void figureKLineDataParsing(JSONArray jsonArray, String previousClosePrice, ICallBack iCallBack) {
        // These running bounds are seeded from row 0 and then widened. They are passed to
        // calacCandleChartCoordinatesValues to build the price axis and the volume axis.
        float maxPrice = 0.0f;
        float minPrice = 0.0f;
        float maxTurnover = 0.0f;
        StockDetailChartServiceParam mChartParema = (StockDetailChartServiceParam) getDetailParam();
        kLineBean.setSame(previousClosePrice);
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean();
                // The division turns server integers into prices: 1234 becomes 12.34. Column 2 is
                // the high and column 3 the close, so the order differs from the setters.
                candleLineBean.setOpenPrice((float) jsonArray1.getDouble(1) / 100.00f);
                candleLineBean.setClosePrice((float) jsonArray1.getDouble(3) / 100.00f);
                candleLineBean.setHeightPrice((float) jsonArray1.getDouble(2) / 100.00f);
                candleLineBean.setLowPrice((float) jsonArray1.getDouble(4) / 100.00f);
                candleLineBean.setIndex(i);
                candleLineBean.setTurnover(jsonArray1.getLong(5));
                // Dates share the candle index, so getDates().get(i) and
                // getCandleLineDataList().get(i) describe the same bar. The axis code and
                // complexRight both depend on that pairing.
                kLineBean.getDates().add(i, jsonArray1.getString(0));
                if (i == 0) {
                    maxPrice = candleLineBean.getHeightPrice();
                    minPrice = candleLineBean.getLowPrice();
                    maxTurnover = (float) jsonArray1.optDouble(5);
                } else {
                    maxPrice = candleLineBean.getHeightPrice() > maxPrice ? candleLineBean.getHeightPrice() : maxPrice;
                    // Only positive lows can lower the minimum. For lows 5.0, 0.0 and 4.8 the
                    // result is 4.8. If row 0's low is 0, it stays the minimum, because no
                    // positive low is below it.
                    minPrice = candleLineBean.getLowPrice() < minPrice && candleLineBean.getLowPrice() > 0f ? candleLineBean.getLowPrice() : minPrice;
                    // The negated comparison takes the new volume whenever it is equal to or
                    // greater than the current maximum.
                    maxTurnover = !(maxTurnover > (jsonArray1.optDouble(5))) ? (float) jsonArray1.optDouble(5) : maxTurnover;
                }
                kLineBean.getCandleLineDataList().add(i, candleLineBean);
                // The MA values come from the server row, not from calcMA. Each is parsed as a
                // float, divided by 100 and stored as a string, so "1050" becomes "10.5".
                kLineBean.getMa5DataList().add(i, (Float.valueOf(jsonArray1.getString(7))/100.0f) + "");
                kLineBean.getMa10DataList().add(i, (Float.valueOf(jsonArray1.getString(8))/100.0f) + "");
                kLineBean.getMa20DataList().add(i, (Float.valueOf(jsonArray1.getString(9))/100.0f) + "");
                kLineBean.getMa60DataList().add(i, (Float.valueOf(jsonArray1.getString(10))/100.0f) + "");
                // Volume bar direction is normally close minus open. When the two are equal on any
                // bar after the first, the direction comes from the previous close instead: open
                // 10.00 over a previous close of 9.80 gives 1.0, and an equal or lower open gives
                // -1.0. On row 0 an equal open and close gives a direction of 0.
                if (candleLineBean.getClosePrice() == candleLineBean.getOpenPrice() && i > 0) {
                    CandleLine.CandleLineBean bean = kLineBean.getCandleLineDataList().get(i - 1);
                    if (candleLineBean.getOpenPrice() > bean.getClosePrice()) {
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(1.0, (float) jsonArray1.getDouble(5)));
                    } else if (candleLineBean.getOpenPrice() < bean.getClosePrice()) {
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1.0, (float) jsonArray1.getDouble(5)));
                    } else {
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1.0, (float) jsonArray1.getDouble(5)));
                    }
                } else {
                    kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(candleLineBean.getClosePrice() - candleLineBean.getOpenPrice(), (float) jsonArray1.getDouble(5)));
                }
            }
            // The axes are computed once, after every row is parsed, over the whole list from
            // index 0.
            calacCandleChartCoordinatesValues(0, kLineBean.getCandleLineDataList().size(), kLineBean, maxPrice, minPrice, maxTurnover);
            iCallBack.successCallBack(kLineBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求分时数据
     *
     * @param stockCode
     * @param callBack
     */
    private void getTimeSharingData(String stockCode, final ICallBack callBack) {
        // Intraday request: only the instrument id and a fixed "start" of "1" are sent.
        Parameter requestParameter = new Parameter();
        requestParameter.addParameter("instrumentID", stockCode);
        requestParameter.addParameter("start", "1");
        // The three error hooks all forward the bundle's errorCode and errorInfo unchanged to
        // failCallBack.
        mTkFragmentActivity.startTask(new Request60006_QQQH(requestParameter, new ResponseAction() {

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                JSONArray jsonArray = null;
                try {
                    // The response body is stored in the bundle under the request class's simple
                    // name.
                    jsonArray = new JSONArray(bundle.getString("Request60006_QQQH"));
                } catch (JSONException e) {
                    // Unparsable text leaves jsonArray null, so this response calls no callback at
                    // all.
                    e.printStackTrace();
                }
                if (jsonArray != null) {
                    figureDataParsing(jsonArray, callBack);
                }
            }
        }));
    }

    /**
     * 请求k线数据
     * @param callBack
     * @param stockCode
     * @param chartType
     * @param size
     * @param last
     */
    private void getKLineData(final ICallBack callBack, String stockCode, String chartType, String size, String last) {
        // K-line request: the instrument id, the period type, the count and lastCount are sent as
        // string parameters.
        Parameter requestParameter = new Parameter();
        requestParameter.addParameter("instrumentID", stockCode);
        requestParameter.addParameter("type", chartType);
        requestParameter.addParameter("count", size);
        requestParameter.addParameter("lastCount",last);
        mTkFragmentActivity.startTask(new Request60008_QQQH(requestParameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                JSONArray jsonArray = null;
                try {
                    // The body key matches Request60008_QQQH, and the previous close is read from
                    // the separate "same" key.
                    jsonArray = new JSONArray(bundle.getString("Request60008_QQQH"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray != null) {
                    figureKLineDataParsing(jsonArray, bundle.getString("same"), callBack);
                }
            }


        }));
    }

    /**
     * Results go into K, D and J starting at slot 0, not at the bar index. When leading closes are
     * 0 or less, slot 0 holds the first bar with a positive close and the trailing slots stay
     * null.
     */
    private KLineBean KDJ(KLineBean kLineBean, float[] closePrice, float[] heightPrice, float[] lowPrice, int d) {
        int len = heightPrice.length;
        // 以N日为周期（默认9周期），先计算出最近N日的未成熟随机值RSV。
        // RSV= （收盘价－N日最低价）/（N日最高价－N日最低价）*100
        String[] K = new String[len];
        String[] D = new String[len];
        String[] J = new String[len];
        // K、D为前一日值与当日值按2/3、1/3加权平滑，J=K值*3－D值*2

        int i = 0; // 判断closePrice有效起始下标，没有有效值时从0开始;

        // Skips leading bars whose close is 0 or less; if no close is positive, the scan restarts
        // at 0.
        while (i < len) {
            if (closePrice[i] <= 0)
                i++;
            else
                break;
        }
        if (i >= len) {
            i = 0;
        }
        int j = 0;
        for (; i < len; i++) {
            // minn/maxn are called with d - 1 = 8 for d = 9. Around i = 10, maxn and minn both
            // scan indices 3..10. When Hn == Ln the division gives NaN or Infinity.
            float rsv = (float) ((closePrice[i] - minn(lowPrice, i, d - 1)) / (maxn(heightPrice, i, d - 1) - minn(lowPrice, i, d - 1)) * 100.0);
            if (j == 0) { // k=d=100*(C-Ln)/(Hn-Ln),J=3*K-2*D
                K[j] = rsv + "";
                D[j] = rsv + "";
                J[j] = rsv + "";
            } else {
                // Worked step: previous K 50 and RSV 80 give 2*50/3 + 80/3 = 60. With previous D
                // 50, D = 2*50/3 + 60/3 ≈ 53.33, and J = 3*60 - 2*53.33 ≈ 73.33. Values pass
                // through strings between steps, so each one is re-read at float precision.
                K[j] = (2 * Float.valueOf(K[j - 1]) / 3.0 + rsv * 1 / 3.0) + "";
                D[j] = (2 * Float.valueOf(D[j - 1]) / 3.0 + 1 * Float.valueOf(K[j]) / 3.0) + "";
                J[j] = (3 * Float.valueOf(K[j]) - 2 * Float.valueOf(D[j])) + "";
            }
            j++;
        }
        kLineBean.setK(K);
        kLineBean.setD(D);
        kLineBean.setJ(J);
        return kLineBean;
    }

    /**
     * 计算MA
     *
     * @param closePrice-收盘价
     * @param d-周期
     * @return
     */
    private KLineBean MA(KLineBean kLineBean, float[] closePrice, int d) {
        int len = closePrice.length;
        // When there are d bars or fewer, the bean is returned unchanged.
        if (len > d) {
            String[] OBV = new String[len];

            // 判断closePrice有效起始下标，没有有效值时从0开始
            int i = 1;
            while (i < len) {
                if (closePrice[i] <= 0) {
                    i++;
                } else {
                    break;
                }
            }
            if (i >= len) {
                i = 0;
            }
            for (i = i; i < len; i++) {
                // Bars with an index below d get 0 from calMa; later bars get the mean of the d
                // closes ending at that bar.
                OBV[i] = calMa(closePrice, i, d) + "";
            }
            kLineBean.setObv(OBV);
        }
        return kLineBean;
    }

    /**
     * 计算当个MA
     *
     * @param dataset
     * @param start
     * @param d
     * @return
     */
    private float calMa(float[] dataset, int start, int d) {
        // Returns 0 until a full window exists. Otherwise it averages indices start-d+1..start;
        // for example, d 5 and start 6 average indices 2 to 6.
        if (start < d) {
            return 0;
        } else {
            return sum(dataset, start, d) / d;
        }
    }

    /**
     * 计算真实波幅的算法为：
     * 　　a. 当日最高与最低点之差
     * 　　b. 当日最高点与上日收盘点之差的绝对值
     * 　　c. 上日收盘点与当日最低点之差的绝对值
     * 　　三者取其最大值：
     * 　　TR＝MAX(a,b,c)
     *
     * @param close
     * @param high
     * @param low
     * @param i
     * @return
     */
    private float TR(float[] close, float[] high, float[] low, int i) {
        // Needs i of at least 1, because it reads the previous close. Arrays.sort puts the largest
        // absolute difference last. High 11, low 10 and a previous close of 12 give 1, 1 and 2, so
        // the result is 2.
        float a = high[i] - low[i];
        float b = high[i] - close[i - 1];
        float c = low[i] - close[i - 1];
        float[] t = new float[3];
        t[0] = Math.abs(a);
        t[1] = Math.abs(b);
        t[2] = Math.abs(c);
        Arrays.sort(t);
        return t[2];
    }

    /**
     * 动向指数DMI算法
     *
     * @param close-收盘价
     * @param high-最高价
     * @param low-最低价
     * @param d-周期
     */
    private KLineBean dmi(KLineBean kLineBean, float[] close, float[] high, float[] low, int d) {
        // Directional movement over period d. PDI and MDI are stored as ratios of summed movement
        // to summed true range, not as percentages. ADX and ADXR are smoothed from the per-bar DX
        // values. Slots before each series starts stay null.
        int len = close.length;
        // When there are d bars or fewer, none of the four DMI arrays is set.
        if (len > d) {
            float[] TR = new float[len];
            float[] hd = new float[len];
            float[] ld = new float[len];
            // 判断closePrice有效起始下标，没有有效值时从0开始
            int j = 0;
            while (j < len) {
                if (close[j] <= 0) {
                    j++;
                } else {
                    break;
                }
            }
            if (j >= len) {
                j = 0;
            }
            // Starts one bar past the first positive close, because each step reads the previous
            // bar. Up-move and down-move are each floored at 0 independently, so both can be
            // positive on one bar: a high of 10 rising to 11 and a low of 9 falling to 8.5 give 1
            // and 0.5.
            for (int i = j + 1; i < len; i++) {
                TR[i] = TR(close, high, low, i);
                hd[i] = high[i] - high[i - 1];
                if (hd[i] < 0) {
                    hd[i] = 0;
                }
                ld[i] = low[i - 1] - low[i];
                if (ld[i] < 0) {
                    ld[i] = 0;
                }
            }
            String[] PDI = new String[len];
            String[] MDI = new String[len];
            float tmp[] = new float[len];
            // From j+d each window sums d values through sum(). tmp holds DX =
            // |PDI-MDI|/(PDI+MDI); for example, PDI 0.3 and MDI 0.1 give 0.5. DX is 0 when PDI+MDI
            // is not positive.
            for (int i = j + d; i < len; i++) {
                float ATR = sum(TR, i, d);
                float HD = sum(hd, i, d);
                float LD = sum(ld, i, d);
                PDI[i] = "" + (HD / ATR);
                MDI[i] = "" + (LD / ATR);
                float temp = Float.valueOf(PDI[i]) + Float.valueOf(MDI[i]);
                float temp1 = Float.valueOf(PDI[i]) - Float.valueOf(MDI[i]);
                tmp[i] = temp > 0 ? Math.abs(temp1) / temp : 0;
            }
            float adx = 0;
            // Accumulates tmp over indices j+d through j+2d-1, which is d values. The total is
            // divided by d to seed ADX at index j + 2d - 1 when the series reaches that index.
            for (int i = j + d; i < j + (d * 2) && i < len; i++) {
                adx += tmp[i];
            }
            String[] ADX = new String[len];
            // The seed is written only when the series reaches that index; otherwise ADX stays all
            // null and the loops below do not run.
            if (j + (d * 2) - 1 < len)
                ADX[j + (d * 2) - 1] = (adx / d) + "";// ADX=（上一日ADX*（N-1)+DX)/N
            for (int i = j + (d * 2); i < len; i++) {
                // Wilder smoothing: for d 14, a previous ADX of 0.4 and a DX of 0.54 give (0.4*13
                // + 0.54)/14 ≈ 0.41. Each step re-parses the previous string, so the seed slot
                // must be set first.
                ADX[i] = "" + (Float.valueOf(ADX[i - 1]) * (d - 1) + tmp[i]) / (double) d;
            }
            String[] ADXR = new String[len];

            // Starting at j+3d-1 keeps i-d+1 at j+2d or later. From there on, ADX holds values for
            // both ends of the average.
            for (int i = j + d * 3 - 1; i < len; i++) {
                ADXR[i] = "" + (Float.valueOf(ADX[i]) + Float.valueOf(ADX[i - d + 1])) / 2.0;
            }
            kLineBean.setPdi(PDI);
            kLineBean.setMdi(MDI);
            kLineBean.setAdx(ADX);
            kLineBean.setAdxr(ADXR);
        }

        return kLineBean;
    }

    /**
     * 计算DIF
     *
     * @param closePrice -收盘价
     * @param d1-周期1
     * @param d2-周期2
     * @return
     */
    private float[] DIF(float[] closePrice, int d1, int d2) {
        // DIF is the fast EMA minus the slow EMA at each index, so both EMA arrays have the same
        // length as closePrice.
        float[] ema1 = EMA(closePrice, d1);
        float[] ema2 = EMA(closePrice, d2);
        int len = closePrice.length;
        float[] dif = new float[len];
        for (int i = 0; i < len; i++) {
            dif[i] = ema1[i] - ema2[i];
        }
        return dif;

    }

    /**
     * 计算指数平滑移动平均线
     *
     * @param close-收盘价
     * @param d-周期
     * @return
     */
    private float[] EMA(float[] close, int d) {
        int len = close.length;
        float[] ema = new float[len];
        ema[0] = close[0];
        for (int i = 1; i < len; i++) {
            ema[i] = (float) (ema[i - 1] * (1 - 2.0 / (d + 1.0)) + close[i] * 2.0f / (d + 1.0));
        }
        return ema;
    }

    /**
     * 计算平均能量指标（OBV）
     *
     * @param volual-成交量
     * @param close-收盘价
     */
    private KLineBean obv(KLineBean kLineBean, float[] volual, float[] close) {
        // OBV[0] is the first volume. Each later bar adds its volume when its close is equal to or
        // higher than the previous close and subtracts it otherwise: 100, then a rise on 50, then
        // a fall on 30 gives 150, then 120. An empty volume array throws at OBV[0].
        int len = volual.length;
        String[] OBV = new String[len];
        OBV[0] = volual[0] + "";
        // 判断closePrice有效起始下标
        int i = 1;
        // The scan starts at 1 and has no fallback. If no close is positive, the loop below does
        // not run and only OBV[0] is set.
        while (i < len) {
            if (close[i] <= 0) {
                i++;
            } else {
                break;
            }
        }
        for (i = i; i < len; i++) {
            int factor = close[i] >= close[i - 1] ? 1 : -1;
            // Slots skipped by the scan are null, so the first computed value builds on OBV[0].
            OBV[i] = (Float.valueOf(OBV[i - 1] != null ? OBV[i - 1] : OBV[0]) + factor * volual[i]) + "";
        }
        kLineBean.setObv(OBV);
        return kLineBean;
    }

    /**
     * 计数长度为d的前缀和
     *
     * @param x-需要缀和的数组
     * @param start-开始位置
     * @param d-长度
     * @return
     */
    private float sum(float[] x, int start, int d) {
        // Sums the window start-d+1..start, clipped at 0 and at the array end. For start 2 and d
        // 5, only indices 0 to 2 are added.
        int s = start - d + 1;
        if (s < 0) {
            s = 0;
        }
        int e = start + 1;
        int len = x.length;
        float sum = 0;
        for (int i = s; i < e; i++) {
            if (i >= len) {
                break;
            }
            sum = sum + x[i];
        }
        return sum;
    }

    /**
     * x中下标从start到start-d+1中最大值,d=0为到0最大
     *
     * @param x
     * @param start
     * @param d
     * @return
     */
    private float maxn(float[] x, int start, int d) {
        // A start of 0 is taken to mean the last index, so a call at index 0 scans the end of the
        // array. A d of 0 widens the window to the whole array.
        if (start == 0) {
            start = x.length - 1;
        }
        if (d == 0) {
            d = x.length;

        }
        // Sentinel result for a null or empty array, or when begin is already the last index.
        float max = -2147483647;
        float temp;
        if (x != null && x.length != 0) {
            int begin = start - d;
            if (begin < 0) {
                begin = 0;
            }
            // The scan covers begin+1..start. For start 5 and d 10, begin clips to 0, so index 0
            // itself is not compared.
            if (begin < x.length - 1) {
                temp = x[begin + 1];
            } else {
                temp = max;
            }
            for (int j = begin + 1; j <= start; j++) {
                temp = (x[j] > temp) ? x[j] : temp;
            }
            max = temp;
        }
        return max;
    }

    /**
     * x中下标从start到start-d+1中最小值,d=0为到0最小
     *
     * @param x
     * @param start
     * @param d
     * @return
     */
    private float minn(float[] x, int start, int d) {
        // A d of 0 widens the window to the whole array. The sentinel below is the result for a
        // null or empty array.
        if (d == 0) {
            d = x.length;
        }
        float min = 2147483647;
        float temp;
        if (x != null && x.length != 0) {
            // begin = start - d, and scanning starts at begin + 1. For start 10 and d 8 this
            // covers indices 3..10. start == 0 is not remapped here, unlike maxn.
            int begin = start - d;
            if (begin < 0) {
                begin = 0;
            }
            if (begin < x.length - 1) {
                temp = x[begin + 1];
            } else {
                temp = min;
            }
            for (int j = begin + 1; j <= start; j++) {
                temp = (x[j] < temp) ? x[j] : temp;
            }
            min = temp;
        }
        return min;
    }

    /**
     * 解析分时
     *
     * @param jsonArray
     * @param callBack
     */
    final void figureDataParsing(final JSONArray jsonArray, final ICallBack callBack) {
        // Replaced on every call, so dates only ever holds the latest response.
        dates = new ArrayList<String>();
        StockDetailChartServiceParam mChartParema = (StockDetailChartServiceParam) getDetailParam();
        try {
            float closePrice = 0;
            float heightPrice = 0;
            float lowPrice = 0;
            float tempMax = 0;
            TimeSharingBean timeSharingBean = new TimeSharingBean();
            if (jsonArray.length() > 0) {
                // The reference close is the first non-zero column-4 value in any row. It stands
                // in for zero prices and averages below.
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.optJSONArray(i).optDouble(4) != 0) {
                        closePrice = (float) jsonArray.optJSONArray(i).optDouble(4);
                        break;
                    }
                }
                lowPrice = closePrice;
                for (int i = 0; i < jsonArray.length(); i++) {
                    float pre;
                    JSONArray jsonArray1 = jsonArray.optJSONArray(i);
                    if (jsonArray1 != null) {
                        // For row 0, a zero price makes the reference close serve as the previous
                        // price and as the starting high and low. Otherwise the row's own price
                        // seeds all three.
                        if (i == 0) {
                            if (jsonArray1.optDouble(1) == 0) {
                                pre = closePrice;
                                lowPrice = closePrice;
                                heightPrice = closePrice;
                            } else {
                                pre = (float) jsonArray1.optDouble(1);
                                heightPrice = (float) jsonArray1.optDouble(1);
                                lowPrice = (float) jsonArray1.optDouble(1);
                            }
                            tempMax = (float) jsonArray1.optDouble(3);
                        } else {
                            // For later rows, the previous price is the previous row's raw price
                            // even when that price was 0. High and low then widen, and a zero
                            // price never lowers the low.
                            pre = (float) jsonArray.optJSONArray(i - 1).optDouble(1);
                            heightPrice = jsonArray.optJSONArray(i).optDouble(1) > heightPrice ? (float) jsonArray.optJSONArray(i).optDouble(1) : heightPrice;
                            lowPrice = (jsonArray.optJSONArray(i).optDouble(1) < lowPrice && jsonArray.optJSONArray(i).optDouble(1) > 0f ? (float) jsonArray.optJSONArray(i).optDouble(1) : lowPrice);
                            tempMax = !(tempMax > (jsonArray.optJSONArray(i).optDouble(3))) ? (float) jsonArray.optJSONArray(i).optDouble(3) : tempMax;

                        }
                        // Dates are added only for the two intraday types; for any other type the
                        // price, average and volume lists are filled but dates are not.
                        switch (mChartParema.getServiceType()) {
                            case NOW_TIME_SHARINGPLAN:
                                timeSharingBean.getDates().add(DateUtils.getTimeByMinute(jsonArray1.optInt(0)));
                                break;
                            case FIVE_TIME_SHARINGPLAN:
                                dates.add(jsonArray1.optString(0));
                                timeSharingBean.getDates().add(DateUtils.getTimeByMinute(jsonArray1.optInt(0)));
                                break;
                        }

                        // Zero prices and averages are replaced by the reference close so the
                        // lines do not drop to 0 in gaps.
                        if (jsonArray1.optDouble(1) == 0) {
                            timeSharingBean.getPrices().add(closePrice + "");
                        } else {
                            timeSharingBean.getPrices().add(jsonArray1.optString(1));
                        }
                        if (jsonArray1.optDouble(2) == 0) {
                            timeSharingBean.getAverages().add(closePrice + "");
                        } else {
                            timeSharingBean.getAverages().add(jsonArray1.optString(2));
                        }
                        // The bar direction is the price change from the previous row, and the
                        // height is the row's volume.
                        timeSharingBean.getTurnovers().add(new Histogram.HistogramBean((float) jsonArray1.optDouble(1) - pre, (float) jsonArray1.optDouble(3)));
                    }
                }
                // The bean's previous close comes from row 0 when it is non-zero, else from the
                // first non-zero value found above.
                if (jsonArray.optJSONArray(0).optDouble(4) == 0) {
                    timeSharingBean.setYesterday(closePrice + "");
                } else {
                    timeSharingBean.setYesterday(jsonArray.optJSONArray(0).optString(4));
                }
                calacTimeChartCoordinatesValues(timeSharingBean, heightPrice, lowPrice, tempMax);
                callBack.successCallBack(timeSharingBean);
            } else {
                // An empty response asks QQQHPanKouServiceImpl for field 4 of the same stock, then
                // reads that value back from the data map under key "4".
                List<Integer> integers = new ArrayList<Integer>();
                integers.add(4);
                StockDetailPanKouServiceParam mPanKouParema = new StockDetailPanKouServiceParam();
                mPanKouParema.setStockCode(mChartParema.getStockCode());
                mPanKouParema.setStockMarket(mChartParema.getStockMarket());
                QQQHPanKouServiceImpl mPanKouServiceImpl = new QQQHPanKouServiceImpl(mTkFragmentActivity);
                mPanKouParema.setFieldList(integers);
                mPanKouServiceImpl.setDetailParam(mPanKouParema);
                final TimeSharingBean mTimeChartBean = timeSharingBean;
                mPanKouServiceImpl.getDataList(new ICallBack() {

                    @Override
                    public void successCallBack(Object object) {
                        List<StockDetailPanKouBean> panKouBeen = (ArrayList<StockDetailPanKouBean>) object;
                        if (panKouBeen.size() > 0) {
                            String yesterDay = panKouBeen.get(0).getDataMap().get("4") + "";
                            mTimeChartBean.setYesterday(yesterDay);
                            // Without intraday prices, the axis spans the previous close ±0.2: a
                            // previous close of 10.00 gives 9.80 to 10.20, with a volume maximum
                            // of 0.
                            float maxPrice = Float.valueOf(yesterDay) + 0.2f;
                            float minPrice = Float.valueOf(yesterDay) - 0.2f;
                            calacTimeChartCoordinatesValues(mTimeChartBean, maxPrice, minPrice, 0f);
                            callBack.successCallBack(mTimeChartBean);
                        }
                    }

                    // A failed pan-kou lookup is dropped, so the original callBack gets neither
                    // success nor failure.
                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {

                    }
                });

            }
        } catch (Exception e) {
            // Parse or cast errors are printed, and no callback is made for this response.
            e.printStackTrace();
        }
    }

    /**
     * 计算中心值所在K线图的坐标
     *
     * @param mTimeChartBean
     * @param heightPrice
     * @param lowPrice
     * @param tempMax
     */
    public final void calacTimeChartCoordinatesValues(TimeSharingBean mTimeChartBean, float heightPrice, float lowPrice, float tempMax) {
        // A zero high or low leaves all three scales and the bounds as they were.
        if (heightPrice != 0f && lowPrice != 0f) {
            StockDetailChartServiceParam mChartParema = (StockDetailChartServiceParam) getDetailParam();
            mTimeChartBean.getLeftScale().clear();
            mTimeChartBean.getRightScale().clear();
            mTimeChartBean.getBottomScale().clear();
            // getYesterday must already hold a number string; both callers set it before calling.
            float closePrice = Float.parseFloat(mTimeChartBean.getYesterday());

            float temp = (heightPrice - closePrice) / closePrice * 100;
            float temp2 = (lowPrice - closePrice) / closePrice * 100;
            // Keeps the deviation of larger magnitude and forces it negative. A close of 10 with a
            // high of 10.2 and a low of 9.9 gives 2% and -1%, so temp becomes -2.
            temp = Math.abs(temp) > Math.abs(temp2) ? temp : temp2;
            temp = temp > 0 ? temp * -1 : temp;

            int lateNums = mChartParema.getLatitudeNums();

            // Runs from top to bottom. With temp -2 and five lines, the right labels are 2%, 1%,
            // 0%, -1% and -2%. The left labels follow as 10.2, 10.1, 10, 9.9 and 9.8, computed
            // from the formatted percent, so its rounding carries into the price.
            for (int i = lateNums - 1; i >= 0; i--) {
                String rightStr = NumberUtils.format(String.valueOf(temp - (temp * 2 / (float) (lateNums - 1) * i)), mChartParema.getStockType());
                mTimeChartBean.getRightScale().add(rightStr + "%");
                mTimeChartBean.getLeftScale().add(NumberUtils.format(String.valueOf((Float.parseFloat(rightStr) * closePrice / 100) + closePrice), mChartParema.getStockType()));
            }
            int longNums = mChartParema.getLongitudeNums();
            // Only NOW_TIME_SHARINGPLAN fills the bottom scale; for other types it stays empty
            // after the clear above.
            switch (mChartParema.getServiceType()) {
                case NOW_TIME_SHARINGPLAN:
                    for (int i = 0, n = longNums; i < n; i++) {
                        String timeStr = "";
                        // With times set, only the first and last ticks get labels, converted from
                        // minutes by changeTimeToMin; inner ticks stay blank. Without times, fixed
                        // labels mark the first tick, the middle tick (index n/2 when n is above
                        // 2) and the last tick.
                        if (getTimes() != null) {
                            if (i == 0) {
                                timeStr = changeTimeToMin(Integer.parseInt(getTimes()[0]));
                            } else if (i == n - 1) {
                                timeStr = changeTimeToMin(Integer.parseInt(getTimes()[getTimes().length - 1]));
                            }
                        } else {
                            if (i == 0) {
                                timeStr = "9:15";
                            } else if (i == (n / 2) && n > 2) {
                                timeStr = "11:30/13:00";
                            } else if (i == n - 1) {
                                timeStr = "15:15";
                            }
                        }
                        mTimeChartBean.getBottomScale().add(timeStr);
                    }
                    break;

            }
            mTimeChartBean.setYMaxTurnover(tempMax + "");
            mTimeChartBean.setYMinTurnover("0");
            // The price bounds are the top and bottom left-scale strings, already formatted.
            mTimeChartBean.setYMaxPrice(mTimeChartBean.getLeftScale().get(0));
            mTimeChartBean.setYMinPrice(mTimeChartBean.getLeftScale().get(mTimeChartBean.getLeftScale().size() - 1));
        }
    }

    /**
     * 时间转换成字符串
     *
     * @param time
     * @return
     */
    private String changeTimeToMin(int time) {
        String min = "" + time / 60;
        String seoncd = time % 60 < 10 ? "0" + time % 60 : time % 60 + "";
        return min + ":" + seoncd;
    }

    @Override
    public void onResume() {

        // The TimerTask re-enters getDataList, so each tick sends a request for whichever chart
        // type the current parameter names.
        startTimer(CHART_TIMER_NAME, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            // Successful loads are sent to observers with code 0 and the parsed
                            // bean; failures are ignored.
                            notifyDataObserver(0, object);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {
                        }
                    });
                    // After the first load, refreshtime takes the configured price refresh
                    // interval and isFirst turns false, so later ticks use the time check below.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    if (DateUtils.isRefreshTime(System.currentTimeMillis(), "AB"))//刷新上一次的最后一根K
                    {
                        // A new bean is needed before reparsing because K-line parsing inserts
                        // rows by index into the shared bean.
                        setNewKlineBean(new KLineBean());
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object object) {
                                notifyDataObserver(0, object);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorInfo) {
                            }
                        });
                    }
                }
            }
        }, refreshtime);
    }

    /**
     * Replaces the shared bean that figureKLineDataParsing fills and returns. Callers still
     * holding the old bean keep their own data.
     */
    public final void setNewKlineBean(KLineBean kLineBean) {
        this.kLineBean = kLineBean;
    }

    @Override
    public void onStop() {
        // Both timer names are stopped, so the timer started in onResume ends with the screen.
        stopTimer(CHART_TIMER_NAME);
        stopTimer(TIME_QUOTES_NAME);
    }

    /**
     * 计算布林距的左右两边的值
     *
     * @param kLineBean   k线图model
     * @param orderNumber 一般都是20天
     * @param blandNumber 一般是2
     * @return
     */
    public final KLineBean calcBOLL(KLineBean kLineBean, int orderNumber, int blandNumber) {
        // Non-positive arguments fall back to a period of 20 and a width of 2.
        if (orderNumber <= 0)
            orderNumber = 20;
        if (blandNumber <= 0)
            blandNumber = 2;
        String[] BOLLUp = new String[kLineBean.getCandleLineDataList().size()];
        String[] BOLLMIDDLE = new String[kLineBean.getCandleLineDataList().size()];
        String[] BOLLDown = new String[kLineBean.getCandleLineDataList().size()];
        // The moving average is taken over closes, with one entry per non-null candle. When null
        // candles are skipped, the band arrays keep trailing null slots.
        List<String> MA = calcMA(kLineBean.getCandleLineDataList(), orderNumber);
        for (int i = 0; i < MA.size(); i++) {
            // The middle band uses the previous bar's average, except at bar 0. For example, a
            // previous MA of 10 with a deviation of 0.5 and a width of 2 gives an upper band of 11
            // and a lower band of 9.
            double IMV = 0;
            if (i == 0)
                IMV = Double.valueOf(MA.get(i));
            else
                IMV = Double.valueOf(MA.get(i - 1));
            // The deviation is measured around the current bar's average, not the middle-band
            // value used just above.
            double MD = calcStandardDeviation(kLineBean.getCandleLineDataList(), MA, orderNumber, i);
            BOLLUp[i] = (String.valueOf(blandNumber * MD + IMV));
            BOLLMIDDLE[i] = String.valueOf(IMV);
            BOLLDown[i] = String.valueOf(IMV - MD * blandNumber);
        }
        kLineBean.setUp(BOLLUp);
        kLineBean.setMiddle(BOLLMIDDLE);
        kLineBean.setDown(BOLLDown);
        return kLineBean;
    }

    /**
     * 计算当个MA
     *
     * @param dates   数据集合
     * @param maCount 平均值的条数
     * @return 每条平均值
     */
    public static List<String> calcMA(List<CandleLine.CandleLineBean> dates, int maCount) {
        if (maCount < 2)
            return null;
        float sum = 0;
        List<String> MA = new ArrayList<String>();
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i) != null) {
                float d = dates.get(i).getClosePrice();
                float maValue = 0;
                if (i < maCount) {
                    sum += d;
                    maValue = sum / (i + 1.0f);
                } else {
                    sum = sum + d - dates.get(i - maCount).getClosePrice();
                    maValue = sum / (maCount);
                }
                MA.add("" + NumberUtils.format(maValue, 2, true));
            }
        }
        return MA;
    }

    /**
     * Worked example: maCount 3, closes 9, 10 and 11, and a current MA of 10 give squared terms 1,
     * 0 and 1. Their sum is 2, and the square root of 2/3 ≈ 0.816 is the result.
     */
    public static double calcStandardDeviation(List<CandleLine.CandleLineBean> dates, List<String> MA, int maCount, int nowCount) {
        //(N代表计算标准差的天数, P代表当日的收盘价, Ma代表计算标准差的移动平均天数)
        double STD = 0;
        // Runs from max(0, nowCount - maCount + 1) to nowCount inclusive, at most maCount
        // values, and divides by maCount. Each squared term uses the MA of the current bar.
        int starIndex = (nowCount - maCount + 1) > 0 ? (nowCount - maCount + 1) : 0;
        for (int i = starIndex; i <= nowCount; i++)
            STD += Math.pow((dates.get(i).getClosePrice() - Float.valueOf(MA.get(nowCount))), 2);
        return Math.sqrt(STD / maCount);
    }

    /**
     * 计算k线图中心值所在坐标
     *
     * @param maxPoint     最大点
     * @param minPoint     最小点
     * @param maxTurnover  最大成交量
     */
    public final void calacCandleChartCoordinatesValues(int startIndex, int postIndex, KLineBean kLineBean, float maxPoint, float minPoint, float maxTurnover) {
        StockDetailChartServiceParam mChartParema = (StockDetailChartServiceParam) getDetailParam();
        kLineBean.getLeftScale().clear();
        kLineBean.getBottomScale().clear();
        int lateNums = mChartParema.getLatitudeNums();

        // Even steps from max to min: max 12, min 10 and five lines give 12, 11.5, 11, 10.5 and
        // 10.
        float perHeight = (maxPoint - minPoint) / (lateNums - 1);
        for (int i = 0; i < lateNums; i++) {
            String rightStr = NumberUtils.format((maxPoint - i * perHeight), mChartParema.getStockType());
            kLineBean.getLeftScale().add(rightStr);
        }
        String lastData = "";
        // Indices past the end of the dates list are skipped. Each date with more than five
        // characters gives a year-month label from its first six characters, for example
        // "20240105" gives "2024-01", and a label is added only when the month changes.
        for (int t = startIndex; t < startIndex + postIndex; t++) {
            if (t < kLineBean.getDates().size()) {
                String date = kLineBean.getDates().get(t);
                if (date.length() > 5) {
                    if (!lastData.equals(date.substring(0, 4) + "-" + date.substring(4, 6))) {
                        lastData = date.substring(0, 4) + "-" + date.substring(4, 6);
                        kLineBean.getBottomScale().add(lastData);
                    }
                }
            }
        }
        List<String> strArr = new ArrayList<String>();
        // The centre is half the number of month labels. With one label, index 0 is the first, the
        // centre and the last at once, so it can be added more than once.
        int centenIndex = kLineBean.getBottomScale().size() / 2;
        for (int j = 0; j < kLineBean.getBottomScale().size(); j++) {
            //底文字规则开始
            if (j == 0) {
                strArr.add(kLineBean.getBottomScale().get(j));
            }
            if (j == centenIndex) {
                // With a count below 62, the middle label needs more than 29 dates and the last
                // needs more than 59. Otherwise the thresholds are 49 and 99. A missing last label
                // becomes an empty string.
                if (kLineBean.getDates().size() > (Integer.valueOf(mChartParema.getCount()) < 62 ? 29 : 49))
                    strArr.add(kLineBean.getBottomScale().get(centenIndex));
            }
            if (j == kLineBean.getBottomScale().size() - 1) {
                if (kLineBean.getDates().size() > (Integer.valueOf(mChartParema.getCount()) < 62 ? 59 : 99)) {
                    strArr.add(kLineBean.getBottomScale().get(j));
                } else {
                    strArr.add("");
                }
            }
            //底文字规则结束
        }
        // The month list is replaced by the first three collected labels at most.
        kLineBean.getBottomScale().clear();
        if (strArr.size() > 0) {
            kLineBean.getBottomScale().add(strArr.get(0));
        }
        if (strArr.size() > 1) {
            kLineBean.getBottomScale().add(strArr.get(1));
        }
        if (strArr.size() > 2) {
            kLineBean.getBottomScale().add(strArr.get(2));
        }
        kLineBean.setYMaxTurnover(maxTurnover + "");
        kLineBean.setYMinTurnover("0");
        // The price bounds are the first and last left labels, so lateNums must be at least 1 for
        // these lookups.
        kLineBean.setYMaxPrice(kLineBean.getLeftScale().get(0));
        kLineBean.setYMinPrice(kLineBean.getLeftScale().get(kLineBean.getLeftScale().size() - 1));
    }
    /**
     * 计算动向指数DMI，周期14
     *
     * @param mainBean 主图的data
     * @return
     */
    public final KLineBean calcDMI(KLineBean mainBean){
        // Copies closes, highs and lows into arrays and runs DMI with a period of 14. The results
        // replace pdi, mdi, adx and adxr on the same bean.
        List<CandleLine.CandleLineBean> beanList=mainBean.getCandleLineDataList();
        int len=beanList.size();
        float[] closePrice= new float[len];
        float[] heightPrice = new float[len];
        float[] lowPrice = new float[len];
        for (int i = 0; i < len; i++) {
            CandleLine.CandleLineBean lineBean = beanList.get(i);
            closePrice[i] = lineBean.getClosePrice();
            heightPrice[i] = lineBean.getHeightPrice();
            lowPrice[i] = lineBean.getLowPrice();
        }
        return dmi(mainBean, closePrice, heightPrice, lowPrice, 14);
    }
    /**
     * KDJ计算，周期9
     *
     * @param mainBean 主图的data
     * @return
     */
    public final  KLineBean calcKDJ(KLineBean mainBean) {
        // Copies closes, highs and lows and runs KDJ with a period of 9, setting K, D and J on the
        // bean.
        List<CandleLine.CandleLineBean> beanList=mainBean.getCandleLineDataList();
        int len = beanList.size();
        float[] closePrice = new float[len];
        float[] heightPrice = new float[len];
        float[]  lowPrice = new float[len];
        for (int i = 0; i < len; i++) {
            CandleLine.CandleLineBean lineBean = beanList.get(i);
            closePrice[i] = lineBean.getClosePrice();
            heightPrice[i] = lineBean.getHeightPrice();
            lowPrice[i] = lineBean.getLowPrice();
        }
        return KDJ(mainBean, closePrice, heightPrice, lowPrice, 9);

    }

    /**
     * 计算MACD
     *
     * @param mainBean 主图的data
     * @return
     */
    public final KLineBean calcMACD(KLineBean mainBean) {
        // Uses only closes, with fast, slow and signal periods of 12, 26 and 9.
        List<CandleLine.CandleLineBean> beanList=mainBean.getCandleLineDataList();
        int len=beanList.size();
        float[] closePrice= new float[len];
        for (int i = 0; i < len; i++){
           CandleLine.CandleLineBean lineBean = beanList.get(i);
            closePrice[i] = lineBean.getClosePrice();
        }
        return macd(mainBean, closePrice, 12, 26, 9);
    }

    /**
     * 计算MACD
     *
     * @param mainBean 主图的data
     * @param short1 短期
     * @param short2 长期
     * @param short3 DEA周期
     * @return
     */
    private KLineBean macd(KLineBean mainBean, float[] closePrice, int short1, int short2, int short3) {
        // DEA is the EMA of DIF. Both start from index 0 with no warm-up, so early values lean on
        // the first close.
        float[] dif = DIF(closePrice, short1, short2);
        float[] dea = EMA(dif, short3);
        String[] difStr = new String[dif.length];
        String[] deaStr = new String[dea.length];
        for (int j = 0, A = dif.length; j < A; j++)
            difStr[j] = dif[j] + "";
        for (int j = 0, A = dea.length; j < A; j++)
            deaStr[j] = dea[j] + "";
        String[] macd = new String[closePrice.length];
        List<Histogram.HistogramBean> beans = new ArrayList<Histogram.HistogramBean>();
        for (int i = 0, c = closePrice.length; i < c; i++) {
            // The histogram value is twice DIF minus DEA: DIF 0.5 and DEA 0.3 give 0.4. The same
            // signed number is used as the bar direction and as its height.
            macd[i] = 2 * (dif[i] - dea[i]) + "";
            Histogram.HistogramBean bean = new Histogram.HistogramBean();
            bean.setIsUp(Double.valueOf(macd[i]));
            bean.setTurnover(Float.valueOf(macd[i]));
            beans.add(bean);
        }
        mainBean.setDIF(difStr);
        // The DEA strings are stored through setEMA.
        mainBean.setEMA(deaStr);
        mainBean.setMACD(macd);
        mainBean.setMacdTurnoversList(beans);
        return mainBean;
    }

    /**
     * 解析K线
     *  @param kLineBean
     * @param callBack
     */
    public final void figureKLineDataParsingFromKLineBean(KLineBean kLineBean, ICallBack callBack) {
        StockDetailChartServiceParam mChartParema = (StockDetailChartServiceParam) getDetailParam();
        int stockType = mChartParema.getStockType();
        try {
            // 按证券类型换算成交量单位
            float priceScale;
            // The stock type picks a divisor of 1, 100 or 10 for each turnover before the volume
            // maximum is compared. Types not listed fall to 10, so a turnover of 5000 becomes 50
            // with 100. Only the axis maximum is divided; the candles keep their turnover.
            if (stockType == 7 || stockType == 15 || stockType == -2) {
                priceScale = 1;
            } else if (stockType == 0 || stockType == 1 || stockType == 2 || stockType == 9 || stockType == 10
                    || stockType == 18 || stockType == 17 || stockType == 3 || stockType == 4 || stockType == 11
                    || stockType == 12 || stockType == 19 || stockType == 20) {
                priceScale = 100;
            } else {
                priceScale = 10;
            }
            float minLowPrice = 0f;
            float maxHeightPrice = 0f;
            float maxTurnover = 0f;
            for (int i = 0; i < kLineBean.getCandleLineDataList().size(); i++) {
                CandleLine.CandleLineBean model = kLineBean.getCandleLineDataList().get(i);
                if (i == 0) {
                    maxHeightPrice = model.getHeightPrice();
                    minLowPrice = model.getLowPrice();
                    maxTurnover = model.getTurnover()/priceScale;
                } else {
                    maxHeightPrice = model.getHeightPrice() > maxHeightPrice ? model.getHeightPrice() : maxHeightPrice;
                    // As in K-line parsing, only positive lows can lower the minimum, and a zero
                    // first low stays.
                    minLowPrice = (model.getLowPrice() < minLowPrice && model.getLowPrice() > 0f ? model.getLowPrice() : minLowPrice);
                    maxTurnover = !(maxTurnover > (model.getTurnover()/priceScale)) ? model.getTurnover()/priceScale : maxTurnover;
                }
            }
            // These replace any server-provided MA lists with values computed from the candles'
            // closes.
            kLineBean.setMa5DataList(calcMA(kLineBean.getCandleLineDataList(),5));
            kLineBean.setMa10DataList(calcMA(kLineBean.getCandleLineDataList(),10));
            kLineBean.setMa20DataList(calcMA(kLineBean.getCandleLineDataList(), 20));
            kLineBean.setMa60DataList(calcMA(kLineBean.getCandleLineDataList(), 60));
            calacCandleChartCoordinatesValues(0, kLineBean.getCandleLineDataList().size(), kLineBean, maxHeightPrice, minLowPrice, maxTurnover);
            callBack.successCallBack(kLineBean);
        } catch (Exception e) {
            // Errors are printed and no callback is made.
            e.printStackTrace();
        }
    }

    /**
     * RSI相对强弱指数算法
     * @param closePrice 收盘价
     * @param d  周期
     * @return
     */
    private String[] rsi(float[] closePrice, int d) {
        int len = closePrice.length;
        String[] rsi;
        // With fewer than d+1 closes, an all-null array of full length is returned, so callers can
        // still index it.
        if (len < d + 1) {
            rsi = new String[len];
            return rsi;
        }
        rsi = new String[len];

        // 判断closePrice有效起始下标，没有有效值时从0开始
        int j = 1;
        while (j < len) {
            if (closePrice[j] <= 0) {
                j++;
            } else {
                break;
            }
        }
        if (j >= len) {
            j = 0;
        }
        // Each value sums the up moves p and the down moves n (n <= 0) over the close changes at k
        // = i - d + 1 .. i. The result is p / (p + |n|) * 100; for example, p = 3 and n = -1 gives 75.
        // A window with no movement gives NaN.
        for (int i = j + d; i < len; i++) {
            int s = i - d + 1;
            int e = i;
            // 计算X
            float p = 0;
            float n = 0;
            for (int k = s; k <= e; k++) {
                float k0 = closePrice[k] - closePrice[k - 1];
                if (k0 > 0) {
                    p = p + k0;
                } else {
                    n = n + k0;
                }
            }
            rsi[i] = (p / (p - n) * 100) + "";
        }
        return rsi;
    }

    /**
     * 威廉指数（WMS）
     *
     * @param x
     * @param heightPrice
     * @param lowPrice
     * @param d
     * @return
     */
    private KLineBean wr(KLineBean kLineBean, float[] x, float[] heightPrice, float[] lowPrice, int d) {
        int len = x.length;
        // (Hn-C)/(Hn-Ln)*100
        // 其中C为第n日收盘价；Ln为n日内的最低价；Hn为n日内的最高价。
        if (len > d) {
            String[] wr = new String[len];

            for (int i = 0; i < len; i++) {
                float hn = maxn(heightPrice, i, d);
                float ln = minn(lowPrice, i, d);
                wr[i] = ((hn - x[i]) / (hn - ln) * 100) + "";
            }
            kLineBean.setWr(wr);
        }
        return kLineBean;
    }

    /**
     * 计算RSI
     * @param model
     * @return
     */
    public final KLineBean calcRSI(KLineBean model) {
        // Runs RSI with periods of 6, 12 and 24 over the same closes; each result keeps leading
        // null slots.
        List<CandleLine.CandleLineBean> beanList=model.getCandleLineDataList();
        int len=beanList.size();
        float[] closePrice = new float[len];
        for (int i = 0; i < len; i++) {
            CandleLine.CandleLineBean lineBean = beanList.get(i);
            closePrice[i] = lineBean.getClosePrice();
        }
        String[] rsi1 = rsi(closePrice, 6);
        String[] rsi2 = rsi(closePrice, 12);
        String[] rsi3 = rsi(closePrice, 24);
        model.setRsi6(rsi1);
        model.setRsi12(rsi2);
        model.setRsi24(rsi3);
        return model;
    }

    /**
     * 计算威廉指数（WMS）
     *
     * @param model
     * @return
     */
    public final KLineBean calcWR(KLineBean model) {
        // Copies the three price arrays and runs Williams %R with a period of 10.
        List<CandleLine.CandleLineBean> beanList = model.getCandleLineDataList();
        int len = beanList.size();
        float[] closePrice = new float[len];
        float[] heightPrice = new float[len];
        float[] lowPrice = new float[len];
        for (int i = 0; i < len; i++) {
            CandleLine.CandleLineBean lineBean = beanList.get(i);
            closePrice[i] = lineBean.getClosePrice();
            heightPrice[i] = lineBean.getHeightPrice();
            lowPrice[i] = lineBean.getLowPrice();
        }
        return wr(model, closePrice, heightPrice, lowPrice, 10);

    }

    /**
     * OBV注意开盘和收盘的相等 另外注意可能出现的负数
     *
     * @return
     */
    public final KLineBean calcOBV(KLineBean model) {
        // The candle turnover is used as the volume, so OBV is in the same units as the stored
        // turnover.
        List<CandleLine.CandleLineBean> beanList = model.getCandleLineDataList();
        int len = beanList.size();
        float[] closePrice = new float[len];
        float[] volume = new float[len];
        for (int i = 0; i < len; i++) {
            CandleLine.CandleLineBean lineBean = beanList.get(i);
            closePrice[i] = lineBean.getClosePrice();
            volume[i] = lineBean.getTurnover();
        }
        return obv(model, volume, closePrice);
    }

    //后复权
    public CandleLine.CandleLineBean complexAfterRight(List<ExDividendExRightBean> exDividendExRightBeens, CandleLine.CandleLineBean candleLineBean, int i) {
        double privateCp = 1 + exDividendExRightBeens.get(i).getDonateShares();
        if (i > 0) {
            candleLineBean.setOpenPrice(reSetExList(exDividendExRightBeens, candleLineBean.getOpenPrice() * privateCp + exDividendExRightBeens.get(i).getDividend(), i));
            candleLineBean.setClosePrice(reSetExList(exDividendExRightBeens, candleLineBean.getClosePrice() * privateCp + exDividendExRightBeens.get(i).getDividend(), i));
            candleLineBean.setHeightPrice(reSetExList(exDividendExRightBeens, candleLineBean.getHeightPrice() * privateCp + exDividendExRightBeens.get(i).getDividend(), i));
            candleLineBean.setLowPrice(reSetExList(exDividendExRightBeens, candleLineBean.getLowPrice() * privateCp + exDividendExRightBeens.get(i).getDividend(), i));
        } else {
            candleLineBean.setOpenPrice((float) (candleLineBean.getOpenPrice() * privateCp + exDividendExRightBeens.get(i).getDividend()));
            candleLineBean.setClosePrice((float) (candleLineBean.getClosePrice() * privateCp + exDividendExRightBeens.get(i).getDividend()));
            candleLineBean.setHeightPrice((float) (candleLineBean.getHeightPrice() * privateCp + exDividendExRightBeens.get(i).getDividend()));
            candleLineBean.setLowPrice((float) (candleLineBean.getLowPrice() * privateCp + exDividendExRightBeens.get(i).getDividend()));
        }
        return candleLineBean;
    }

    //前复权
    public CandleLine.CandleLineBean complexBeforeRight(ExDividendExRightBean exDividendExRightBeen, CandleLine.CandleLineBean candleLineBean) {
        double privateCp = 1 + exDividendExRightBeen.getDonateShares();
        candleLineBean.setOpenPrice((float) ((candleLineBean.getOpenPrice() - exDividendExRightBeen.getDividend()) / privateCp));
        candleLineBean.setClosePrice((float) ((candleLineBean.getClosePrice() - exDividendExRightBeen.getDividend()) / privateCp));
        candleLineBean.setHeightPrice((float) ((candleLineBean.getHeightPrice() - exDividendExRightBeen.getDividend()) / privateCp));
        candleLineBean.setLowPrice((float) ((candleLineBean.getLowPrice() - exDividendExRightBeen.getDividend()) / privateCp));
        return candleLineBean;
    }

    //先除去之前所有的权
    private float reSetExList(List<ExDividendExRightBean> exDividendExRightBeens, double privateCp, int i) {
        privateCp = privateCp * (1 + exDividendExRightBeens.get(i - 1).getDonateShares());
        float currentPrice = (float) (privateCp + exDividendExRightBeens.get(i - 1).getDividend());
        if (i - 1 > 0)
            currentPrice = (reSetExList(exDividendExRightBeens, privateCp + exDividendExRightBeens.get(i - 1).getDividend(), i - 1));
        return currentPrice;
    }

    /**
     * 复权处理
     *
     * @param exDividendExRightBeen
     * @param kLineBean             除权除息类型 前复权0，后复权1，不复权2
     */
    public void complexRight(int complexRightType, List<ExDividendExRightBean> exDividendExRightBeen, KLineBean kLineBean) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        // Every candle is checked against every event. A candle dated before several events is
        // therefore adjusted once for each of them.
        for (int i = 0; i < exDividendExRightBeen.size(); i++)//权在一天之内，没有做重合的处理
        {
            for (int j = 0; j < kLineBean.getCandleLineDataList().size(); j++) {
                Date exDay = simpleDateFormat.parse(exDividendExRightBeen.get(i).getExDividendDate());
                Date nowCandleDay = simpleDateFormat.parse(kLineBean.getDates().get(j));
                switch (complexRightType) {
                    // Before-right: candles dated before event 0 are adjusted by event 0. For
                    // later events, the adjustment applies only when that event's date is after
                    // the previous event's date.
                    case TYPE_COMPLEX_BEFORE_RIGHT:
                        if (i == 0)//最前一个权用次前一个交易日的进行复权
                        {
                            if (nowCandleDay.compareTo(exDay) < 0) {
                                kLineBean.getCandleLineDataList().set(j, complexBeforeRight(exDividendExRightBeen.get(i), (kLineBean.getCandleLineDataList().get(j))));

                            }
                        } else if (i > 0 && i <= exDividendExRightBeen.size() - 1)//中间的权，用除权前一天的前复权
                        {
                            Date lastExDay = simpleDateFormat.parse(exDividendExRightBeen.get(i - 1).getExDividendDate());
                            if (nowCandleDay.compareTo(exDay) < 0 && exDay.compareTo(lastExDay) > 0) {
                                kLineBean.getCandleLineDataList().set(j, complexBeforeRight(exDividendExRightBeen.get(i), (kLineBean.getCandleLineDataList().get(j))));

                            }
                        }
                        break;
                    // After-right: event i covers candles from its own date up to, but not
                    // including, the next event's date. The last event covers every candle on or
                    // after its date.
                    case TYPE_COMPLEX_AFTER_RIGHT:
                        if (i < exDividendExRightBeen.size() - 1) {
                            Date lastExDay = simpleDateFormat.parse(exDividendExRightBeen.get(i + 1).getExDividendDate());
                            if (nowCandleDay.compareTo(exDay) >= 0 && nowCandleDay.compareTo(lastExDay) < 0) {
                                kLineBean.getCandleLineDataList().set(j, complexAfterRight(exDividendExRightBeen, (kLineBean.getCandleLineDataList().get(j)), i));

                            }
                        } else if (i == exDividendExRightBeen.size() - 1) {
                            if (nowCandleDay.compareTo(exDay) >= 0) {
                                kLineBean.getCandleLineDataList().set(j, complexAfterRight(exDividendExRightBeen, (kLineBean.getCandleLineDataList().get(j)), i));

                            }
                        }
                        break;
                    // The no-right type leaves all candles unchanged.
                    case TYPE_COMPLEX_NO_RIGHT://不复权之前已经做过
                        break;
                }
            }
        }
    }

}
