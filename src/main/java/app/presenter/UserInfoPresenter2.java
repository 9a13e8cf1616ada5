/*
 * Loads and edits profile data for the settings screen, reporting to an InfoView. Each method
 * posts a small JSON body through CommonModel with the stored tag, wraps it with onUi, and hands
 * the subscription to view.add. Edits report through onSourceInfoLoaded with a type code: 0
 * nickname, 1 summary, 2 avatar, 3 sex. The view therefore tells results apart by that code. Reads
 * report through onPersonalInfoLoaded or onUserInfoLoaded with beans parsed by fastjson.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

import contract.InfoView;
import util.ApiConfig;

/**
 * 个人信息设置页加载处理器
 */
public class UserInfoPresenter2 extends BasePresenterImpl {

    private InfoView view;
    private CommonModel commonModel;
    private String requestTag;

    public UserInfoPresenter2(InfoView view, String requestTag) {
        // The view is cast to Context, so an InfoView that is not a Context throws
        // ClassCastException here.
        super((Context) view);
        this.view = view;
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    /**
     * type picks both the JSON key and the endpoint: 0 sends nick_name to certification/nickName,
     * and 1 sends summary to certification/summary. 2 sends upfile to certification/avatar.
     */
    public void updateUserInfo(String value, final int type) {

        JSONObject jsonObject = new JSONObject();
        try {
            // A type outside 0 to 2 adds no key, so the body is "{}". The endpoint choice below
            // still sends it to certification/avatar. For example, type 5 posts an empty object to
            // the avatar endpoint.
            if (type == 0) {
                jsonObject.put("nick_name", value);
            } else if (type == 1) {
                jsonObject.put("summary", value);
            } else if (type == 2) {
                jsonObject.put("upfile", value);
            }
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "certification/" + (type == 0 ? "nickName" : type == 1 ? "summary" : "avatar"), body))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // onPreLoad here is paired with onLoadCompleted in both
                                // onCompleted and onError, so the loading state always ends.
                                view.onPreLoad();
                            }
                        })
                        .subscribe(new Subscriber<String>() {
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean isSuccess = jsonObject.getBoolean("success");
                                    if (isSuccess) {
                                        // type is echoed back unchanged, so the view can update
                                        // only the field that was edited.
                                        view.onSourceInfoLoaded(true, type, null);
                                    } else {
                                        view.onSourceInfoLoaded(false, type, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }


    /**
     * Fetches details for a source by id and type. No loading callbacks run, and a transport error
     * is dropped without a callback.
     */
    public void getSourceInfo(int sourceId, int sourceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values are sent as JSON numbers, not strings.
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/getSourceInfo", body))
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
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // The "data" object is re-serialised and parsed by
                                        // fastjson into PersonalInfo.
                                        view.onPersonalInfoLoaded(true,
                                                JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                                        PersonalInfo.class),
                                                null);
                                    } else {
                                        view.onPersonalInfoLoaded(false, null, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );

    }

    /**
     * Loads another user's status by target_id and shows the loading state around the request.
     */
    public void getUserInfo(int targetId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("target_id", targetId);
        } catch (JSONException e) {

        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "get/userInfo", body))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.onPreLoad();
                            }
                        })
                        .subscribe(new Subscriber<String>() {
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        // A successful reply must contain a "data" object;
                                        // otherwise getJSONObject throws into the catch and
                                        // onUserInfoLoaded is not called.
                                        view.onUserInfoLoaded(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), UserInfoStatus.class), null);
                                    } else {
                                        view.onUserInfoLoaded(false, null, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * Posts the sex value to openUser/updateSex, not to a certification endpoint. It reports
     * through onSourceInfoLoaded with the fixed type 3, which does not clash with updateUserInfo's
     * codes 0 to 2.
     */
    public void updateSex(int sex) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as a JSON number; this method does not check which values are accepted.
            jsonObject.put("sex", sex);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        view.add(
                onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openUser/updateSex", body))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.onPreLoad();
                            }
                        })
                        .subscribe(new Subscriber<String>() {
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean isSuccess = jsonObject.getBoolean("success");
                                    if (isSuccess) {
                                        // Type 3 is hard-coded, unlike updateUserInfo, which
                                        // echoes its caller's type.
                                        view.onSourceInfoLoaded(true, 3, null);
                                    } else {
                                        view.onSourceInfoLoaded(false, 3, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }


}
