package com.library.uncaughtexcep;

import android.content.Intent;

/**
 * On an uncaught exception, opens ExceptionHandleActivity with the exception in a new task, so
 * the crash details can be read and saved there.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CrashReportConfig config;

    public CrashHandler(CrashReportConfig config) {
        this.config = config;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(config.context, ExceptionHandleActivity.class);
        intent.putExtra("uncaught_exception_mark", throwable);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        config.context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
