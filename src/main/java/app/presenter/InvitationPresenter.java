/*
 * Fetches the current user's invitation code and submits a code the user typed, both as
 * CommonModel form posts under the shared request tag. Both report to the same InvitationView
 * callbacks. The fetch shows no loading state, while the bind brackets its request with onPreLoad
 * and onLoadCompleted.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.view.InvitationView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 *  邀请码逻辑
 * */
public class InvitationPresenter extends BasePresenterImpl {

    private InvitationView view;
    private CommonModel commonModel;
    private String requestTag;

    /**
     * The view must also be a Context, because it is cast for the base class.
     */
    public InvitationPresenter(InvitationView view, String requestTag) {
        super((Context) view);
        this.view = view;
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    /**
     * 获取用户邀请码
     * */
    public void loadInvitationCode() {

        FormBody.Builder paramBuilder = new FormBody.Builder();

        // No form fields are sent for the fetch.
        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-get-invitation-code", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // "data" is read before success is checked. A failure reply without a "data"
                    // object therefore throws, and onInvitationError is never called.
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject feData = jsonObject.getJSONObject("data");
                    if (success) {
                        // A success reply without "invitation_code" throws here, so neither
                        // callback fires.
                        String invitationCode = feData.getString("invitation_code");
                        view.onInvitationSuccess(invitationCode);
                    } else {
                        // Failure code 1 marks a failed fetch of the code; 2 marks a failed bind.
                        // Both go through the same onInvitationError callback.
                        view.onInvitationError(1, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

    }

    /**
     * 填写邀请码
     * */
    public void bindInvitationCode(String code) {

        FormBody.Builder paramBuilder = new FormBody.Builder();
        // The code is sent as typed, with no trimming or empty check.
        paramBuilder.add("invitation_code", code);

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-bind-invitation-code", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // onLoadCompleted also runs after a rejected bind, because that rejection arrives
                // through onNext and is followed by completion.
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors end the loading state but produce no onInvitationError.
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // A successful bind reports an empty string, since the reply carries no
                        // code.
                        view.onInvitationSuccess("");
                    } else {
                        view.onInvitationError(2, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

    }

}
