// Stands for the Thinkive framework's ResponseListener (SDK not served): the answer or the error
// of one request.
package com.android.thinkive.framework.network;

public interface ResponseListener<T> {
    void onResponse(T response);

    void onErrorResponse(Exception error);
}
