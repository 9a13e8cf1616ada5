/*
 * Loads the user's push message history from the server one page at a time and hands it to
 * views.PushMessageView as a PushHistoryData, or reports failure with the server message.
 */
package app.presenter;

import android.content.Context;

import mvp.BaseView;

import com.dalterex.news.common.bean.PushHistoryData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.alibaba.fastjson.JSON;

import util.ApiConfig;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PushMessagePresenter extends BasePresenterImpl {
    private views.PushMessageView view;
    private CommonModel model;
    /**
     * Fixed request tag; unlike the other presenters, it does not come from the constructor.
     */
    private String TAG = "pg_personal_message";

    public PushMessagePresenter(Context context, BaseView baseView) {
        super(context);
        // baseView must be a views.PushMessageView, or the cast throws ClassCastException.
        this.view = (views.PushMessageView) baseView;
        model = new CommonModel(mContext);
    }

    public void loadPushMessages(long lastTime) {
        FormBody.Builder builder = new FormBody.Builder();
        // lastTime is the paging cursor, sent as a decimal string.
        builder.add("lastTime",lastTime+"");
        view.add(onUi(model.postData(TAG, ApiConfig.baseUrl + "feGetPushMessage", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors pass an empty message, and so does success, so only a server-side failure
                // carries text.
                view.onHistoryResult(false, null, "");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        PushHistoryData pushHistoryData = JSON.parseObject(json.getJSONObject("data").toString(), PushHistoryData.class);
                        view.onHistoryResult(true, pushHistoryData, "");
                    } else {
                        view.onHistoryResult(false, null, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
