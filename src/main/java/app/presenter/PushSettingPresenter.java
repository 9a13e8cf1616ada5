package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.SubscribeBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

import app.upload.UserManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import util.ApiConfig;
import view.PushSettingView;

/** Subscribes the device's push registration to the tags chosen on the push settings screen. */
public class PushSettingPresenter extends BasePresenterImpl {

    private PushSettingView view;
    private CommonModel commonModel;
    private String requestTag;

    public PushSettingPresenter(Context context, PushSettingView view, String requestTag) {
        super(context);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    public void subscribeTags(long subscribeTime, String registrationId, Collection<String> tags) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", UserManager.getInstance().getLogin().getUser_id());
            object.put("subscribe_time", subscribeTime);
            object.put("registration_id", registrationId);
            object.put("tag_name", new JSONArray(tags));
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(object.toString(), MediaType.parse("application/json;charset=UTF-8"));
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "subscribeTag", body))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSubscribeResult(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onSubscribeResult(true, JSON.parseObject(json.getString("data"), SubscribeBean.class), "");
                        } else {
                            view.onSubscribeResult(false, null, json.getString("message"));
                        }
                    }
                }));
    }
}
