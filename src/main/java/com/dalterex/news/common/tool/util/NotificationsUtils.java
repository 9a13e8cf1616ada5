package com.dalterex.news.common.tool.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
