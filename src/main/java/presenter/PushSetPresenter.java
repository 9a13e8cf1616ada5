package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import contract.PushSetView;
import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/** Saves the push time range ("HH:mm" start and end) and restores the default range. */
public class PushSetPresenter extends BasePresenterImpl {

    private PushSetView view;
    private CommonModel commonModel;
    private String requestTag;

    public PushSetPresenter(Context context, PushSetView view, String requestTag) {
        super(context);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    /** type is the setting's path name, e.g. "push_time"; the failure message comes as endTime. */
    public void updatePushSetting(final String type, final String startTime, final String endTime) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("query_value", startTime + "," + endTime);
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "user-push-settings/" + type, builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onPushSettingUpdated(false, type, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onPushSettingUpdated(true, type, startTime, endTime);
                        } else {
                            view.onPushSettingUpdated(false, type, null, json.getString("message"));
                        }
                    }
                }));
    }

    public void restoreDefaultPushTime() {
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "user-push-settings/push_time_default", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onPushTimeLoaded(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onPushTimeLoaded(true, JSON.parseObject(json.getString("data"), PushData.class), null);
                        } else {
                            view.onPushTimeLoaded(false, null, json.getString("message"));
                        }
                    }
                }));
    }
}
