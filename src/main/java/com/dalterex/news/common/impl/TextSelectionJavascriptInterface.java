package com.dalterex.news.common.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The "TextSelection" object a detail page's script calls when the reader selects text. Calls
 * arrive on the WebView's thread and are handed to the listener on the main thread.
 */
public class TextSelectionJavascriptInterface {

    private final Context context;
    private final TextSelectionJavascriptInterfaceListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TextSelectionJavascriptInterface(Context context, TextSelectionJavascriptInterfaceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void tsjiSelectionChanged(final String selection) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.tsjiSelectionChanged(selection);
            }
        });
    }

    @JavascriptInterface
    public void hidePopView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.hidePopView();
            }
        });
    }

    @JavascriptInterface
    public void tsjiJSError(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.tsjiJSError(error);
            }
        });
    }
}
