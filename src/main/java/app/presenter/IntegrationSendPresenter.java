/*
 * Form-posts a target id, an integration value and a message to the server, then reports the
 * server's success flag and message to views.SendView. onPreLoad fires when the request is
 * subscribed, and onLoadCompleted fires on both completion and error.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import util.ApiConfig;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class IntegrationSendPresenter extends BasePresenterImpl {
    private views.SendView view;
    private CommonModel model;
    private String tag;

    public IntegrationSendPresenter(views.SendView view, String tag) {
        // The view is cast to Context for the base class, so the SendView passed in must itself be
        // a Context, or construction throws ClassCastException.
        super((Context) view);
        this.view = view;
        model = new CommonModel(mContext);
        this.tag = tag;
    }

    /**
     * toId and integration are sent exactly as given; no numeric check happens here.
     */
    public void sendIntegration(String toId, String integration, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("to_id", toId);
        builder.add("integration", integration);
        builder.add("content", content);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-send-integration", builder)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject result = new JSONObject(s);
                    // Both keys are read before the callback, so a reply missing either one
                    // throws, is logged, and produces no onSendResult.
                    boolean flag = result.getBoolean("success");
                    String msg = result.getString("message");
                    view.onSendResult(flag, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

}
