// Stand-in for JPush (cn.jpush.android.api), not served: only the members this app calls.
// The registration id is made once per install and kept (in the app's preferences). The device's tags live with the
// push service, whose device API is at the system property jpush.device.url (the device stand-in and tests point it at
// the server stand-in, where the app server's subscribeTag binds tags to a registration id too): GET URL+id answers
// {"tags": [...]}, a POST of {"tags": {"add": [...]}} or {"tags": {"remove": [...]}} changes them. addTags, deleteTags
// and getAllTags call it off the main thread; the result of each (the tags operated on; for getAllTags all the
// device's tags; an error code when the call fails) goes to the app's JPushMessageReceiver (the manifest's receiver of
// ACTION_RECEIVE_MESSAGE) on the main thread, as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
    private static final String STORE = "jpush";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        tagOperation(context, sequence, "add", tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        tagOperation(context, sequence, "remove", tags);
    }

    public static void getAllTags(Context context, int sequence) {
        tagOperation(context, sequence, null, null);
    }

    /** Changes (change "add" or "remove") or reads the device's tags at the push service, then hands the result to the
     *  app's receiver on the main thread. */
    private static void tagOperation(Context context, final int sequence, final String change, final Set<String> tags) {
        final Context app = context.getApplicationContext();
        final String id = getRegistrationID(app);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> result = new ArrayList<>();
                int errorCode = 0;
                try {
                    String url = System.getProperty("jpush.device.url");
                    if (url == null) {
                        throw new IOException("no push service set (jpush.device.url)");
                    }
                    Request.Builder request = new Request.Builder().url(url + id);
                    if (change != null) {
                        JSONObject body = new JSONObject().put("tags", new JSONObject().put(change, new JSONArray(tags)));
                        request.post(RequestBody.create(body.toString(), MediaType.parse("application/json")));
                    }
                    try (Response response = CLIENT.newCall(request.build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("push service answered " + response.code());
                        }
                        JSONArray all = new JSONObject(response.body().string()).getJSONArray("tags");
                        if (change != null) {
                            result.addAll(tags);
                        } else {
                            for (int i = 0; i < all.length(); i++) {
                                result.add(all.getString(i));
                            }
                        }
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    errorCode = -1;
                }
                final Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                        .putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ERROR_CODE, errorCode)
                        .putStringArrayListExtra(EXTRA_TAGS, result);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        app.sendBroadcast(intent);
                    }
                });
            }
        });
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
