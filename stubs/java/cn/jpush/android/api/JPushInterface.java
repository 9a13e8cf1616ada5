// Stand-in for JPush (cn.jpush.android.api), not served: only the members this app calls.
// No push service here: nothing registers and the registration id is empty. The device's tags are kept (in the
// app's preferences) as addTags/deleteTags leave them; the result of each tag operation, getAllTags
// included, goes to the app's JPushMessageReceiver (the manifest's receiver of ACTION_RECEIVE_MESSAGE), as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    private static final String TAG_STORE = "jpush_tags";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = allTags(context);
        all.addAll(tags);
        keepTags(context, all);
        tagResult(context, sequence, tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = allTags(context);
        all.removeAll(tags);
        keepTags(context, all);
        tagResult(context, sequence, tags);
    }

    public static void getAllTags(Context context, int sequence) {
        tagResult(context, sequence, allTags(context));
    }

    private static Set<String> allTags(Context context) {
        return new HashSet<>(context.getSharedPreferences(TAG_STORE, Context.MODE_PRIVATE).getStringSet("tags", new HashSet<String>()));
    }

    private static void keepTags(Context context, Set<String> tags) {
        context.getSharedPreferences(TAG_STORE, Context.MODE_PRIVATE).edit().putStringSet("tags", new HashSet<>(tags)).apply();
    }

    /** Hands the operation's tags to the app's receiver, later on the main thread as the SDK answers. */
    private static void tagResult(Context context, int sequence, Set<String> tags) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_SEQUENCE, sequence).putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags)));
    }

    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
