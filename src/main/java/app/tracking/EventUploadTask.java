/*
 * Stores one event and may start a batch upload. The event is stamped with the current user and,
 * if unset, the current time, then inserted. When no upload is flagged and at least 50 rows are
 * stored, it sets the shared UploadState flag, reads every row and sends them through
 * LogPresenter. The full list goes out as the behavior log, and matching subsets go out as
 * operation and ad logs.
 */
package app.tracking;

import android.content.Context;

import mvp.BaseView;
import app.presenter.LogPresenter;
import app.upload.UserManager;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.db.EventBean;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.thrift.api.service.thrift.gen.FeUser;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 日志收集任务
 */
public class EventUploadTask implements Runnable {

    private Context context;

    private EventBean event;

    public EventUploadTask(Context context, EventBean event) {
        // Keeps the application context rather than the caller's, since the task runs later on a
        // pool thread.
        this.context = context.getApplicationContext();
        this.event = event;
    }

    @Override
    public void run() {
        if (event != null) {

            FeUser user = UserManager.getInstance().getFeUser();

            // A time of 0 means unset. Time also serves as the key when rows are deleted, so
            // events with equal times are deleted together.
            if (event.getTime() == 0) {
                event.setTime(System.currentTimeMillis());
            }

            event.setUserID(user.getUser_id());
            event.setUserToken(user.getToken());
            UserBehaviorDao.getInstance(context).insert(event);

            // The flag is set before the rows are read, so later tasks skip the batch while one is
            // in flight. In this method it is cleared only when the read returns no rows.
            if (!UploadState.getInstance().isUploading()) {

                int eventCount = UserBehaviorDao.getInstance(NewsApplication.getAppContext()).count2();

                // Example: inserting the 49th row does nothing more, while the 50th starts a
                // batch, provided no upload is flagged.
                if (eventCount >= 50) {

                    //标记 上传日志中
                    UploadState.getInstance().setUploading(true);

                    ArrayList<EventBean> eventlogList = UserBehaviorDao.getInstance(context).queryAll();

                    if (eventlogList != null && eventlogList.size() > 0) {

                        // Serialized before splitting, so the behavior log carries every row,
                        // including those in neither subset.
                        String postJson = JSON.toJSONString(eventlogList);

                        //运营日志 专用
                        ArrayList<EventBean> operateList = new ArrayList<>();

                        //AD日志
                        ArrayList<EventBean> adList = new ArrayList<>();

                        for (EventBean eventBean : eventlogList) {
                            String obj_id = eventBean.getObj_id();
                            // For example, "itemShow_7" and "x_308" go to the operation list.
                            // "itemShowAD_7" fails the first test because "itemShow" is followed
                            // by 'A', not '_', so it goes to the ad list. Rows matching neither
                            // pattern appear only in the full log.
                            if (obj_id.startsWith("itemShow_") || obj_id.endsWith("_308")) {
                                operateList.add(eventBean);
                            } else if (obj_id.startsWith("itemShowAD_") || obj_id.startsWith("clickAD_")) {
                                adList.add(eventBean);
                            }
                        }

                        LogPresenter presenter = new LogPresenter(context, callback);

                        //先上传 行为日志
                        presenter.uploadEventLog(postJson, eventlogList);

                        //上传运营日志
                        if (operateList.size() > 0) {

                            String operateListJson = JSON.toJSONString(operateList);
                            presenter.reportOperateLog(operateListJson);
                        }

                        //上传AD日志
                        if (adList.size() > 0) {

                            String adListJson = JSON.toJSONString(adList);
                            presenter.reportAdLog(adListJson);
                        }

                    } else {
                        UploadState.getInstance().setUploading(false);
                    }
                }
            }

        }
    }

    /**
     * Every callback method is empty, so request outcomes are not observed here.
     */
    BaseView callback = new BaseView() {
        @Override
        public void add(Subscription s) {

        }

        @Override
        public void onLoadSuccess(BaseHttpData data) {

        }

        @Override
        public void onLoadFailure(FeStatus status) {

        }

        @Override
        public void onLoadCompleted() {

        }

        @Override
        public void onPreLoad() {

        }

        @Override
        public void onLoading(int progress) {

        }
    };
}
