/*
 * Sends a logoff request for the user token given at construction and reports the server's verdict
 * through ApplyResultCallback. logoff posts an empty form to fe-user-logoff, calls onPreLoad on
 * subscribe and ends progress on completion or error.
 */
package app.presenter;

import com.dalterex.news.app.view.ApplyResultCallback;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class LogoffPresenter extends BasePresenterImpl {

    private ApplyResultCallback view;
    private CommonModel model;
    private String userToken;

    public LogoffPresenter(ApplyResultCallback callback, String useToken) {
        super(callback);
        view = callback;
        model = new CommonModel(mContext);
        // The token is passed as the first argument of postData.
        userToken = useToken;
    }

    //用户注销
    public void logoff() {
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(
                model.postData(userToken, ApiConfig.baseUrl + "fe-user-logoff", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    // onLoadCompleted runs both here and in onError, so progress ends whatever the
                    // request outcome.
                    @Override
                    public void onCompleted() {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // success and message are read from every reply, success or not. If
                            // either key is missing, the JSONException is printed and
                            // onApplyFinished is not called.
                            view.onApplyFinished(object.getBoolean("success"), object.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

}
