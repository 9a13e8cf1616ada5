/*
 * Fetches and prepares chart data for one security: an intraday time-sharing series through
 * Request60006, or day, week or month candlesticks through Request60008, chosen by the service
 * type of the detail parameter. getDataList starts the request. The response callback parses the
 * JSON rows into a TimeSharingBean or KLineBean, and the matching calac method fills in axis
 * labels and min/max bounds. The bean then goes to the caller's ICallBack and into mCacheMap under
 * the service type. onResume schedules a named timer that repeats getDataList and forwards each
 * result through notifyDataObserver; onStop stops it by name. getDataList, the parsers and the
 * scale builders all read the detail parameter through getDetailParam, so it has to be in place
 * before getDataList runs.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOContractDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60006;
import com.jalvirex.aqf.requests.Request60008;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * describe: 分时图 k线图 实现
 */
public class NDOContractDetailChartServiceImpl extends BasicDetailService {

    /**
     * 定时器名称
     */
    private static final String TIME_QUOTES_NAME = "timeQuotesNametimer";

    /**
     * 图表刷新定时器名称
     */
    private static final String CHART_TIMER_NAME = "NDOContractChartServiceImplTimer";

    /**
     * 今日分时
     */
    public static final int NOW_TIME_SHARINGPLAN = 0;

    /**
     * 五日分时
     */
    public static final int FIVE_TIME_SHARINGPLAN = 1;

    /**
     * 日线
     */
    public static final int DAY_K_LINE = 2;

    /**
     * 周线
     */
    public static final int WEEK_K_LINE = 3;

    /**
     * 月线
     */
    public static final int MONTH_K_LINE = 4;

    /**
     * 五日分时每日数据点数
     */
    public static final int HS_POINT = 240;

    /**
     * Set to false after the timer's first tick and never reset here, so only the first tick after
     * construction fetches without the refresh-time check.
     */
    boolean isFirst = true;

    /**
     * Holds the last successfully parsed bean for each service type (NOW_TIME_SHARINGPLAN,
     * DAY_K_LINE and so on); a new result for the same type replaces the old one.
     */
    Map<Integer, StockDetailChartBean> mCacheMap = new HashMap<>();

    public NDOContractDetailChartServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        // The activity runs the request tasks and is also handed to the refresh timer.
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    /**
     * 获取 分时数据  60006
     */
    private void getTimeSharingData(final ICallBack back, String securityID) {
        Parameter parameter = new Parameter();
        // Only the security id is sent; the intraday request carries no type or count.
        parameter.addParameter("SecurityID", securityID);
        mTkFragmentActivity.startTask(new Request60006(parameter, new ResponseAction() {
            @Override
            protected void onServerError(Context context, Bundle data) {
                // Server, internal and network errors all forward the errorCode and errorInfo
                // strings from the bundle unchanged.
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                // A payload that fails to parse is only printed, which leaves jsonArray null, so
                // neither callback fires for this response.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(data.getString("Request60006"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (null != jsonArray) {
                    // Each row is read as [time, price, average, volume, previous close].
                    figureDataParsing(jsonArray, back);
                }
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }));
    }

