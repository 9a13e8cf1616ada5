/*
 * Polls for stock warnings every five seconds while the service lives and rebroadcasts the newest
 * one. onCreate schedules a TimerTask on the base class Timer. On each tick, if DateUtils reports
 * refresh time for HK, queryWarn sends request 600602 through the shared scheduler, and its result
 * reaches the ICallBack, whose success path builds a WARN_ACTION broadcast. onDestroy cancels the
 * task.
 */
package com.jalvirex.aqf.androidservices;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.aqf.bean.EarlyWarnBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.openudid.OpenUDID;
import com.jalvirex.aqf.requests.Request600602;
import com.jalvirex.aqf.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * 预警服务
 */
public class EarlyWarnService extends AndroidBasicService {
    /**
     * Action of the broadcast sent for a warning; receivers filter on this string to get the stock
     * and warning extras.
     */
    public static final String WARN_ACTION = "com.jalvirex.aqf.warn.action.new";
    /**
     * Period in milliseconds: 1000 * 5 = 5000, so one query at most every five seconds, the first
     * one at delay 0.
     */
    private static final long period = 1000 * 5;
    
    @Override
    public void onCreate() {
        super.onCreate();
        startTimer(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; outside refresh time the tick does nothing and sends
                // no request.
                if (DateUtils.isRefreshTime(System.currentTimeMillis(), "HK")) {
                    queryWarn(new ICallBack() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void successCallBack(Object object) {
                            
                            ArrayList<EarlyWarnBean> list =
                                    (ArrayList<EarlyWarnBean>) object;
                            // Only the first bean of the returned list is broadcast; an empty list
                            // sends nothing.
                            if (list.size() > 0) {
                                EarlyWarnBean bean = list.get(0);
                                String name = bean.getName();
                                String code = bean.getCode();
                                String market = bean.getMarket();
                                // The int stock type goes out as a string, while now goes out as a
                                // double extra.
                                String stockType = String.valueOf(bean.getType());
                                String type = bean.getWarnType();
                                String value = bean.getWarnValue();
                                String time = bean.getWarnTime();
                                double now = bean.getNow();
                                
                                Intent intent = new Intent(WARN_ACTION);
                                intent.putExtra("stockType", stockType);
                                intent.putExtra("stockName", name);
                                intent.putExtra("stockCode", code);
                                intent.putExtra("stockMarket", market);
                                intent.putExtra("type", type);
                                intent.putExtra("value", value);
                                intent.putExtra("time", time);
                                intent.putExtra("now", now);
                                sendBroadcast(intent);
                            }
                            
                        }
                        
                        @Override
                        public void failCallBack(String response, String responseInfo) {
                            // Failure only logs the server's error code and message; the next tick
                            // queries again.
                            Log.i("DEBUG",
                                    "EarlyWarnService服务查询失败,错误号:"
                                            + response + "错误信息:"
                                            + responseInfo);
                            
                            
                        }
                    });
                }
            }
        }, 0, period);
        
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service and redeliver the last intent if it is killed;
        // onCreate then starts the timer again.
        return Service.START_REDELIVER_INTENT;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the polling task so no further ticks start after the service is destroyed.
        stopTimer();
    }
    
    @SuppressWarnings("unchecked")
    final void queryWarn(final ICallBack callBack) {
        // Keys match EarlyWarnBean field names and values are other field names; the map is handed
        // to Request600602 together with EarlyWarnBean.class.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("warnValue", "value");
        params.put("warnType", "type");
        params.put("warnTime", "time");
        params.put("now", "now");
        params.put("name", "stock_name");
        params.put("code", "stock_code");
        params.put("market", "market");
        params.put("type", "stock_type");
        Parameter param = new Parameter();
        param.addParameter("token", OpenUDID.getUdid());
        startTask(new Request600602(param, new ResponseAction() {
            // Network and internal errors call neither callback method, so such a tick ends
            // without a broadcast or a log line.
            @Override
            protected void onNetError(Context context, Bundle data) {
            }
            
            @Override
            protected void onOK(Context context, Bundle data) {
                // The result list is read from the Bundle under the request's name and passed to
                // the caller unchanged.
                ArrayList<EarlyWarnBean> arrayList = data.getParcelableArrayList("Request600602");
                callBack.successCallBack(arrayList);
            }
            
            @Override
            protected void onServerError(Context context, Bundle data) {
                String errorCode = data.getString("errorCode");
                String errorMsg = data.getString("errorInfo");
                callBack.failCallBack(errorCode, errorMsg);
            }
            
            @Override
            protected void onInternalError(Context context, Bundle data) {
            }
        }, params, EarlyWarnBean.class));
    }
}
