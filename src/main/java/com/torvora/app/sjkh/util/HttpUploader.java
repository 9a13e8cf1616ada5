package com.torvora.app.sjkh.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import cz.msebera.android.httpclient.Header;

/**
 * Posts a file form to the account-opening server with the session cookie and reports back to the
 * screen: the answer on success, a failure when the server could not be reached or refused.
 */
public class HttpUploader {
    private final BaseFileUploadCallbackActivity callback;
    private final AsyncHttpClient client = new AsyncHttpClient();

    public HttpUploader(BaseFileUploadCallbackActivity callback) {
        this.callback = callback;
    }

    public static CookieStore getCookieStore(Context context, String domain, String path, String sessionCookie) {
        BasicCookieStore store = new BasicCookieStore();
        if (sessionCookie != null) {
            for (String pair : sessionCookie.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    BasicClientCookie cookie = new BasicClientCookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    cookie.setDomain(domain);
                    cookie.setPath(path);
                    store.addCookie(cookie);
                }
            }
        }
        return store;
    }

    public void upload(Context context, String url, RequestParams params, CookieStore store) {
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : store.getCookies()) {
            if (header.length() > 0) header.append("; ");
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        client.removeAllHeaders();
        if (header.length() > 0) {
            client.addHeader("Cookie", header.toString());
        }
        client.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.onUploadSuccess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onUploadFailed(statusCode, throwable != null ? throwable.getMessage() : responseString);
            }
        });
    }
}
