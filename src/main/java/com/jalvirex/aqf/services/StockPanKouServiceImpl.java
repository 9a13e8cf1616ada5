/*
 * Fetches order-book quote rows for one stock and pushes them to data observers on a timer.
 * setDetailParam checks and stores the stock code and market. stockDetail combines them with the
 * requested field list to build a quote request: Hong Kong stocks use Request50000, every other
 * market uses Request20000, and both are started on the hosting TKFragmentActivity. onResume
 * starts a named timer whose task calls getDataList and forwards the rows through
 * notifyDataObserver, and onStop cancels that timer by the same name. setDetailParam must run
 * before the timer fires, or the code and market are still empty strings.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.constants.FieldType;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request50000;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 盘口Service实现类
 */
public class StockPanKouServiceImpl extends BasicDetailService implements FieldType {
    /**
     * The same name goes to startTimer and stopTimer, so onStop cancels the timer that onResume
     * started.
     */
    private static final String PANKOU_TIMER_NAME = "StockDetailPanKouServiceImplTimer";

    /**
     * Set to false after the first timer run and never set back to true in this class, so after a
     * stop and resume every run waits for DateUtils.isRefreshTime.
     */
    boolean isFirst = true;
    /**
     * Stays "" until setDetailParam copies in a non-empty value; _stockMarket below follows the
     * same rule.
     */
    private String _stockCode = "";
    private String _stockMarket = "";
    // 是否用c模式请求数据
    private boolean isCrequest = false;

    /**
     * Only a config value of exactly "1" turns C mode on; "0", a missing value or anything else
     * leaves isCrequest false. The mode changes only how the HK stock_list is written.
     */
    public StockPanKouServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        this.mTkFragmentActivity = mTkFragmentActivity;
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = true;
        } else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = false;
        } else {
            isCrequest = false;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter param, ICallBack back) {
        return;
    }

    @Override
    public void getDataList(ICallBack back) {
        stockDetail(back);
    }

    /**
     * Each requested field gets a column index starting at 4, because propMap keeps 0–3 for name,
     * code, market and type. For example, fields ["a","b"] give dataMap "a:4,b:5" and mField
     * ":a:b". The cast needs getDetailParam() to be a StockDetailPanKouServiceParam.
     */
    private void stockDetail(final ICallBack back) {
        List<String> fieldList = ((StockDetailPanKouServiceParam) this.getDetailParam()).getFieldList();
        String dataMap = "";
        String mField = "";
        for (int i = 0; i < fieldList.size(); i++) {
            dataMap += fieldList.get(i) + ":" + (i + 4) + ",";
            mField += ":" + fieldList.get(i);
        }
        // Cuts the trailing comma. With an empty field list, dataMap and mField both stay "", so
        // only the four fixed fields are requested.
        if (dataMap.length() > 0) {
            int comma = dataMap.lastIndexOf(",");
            if (comma != -1) {
                dataMap = dataMap.substring(0, comma);
            }
        }
        final Map<String, Object> propMap = new HashMap<>();
        propMap.put("name", 0);
        propMap.put("code", 1);
        propMap.put("market", 2);
        propMap.put("type", 3);
        propMap.put("dataMap", dataMap);
        Parameter parameter = new Parameter();
        // The market is compared ignoring case, so "hk" also takes this branch and keeps its own
        // case in stock_list.
        if ("HK".equalsIgnoreCase(_stockMarket)) {
            parameter.addParameter("field", "22:24:23:21" + mField);
            if (isCrequest) {
                // In C mode the market and a "0" go in front of the code. Market "HK" and code
                // "00700" give "HK:000700"; without C mode the bare code is sent.
                parameter.addParameter("stock_list", _stockMarket + ":0" + _stockCode);
            } else {
                parameter.addParameter("stock_list", _stockCode);
            }
            mTkFragmentActivity.startTask(new Request50000(parameter, new ResponseAction() {
                @Override
                protected void onInternalError(Context arg0, Bundle arg1) {
                    back.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context arg0, Bundle arg1) {
                    back.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
                }

                @Override
                protected void onOK(Context arg0, Bundle arg1) {
                    // The parsed rows arrive in the bundle under the request class's name as key.
                    List<StockDetailPanKouBean> dataList = arg1.getParcelableArrayList("Request50000");
                    back.successCallBack(dataList);
                }

                @Override
                protected void onServerError(Context arg0, Bundle arg1) {
                    back.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
                }
            }, propMap, StockDetailPanKouBean.class));
        } else {
            parameter.addParameter("field", "22:24:23:21" + mField);
            // Market and code are joined with a colon, e.g. "SH" and "600000" give "SH:600000".
            parameter.addParameter("stock_list", _stockMarket + ":" + _stockCode);
            mTkFragmentActivity.startTask(new Request20000(parameter, new ResponseAction() {
                @Override
                protected void onInternalError(Context arg0, Bundle arg1) {
                    back.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context arg0, Bundle arg1) {
                    back.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
                }

                @Override
                protected void onOK(Context arg0, Bundle arg1) {
                    List<StockDetailPanKouBean> dataList = arg1.getParcelableArrayList("Request20000");
                    // An exception thrown by the callback is printed and swallowed here, while the
                    // HK branch lets it leave onOK.
                    try {
                        back.successCallBack(dataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onServerError(Context arg0, Bundle arg1) {
                    back.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
                }
            }, propMap, StockDetailPanKouBean.class));
        }
    }

    @Override
    public void onResume() {
        // The first run fetches at once and then switches the interval to the configured refresh
        // rate. Later runs fetch only inside the refresh window of the stock's own market.
        startTimer(PANKOU_TIMER_NAME, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                // The first run fetches at any time of day; only later runs check the market's
                // refresh hours.
                if (isFirst) {
                    getDataList(new ICallBack() {

                        @SuppressWarnings("unchecked")
                        @Override
                        public void successCallBack(Object result) {
                            notifyDataObserver(0, (ArrayList<?>) result);
                        }

                        // A failed fetch is ignored: no observer is notified.
                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    //判断是否在刷新时间段内
                    if (DateUtils.isRefreshTime(System.currentTimeMillis(), _stockMarket)) {
                        getDataList(new ICallBack() {

                            @SuppressWarnings("unchecked")
                            @Override
                            public void successCallBack(Object result) {
                                notifyDataObserver(0, (ArrayList<?>) result);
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

    @Override
    public void onStop() {
        stopTimer(PANKOU_TIMER_NAME);
    }

    /**
     * The superclass call comes first because the code and market are read back from _param. A
     * blank code or market throws ParamterWrongException before either field is overwritten, so
     * the old values stay. A parameter of another type fails the cast.
     */
    @Override
    public void setDetailParam(BasicServiceParameter param) {
        super.setDetailParam(param);
        StockDetailPanKouServiceParam specialParam = (StockDetailPanKouServiceParam) _param;
        if (VerifyUtils.isEmptyStr(specialParam.getStockCode())) {
            throw new ParamterWrongException("错误的股票代码,股票代码不能为空");
        }
        if (VerifyUtils.isEmptyStr(specialParam.getStockMarket())) {
            throw new ParamterWrongException("错误的股票市场,股票市场不能为空");
        }
        _stockCode = specialParam.getStockCode();
        _stockMarket = specialParam.getStockMarket();
    }
}
