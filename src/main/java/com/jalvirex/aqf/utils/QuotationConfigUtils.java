package com.jalvirex.aqf.utils;

import android.content.Context;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.BasicQuntationService;

import java.util.ArrayList;

/**
 * Settings of the quotation module: the running quotation services, the price refresh interval
 * (milliseconds), the theme of the quotation screens (none: their layouts' own colours) and the
 * module's configuration values, which come from the Thinkive framework's system configuration.
 */
public class QuotationConfigUtils {
    public static ArrayList<BasicQuntationService> sServiceArrayList = new ArrayList<>();
    public static int sPriceRefreshInterval = 5000;
    public static ThemePlan sCurrentTheme;
    private static ConfigManager sConfig;

    public static void loadQuotationConfig(Context context) {
        sConfig = ConfigManager.getInstance();
    }

    /** A configuration value, "" when it is not set. */
    public static String getConfigValue(String name) {
        if (sConfig == null) {
            sConfig = ConfigManager.getInstance();
        }
        String value = sConfig.getSystemConfigValue(name);
        return value == null ? "" : value;
    }

    public static ThemePlan getCurrentTheme() {
        return sCurrentTheme;
    }
}
