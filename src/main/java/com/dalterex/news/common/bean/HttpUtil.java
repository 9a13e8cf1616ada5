/*
 * Sends HTTP requests with OkHttp and passes each response body, or a fixed failure JSON, to a
 * ServerJSonCallBack. GET requests go out unchanged. POST requests get common fields added: user
 * id and token, access token, platform, version name and code, channel and client time. Form
 * bodies get these fields on the builder before it is built, and JSON bodies get them from an
 * interceptor that rewrites the body. Every call builds its own client, sends asynchronously and
 * logs the request. POSTs are also recorded as a loadAPI behavior event unless the page name opts
 * out, and callbacks run on OkHttp's background thread.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.DebugLog;
import com.dalterex.news.db.EventBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.tracking.BehaviorTracker;
import app.tracking.UploadState;
import app.upload.UserManager;

import okio.Buffer;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import util.ApiConfig;
import util.ChannelUtil;

public class HttpUtil {


    /**
     * Renders a POST form body as a JSON-like string for logging and tracking. Each pair is
     * appended with a trailing comma, the last comma is deleted, then braces wrap the result, so
     * fields a=1 and b=2 give {"a":"1","b":"2"}. GET requests and bodies that are not forms,
     * including JSON bodies, give null.
     */
    private static String getParams(Request req, String url) {
        if ("POST".equals(req.method())) {
            StringBuilder sb = new StringBuilder();
            if (req.body() instanceof FormBody) {
                FormBody body = (FormBody) req.body();
                for (int i = 0; i < body.size(); i++) {
                    sb.append("\"" + body.name(i) + "\"" + ":" + "\"" + body.value(i) + "\",");
                }
                sb.delete(sb.length() - 1, sb.length());
                sb.insert(0, "{");
                sb.append("}");
            } else {
                return null;
            }

            return sb.toString();

        }
        return null;
    }

    /**
     * Sends a plain GET with 60-second connect, read and write timeouts and passes on the raw body
     * for a 2xx status. A network error and a non-2xx status both produce the same failure JSON,
     * so the callback cannot tell them apart from the string alone.
     */
    public static void getRequestNoParam(final String pageName, final String url, final ServerJSonCallBack serverJSonCallBack) {

        OkHttpClient
                httpClient =
                new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit
                                .SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS).build();

        Request request = new Request.Builder()
                .url(url)
                .get().build();
        httpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {

                serverJSonCallBack.serverCallBackWithJson("{\"success\":false" + ",\"message\":\"网络连接异常，请检查设置\"}");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read fully into one string, which goes to the callback before it
                    // is logged.
                    String result = response.body().string();
                    serverJSonCallBack.serverCallBackWithJson(result);
                    DebugLog.logE("请求的结果:", pageName + ":" + url + "----" + result);
                } else {
                    serverJSonCallBack.serverCallBackWithJson("{\"success\":false" + ",\"message\":\"网络连接异常，请检查设置\"}");
                }

            }
        });


        // This runs right after enqueueing, so it can be logged before the response arrives;
        // getParams gives null for a GET.
        DebugLog.logE("请求参数--", url + getParams(request, url));


    }

    /**
     * The param argument is either a FormBody.Builder, sent as a form, or a ready RequestBody,
     * treated as JSON. The timestamp taken here is both the form's client_time and the time of the
     * tracked event. The login user is read once and captured by the interceptor.
     */
    public static void postDataWithParame(final String pageName, final String url, final Object param, final ServerJSonCallBack serverJSonCallBack) {
        long currentTimeMillis = System.currentTimeMillis();
        final Login loginUser = UserManager.getInstance().getLoginUser();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        final String access_token = Token.getToken();
        // Anything that is not a form builder is later cast to RequestBody, so param must be one
        // of these two types.
        final boolean isJson = !(param instanceof FormBody.Builder);
        if (!isJson) {
            FormBody.Builder postParam = (FormBody.Builder) param;
            // Form requests to the bind-third-account endpoint leave out user_id; the JSON path in
            // the interceptor adds it for every URL.
            if (!url.contains("bind-third-account")) {
                postParam.add("user_id", "" + loginUser.getUser_id());
            }
            postParam.add("user_token", loginUser.getUserToken());
            // A null access token or channel is sent as an empty string rather than left out.
            postParam.add("access_token", access_token == null ? "" : access_token);

            postParam.add("app_plantform", "android");

            postParam.add("app_versionname", "3.5.4");

            postParam.add("app_versioncode", "30504");

            postParam.add("app_channel", channel == null ? "" : channel);

            postParam.add("client_time", currentTimeMillis + "");

        }


        /**
         * 开屏数据请求使用 3 秒超时
         */
        boolean isGet_PositionActivity = url.contains("v3/general-app-get-positionactivity");
        // Both conditions must hold: only the position-activity URL requested from page pg_start
        // gets the 3-second timeouts, and every other request gets 60 seconds.
        boolean isPo_Start = pageName.equals("pg_start");
        boolean isStrtupData = isGet_PositionActivity && isPo_Start;

        OkHttpClient
                httpClient =
                new OkHttpClient.Builder()
                        .connectTimeout(isStrtupData ? 3L : 60L, TimeUnit.SECONDS)
                        .readTimeout(isStrtupData ? 3L : 60L, TimeUnit.SECONDS)
                        .writeTimeout(isStrtupData ? 3L : 60L, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {

                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                RequestBody body = request.body();
                                // Only bodies whose content type contains application/json are
                                // rewritten; form bodies already carry the fields and go through
                                // the final proceed unchanged.
                                if (body != null) {
                                    MediaType mediaType = body.contentType();
                                    if (mediaType != null && mediaType.toString().contains("application/json")) {
                                        Buffer requestBuffer = new Buffer();
                                        // The body is copied into a buffer so it can be read as
                                        // UTF-8 text, and a new body is then built in its place.
                                        body.writeTo(requestBuffer);
                                        String value = requestBuffer.readUtf8();
                                        // JSON 请求体补充公共参数
                                        try {
                                            // The body must parse as a JSON object; an array or
                                            // malformed text throws, the exception is printed, and
                                            // the original request proceeds without the common
                                            // fields.
                                            JSONObject jsonObject = new JSONObject(value);
                                            jsonObject.put("user_id", loginUser.getUser_id());
                                            jsonObject.put("user_token", loginUser.getUserToken());
                                            jsonObject.put("access_token", access_token == null ? "" : access_token);
                                            jsonObject.put("app_plantform", "android");
                                            jsonObject.put("app_versionname", "3.5.4");
                                            // On this path the version code is a number and
                                            // client_time is taken when the request is
                                            // intercepted; the form path sends both as strings and
                                            // uses the time from the start of the method.
                                            jsonObject.put("app_versioncode", 30504);
                                            jsonObject.put("app_channel", channel == null ? "" : channel);
                                            jsonObject.put("client_time", System.currentTimeMillis());
                                            RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
                                            Request newRequest = request.newBuilder().method(request.method(), jsonBody == null ? body : jsonBody).build();

                                            DebugLog.logE("请求参数--", newRequest.url() + ": " + jsonObject.toString());

                                            return chain.proceed(newRequest);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                return chain.proceed(request);
                            }
                        }).

                        build();


        // The form builder is built only here, after the common fields were added to it.
        Request request = new Request.Builder()
                .url(url)

                .post(isJson ? (RequestBody) param : ((FormBody.Builder) param).build())
                .build();
        httpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {

                DebugLog.logE("请求结果", e.getMessage());

                // For the log callback endpoint, a failed send clears the shared UploadState
                // uploading flag; only the failure paths touch that flag here.
                if (url.equals(ApiConfig.BASE_URL + "fe-log-callback")) {
                    UploadState.getInstance().setUploading(false);
                }

                serverJSonCallBack.serverCallBackWithJson("{\"success\":false" + ",\"message\":\"网络连接异常，请检查设置\"}");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {


                    String result = response.body().string();
                    serverJSonCallBack.serverCallBackWithJson(result);
                    DebugLog.logE("请求的结果:", pageName + ":" + url + "----" + result);
                } else {

                    if (url.equals(ApiConfig.BASE_URL + "fe-log-callback")) {
                        UploadState.getInstance().setUploading(false);
                    }
                    serverJSonCallBack.serverCallBackWithJson("{\"success\":false" + ",\"message\":\"网络连接异常，请检查设置\"}");
                }

            }
        });


        // getParams is computed once for the log and again for tracking; for JSON bodies both
        // calls give null, so the event carries no data.
        DebugLog.logE("请求参数--", url + getParams(request, url));

        // Requests tagged LogApi are never tracked, and recordApiBehaviorPm also skips the page
        // name no_analyse.
        if (!pageName.equals("LogApi")) {
            recordApiBehaviorPm(pageName, url, currentTimeMillis, getParams(request, url));
        }

    }


    /**
     * Builds a loadAPI EventBean from the page name, the URL as object id, the request start time
     * and, when non-empty, the form parameters, and hands it to BehaviorTracker.
     */
    private static void recordApiBehaviorPm(String pageName, String url, long currentTimeMillis, String data) {


        if (!pageName.equals("no_analyse")) {
            EventBean bean = new EventBean();
            bean.setPage(pageName);
            bean.setEventType("loadAPI");
            bean.setObj_id(url);
            bean.setTime(currentTimeMillis);

            if (!TextUtils.isEmpty(data)) {
                bean.setData(data);
            }
            BehaviorTracker.getInstance().track(NewsApplication.getAppContext(), bean);
        }

    }


    /**
     * Receives either the server body unchanged or a fixed JSON object with success false and a
     * message, once per request.
     */
    public interface ServerJSonCallBack {
        void serverCallBackWithJson(String jsonString);
    }
}
