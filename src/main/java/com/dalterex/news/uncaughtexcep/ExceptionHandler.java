/*
 * Builds and saves a crash log from a plain Context without any UI. handleCrash collects app
 * version and Build fields into deviceInfo, puts them ahead of the throwable's stack traces in
 * crashLog, and writes the result under /sdcard/crash when external storage is mounted. The
 * private steps share deviceInfo and crashLog and must run in that order, since saveCrashLog
 * writes whatever crashLog holds. ExpHandlerManager uses it for crashes that happen while the app
 * is in the background.
 */
package com.dalterex.news.uncaughtexcep;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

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

public class ExceptionHandler {

    private Context context;
    private DateFormat dateFormat;
    private Map<String, String> deviceInfo;
    private String crashLog;

    /**
     * Only stores the context and creates empty state; nothing is collected until handleCrash.
     */
    public ExceptionHandler(Context context) {
        deviceInfo = new HashMap<String, String>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        this.context = context;
    }

    /**
     * Version keys are missing when the package lookup fails, and Build fields with null values
     * are skipped because toString throws on them.
     */
    private void collectDeviceInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_ACTIVITIES);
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
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike the activity's version there is no null check, so throwable must be non-null, which
     * handleCrash ensures.
     */
    private void buildCrashLog(Throwable throwable){
        StringBuffer buff = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            buff.append(key + "=" + value + "\n");
        }

        final Writer writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        crashLog = writer.toString();
        crashLog = buff.append(crashLog).toString();
    }


    /**
     * Returns the file name, even when storage is unmounted and nothing was written, or null if
     * any step throws.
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
                FileOutputStream fos = new FileOutputStream("/sdcard/crash/" +fileName);
                byte[] buff = crashLog.getBytes();
                fos.write(buff);
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true for any non-null throwable because the result of saveCrashLog is ignored;
     * reusing an instance overwrites earlier deviceInfo entries that have the same keys.
     */
    public boolean handleCrash(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // Device info is collected first so the log holds its lines.
        collectDeviceInfo();
        buildCrashLog(throwable);
        saveCrashLog(throwable);
        return  true;
    }


}
