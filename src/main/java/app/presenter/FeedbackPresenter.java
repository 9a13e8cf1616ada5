/*
 * Posts a user feedback message to the server together with details about the device, and reports
 * the server's verdict to FeedbackView. submitFeedback builds the form and posts it with the
 * stored token through CommonModel.postData and onUi. It then maps the reply's "success" flag and
 * "message" to onFeedbackResult.
 */
package app.presenter;

import android.os.Build;

import com.dalterex.news.app.NewsApplication;
import util.ApiConfig;
import com.dalterex.news.app.view.FeedbackView;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.NotificationsUtils;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.base.BaseApplication;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class FeedbackPresenter extends BasePresenterImpl
{
    private FeedbackView view;
    private CommonModel commonModel;
    private String token;

    public FeedbackPresenter(FeedbackView feedbackView, String token)
    {
        // The CommonModel below is built from mContext, which comes from the base class set up
        // here with the view.
        super(feedbackView);

        this.view = feedbackView;
        this.commonModel = new CommonModel(mContext);
        this.token = token;
    }

    public void submitFeedback(String content, String contact)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("app_source", "dalterex");
        params.add("content", content);
        params.add("contact", contact);
        // Booleans are sent as the strings "true" or "false" through concatenation.
        params.add("is_sim", PhoneInfoUtil.hasSimCard(BaseApplication.getContext()) + "");
        // When NotificationUtils.isThreeBrand() is true, the system's notification setting is
        // sent. Otherwise it sends the "openPushFlag" value stored in Hawk, which defaults to true
        // when nothing has been stored.
        params.add("open_push", NotificationUtils.isThreeBrand() ? NotificationsUtils.isNotificationEnabled(NewsApplication.getAppContext()) + "" : HawkUtil.get("openPushFlag", true) + "");
        params.add("device_type", PhoneInfoUtil.getSystemModel());
        // Build.VERSION.SDK is the platform API level as a string.
        params.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "general-user-feedback", params))
                .doOnSubscribe(new Action0()
                {
                    @Override public void call()
                    {
                    }
                })
                .subscribe(new Subscriber<String>()
                {
                    // Nothing here signals the end of the request; the view learns the outcome
                    // only from onFeedbackResult.
                    @Override public void onCompleted()
                    {

                    }

                    // Errors are dropped, so a failed request produces no onFeedbackResult
                    // callback.
                    @Override public void onError(Throwable e)
                    {

                    }

                    @Override public void onNext(String s)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");

                            if (success)
                            {
                                view.onFeedbackResult(true, "");
                            }
                            else
                            {
                                String message = jsonObject.getString("message");
                                // A reply whose "success" is false passes its "message" text on; a
                                // missing key or malformed reply lands in the catch and produces
                                // no callback.
                                view.onFeedbackResult(false, message);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
