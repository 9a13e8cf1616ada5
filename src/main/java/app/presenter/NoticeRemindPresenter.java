/*
 * Asks fe-notice-remind whether to show a floating notice and drives FloatingViewCallback from the
 * answer. loadNoticeRemind posts an empty form with the constructor's token, shows no progress and
 * ignores request errors.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.app.view.FloatingViewCallback;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NoticeRemindPresenter extends BasePresenterImpl {

    private FloatingViewCallback view;
    private CommonModel model;
    private String token;

    public NoticeRemindPresenter(Context context, FloatingViewCallback floatingViewCallback,String userToken) {
        super(context);
        view = floatingViewCallback;
        // The model is built from the context argument, and the token is kept as postData's first
        // argument for the request.
        model = new CommonModel(context);
        token = userToken;
    }

    public void loadNoticeRemind() {
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(
                model.postData(token, ApiConfig.baseUrl + "fe-notice-remind", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // A reply that fails to parse, or that lacks success, data or is_red,
                            // is swallowed without touching the view.
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // On success the view is shown, and is_red sets its second flag.
                                // On server failure both flags are false.
                                view.setFloatingViewVisible(true,jsonObject.getBoolean("is_red"));
                            } else {
                                view.setFloatingViewVisible(false,false);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }));
    }

}
