package com.library.uncaughtexcep;

import android.content.Context;

/**
 * Where a crash is reported: the context that starts the crash screen.
 */
public class CrashReportConfig {
    final Context context;

    public CrashReportConfig(Context context) {
        this.context = context;
    }

    public CrashReportConfig build() {
        return this;
    }
}
