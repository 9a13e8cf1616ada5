/*
 * Provides one lazily created thread pool that runs the tracking tasks. Submitted tasks are handed
 * straight to a thread and silently dropped when none can take them.
 */
package app.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理
 */
public class TaskExecutor {

    private static TaskExecutor instance;
    private ExecutorService executor;
    private final int cpuCount;

    private TaskExecutor() {
        this.cpuCount = Runtime.getRuntime().availableProcessors();
        if (this.executor == null) {
            // Example: 4 processors give a maximum of (4*2+1)*2 = 18 threads and a core of 4/2 =
            // 2. With 1 processor, the core is 0 and the maximum is 6.
            int maxThreadCount = (cpuCount * 2 + 1) * 2;
            int corePoolSize = cpuCount / 2;
            // Caps core threads at 2. Eight processors would otherwise give 4.
            corePoolSize = corePoolSize > 2 ? 2 : corePoolSize;

            // SynchronousQueue holds no tasks, so once all maximum threads are busy, DiscardPolicy
            // drops new tasks without an exception. Threads beyond the core stop after 60 idle
            // seconds.
            this.executor = new ThreadPoolExecutor(corePoolSize, maxThreadCount, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}
