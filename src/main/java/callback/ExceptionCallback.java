package callback;

public interface ExceptionCallback {
    void onException(Thread thread, Throwable throwable);
}