    /**
     * describe: 计算时间图表刻度值
     */
    public final void calacTimeChartCoordinatesValues(TimeSharingBean bean, float maxPrice, float minPrice,
                                                      float turnover) {

        // Builds a vertical scale that is symmetric around the previous close: the larger of the
        // high and low percentage moves sets both ends. Example with previous close 10, maxPrice
        // 10.5, minPrice 9.8 and five latitude lines: the moves are +5% and -2%, so topPercent
        // becomes -5 and step becomes -10. The loop then yields +5, +2.5, 0, -2.5 and -5 percent
        // on the right, and 10.5, 10.25, 10, 9.75 and 9.5 on the left, highest first.
        StockDetailChartServiceParam detailParam = (StockDetailChartServiceParam) getDetailParam();

        // The three scale lists are cleared because the bean may already hold labels from an
        // earlier call.
        bean.getLeftScale().clear();
        bean.getRightScale().clear();
        bean.getBottomScale().clear();
        // 昨日收盘价
        float yesterdayPrice = Float.parseFloat(bean.getYesterday());
        // 领先百分比
        float topPercent = (maxPrice - yesterdayPrice) / yesterdayPrice * 100;
        // 落后百分比
        float bottomPercent = (minPrice - yesterdayPrice) / yesterdayPrice * 100;
        // 纵坐标百分比公式
        topPercent = Math.abs(topPercent) > Math.abs(bottomPercent) ? topPercent : bottomPercent;
        // 纵坐标百分比公式 保持对称
        topPercent = topPercent > 0 ? -topPercent : topPercent;
        // step is negative, so subtracting step/(index-1)*i climbs from topPercent at i = 0 to its
        // mirror at i = index-1. The loop runs i downward, so the positive end is added first.
        float step = 2 * topPercent;

        // 纵坐标数量
        int index = detailParam.getLatitudeNums();
        // 构造模拟百分、输入、价格数据
        for (int i = index - 1; i >= 0; i--) {

            // 百分比设置
            String percentageStr = NumberUtils.format(String.valueOf(topPercent - (step / (index - 1)) * i),
                    detailParam.getStockType());
            bean.getRightScale().add(percentageStr + "%");

            // 计算指标的日数据   转化为 百分比  参照昨日收盘价
            float percentage = Float.parseFloat(percentageStr);
            // The price is computed from the formatted percentage string rather than the raw
            // float, so each left label matches the percentage shown beside it.
            float price = (yesterdayPrice * percentage) / 100 + yesterdayPrice;
            // 指标 价格设置
            String priceStr = NumberUtils.format(String.valueOf(price), detailParam.getStockType());

            // Both scales are filled in the same order, so entry k of the left list and entry k of
            // the right list describe the same grid line.
            bean.getLeftScale().add(priceStr);
        }
        int index2 = detailParam.getLongitudeNums();

        // Bottom labels are added only for the two time-sharing types; any other type leaves
        // bottomScale empty.
        switch (detailParam.getServiceType()) {
            case NOW_TIME_SHARINGPLAN:
                // 指标 时间设置

                // 横坐标数量 ,必须大于 等于2
                for (int i = 0; i < index2; i++) {
                    // 根据个股，板块指数，市种，显示时间不同
                    String time = "";
                    // Stock type -2 gets a 9:30–12:00 / 13:00–16:00 session, and every other type
                    // gets 9:30–11:30 / 13:00–15:00. Only the first position, position index2/2
                    // (when there are more than two lines) and the last position get text. The
                    // others stay empty strings, so the list still has index2 entries; with index2
                    // = 5, labels go at 0, 2 and 4.
                    if (detailParam.getStockType() != -2) {
                        if (i == 0) {
                            time = "9:30";
                        } else if (i == index2 / 2 && index2 > 2) {
                            // 均匀取中间点
                            // 分时图比较特殊 所以，固定长度时刻1时刻2 中间点时刻
                            time = "11:30/13:00";
                        } else if (i == index2 - 1) {
                            time = "15:00";
                        }
                    } else {
                        if (i == 0) {
                            time = "9:30";
                        } else if (i == index2 / 2 && index2 > 2) {
                            // 均匀取中间点
                            // 分时图比较特殊 所以，固定长度时刻1时刻2 中间点时刻
                            time = "12:00/13:00";
                        } else if (i == index2 - 1) {
                            time = "16:00";
                        }
                    }

                    bean.getBottomScale().add(time);
                }

                break;
            case FIVE_TIME_SHARINGPLAN:
                for (int i = 0; i < index2; i++) {
                    // Each day of the five-day series counts as HS_POINT (240) points, so label i
                    // comes from the date at index i*240 (0, 240, 480 and so on). Positions past
                    // the end of the data get an empty label.
                    int position = i * HS_POINT;
                    // 指标 时间设置  防止数组越位

                    if (position < bean.getDates().size()) {
                        String time = bean.getDates().get(position);
                        // Characters 4–6 and 6–8 of the date string are joined with a hyphen. A
                        // string shorter than eight characters throws
                        // StringIndexOutOfBoundsException to the caller, which the parser reports
                        // as a failure.
                        String timet = time.substring(4, 6) + "-" + time.substring(6, 8);
                        bean.getBottomScale().add(timet);
                    } else {
                        bean.getBottomScale().add("");
                    }

                }
                break;
        }

        // The volume axis runs from 0 up to the largest volume. The price bounds are read back
        // from the first (highest) and last (lowest) left labels, so they carry the same
        // formatting as the scale.
        bean.setYMaxTurnover(turnover + "");
        bean.setYMinTurnover("0");
        bean.setYMaxPrice(bean.getLeftScale().get(0));
        bean.setYMinPrice(bean.getLeftScale().get(bean.getLeftScale().size() - 1));

    }

