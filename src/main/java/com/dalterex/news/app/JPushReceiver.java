package com.dalterex.news.app;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import bus.RxBus;

/**
 * The app's JPush message receiver: JPush hands it the result of each tag operation, and the tags it gives go to the
 * push settings (PushSettingActivity waits for "check_all_tags" after JPushInterface.getAllTags).
 */
public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        if (message.getErrorCode() == 0) {
            RxBus.getInstance().post("check_all_tags", message.getTags());
        }
    }
}
