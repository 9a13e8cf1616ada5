/*
 * Saves one delivery address by posting a form through CommonModel and reports the outcome to
 * AddressView. The view is told when the request starts and when it ends, and saveResult carries
 * either success or the server's message.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

import util.ApiConfig;
import view.AddressView;

public class AddressPresenter extends BasePresenterImpl {

    private AddressView view;
    private CommonModel commonModel;
    /**
     * Passed as the first argument of every CommonModel request made here.
     */
    private String      tag;

    public AddressPresenter(Context context, AddressView view, String tag) {
        super(context);
        this.view = view;
        this.commonModel = new CommonModel(context);
        this.tag = tag;
    }

    /**
     * receiveID and isDefault are sent as decimal strings; name, phone and address are sent as
     * given.
     */
    public void saveReceiveAddress(int receiveID, int isDefault, String receiveName, String receivePhone, String
            receiveAddress) {

        FormBody.Builder params = new FormBody.Builder();
        params.add("receive_id", "" + receiveID);
        params.add("is_defalut", "" + isDefault);
        params.add("receive_name", receiveName);
        params.add("receive_phone", receivePhone);
        params.add("receive_address", receiveAddress);

        // The subscription is handed to view.add, and onPreLoad runs when the request is
        // subscribed, before any response.
        view.add(
                onUi(commonModel.postData(tag, ApiConfig.baseUrl + "fe-save-receive-address", params))
                        .doOnSubscribe(new Action0() {
                            public void call() {
                                view.onPreLoad();
                            }
                        }).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                view.onLoadCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request ends the loading state but never calls
                                // saveResult.
                                view.onLoadCompleted();
                            }

                            @Override
                            public void onNext(String response) {
                                try
                                {
                                    JSONObject json = new JSONObject(response);
                                    boolean success = json.getBoolean("success");
                                    // A false success sends the server's message field to
                                    // saveResult.
                                    if (success)
                                    {
                                        view.saveResult(true, "");
                                    } else
                                    {
                                        view.saveResult(false, json.getString("message"));
                                    }
                                } catch (JSONException e)
                                {
                                    // A response that is not JSON, or that lacks success or
                                    // message, is only logged, so saveResult is not called.
                                    e.printStackTrace();
                                }
                            }
                        }));
    }
}
