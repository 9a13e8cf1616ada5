package com.dalterex.news.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalterex.news.ui.activity.HotStartActivity;
import com.dalterex.news.ui.activity.StartActivity;
import com.library.base.BaseApplication;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;

import bus.RxBus;

public class NewsApplication extends BaseApplication {
    public static NewsApplication instance;
    /** 推荐快讯缓存 (Hawk "recommend_list_flash") 的锁; listLock 与它是同一把锁 */
    public static final Object lockOne = new Object();
    public static final Object listLock = lockOne;
    /** 推荐新闻缓存 (Hawk "recommend_news") 的锁 */
    public static final Object lockTwo = new Object();

    private int startedActivities;
    private boolean wentBackground;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // 初始化Hawk, 完成后通知等待它的启动页
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
        RxBus.getInstance().post("init_hawk_success", true);
        registerActivityLifecycleCallbacks(new HotStartCallbacks());
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static NewsApplication getInstance() {
        return instance;
    }

    /**
     * 从后台回到前台时打开热启动页 (启动页和热启动页自身除外).
     */
    private class HotStartCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && wentBackground) {
                wentBackground = false;
                if (!(activity instanceof StartActivity) && !(activity instanceof HotStartActivity)) {
                    Intent intent = new Intent(activity, HotStartActivity.class);
                    activity.startActivity(intent);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities == 0 && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                wentBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