    /**
     * describe:计算图表刻度值
     */
    public final void calacCandleChartCoordinatesValues(KLineBean bean, float maxPrice, float minPrice, float turnover) {
        // Unlike the time-sharing scale, this one is a plain linear split from maxPrice down to
        // minPrice. With max 12, min 10 and five lines, step is 0.5 and the labels are 12, 11.5,
        // 11, 10.5 and 10.
        StockDetailChartServiceParam detailParam = (StockDetailChartServiceParam) getDetailParam();
        bean.getLeftScale().clear();
        bean.getBottomScale().clear();

        // 纵坐标数量,必须大于 等于2
        int index = detailParam.getLatitudeNums();

        // 纵坐标底最小值
        float newMinprice = minPrice;
        // 纵坐标顶最大值
        float newMaxprice = maxPrice;

        // 纵坐标步长
        float step = (newMaxprice - newMinprice) / (index - 1);

        // 指标 价格设置
        for (int i = 0; i < index; i++) {
            // 计算指标数据
            String value = NumberUtils.format(newMaxprice - step * i, detailParam.getStockType());
            bean.getLeftScale().add(value);
        }
        // 横坐标数量 ,必须大于 等于2
        int index2 = detailParam.getLongitudeNums();

        // 指标 时间设置
        for (int i = 0; i < index2; i++) {
            // 均匀取最后一点
            int position;
            // Positions are spread as size*i/index2, with the last one forced to the final date.
            // With 100 dates and five labels they are 0, 20, 40, 60 and 99.
            if (i == index2 - 1) {
                position = bean.getDates().size() - 1;
            } else {
                position = bean.getDates().size() * i / index2;
            }

            // 防止数组越位
            if (position < bean.getDates().size()) {

                String time = bean.getDates().get(position);
                // 截取年月
                try {
                    // Characters 0–4 and 4–6 are joined with a hyphen. If the string is too short,
                    // the exception is swallowed and the raw date string is used as the label.
                    time = time.substring(0, 4) + "-" + time.substring(4, 6);
                } catch (Exception e) {
                }
                bean.getBottomScale().add(time);
            } else {
                bean.getBottomScale().add("");
            }

        }

        // 指标 成交量设置
        bean.setYMaxTurnover(turnover + "");
        bean.setYMinTurnover("0");
        // The same bounds rule as the time chart applies here: volume starts at 0, and prices come
        // from the first and last left labels.
        bean.setYMaxPrice(bean.getLeftScale().get(0));
        bean.setYMinPrice(bean.getLeftScale().get(bean.getLeftScale().size() - 1));

    }

