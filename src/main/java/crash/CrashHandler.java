package crash;

import callback.ExceptionCallback;

/**
 * 未捕获异常交给 ExceptionCallback 处理.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final ExceptionCallback callback;

    public CrashHandler(ExceptionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        callback.onException(thread, throwable);
    }
}
