package app.callback;

import androidx.work.e_2;

public interface ResultCallback{
    /**
     * resultInfo carries the work output alongside the path of the produced file.
     */
    void onResult(String filePath, e_2 resultInfo);
    void onError(String errorMsg);
}