    /**
     * K线图
     */
    private void getKLineData(ICallBack back, String securityID, String type, String count) {
        Parameter parameter = new Parameter();
        // type is "day", "week" or "month" as chosen in getDataList; count is passed through from
        // the parameter as a string.
        parameter.addParameter("SecurityID", securityID);
        parameter.addParameter("type", type);
        parameter.addParameter("count", count);
        mTkFragmentActivity.startTask(new Request60008(parameter, new ResponseAction() {
            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                JSONArray jsonArray = null;
                try {
                    // Failure handling matches the intraday request: unparseable JSON only prints
                    // the exception and no callback fires. The bundle's "same" value is passed
                    // along and stored on the bean.
                    jsonArray = new JSONArray(data.getString("Request60008"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (null != jsonArray) {
                    figureKLineDataParsing(jsonArray, data.getString("same"), back);
                }
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }));
    }

    /**
     * describe: 根据具体的服务实现类型决定返回后数据处理
     */
    @Override
    public void getDataList(final ICallBack back) {
        // FIVE_TIME_SHARINGPLAN and any unknown type fall to default. They start no request, so
        // back is not called for them.
        NDOContractDetailChartServiceParam detailParam = (NDOContractDetailChartServiceParam) getDetailParam();
        switch (detailParam.getServiceType()) {
            case WEEK_K_LINE:
                getKLineData(back, detailParam.getSecurityID(), "week", detailParam.getCount());
                break;
            case MONTH_K_LINE:
                getKLineData(back, detailParam.getSecurityID(), "month", detailParam.getCount());
                break;
            case NOW_TIME_SHARINGPLAN:
                getTimeSharingData(back, detailParam.getSecurityID());
                break;

            case DAY_K_LINE:

                getKLineData(back, detailParam.getSecurityID(), "day", detailParam.getCount());
                break;

            default:
                break;

        }
    }

    /**
     * 解析分时数据
     */
    final void figureDataParsing(JSONArray array, ICallBack back) {
        // An empty array reports failure code -999 at once. Otherwise a single pass over the rows
        // records each point and tracks the highest price, the lowest positive price and the
        // largest volume. It then builds the scales, calls back and caches the bean.
        StockDetailChartServiceParam detailParam = (StockDetailChartServiceParam) getDetailParam();

        if (array.length() == 0) {
            back.failCallBack("-999", "暂时无分时数据！");
        } else {
            try {
                TimeSharingBean bean = new TimeSharingBean();
                if (array.length() > 0) {

                    // 差值
                    float lastPrice = 0;
                    float maxprice = 0;
                    float minprice = 0;
                    float turnover = 0; // 最大成交量
                    double turnoverV;
                    for (int i = 0; i < array.length(); i++) {

                        // Rows that are not arrays are skipped and add nothing, so the bean's
                        // lists stay aligned with each other.
                        JSONArray jsonArray = array.optJSONArray(i);
                        if (null != jsonArray) {
                            // 设置差值
                            if (i == 0) {
                                // 第一个数值 赋值为 最大、小值的初始值
                                maxprice = (float) jsonArray.optDouble(1);
                                minprice = (float) jsonArray.optDouble(1);
                                turnover = (float) jsonArray.optDouble(3);
                                lastPrice = (float) jsonArray.optDouble(1);
                            } else {
                                // lastPrice is the previous row's price, so each histogram entry
                                // carries the price change since the prior point. For the first
                                // row lastPrice equals its own price and the change is 0; for
                                // example, prices 10.0 then 10.3 give changes 0 and 0.3.
                                lastPrice = (float) array.optJSONArray(i - 1).optDouble(1);
                                // 最大值比较
                                if (array.optJSONArray(i).optDouble(1) > maxprice) {
                                    maxprice = (float) array.optJSONArray(i).optDouble(1);
                                }

                                // 最小值比较
                                if (array.optJSONArray(i).optDouble(1) < minprice
                                        && array.optJSONArray(i).optDouble(1) > 0) {
                                    // This is reached only for a price below the current minimum
                                    // and above zero, so zero or negative prices never lower it.
                                    // The first row still seeds the minimum unconditionally.
                                    minprice = (float) array.optJSONArray(i).optDouble(1);
                                }
                                // 最大成交量比较
                                turnoverV = array.optJSONArray(i).optDouble(3);
                                // turnover keeps the largest volume as a float; it later becomes
                                // the top of the volume axis.
                                turnover = turnover > turnoverV ? turnover : (float) turnoverV;

                            }

                            // 填充数据
                            bean.getDates()
                                    .add(jsonArray.optString(0)); // 时间
                            bean.getPrices()
                                    .add(jsonArray.optString(1)); // 现价
                            bean.getAverages()
                                    .add(jsonArray.optString(2)); // 均价
                            // 填充成交量 对象，与上一点的价格差值一并存入
                            float num = (float) jsonArray.optDouble(1) - lastPrice;
                            // Each volume bar stores the price change beside the volume, so bars
                            // and prices share an index. The previous close is overwritten on
                            // every row, so the last row's value is the one the scale uses.
                            bean.getTurnovers()
                                    .add(new Histogram.HistogramBean(num, (float) jsonArray.optDouble(3)));
                            // 昨日收盘价
                            bean.setYesterday(jsonArray.optString(4));
                        }
                    }

                    // 计算指标值
                    calacTimeChartCoordinatesValues(bean, maxprice, minprice, turnover);
                    // The callback fires before caching, so the bean is cached only if
                    // successCallBack returns normally. An exception thrown from it is caught
                    // below and reported through failCallBack as well.
                    back.successCallBack(bean);
                    mCacheMap.put(detailParam.getServiceType(), bean);
                } else {

                    // 若是没有对应的数据，这请求报价接口，取昨收数据
                    List<Integer> fieldList = new ArrayList<>();
                    fieldList.add(12);
                    // 查询参数设置
                    StockDetailPanKouServiceParam param = new StockDetailPanKouServiceParam();
                    param.setStockCode(detailParam.getStockCode());
                    param.setStockMarket(detailParam.getStockMarket());

                    StockPanKouServiceImpl impl = new StockPanKouServiceImpl(
                            mTkFragmentActivity);
                    param.setFieldList(fieldList);
                    impl.setDetailParam(param);
                    impl.getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object data) {
                            List<StockDetailPanKouBean> listBean = (ArrayList<StockDetailPanKouBean>) data;
                            if (listBean.size() > 0) {
                                String prevClose = "" + listBean.get(0)
                                        .getDataMap().get("12");
                                bean.setYesterday(prevClose);
                                float prehigh = Float.valueOf(prevClose) + 0.2f;
                                float prelow = Float.valueOf(prevClose) - 0.2f;

                                //计算指标值
                                calacTimeChartCoordinatesValues(bean, prehigh, prelow, 0);
                                back.successCallBack(bean);
                                mCacheMap.put(detailParam.getServiceType(), bean);

                            }
                        }

                        @Override
                        public void failCallBack(String rspCode, String rspInfo) {

                        }
                    });

                }
            } catch (Exception e) {
                // Any exception from parsing, the scale calculation or the callback is reported as
                // code -999 with the exception message appended.
                e.printStackTrace();
                back.failCallBack("-999", "计算分时数据错误," + e.getMessage());
            }

        }

    }

