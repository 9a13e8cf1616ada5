package com.dalterex.news.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import views.LiveNewsDetailView;
import com.library.thrift.api.service.thrift.gen.FE_TOP_TYPE;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * Presenter for one live (flash) news item: its detail, related news, the recommend step and
 * comments (LiveNewsDetailActivity).
 */
public class LiveNewsPresenter extends BasePresenterImpl {

    private LiveNewsDetailView view;
    private CommonModel model;

    public LiveNewsPresenter(Context context, LiveNewsDetailView view) {
        super(context);
        this.view = view;
        this.model = new CommonModel(mContext);
    }

    public void loadDetail(long newsId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", newsId + "");
        post("fe-event-detail", builder, new Result() {
            @Override
            void onData(JSONObject object) throws JSONException {
                view.onLoadDetail(JSON.parseObject(object.getJSONObject("data").toString(), FeLiveNewsV2.class));
            }
        });
    }

    public void loadRelatedNews(long newsId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("news_id", newsId + "");
        post("fe-get-news-related", builder, new Result() {
            @Override
            void onData(JSONObject object) throws JSONException {
                view.onLoadRelatedNews(JSON.parseArray(object.getJSONArray("data").toString(), FeRelatedNews.class));
            }
        });
    }

    public void postTopStep(long newsId, FE_TOP_TYPE type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_id", newsId + "");
        builder.add("obj_type", "1");
        builder.add("is_praise", type == FE_TOP_TYPE.TOP ? "1" : "0");
        post("praise", builder, new Result() {
            @Override
            void onData(JSONObject object) {
                view.onPostTopStepSuccess();
            }
        });
    }

    public void postComment(long newsId, String content) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "1");
        builder.add("obj_id", newsId + "");
        builder.add("content", content);
        post("fe-send-object-comment", builder, new Result() {
            @Override
            void onData(JSONObject object) {
                view.onPostCommentSuccess();
            }
        });
    }

    private void post(String path, FormBody.Builder builder, final Result result) {
        view.add(onUi(model.postData("", ApiConfig.baseUrl + path, builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadFailure(new FeStatus().setMessage(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getBoolean("success")) {
                        result.onData(object);
                    } else {
                        view.onLoadFailure(new FeStatus().setMessage(object.optString("message")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onLoadFailure(new FeStatus().setMessage(e.getMessage()));
                }
            }
        }));
    }

    private abstract static class Result {
        abstract void onData(JSONObject object) throws JSONException;
    }
}
