// Stands for the Thinkive framework's BaseWebFragment (SDK not served): a fragment showing one H5
// page in a web view; messages to the page are passed to its callMessage function.
package com.android.thinkive.framework.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.view.MyWebView;

public class BaseWebFragment extends Fragment {
    private MyWebView webView;

    /** The page to show, or null for none. */
    protected String getUrl() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new MyWebView(inflater.getContext());
        if (getUrl() != null) {
            webView.loadUrl(getUrl());
        }
        return webView;
    }

    public void sendMessageToH5(AppMessage message) {
        if (webView != null) {
            webView.loadUrl("javascript:callMessage(" + message.getContent() + ")");
        }
    }
}
