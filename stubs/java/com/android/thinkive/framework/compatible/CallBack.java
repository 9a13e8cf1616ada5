// Stands for the Thinkive framework's CallBack (SDK not served): SchedulerCallBack is a task the
// TaskScheduler runs off the main thread, reporting through the MessageAction it is given.
package com.android.thinkive.framework.compatible;

public interface CallBack {
    interface SchedulerCallBack {
        void handler(MessageAction action);
    }
}
