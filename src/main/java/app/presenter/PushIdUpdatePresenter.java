/*
 * Reports the device's push registration id and whether push notifications are on to the server,
 * then tells the view to continue. The id comes from JPush; when it is empty, no request is made.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import mvp.BaseView;

import cn.jpush.android.api.JPushInterface;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.NotificationsUtils;
import com.dalterex.news.mvp.model.CommonModel;

import util.ApiConfig;

import okhttp3.FormBody;

import rx.Subscriber;
import rx.functions.Action0;

public class PushIdUpdatePresenter extends BasePresenterImpl {
    private Context context;
    private views.PhoneBindView view;
    private CommonModel model;
    private String tag;

    /**
     * baseView is cast to views.PhoneBindView, so any other BaseView throws ClassCastException.
     * The model uses the given context, not the inherited mContext.
     */
    public PushIdUpdatePresenter(Context context, BaseView baseView, String tag) {
        super(baseView);
        this.context = context;
        this.view = (views.PhoneBindView) baseView;
        model = new CommonModel(context);
        this.tag = tag;
    }

    /**
     * onBackAction fires on every path, whether there is no id, an error or a response, so
     * callers can always continue.
     */
    public void updatePushId() {
        String pushId = JPushInterface.getRegistrationID(context);
        if (TextUtils.isEmpty(pushId)) {
            view.onBackAction();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("push_id", pushId);
            // push_switch is sent as the string true or false. When
            // NotificationUtils.isThreeBrand() holds, it reflects whether system notifications are
            // enabled for the app; otherwise it uses the stored openPushFlag setting, which
            // defaults to true if never saved.
            builder.add("push_switch", NotificationUtils.isThreeBrand()?NotificationsUtils.isNotificationEnabled(NewsApplication.getAppContext())+"":HawkUtil.get("openPushFlag", Boolean.TRUE)+"");
            view.add(onUi(model.postData(tag, ApiConfig.apiUrl + "fe-update-user-pushid", builder)).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                }
            }).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    view.onBackAction();
                }

                @Override
                public void onNext(String s) {
                    // The reply body is not inspected; any response counts as done.
                    view.onBackAction();
                }
            }));
        }

    }
}
