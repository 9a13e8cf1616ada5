/*
 * Shows an uncaught throwable passed in the launching intent as a scrollable text log, and on a
 * long press writes that log, with app version and Build fields, to external storage and ends the
 * process. onCreate reads the throwable from the "uncaught_exception_mark" extra and builds
 * crashLog while deviceInfo is still empty, so the screen shows only the stack traces. The
 * long-press handler calls handleCrash, which fills deviceInfo, rebuilds crashLog and saves it.
 * The throwable, deviceInfo and crashLog fields carry state between these steps.
 */
package com.dalterex.news.uncaughtexcep;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import toast.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExceptionHandleActivity extends Activity {
    /**
     * Set in onCreate from the intent extra; null when the extra is absent, in which case
     * buildCrashLog and handleCrash do nothing.
     */
    private Throwable throwable;
    /**
     * Filled by collectDeviceInfo; as a HashMap its entries appear in the log in no fixed order.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    /**
     * Produces a hyphen-separated timestamp with no spaces or colons, so it can go into a file
     * name.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * Null until buildCrashLog runs with a non-null throwable; saveCrashLog writes this text.
     */
    private String crashLog;


    /**
     * Puts one "key=value" line per deviceInfo entry ahead of the printed traces; a null throwable
     * leaves crashLog as it was.
     */
    private void buildCrashLog(Throwable throwable){
        if (throwable != null) {
            StringBuffer buff = new StringBuffer();
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                buff.append(key + "=" + value + "\n");
            }

            final Writer writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            // Walks the cause chain and prints each cause's trace after the top-level one, until
            // getCause returns null.
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // Closing flushes the PrintWriter into the StringWriter before toString reads it.
            printWriter.close();
            crashLog = writer.toString();
            crashLog = buff.append(crashLog).toString();
        }
    }


    /**
     * Returns false for null, otherwise true only when saveCrashLog returned a file name rather
     * than null.
     */
    private boolean handleCrash(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // Fills device info and rebuilds crashLog so the saved log contains it.
        collectDeviceInfo();
        buildCrashLog(throwable);
        return saveCrashLog(throwable) != null;
    }


    /**
     * The millisecond suffix keeps two saves within the same second from getting the same name.
     */
    private String saveCrashLog(Throwable throwable) {
        try {
            long currentTime = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + "-" + currentTime + ".log";
            // 保存文件,目前保存在sdcard/crash/文件夹下
            if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File("/sdcard/crash/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Any failure from here on throws and is caught below, making the method return
                // null.
                FileOutputStream fos = new FileOutputStream("/sdcard/crash/" +fileName);
                byte[] buff = crashLog.getBytes();
                fos.write(buff);
                fos.close();
            }
            ToastUtil.show("保存错误日志到" + fileName);
            return fileName;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Adds versionName, stored as the string "null" when absent, and versionCode, then every
     * declared field of Build read reflectively under its own name.
     */
    public void collectDeviceInfo() {
        try {
            PackageManager pm = getPackageManager();
            // NameNotFoundException is ignored, leaving the version keys out of the map.
            PackageInfo pi = pm.getPackageInfo(getPackageName(),PackageManager.GET_ACTIVITIES);

            if (pi != null) {
                String versionName = pi.versionName == null ? "null": pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A field whose value is null throws on toString; the catch skips that field and
                // the loop goes on.
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The long-press listener is set on the ScrollView that holds this text view.
        TextView textView = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        scrollView.setBackgroundColor(Color.WHITE);
        setContentView(scrollView);

        Intent intent = getIntent();
        // The key must match the one ExpHandlerManager puts in the bundle.
        throwable = (Throwable) intent.getSerializableExtra("uncaught_exception_mark");
        buildCrashLog(throwable);
        textView.setText(crashLog);

        scrollView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a non-null throwable whose save did not fail ends the process; otherwise
                // the long press does nothing.
                boolean handle = handleCrash(throwable);
                // Finishes the screen and lets MobclickAgent record the shutdown before the
                // process is killed.
                if (handle) {
                    finish();
                    MobclickAgent.onKillProcess(ExceptionHandleActivity.this);
                    Process.killProcess(Process.myPid());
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
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
