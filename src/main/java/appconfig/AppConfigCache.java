package appconfig;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;

/**
 * 内存中的应用配置 (版本、升级地址); saveConfig 同时保存到本地.
 */
public class AppConfigCache {
    private static final AppConfigCache instance = new AppConfigCache();
    private AppConfig appConfig;

    public static AppConfigCache getInstance() {
        return instance;
    }

    /** 没有时取上次保存的配置 */
    public AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = SharepreferenceUtil.builder(NewsApplication.getAppContext()).getAppConfig();
        }
        return appConfig;
    }

    public AppConfig getConfig() {
        return getAppConfig();
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void saveConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        SharepreferenceUtil.builder(NewsApplication.getAppContext()).saveAppConfig(appConfig);
    }
}
