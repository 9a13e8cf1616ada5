/*
 * Sends two notice requests through CommonModel and reports each outcome to the MessageListView.
 * Every request carries the tag given at construction. Each method builds a body, passes the
 * observable from postData through onUi, and hands the subscription to view.add. onNext reads the
 * success flag with org.json and forwards either parsed data or the server's message. Transport
 * errors and unparseable responses produce no view callback.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.MessageData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import contract.MessageListView;
import util.ApiConfig;

/**
 * 消息通知处理器
 */
public class MessagePresenter extends BasePresenterImpl {

    private MessageListView view;
    private CommonModel commonModel;
    /**
     * Passed as the first argument of every postData call this presenter makes.
     */
    private String requestTag;

    public MessagePresenter(MessageListView contractView, String requestTag) {
        super(contractView);
        this.view = contractView;
        // mContext is inherited from BasePresenterImpl and is read only after the super call.
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }


    public void clearRedDot() {
        JSONObject jsonObject = new JSONObject();
        // The body is an empty JSON object, "{}", so this endpoint receives no parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "deleteRedDot", body))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Left empty, so a failed request gives the view no onRefreshResult
                            // call at all.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // getBoolean throws JSONException if "success" is missing or
                                    // not a boolean; the catch below then leaves the view without
                                    // a result.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        view.onRefreshResult(true, null);
                                    } else {
                                        // getString throws if the failure response has no
                                        // "message", which also ends in the catch with no
                                        // callback.
                                        view.onRefreshResult(false, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
    }


    public void loadNotices() {

        // An empty form body; this request sends no fields.
        FormBody.Builder param = new FormBody.Builder();

        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-total-noticelist", param))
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
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // The "data" object is turned back into text and parsed by
                                // fastjson into MessageData, so field mapping follows that bean's
                                // fastjson rules.
                                view.onLoadMessages(true,
                                        JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                                MessageData.class), null);
                            } else {
                                view.onLoadMessages(false, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );


    }


}
