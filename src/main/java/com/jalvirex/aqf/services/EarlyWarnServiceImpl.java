/*
 * Fetches quotes for one stock and registers, queries and cancels price alerts for it, each
 * through an asynchronous request started on the hosting activity. setDetailParam must run before
 * any other call, because every request builder reads the stored parameter through getDetailParam,
 * which throws when none is set. onResume starts a named timer that fetches quotes and pushes them
 * to observers; onStop stops that same timer. The isCrequest flag is fixed at construction and
 * decides how Hong Kong codes are formatted in each request. Results and errors reach the caller
 * through ICallBack.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.EarlyWarnBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.EarlyWarnParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.openudid.OpenUDID;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request50000;
import com.jalvirex.aqf.requests.Request600600;
import com.jalvirex.aqf.requests.Request600601;
import com.jalvirex.aqf.requests.Request600603;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * 预警实现类
 *
 *
 */
public class EarlyWarnServiceImpl extends BasicQuntationService {

    /**
     * True until the first timer tick has fetched quotes; after that, ticks fetch only during
     * refresh time.
     */
    boolean isFirst = true;

    /**
     * Shared by every request builder; set only through setDetailParam.
     */
    private BasicServiceParameter _param = null;

    /**
     * One name serves both startTimer and stopTimer, so onStop stops the timer that onResume
     * started.
     */
    private final static String WARNSERVICE_TIMER = "WARNSERVICE_TIMER";

    /**
     * Selects the request format: when true, Hong Kong codes get a leading "0".
     */
    private boolean isCrequest = false;


    public EarlyWarnServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        super();
        this.mTkFragmentActivity = mTkFragmentActivity;