    /**
     * 解析K线数据
     */
    public final void figureKLineDataParsing(JSONArray array, String same, ICallBack back) {
        // Each row is read as [date, open, high, close, low, volume, …, MA5, MA10, MA20], using
        // indices 0–5 and 7–9; index 6 is not read. The strict get calls throw on a missing or
        // mistyped field, so one bad row fails the whole series through the catch below.
        StockDetailChartServiceParam detailParam = (StockDetailChartServiceParam) getDetailParam();

        KLineBean bean = new KLineBean();

        bean.setSame(same);

        try {

            float minPrice = 0; // 最小值
            float maxPrice = 0; // 最大值
            float maxTurnover = 0; // 最大成交量
            for (int i = 0; i < array.length(); i++) {
                JSONArray kLineArray = array.getJSONArray(i);
                CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean();
                candleLineBean.setOpenPrice((float) kLineArray.getDouble(1));
                candleLineBean.setClosePrice((float) kLineArray.getDouble(3));
                candleLineBean.setHeightPrice((float) kLineArray.getDouble(2));
                candleLineBean.setLowPrice((float) kLineArray.getDouble(4));
                candleLineBean.setIndex(i);
                // Volume is divided by 100 as a long here, so the candle's turnover drops the
                // remainder. The maximum and the histogram below divide as doubles and keep it: a
                // volume of 250 becomes 2 here and 2.5 there.
                candleLineBean.setTurnover(kLineArray.getLong(5) / 100);
                bean.getDates().add(kLineArray.getString(0));

                if (0 == i) {
                    // 为最大最小值 赋初始值
                    maxPrice = candleLineBean.getHeightPrice();
                    minPrice = candleLineBean.getLowPrice();
                    maxTurnover = (float) kLineArray.optDouble(5) / 100;
                } else {

                    if (candleLineBean.getHeightPrice() > maxPrice) {
                        maxPrice = candleLineBean.getHeightPrice();
                    }

                    // As in the time-sharing parse, zero or negative lows never lower the minimum,
                    // but the first row seeds both bounds.
                    if (candleLineBean.getLowPrice() < minPrice && candleLineBean.getLowPrice() > 0) {
                        minPrice = candleLineBean.getLowPrice();
                    }

                    // maxTurnover keeps the largest volume/100 for the volume axis. Each bar added
                    // below pairs that row's volume with close minus open.
                    maxTurnover = maxTurnover > kLineArray.optDouble(5) / 100 ? maxTurnover
                            : (float) kLineArray.optDouble(5) / 100;
                }

                //蜡烛图数据
                bean.getCandleLineDataList()
                        .add(candleLineBean);
                //MA数据
                bean.getMa5DataList()
                        .add(kLineArray.getString(7));
                bean.getMa10DataList()
                        .add(kLineArray.getString(8));
                bean.getMa20DataList()
                        .add(kLineArray.getString(9));
                //成交量数据
                bean.getTurnovers()
                        .add(
                                new Histogram.HistogramBean(
                                        candleLineBean.getClosePrice() - candleLineBean.getOpenPrice(),
                                        (float) kLineArray.getDouble(5) / 100));
            }

            // 计算指标值
            calacCandleChartCoordinatesValues(bean, maxPrice, minPrice, maxTurnover);
            // As with the time-sharing data, the bean is cached only after successCallBack
            // returns; an exception from it goes to failCallBack.
            back.successCallBack(bean);
            mCacheMap.put(detailParam.getServiceType(), bean);
        } catch (Exception e) {
            e.printStackTrace();
            back.failCallBack("-999", "计算K线数据错误," + e.getMessage());
        }

    }

