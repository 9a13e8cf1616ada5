/*
 * Loads quotation settings on a background thread at startup, then acts on them. It syncs the
 * device id, loads the config, and takes the price refresh interval from REFRESH_TIME. It starts
 * the early-warning service and the stock-code database update service when their flags are
 * "true".
 */
package com.jalvirex.aqf.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvirex.aqf.androidservices.EarlyWarnService;
import com.jalvirex.aqf.androidservices.StockCodeUpdateService;
import com.jalvirex.aqf.openudid.OpenUDIDManager;

/**
 * 配置工具类
 */
public class ConfigUtil {

    /**
     * 加载配置
     */
    public static void init(final Context context) {
        // The steps run in this order because the refresh interval and the service flags are read
        // only after loadQuotationConfig. An empty REFRESH_TIME keeps the current interval; "5"
        // sets it to 5. A value that is not a number throws NumberFormatException on this thread,
        // and neither service is started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置udid
                OpenUDIDManager.sync(context);
                //加载配置
                QuotationConfigUtils.loadQuotationConfig(context);
                // 数据刷新时间间隔，未配置时保留默认值
                QuotationConfigUtils.sPriceRefreshInterval =
                        Integer.valueOf(TextUtils.isEmpty(QuotationConfigUtils.getConfigValue("REFRESH_TIME")) ? ""
                                + QuotationConfigUtils.sPriceRefreshInterval
                                : QuotationConfigUtils.getConfigValue("REFRESH_TIME"));

                //开启预警服务
                if (QuotationConfigUtils.getConfigValue("IS_WARN").equals("true")) {
                    Intent serviceIntent = new Intent(context, EarlyWarnService.class);
                    context.startService(serviceIntent);
                }
                //判断是否去更新数据库
                if (QuotationConfigUtils.getConfigValue("IS_NEED_DB_UPDATE").equals("true")) {
                    Intent serviceIntent = new Intent(context, StockCodeUpdateService.class);
                    context.startService(serviceIntent);
                }
            }
        }).start();
    }

}
