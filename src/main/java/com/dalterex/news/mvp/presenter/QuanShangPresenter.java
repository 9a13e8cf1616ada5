package com.dalterex.news.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.view.QuanShangView;
import com.library.thrift.api.service.thrift.gen.FeQSListResult;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/** Loads the brokerages through which an account can be opened. */
public class QuanShangPresenter extends BasePresenterImpl {

    private QuanShangView view;
    private CommonModel commonModel;

    public QuanShangPresenter(Context context, QuanShangView view) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    public void loadQsList() {
        view.add(onUi(commonModel.postData("pg_quanshang", ApiConfig.baseUrl + "stock/qsList", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showStatus(null);
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.showQsList(JSON.parseObject(json.getString("data"), FeQSListResult.class));
                        } else {
                            FeStatus status = new FeStatus();
                            status.setMessage(json.getString("message"));
                            view.showStatus(status);
                        }
                    }
                }));
    }
}