    /**
     * 从缓存中获取数据
     */

    public final StockDetailChartBean getCachList(int cachTyep) {
        // Returns null when no bean of that type has been parsed yet.
        return mCacheMap.get(cachTyep);
    }

    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack back) {

    }

    /**
     * Starts the refresh timer under CHART_TIMER_NAME. The first tick fetches unconditionally;
     * later ticks fetch only when DateUtils.isRefreshTime allows it for the current time with
     * "AB". Each success is sent to observers as event 0, and failures are dropped.
     */
    @Override
    public void onResume() {
        // 启动定时刷新
        startTimer(CHART_TIMER_NAME, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object data) {
                            notifyDataObserver(0, data);
                        }

                        @Override
                        public void failCallBack(String rspCode, String rspInfo) {

                        }
                    });
                    // The interval given to startTimer was evaluated when onResume ran, so this
                    // new value from QuotationConfigUtils affects only later startTimer calls,
                    // such as the next onResume.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                }
                else {
                    if(DateUtils.isRefreshTime(System.currentTimeMillis(),"AB")) {
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object data) {
                                notifyDataObserver(0, data);
                            }

                            @Override
                            public void failCallBack(String rspCode, String rspInfo) {

                            }
                        });
                    }
                }

            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        // Both named timers are stopped; isFirst and mCacheMap keep their state.
        stopTimer(CHART_TIMER_NAME);
        stopTimer(TIME_QUOTES_NAME);
    }
}
