package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;
import views.SettingsView;

/** Logs the user out on the server and reloads the push settings that apply after logout. */
public class SettingsPresenter extends BasePresenterImpl {

    private SettingsView view;
    private CommonModel commonModel;

    public SettingsPresenter(SettingsView view) {
        super(view);
        this.view = view;
        commonModel = new CommonModel(mContext);
    }

    /** The local logout in onLogout follows whatever the server answers. */
    public void logout() {
        view.add(onUi(commonModel.postData("pg_personal_setting", ApiConfig.baseUrl + "fe-user-logout", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.onLogout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLogout();
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }

    public void loadPushSettings() {
        view.add(onUi(commonModel.postData("pg_personal_setting", ApiConfig.baseUrl + "get-user-push-settings", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onPushSettingResult(false, e.getMessage(), null);
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onPushSettingResult(true, "", JSON.parseObject(json.getString("data"), PushData.class));
                        } else {
                            view.onPushSettingResult(false, json.getString("message"), null);
                        }
                    }
                }));
    }
}
