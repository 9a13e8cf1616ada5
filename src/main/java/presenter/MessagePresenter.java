package presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.common.bean.MessageData;
import com.dalterex.news.common.bean.TipNotice;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.ArrayList;

import iview.MessageView;
import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/**
 * Loads the message tab's notices through the same fe-total-noticelist request as the message
 * centre, and saves the friend push switch as a user push setting.
 */
public class MessagePresenter extends BasePresenterImpl {

    private MessageView view;
    private CommonModel commonModel;
    private String requestTag;

    public MessagePresenter(MessageView view, String requestTag) {
        super(view);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    /** Praise, comment, system and new-fan notices, in the order of MessageFragment's titles. */
    public void loadTips() {
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-total-noticelist", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.onLoadComplete(true, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadComplete(false, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            MessageData data = json.getObject("data", MessageData.class);
                            ArrayList<TipNotice> tips = new ArrayList<>();
                            tips.add(data.getPraise_notice());
                            tips.add(data.getComment_notice());
                            tips.add(data.getSystem_notice());
                            tips.add(data.getFriend_notice());
                            view.onTipsLoaded(tips);
                        } else {
                            view.onLoadComplete(false, json.getString("message"));
                        }
                    }
                }));
    }

    /** state 1 turns the friend push on, 0 off. */
    public void setFriendPushSwitch(final int state) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("query_value", state + "");
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "user-push-settings/friend_push_switch", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFriendPushSwitchUpdated(false, e.getMessage(), state);
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onFriendPushSwitchUpdated(true, null, state);
                        } else {
                            view.onFriendPushSwitchUpdated(false, json.getString("message"), state);
                        }
                    }
                }));
    }
}
