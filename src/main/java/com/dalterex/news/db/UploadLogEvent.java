/*
 * Runs one upload pass over the stored behaviour events, guarded by the shared UploadState flag so
 * that two passes do not overlap. When the store reports events, it reads them all, sets the flag,
 * and sends the full list as JSON through LogPresenter. It also sends two filtered subsets as
 * separate operate and ad reports. If the read comes back null or empty, the flag is cleared
 * again.
 */
package com.dalterex.news.db;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import app.tracking.UserBehaviorDao;
import app.tracking.UploadState;

import mvp.BaseView;

import app.presenter.LogPresenter;

/**
 * Runnable, so it can be handed to a thread or executor; the stored context goes to the DAO query
 * and to the presenter.
 */
public class UploadLogEvent implements Runnable {
    private Context context;

    public UploadLogEvent(Context context) {
        this.context = context;
    }

    BaseView listener = new BaseView() {
        @Override
        public void onPreLoad() {

        }

        @Override
        public void onLoading(int totle) {

        }

        @Override
        public void onLoadCompleted() {

        }

        @Override
        public void onLoadFailure(FeStatus status) {

        }

        @Override
        public void onLoadSuccess(BaseHttpData data) {


        }

        @Override
        public void add(Subscription subscription) {

        }
    };
    @Override
    public void run() {
        // The whole pass is skipped while the flag is set; in this method the flag is cleared only
        // when the read list is empty.
        if(UploadState.getInstance().isUploading() == false){
            int count = UserBehaviorDao.getInstance(NewsApplication.getAppContext()).count2();
            if (count>0){
                ArrayList<EventBean> allEvents= UserBehaviorDao.getInstance(context).queryAll();
                UploadState.getInstance().setUploading(true);
                if (allEvents!=null&&allEvents.size()>0){
                    String json= JSON.toJSONString(allEvents);
                    List<EventBean> list_ops = new ArrayList<>();
                    List<EventBean> list_ad = new ArrayList<>();
                    for (EventBean eventBean : allEvents) {
                        String obj_id = eventBean.getObj_id();
                        // An event goes into at most one subset because the operate test runs
                        // first: itemShowAD_x_308 ends with _308 and so goes to the operate list,
                        // not the ad list. Ids matching neither test are sent only in the full
                        // upload.
                        if (obj_id.startsWith("itemShow_") || obj_id.endsWith("_308")) {
                            list_ops.add(eventBean);
                        }else if (obj_id.startsWith("itemShowAD_") || obj_id.startsWith("clickAD_")){
                            list_ad.add(eventBean);
                        }
                    }
                    LogPresenter logPresenter = new LogPresenter(context,listener);
                    // The full list is uploaded on every pass that reaches this point, with the
                    // bean list passed along with its JSON.
                    logPresenter.uploadEventLog(json,allEvents);
                    if (list_ops.size()>0) {
                        logPresenter.reportOperateLog(JSON.toJSONString(list_ops));
                    }
                    if (list_ad.size()>0){
                        logPresenter.reportAdLog(JSON.toJSONString(list_ad));
                    }
                }else {
                    UploadState.getInstance().setUploading(false);
                }
            }

        }
    }
}
