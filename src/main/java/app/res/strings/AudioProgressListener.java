package app.res.strings;

public interface AudioProgressListener {
    void onProgress(long position, long duration);
}
