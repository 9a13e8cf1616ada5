// Stands for the Thinkive framework's ConfigManager (SDK not served). The SDK reads its server
// addresses and system settings from configuration files the app does not ship, so every value
// is empty and no address is configured.
package com.android.thinkive.framework.config;

import android.content.Context;

import java.util.ArrayList;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getAddressConfigValue(String name) {
        return "";
    }

    public String getSystemConfigValue(String name) {
        return "";
    }

    public AddressConfigBean getAddressConfigBean(String name) {
        return null;
    }

    public ArrayList<AddressConfigBean> getAddressConfig() {
        return new ArrayList<>();
    }
}
