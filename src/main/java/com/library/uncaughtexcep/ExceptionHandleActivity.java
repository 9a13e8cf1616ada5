/*
 * Shows a crash report for a Throwable passed in the launching intent and saves it to a file on
 * request. onCreate gathers the app version and Build fields into deviceInfo, then
 * collectCrashInfo joins them with the stack traces into crashInfo, which a scrolling text view
 * displays. A long press writes crashInfo to a timestamped log file on external storage, and only
 * if that succeeds does it close the screen and end the process. Order matters: deviceInfo must be
 * filled before crashInfo is built, and crashInfo must exist before the file is written.
 */
package com.library.uncaughtexcep;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Collect and save the crash message to a file.
 */
public class ExceptionHandleActivity extends Activity {
    private static final String TAG = ExceptionHandleActivity.class.getSimpleName();
    /**
     * collectCrashInfo reads this map and writes one key=value line per entry, in HashMap order
     * rather than a fixed order.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private Throwable crashThrowable;
    private String crashInfo;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private boolean saveCrash(Throwable crashThrowable) {
        boolean status = false;
        // A null throwable gives false at once, without touching storage.
        if (crashThrowable == null) {
            return status;
        }
        // The result reports whether writing the crash file succeeded.
        String fileName = writeCrashFile(crashThrowable);
        return fileName != null;
    }

    /**
     * write crash message to file.
     *
     * @return fileName
     */
    private String writeCrashFile(Throwable crashThrowable) {
        String fileName = null;
        try {
            long timeStamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Names take the form crash-<formatted time>-<epoch millis>.log; the millisecond
            // suffix keeps two crashes in the same second from sharing a name.
            fileName = "crash-" + time + "-" + timeStamp + ".log";
            // The file is written only when external storage is mounted, into a fixed
            // /sdcard/crash/ directory that is created on first use.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File("/sdcard/crash/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream("/sdcard/crash/" + fileName);
                fos.write(crashInfo.getBytes());
                fos.close();
            }
            ToastUtil.show("保存错误日志到" + fileName);
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
            // Any exception here, including a crashInfo that was never built, gives null, so
            // saveCrash returns false.
            fileName = null;
        }
        return fileName;
    }

    /**
     * Appends the stack trace of crashThrowable and then of each cause in turn after the device
     * lines, and logs the result; crashThrowable must not be null, since printStackTrace is called
     * on it directly.
     */
    private void collectCrashInfo(Throwable crashThrowable) {
        StringBuffer crashInfobuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            crashInfobuffer.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        crashThrowable.printStackTrace(printWriter);
        Throwable cause = crashThrowable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        crashInfo = crashInfobuffer.append(writer.toString()).toString();
        Logger.e(crashInfo);
    }

    /**
     * collect device message
     */
    public void collectDeviceInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                String versionCode = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String versionName = packageInfo.versionCode + "";
                deviceInfo.put("versionName", versionCode);
                deviceInfo.put("versionCode", versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e,TAG);
            Log.e(TAG, "an error occured when collect package info", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            // Each field is read in its own try, so a field that cannot be read or holds null is
            // logged and skipped without losing the rest.
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        ScrollView sv = new ScrollView(this);
        sv.addView(tv);
        sv.setBackgroundColor(Color.WHITE);
        setContentView(sv);
        Intent intent = getIntent();
        this.crashThrowable = (Throwable) intent.getSerializableExtra("uncaught_exception_mark");
        // Must run before collectCrashInfo, which copies deviceInfo into the report.
        collectDeviceInfo();
        collectCrashInfo(crashThrowable);
        tv.setText(crashInfo);
        sv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // If the save fails, the report simply stays on screen.
                boolean isSaved = saveCrash(crashThrowable);
                if (isSaved) {
                    ExceptionHandleActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

}
