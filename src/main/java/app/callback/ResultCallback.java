/*
 * Result callback: onResult gives a file path with a WorkManager Data object, onError an error
 * message.
 */
package app.callback;

import androidx.work.Data;

public interface ResultCallback{
    void onResult(String filePath, Data resultInfo);
    void onError(String errorMsg);
}
