/*
 * Submits the user's profession, loads the selectable occupation list and changes the user's
 * characters, reporting results to a ChannelDataListener. Each method posts a form through the
 * CommonModel to ApiConfig.baseUrl plus an endpoint, tagged with requestTag. Replies are read with
 * org.json. Only the occupation list is mapped with fastjson, into ChannelType beans. Only
 * changeCharacters shows loading state, through onPreLoad and onLoadCompleted.
 */
package app.presenter;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.ChannelType;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import view.ChannelDataListener;
import util.ApiConfig;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * 功能：职业信息的修改
 */
public class ProfessionPresenter extends BasePresenterImpl {
    private CommonModel model;
    private String requestTag;
    private ChannelDataListener view;

    public ProfessionPresenter(ChannelDataListener view, String requestTag) {
        // The listener is cast to Context for the base class, so the object passed in must also be
        // a Context or construction throws ClassCastException.
        super((Context) view);
        this.view = view;
        model = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    // 职业传递
    public void submitProfession(String profession) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("profession", profession);
        // The device's SDK level, as reported by Build.VERSION.SDK, is sent alongside the
        // profession.
        request.add("sys_versioncode", Build.VERSION.SDK);
        // Fire-and-forget: every callback is empty, so the view learns nothing about success or
        // failure.
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-user-profession-collection", request)).doOnSubscribe(new Action0() {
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
            }
        }));
    }
    // 加载职业

    public void loadProfessions() {
        // Posts an empty form. A successful reply's "data" array becomes a list of ChannelType,
        // and a refusal sends false with a null list.
        FormBody.Builder request = new FormBody.Builder();
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-occupation-selection", request)).doOnSubscribe(new Action0() {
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
                    if (jsonObject.getBoolean("success")) {
                        List<ChannelType> list = JSON.parseArray(jsonObject.getJSONArray("data").toString(), ChannelType.class);
                        view.onChannelTypesLoaded(true, list);
                    } else {
                        view.onChannelTypesLoaded(false, null);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and onChannelTypesLoaded is not called at
                    // all.
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Sends the new characters value and opens the view's loading state on subscribe; it is closed
     * on completion or error.
     */
    public void changeCharacters(String characters) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("characters", characters);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-change-user-characters", request)).doOnSubscribe(new Action0() {
            @Override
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
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The success flag and message are passed on whatever their value, so the
                    // reply must contain "message" even on success, or org.json throws and the
                    // view is not called.
                    view.onCharactersSubmitted(jsonObject.getBoolean("success"), jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
