// Stands for the Thinkive framework's ConfigManager (SDK not served). The SDK reads its server
// addresses and system settings from configuration files the app does not ship, so every value
// is empty.
package com.android.thinkive.framework.config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getAddressConfigValue(String name) {
        return "";
    }

    public String getSystemConfigValue(String name) {
        return "";
    }
}
