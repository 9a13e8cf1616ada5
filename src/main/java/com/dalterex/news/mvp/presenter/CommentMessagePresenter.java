package com.dalterex.news.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.view.CommentMessageView;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeCommentMessageResult;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/**
 * Loads the signed-in user's comment messages before or after pubTime (fetch type NEW or OLD).
 */
public class CommentMessagePresenter extends BasePresenterImpl {

    private CommentMessageView view;
    private CommonModel commonModel;

    public CommentMessagePresenter(Context context, CommentMessageView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    public void fetchMessages(long pubTime, final FE_FETCH_TYPE fetchType, int count) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("pub_time", pubTime + "");
        builder.add("fetch_type", fetchType.getValue() + "");
        builder.add("count", count + "");
        view.add(onUi(commonModel.postData("pg_my_message", ApiConfig.baseUrl + "fe-comment-message-list", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailed();
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onLoadMessages(JSON.parseObject(json.getString("data"), FeCommentMessageResult.class), fetchType);
                        } else {
                            view.onLoadFailed();
                            view.onLoadCompleted();
                        }
                    }
                }));
    }
}
