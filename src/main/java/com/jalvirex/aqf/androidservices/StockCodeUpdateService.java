/*
 * Brings the local stock code table up to date at most once a day with an incremental request.
 * onCreate posts init and updateStockIncrementally to run after 100 ms. The update compares the
 * last recorded update date with today, asks request 60003 for changes since that date, and on
 * success applies them through CodeTableDBManager on a worker thread and stores today's date in
 * preferences. A server error triggers at most one immediate retry.
 */
package com.jalvirex.aqf.androidservices;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.jalvirex.aqf.bean.UpdateCodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;
import com.jalvirex.aqf.requests.Request60003;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCodeUpdateService extends AndroidBasicService {
    
    /**
     * Set by init before the first update; until then it is null, so database calls must come
     * after init.
     */
    CodeTableDBManager codeTableDBManager = null;
    
    /**
     * Formats today as yyyyMMdd, both for the comparison with the last update date and for the
     * stored date.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    
    private boolean serverErrorRetried = false;
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //START_NOT_STICKY不重启,START_REDELIVER_INTENT重启
        return Service.START_NOT_STICKY;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // The Handler is made in onCreate, on the main thread, so init and the update run there
        // 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                init();
                updateStockIncrementally();
            }
        }, 100);
        
    }
    
    @SuppressLint("LongLogTag")
    final void init() {
        codeTableDBManager = CodeTableDBManager.getInstance(this, QuotationConfigUtils.getConfigValue("DATABASE_FILE_NAME"));
    }
    
    // 更新码表操作
    private void updateData(List<UpdateCodeTableBean> codeTableBeans) {
        // updateType picks the action: 0 deletes by market and code, 1 updates and 2 inserts the
        // bean; any other value is skipped.
        for (UpdateCodeTableBean bean : codeTableBeans) {
            switch (bean.getUpdateType()) {
                case 0:
                    codeTableDBManager.delete(bean.getMarket(), bean.getCode());
                    break;
                case 1:
                    codeTableDBManager.update(bean);
                    break;
                case 2:
                    codeTableDBManager.insert(bean);
                    break;
            }
        }
    }
    
    @SuppressWarnings("ALL")
    final void updateStockIncrementally() {
        String lastDate = PreferencesUtil.getString(StockCodeUpdateService.this,
                "lastUpdateTime");
        if (TextUtils.isEmpty(lastDate)) {
            // 未记录过更新日期时，取码表库文件名中的日期
            lastDate = QuotationConfigUtils.getConfigValue(
                    "DATABASE_FILE_NAME").substring(4, 12);
        }
        String now = format.format(new Date());
        // Already updated today, or the database file carries today's date: no request is sent.
        if (lastDate.equals(now)) {
            return;
        }
        
        Parameter param = new Parameter();
        param.addParameter("startDate", lastDate);
        Map<String, Object> returnParam = new HashMap<String, Object>();
        //返回参数列表，abbreviation，name...
        returnParam.put("abbreviation", 0);
        returnParam.put("name", 1);
        returnParam.put("market", 2);
        returnParam.put("code", 5);
        returnParam.put("type", 3);
        returnParam.put("updateType", 6);// 对应updateType,更新类型
        startTask(new Request60003(param, new ResponseAction() {
            
            // Internal and network errors do nothing, so lastUpdateTime stays unchanged and the
            // next run asks again from the same date.
            @Override
            protected void onInternalError(Context context, Bundle data) {
            }
            
            @Override
            protected void onNetError(Context context, Bundle data) {
            }
            
            /**
             * 更新码表处理
             */
            @Override
            protected void onOK(Context context, final Bundle data) {
                // The database changes are applied on a separate thread from the one that calls
                // onOK.
                new Thread() {
                    @SuppressWarnings("unchecked")
                    public void run() {
                        final List<UpdateCodeTableBean> list = data.getParcelableArrayList("Request60003");
                        Log.i("KKK", "111 list size =" + list.size());
                        // An empty result returns before lastUpdateTime is written, so the next
                        // run asks again from the same start date.
                        if (list.isEmpty()) {
                            return;
                        } else {
                            for (UpdateCodeTableBean bean : list) {
                                if (bean.getMarket().equals("HK")) {
                                }
                            }
                            codeTableDBManager.insertAndUpdateAndDelete(list);
                            // Stored only after the changes are applied, so if the database call
                            // throws, the date does not advance.
                            PreferencesUtil.putString(StockCodeUpdateService.this,
                                    "lastUpdateTime", format.format(new Date()));
                        }
                        
                    }
                }.start();
                
                
            }
            
            @Override
            protected void onServerError(Context context, Bundle data) {
                // Tries again once right away; later failures wait for the next run of the
                // service.
                Log.e("SERVICE", "更新码表请求出错");
                //出错时只重试一次
                if (!serverErrorRetried) {
                    // The flag is set before the call and only ever set to true, so there is one
                    // retry per service instance.
                    serverErrorRetried = true;
                    updateStockIncrementally();
                }
            }
        }, returnParam, UpdateCodeTableBean.class));
    }
}
