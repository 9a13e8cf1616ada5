/*
 * Posts a comment or forward on an object or on another comment as a JSON body. It reports either
 * the parsed AddScoreBean or the server message to views.SendView. objectType decides which id key
 * and which forward flag are sent, and onPreLoad and onLoadCompleted bracket the request on the
 * view.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.alibaba.fastjson.JSON;

import util.ApiConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class SendCommentPresenter extends BasePresenterImpl {
    private views.SendView view;
    private CommonModel model;
    private String tag;

    public SendCommentPresenter(views.SendView view, String tag) {
        // The SendView passed in must itself be a Context, because it is cast for the base class.
        super((Context) view);
        this.view = view;
        model = new CommonModel(mContext);
        this.tag = tag;
    }

    /**
     * forward_userid is sent for every type, including the ones sent with forward_flag false.
     */
    public void sendComment(int objectType, int objectId, String comment,int forward_userid) {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("forward_userid", forward_userid);
            paramObject.put("obj_type", objectType);
            paramObject.put("content", comment);
            // types 0, 9 and 12 send the id as a comment id, all others as an object id
            if (objectType != 0 && objectType != 9 && objectType != 12) {
                paramObject.put("obj_id", objectId);
            } else {
                paramObject.put("comment_id", objectId);
            }
            // Only types 0 and 9 send forward_flag false, so type 12 sends comment_id with
            // forward_flag true. For example, objectType 12 with objectId 55 yields comment_id 55
            // and forward_flag true; objectType 3 yields obj_id 55 and forward_flag true.
            if (objectType != 0 && objectType != 9) {
                paramObject.put("forward_flag", true);
            } else {
                paramObject.put("forward_flag", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramObject.toString());
        // Same endpoint as sendObjectComment in CommentActionPresenter, but here the success data
        // is read as an AddScoreBean.
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-send-object-comment", body)).doOnSubscribe(new Action0() {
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
            public void onNext(String addCommentObjectResult) {
                try {
                    JSONObject result = new JSONObject(addCommentObjectResult);
                    if (result.getBoolean("success")) {
                        // A success reply without data throws inside getJSONObject; the catch only
                        // logs, so onAddScoreResult is not called.
                        AddScoreBean addScoreBean = JSON.parseObject(result.getJSONObject("data").toString(), AddScoreBean.class);
                        view.onAddScoreResult(true, addScoreBean, null);
                    } else {
                        view.onAddScoreResult(false, null, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

}
