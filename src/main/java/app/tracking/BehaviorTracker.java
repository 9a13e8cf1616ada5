/*
 * Acts as the entry point for event logging. Each tracked event goes to the shared TaskExecutor
 * pool, where EventUploadTask stores it and may start a batch upload. close shuts the shared
 * database, and upload hands an UploadLogEvent to the same pool.
 */
package app.tracking;

import android.content.Context;

import com.dalterex.news.db.EventBean;
import com.dalterex.news.db.UploadLogEvent;

/**
 * 事件追踪管理
 */
public class BehaviorTracker {

    public static BehaviorTracker instance;

    /**
     * Static, so the last recorded start time is shared across the process.
     */
    public static long lastTime;

    public static BehaviorTracker getInstance() {
        if (instance == null) {
            instance = new BehaviorTracker();
        }

        return instance;
    }

    /**
     * The store-and-maybe-upload work runs on a pool thread, so this returns at once. If the pool
     * is saturated, its discard policy drops the event.
     */
    public void track(Context context, EventBean eventBean) {

        //收集事件
        TaskExecutor.getInstance().execute(new EventUploadTask(context, eventBean));
    }

    public void close(Context context) {
        BehaviorDbManager.getInstance(context).close();
    }

    public void recordStartTime(Context context) {
        lastTime = System.currentTimeMillis();
    }

    public void upload(Context context) {
        TaskExecutor.getInstance().execute(new UploadLogEvent(context));
    }
}
