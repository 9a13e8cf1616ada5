/*
 * Declares callbacks that text-selection script in a WebView calls: selection changes, hiding a
 * popup view, and script errors.
 */
package com.dalterex.news.common.impl;

import android.webkit.JavascriptInterface;

/**
 * TSJI js代码回调监听
 */
public interface TextSelectionJavascriptInterfaceListener {
    @JavascriptInterface
    public void tsjiSelectionChanged(final String selectionStr);

    @JavascriptInterface
    public void hidePopView();

    @JavascriptInterface
    public void tsjiJSError(final String errorString);

}
