/*
 * Fetches GET_DEAL_FIVE data (getHandicapData) or GET_QUANTITATIVE_DEAL_DETAILS trade rows for one
 * futures or options instrument, chosen by the service type in a HandicapDetailsParam. It parses
 * the JSON reply into a DealDetailsBean and passes it to a callback. getDataList records the
 * parameter in _Param and starts the request. onResume then polls with that same parameter on a
 * timer and publishes each result through notifyDataObserver, keyed by service type, so
 * getDataList must run before onResume; onStop cancels the timer.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60002_QQQH;
import com.jalvirex.aqf.requests.Request60010_QQQH;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 期货期权 的  成交明细 和五档
 * ****/
public class QQQHDealDetailsServiceImp extends BasicDetailService {
    /***
     * 五档成交
     * */
    public static final int GET_DEAL_FIVE = 0;
    /***
     * 最近成交笔数
     * */
    public static final int GET_QUANTITATIVE_DEAL_DETAILS = 1;

    private static final String DEALDETAILS_TIMER = "QQQH_DEALDETAILS_TIMER";
    private static final String DEALFIVE_TIMER = "QQQH_DEALFIVE_TIMER";
    /**
     * Cleared after the first timer run and never set back, so only that run changes refreshtime,
     * even across onStop and onResume.
     */
    boolean isFirst = true;
    /**
     * Last parameter passed to getDataList; onResume and each timer run cast it to
     * HandicapDetailsParam and repeat the request with it.
     */
    BasicServiceParameter _Param;

    public QQQHDealDetailsServiceImp(TKFragmentActivity tkFragmentActivity) {
        mTkFragmentActivity = tkFragmentActivity;
    }


    /***
     * 获取五档成交数据 解析
     * **/
    final void getDealDetailsBeanForJson(JSONArray jsonArray, ICallBack callBack) throws JSONException {
        DealDetailsBean dealDetailsBean = new DealDetailsBean();

        for (int i = 0; i < jsonArray.length(); i++) {
            if (i == 1 || i == 2 || i == 3 || i == 4 || i == 5
                    || i == 11 || i == 12 || i == 13 || i == 14 || i == 15)
                dealDetailsBean.getDealPriceList().add(jsonArray.getDouble(i));
            else if (i == 6 || i == 7 || i == 8 || i == 9 || i == 10
                    || i == 16 || i == 17 || i == 18 || i == 19 || i == 20) {
                dealDetailsBean.getDealAmountList().add(jsonArray.getDouble(i));
            } else if (i == 21) {
                dealDetailsBean.setYesterdayPrice(jsonArray.getDouble(i));
            }

        }
        // After this reverse the price list reads p15 down to p11, then p5 down to p1.
        Collections.reverse(dealDetailsBean.getDealPriceList());
        Collections.reverse(dealDetailsBean.getDealAmountList());

        List<Double> dealPriceB2B = new ArrayList<>();
        List<Double> dealPriceS2S = new ArrayList<>();
        List<Double> dealCountB2B = new ArrayList<>();
        List<Double> dealCountS2S = new ArrayList<>();
        // Positions 0-4 (elements 15 down to 11) go to the S2S list and positions 5-9 (elements 5
        // down to 1) go to B2B; a shorter array leaves these lists shorter.
        for (int i = 0; i < dealDetailsBean.getDealPriceList().size(); i++) {
            if (i == 5 || i == 6 || i == 7 || i == 8 || i == 9) {
                dealPriceB2B.add(dealDetailsBean.getDealPriceList().get(i));
            } else if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                dealPriceS2S.add(dealDetailsBean.getDealPriceList().get(i));
            }
        }

