// Stand-in for the Qiniu Android SDK 8.x API (com.qiniu:qiniu-android-sdk), not served (only 7.x is): only the members this app calls.
// put() reads the content and sends it as a form upload (fields token, key, file, plus any x: params) by
// HTTP POST to the upload server, then reports the result on the main thread. The server is the system
// property qiniu.upload.url (the device stand-in and tests point it at the server stand-in); without it every upload fails.
package com.qiniu.android.storage;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
    }

    public void put(final Uri uri, final ContentResolver resolver, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject json = null;
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    info = new ResponseInfo(-2, "cancelled by user");
                } else {
                    try {
                        byte[] data = read(resolver, uri);
                        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
                        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("token", token == null ? "" : token);
                        if (key != null) {
                            form.addFormDataPart("key", key);
                        }
                        if (options != null && options.params != null) {
                            for (Map.Entry<String, String> e : options.params.entrySet()) {
                                form.addFormDataPart(e.getKey(), e.getValue());
                            }
                        }
                        form.addFormDataPart("file", key == null ? "file" : key,
                                RequestBody.create(data, MediaType.parse(mime)));
                        String url = System.getProperty("qiniu.upload.url");
                        if (url == null) {
                            throw new IOException("no upload server set (qiniu.upload.url)");
                        }
                        Request request = new Request.Builder().url(url).post(form.build()).build();
                        try (Response response = client.newCall(request).execute()) {
                            String body = response.body() != null ? response.body().string() : "";
                            info = new ResponseInfo(response.code(), response.isSuccessful() ? null : body);
                            if (response.isSuccessful() && !body.isEmpty()) {
                                json = new JSONObject(body);
                            }
                        }
                        if (info.isOK() && options != null && options.progressHandler != null) {
                            options.progressHandler.progress(key, 1.0);
                        }
                    } catch (IOException | JSONException | RuntimeException e) {
                        info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
                    }
                }
                final ResponseInfo result = info;
                final JSONObject response = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, response);
                    }
                });
            }
        });
    }

    private static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
