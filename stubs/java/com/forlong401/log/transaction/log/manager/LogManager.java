// Stand-in for the forlong401 log library (com.forlong401.log), not served: only the members this app calls.
// unregisterCrashHandler puts back the handler that was in place before this manager was first asked for.
package com.forlong401.log.transaction.log.manager;

import android.content.Context;

public class LogManager {
    private static LogManager manager;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public static synchronized LogManager getManager(Context context) {
        if (manager == null) {
            manager = new LogManager();
        }
        return manager;
    }

    public void unregisterCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }
}