        for (int i = 0; i < dealDetailsBean.getDealAmountList().size(); i++) {
            if (i == 5 || i == 6 || i == 7 || i == 8 || i == 9) {
                dealCountB2B.add(dealDetailsBean.getDealAmountList().get(i));
            } else if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                dealCountS2S.add(dealDetailsBean.getDealAmountList().get(i));
            }
        }

        // Only the second half is turned back, so it runs from element 1 up to element 5 while the
        // first half stays descending.
        Collections.reverse(dealPriceB2B);
        Collections.reverse(dealCountB2B);

        // The bean's own lists are reused, so they are emptied before the two halves are appended,
        // S2S first.
        dealDetailsBean.getDealPriceList().clear();
        dealDetailsBean.getDealAmountList().clear();

        dealDetailsBean.getDealPriceList().addAll(dealPriceS2S);
        dealDetailsBean.getDealPriceList().addAll(dealPriceB2B);

        dealDetailsBean.getDealAmountList().addAll(dealCountS2S);
        dealDetailsBean.getDealAmountList().addAll(dealCountB2B);

        callBack.successCallBack(dealDetailsBean);
    }

    private void getHandicapData(final ICallBack callBack, String id) {
        Parameter parameter = new Parameter();
        parameter.addParameter("instrumentID", id);
        // One request per call, keyed by instrumentID; the three error paths forward the bundle's
        // errorCode and errorInfo.
        mTkFragmentActivity.startTask(new Request60002_QQQH(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }


            @Override
            protected void onOK(Context context, Bundle bundle) {
                try {
                    // The reply is a JSON array string whose first element holds the flat array
                    // that getDealDetailsBeanForJson reads.
                    JSONArray jsonObject = new JSONArray((String) bundle.get("Request60002_QQQH"));
                    // The constructor either succeeds or throws, so jsonObject is never null here.
                    // A missing first element takes the -999 callback.
                    if (jsonObject.optJSONArray(0) != null) getDealDetailsBeanForJson(jsonObject.optJSONArray(0), callBack);
                    else callBack.failCallBack("-999", "无法获取数据");
                } catch (JSONException e) {
                    // A parse error is only logged here, and neither callback method runs for it.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }));
    }

    /***
     * 定量成交明细
     * **/
    private void getQuantitativeDetailsData(final ICallBack callBack, String id) {
        Parameter parameter = new Parameter();
        parameter.addParameter("instrumentID", id);
        // Asks for 14 rows, the fixed number of slots parseDetailsData fills.
        parameter.addParameter("count", "14");
        mTkFragmentActivity.startTask(new Request60010_QQQH(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("Request60010_QQQH"));
                    // The 0 start value is always replaced; if neither key is present, optDouble
                    // returns NaN.
                    double quoteYestoday = 0f;
                    //昨收
                    if (jsonObject.has("yesterdayClose"))
                        quoteYestoday = jsonObject.optDouble("yesterdayClose");
                    else if (jsonObject.has("fLastClose"))
                        quoteYestoday = jsonObject.optDouble("fLastClose");
                    else
                        quoteYestoday = jsonObject.optDouble("yesterdayClose");
                    // A missing "results" array throws here and takes the -999 callback below.
                    parseDetailsData(jsonObject.getJSONArray("results"), callBack, quoteYestoday);
                } catch (JSONException e) {
                    // A parse failure here, including a missing results array, reaches
                    // failCallBack with -999.
                    e.printStackTrace();
                    callBack.failCallBack("-999", "解析定量成交明细数据失败," + e.getMessage());
                }
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }));
    }

    /**
     * 解析数据
     **/
    final void parseDetailsData(JSONArray jsonArray, ICallBack callBack, double quoteYestoday) {
        // When the reply has n rows with n below 14, there are always 14 slots: the first 14 - n
        // are -1 placeholders and the rest are rows 0 to n - 1 in order. Example with n = 10: size
        // is 10, i = 0..3 add placeholders, and at i = 4 isHave turns true so i = 4..13 read rows
        // 0..9. With 14 or more rows, size stays -1 and only the first 14 rows are read. Any entry
        // that is not an array is skipped, so the lists can come out shorter.
        DealDetailsBean dealDetailsBean = new DealDetailsBean();
        int size = -1;
        if (jsonArray.length() < 14) {
            size = jsonArray.length();
        }
        // isHave ends false only when the reply has no rows, and then all 14 slots are
        // placeholders.
        boolean isHave = size == -1;

        for (int i = 0; i < 14; i++) {
            // With size -1 this compares to 15 and never matches, so isHave starts true for a
            // full list. With 0 rows it becomes true only at i = 14, which the loop never
            // reaches.
            if (14 - size == i) {
                isHave = true;
            }
            if (size == -1) {

                JSONArray jsonObject = jsonArray.optJSONArray(i);
                if (jsonObject != null) {
                    dealDetailsBean.getDealTimeList().add(jsonObject.optString(0));
                    dealDetailsBean.getDealPriceList().add(jsonObject.optDouble(1));
                    dealDetailsBean.getDealHandAmountList().add(jsonObject.optLong(2));
                    dealDetailsBean.getDealMarkList().add(jsonObject.optInt(3));

                }
            } else {
                if (!isHave) {
                    dealDetailsBean.getDealTimeList().add("-1");
                    dealDetailsBean.getDealPriceList().add((double) -1);
                    dealDetailsBean.getDealHandAmountList().add((long) -1);
                    dealDetailsBean.getDealMarkList().add(-1);

                } else {
                    // i - (14 - size) maps slot i back to its reply row, starting at row 0.
                    JSONArray jsonObject = jsonArray.optJSONArray(i - (14 - size));
                    if (jsonObject != null) {
                        dealDetailsBean.getDealTimeList().add(jsonObject.optString(0));
                        dealDetailsBean.getDealPriceList().add(jsonObject.optDouble(1));
                        dealDetailsBean.getDealHandAmountList().add(jsonObject.optLong(2));
                        dealDetailsBean.getDealMarkList().add(jsonObject.optInt(3));

                    }
                }
            }


        }

        dealDetailsBean.setYesterdayPrice(quoteYestoday);
        dealDetailsBean.setIsHave(isHave);
        callBack.successCallBack(dealDetailsBean);
    }


    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack callback) {
        // Stored for onResume's timer, which repeats this same request.
        _Param=basicServiceParameter;
        HandicapDetailsParam param = (HandicapDetailsParam) basicServiceParameter;
        // A service type other than the two constants starts no request and never runs the
        // callback.
        switch (param.getServiceType()) {
            case GET_DEAL_FIVE:
                getHandicapData(callback, param.getId());
                break;
            case GET_QUANTITATIVE_DEAL_DETAILS:
                getQuantitativeDetailsData(callback, param.getId());
                break;
        }
    }

    @Override
    public void getDataList(ICallBack callback) {

    }


    @Override
    public void onResume() {
        // Throws NullPointerException if getDataList has not stored a parameter yet.
        Log.i("uuu", "期货 刷新 ++++++++++++" + ((HandicapDetailsParam)(_Param)).getServiceType());
        // The timer starts with the refreshtime value current at this call. The first run sets it
        // to sPriceRefreshInterval, which only affects timers started by a later onResume.
        startTimer(DEALFIVE_TIMER, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                Log.i("uuu", "期货 刷新 ++++++++++++" + ((HandicapDetailsParam)(_Param)).getServiceType());
                //第一次执行,需要获取一页的数量
                if (isFirst) {
                    // Both branches send the same request, and only the first also changes
                    // refreshtime. Failures are dropped, and the next run tries again.
                    getDataList(_Param, new ICallBack() {
                        @Override
                        public void successCallBack(Object obj) {
                            // Observers are keyed by the stored service type, so the two kinds of
                            // result arrive under different keys.
                            notifyDataObserver(((HandicapDetailsParam)(_Param)).getServiceType(), obj);
                        }

                        @Override
                        public void failCallBack(String code, String message) {

                        }
                    });
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    getDataList(_Param, new ICallBack() {
                        @Override
                        public void successCallBack(Object obj) {
                            notifyDataObserver(((HandicapDetailsParam)(_Param)).getServiceType(), obj);
                        }

                        @Override
                        public void failCallBack(String code, String message) {

                        }
                    });
                }
            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        // Only this timer key is stopped. isFirst and refreshtime keep their values, so a later
        // onResume uses the interval set by the first run.
        stopTimer(DEALFIVE_TIMER);
    }
}