        // Only the config value "1" turns the flag on. "0", a missing value or any other value
        // leaves it false.
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = true;
        } else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = false;
        } else {
            isCrequest = false;
        }
    }

    /**
     * 获取实体中所属的参数
     *
     * @return
     */
    private  BasicServiceParameter getDetailParam() {
        // Calling a request method before setDetailParam fails here rather than building a request
        // with empty fields.
        if (null == _param) {
            throw new ParamterWrongException();
        }
        return _param;
    }

    /**
     * 自选股行情详情页
     *
     * @param back
     */
    private void stockDetail(final ICallBack back) {

        // The cast requires an EarlyWarnParam; any other BasicServiceParameter subtype throws
        // ClassCastException.
        EarlyWarnParam detailParam = (EarlyWarnParam) getDetailParam();

        // Maps the bean fields now and changeRatio to positions 0 and 1. The request uses this map
        // with EarlyWarnBean.class to build its result list.
        Map<String, Integer> dataMap = new HashMap<String, Integer>();
        dataMap.put("now", 0);
        dataMap.put("changeRatio", 1);

        Parameter p = new Parameter();
        p.addParameter("field", "2:1");

        // The match ignores case. Hong Kong stocks go through Request50000 and every other market
        // through Request20000.
        if ("HK".equalsIgnoreCase(detailParam.getCodeMarket())) {
            if (isCrequest) {
                // For example, with the flag on, market "HK" and code "1234" give "HK:01234". With
                // the flag off, only "1234" is sent.
                p.addParameter("stock_list", detailParam.getCodeMarket() + ":0" + detailParam.getStockCode());
            } else {
                p.addParameter("stock_list", detailParam.getStockCode());
            }

            Request50000 request = new Request50000(p, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    // The list is read under a key that matches the request's name. It is handed
                    // to the callback unchanged, so it is null if the key is absent.
                    ArrayList<EarlyWarnBean> lists = bundle.getParcelableArrayList("Request50000");
                    back.successCallBack(lists);
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            }, dataMap, EarlyWarnBean.class);
            mTkFragmentActivity.startTask(request);
        } else {
            // For example, market "SH" and code "600000" give "SH:600000".
            p.addParameter("stock_list", detailParam.getCodeMarket() + ":" + detailParam.getStockCode());
            Request20000 request = new Request20000(p, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    ArrayList<EarlyWarnBean> lists = bundle.getParcelableArrayList("Request20000");
                    back.successCallBack(lists);
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));

                }
            }, dataMap, EarlyWarnBean.class);
            mTkFragmentActivity.startTask(request);
        }
    }

    /**
     * 取消预警请求
     *
     */
    public final void cancelWarn(final ICallBack back) {

        // Only the device token and the code market are sent; the stock code is not.
        EarlyWarnParam detailParam = (EarlyWarnParam) getDetailParam();

        Parameter p = new Parameter();

        // The OpenUDID device id serves as the token, as it does in queryWarn and registerWarn.
        p.addParameter("token", OpenUDID.getUdid());
        p.addParameter("code_market", detailParam.getCodeMarket());

        // Internal, server and network errors all reach the fail callback.
        Request600601 request = new Request600601(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // A cancel carries no data, so the callback gets null.
                back.successCallBack(null);
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, new HashMap<String, String>(), EarlyWarnBean.class);
        mTkFragmentActivity.startTask(request);

    }

    /**
     * 获取预警列表
     *
     * @param back
     */
    public final void getDataList(final ICallBack back) {
        // The timer in onResume also fetches through this method.
        stockDetail(back);
    }

    @Override
    public void onResume() {

        // refreshtime is passed by value when startTimer is called. The change made inside the
        // first tick therefore applies only from the next onResume.
        startTimer(WARNSERVICE_TIMER, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                // The first tick fetches whatever the time. Later ticks fetch only when DateUtils
                // reports refresh time.
                if (isFirst) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            // The success object is cast to the bean list and pushed to observers
                            // under id 0.
                            notifyDataObserver(0, (ArrayList<EarlyWarnBean>) object);
                        }

                        // A failed fetch is dropped and nothing is shown.
                        @Override
                        public void failCallBack(String errorCode, String errorMessage) {

                        }
                    });
                    // Switches the stored interval to the configured price refresh interval.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    // The refresh-time check always uses "HK", whatever market the stock is in.
                    if (DateUtils.isRefreshTime(System.currentTimeMillis(), "HK")) {
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object object) {
                                notifyDataObserver(0, (ArrayList<EarlyWarnBean>) object);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorMessage) {

                            }
                        });
                    }
                }

            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        // isFirst is not reset here. After onStop and onResume, even the first tick waits for
        // refresh time.
        stopTimer(WARNSERVICE_TIMER);
    }


    /**
     * 验证是否预警
     *
     */
    public final void queryWarn(final ICallBack back) {

        // Uses getMarket here, while stockDetail and cancelWarn use getCodeMarket.
        EarlyWarnParam detailParam = (EarlyWarnParam) getDetailParam();

        // Maps the bean fields warnValue and warnType to the response fields "value" and "type".
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("warnValue", "value");
        paramMap.put("warnType", "type");
        paramMap.put("warnType", "type");

        Parameter p = new Parameter();

        p.addParameter("token", OpenUDID.getUdid());
        p.addParameter("market", detailParam.getMarket());

        // For example, with the flag on, market "HK" and code "1234" give stock_code "01234".
        // Otherwise the code is sent unchanged.
        if (isCrequest) {
            if (detailParam.getMarket().equals("HK")) {
                p.addParameter("stock_code", "0" + detailParam.getStockCode());
            } else {
                p.addParameter("stock_code", detailParam.getStockCode());
            }
        } else {
            p.addParameter("stock_code", detailParam.getStockCode());
        }

        Request600603 request = new Request600603(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The alert list is read under the "Request600603" key and passed on as is.
                ArrayList<EarlyWarnBean> lists = bundle.getParcelableArrayList("Request600603");
                back.successCallBack(lists);

            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, paramMap, EarlyWarnBean.class);

        mTkFragmentActivity.startTask(request);

    }

    /**
     * 注册预警
     */
    public final void registerWarn(final ICallBack back) {

        // Sends the stock, its market and the alert type and threshold taken from the parameter.
        EarlyWarnParam detailParam = (EarlyWarnParam) getDetailParam();
        Parameter p = new Parameter();

        p.addParameter("token", OpenUDID.getUdid());

        if (isCrequest) {
            if (detailParam.getMarket().equals("HK")) {
                p.addParameter("stock_code", "0" + detailParam.getStockCode());
            } else {
                p.addParameter("stock_code", detailParam.getStockCode());
            }
        } else {
            p.addParameter("stock_code", detailParam.getStockCode());
        }


        // up_type and market both carry the market value.
        p.addParameter("up_type", detailParam.getMarket());
        p.addParameter("market", detailParam.getMarket());
        p.addParameter("type", detailParam.getWarnType());
        p.addParameter("value", detailParam.getWarnValue());

        Request600600 request = new Request600600(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Registration returns no data, so the callback gets null.
                back.successCallBack(null);
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, new HashMap<String, String>(), EarlyWarnBean.class);

        mTkFragmentActivity.startTask(request);
    }

    /**
     * 传递解析对象
     *
     * @param param 预警详情
     */
    public final void setDetailParam(BasicServiceParameter param) {
        // The value is stored before the check. When the check throws, _param still holds the
        // rejected value.
        this._param = param;
        if (VerifyUtils.isNull(_param)) {
            throw new ParamterWrongException();
        }
    }
}
