/*
 * Requests upload tokens for picture files and passes each reply to PublishView2.onTokenResult.
 * All three entry points post the same fixed JSON body to openNews/getUploadToken. The caller's
 * paths and names are not sent; they are only echoed back in the callback, along with a mode
 * number the view can use to tell the cases apart. Mode 1 alone turns on the view's loading
 * callbacks.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.QNToken;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

import contract.PublishView2;
import util.ApiConfig;

public class UploadTokenPresenter extends BasePresenterImpl {

    private PublishView2 view;
    private CommonModel commonModel;
    private String requestTag;

    public UploadTokenPresenter(Context context, PublishView2 view, String requestTag) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(context);
        this.requestTag = requestTag;
    }

    /**
     * Passes its argument as fileName and null as localPath, in mode 1, so the view's loading
     * state is shown.
     */
    public void requestUploadToken(String localPath) {
        fetchUploadToken(null, localPath, 1);
    }


    /**
     * The body does not depend on the parameters: file_type is "pic" and file_name is empty
     * whatever is passed. localPath, fileName and mode only travel to the callback.
     */
    public void fetchUploadToken(final String localPath, final String fileName, final int mode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "pic");
            jsonObject.put("file_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/getUploadToken", body))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Only mode 1 shows the loading state; other modes load silently.
                                if (mode == 1) {
                                    view.onPreLoad();
                                }

                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // In mode 1 an error ends the loading state. onCompleted does
                                // nothing here, so on a normal reply that state is not ended by
                                // this presenter.
                                if (mode == 1) {
                                    view.onLoadCompleted();
                                }

                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // Argument order is success, token, message, path list,
                                        // localPath, mode, fileName; the list slot is null for
                                        // single-file requests.
                                        view.onTokenResult(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), QNToken.class), null, null, localPath, mode, fileName);
                                    } else {
                                        view.onTokenResult(false, null, jsonObject.getString("message"), null, localPath, mode, fileName);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }


    /**
     * Sends one token request for a whole list of paths and reports it with mode 3. No loading
     * callbacks run, and errors are dropped.
     */
    public void requestUploadTokens(final ArrayList<String> localPath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "pic");
            jsonObject.put("file_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/getUploadToken", body))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // The list is passed back in the fourth slot with the
                                        // single token, so every path in it is paired with that
                                        // one token reply.
                                        view.onTokenResult(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), QNToken.class), null, localPath, null, 3, null);
                                    } else {
                                        // On failure the list is not passed back; the view gets
                                        // only the message and mode 3.
                                        view.onTokenResult(false, null, jsonObject.getString("message"), null, null, 3, null);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

}
