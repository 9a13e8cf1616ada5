/*
 * Loads the task list and sign-in details for the task screen. Both calls post a form with the
 * constructor's token and report to TaskView. loadTaskList returns a score and the task list from
 * the data object. loadSignDetail shows progress, sends the current time and returns the caller's
 * position with the result.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.app.view.TaskView;
import com.dalterex.news.common.bean.TaskList;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class TaskPresenter extends BasePresenterImpl {

    private TaskView view;
    private CommonModel model;
    private String token;

    /**
     * The model is built from the context argument. The token is postData's first argument in both
     * calls.
     */
    public TaskPresenter(Context context, TaskView view,String userToken) {
        super(context);
        this.view = view;
        model = new CommonModel(context);
        token = userToken;
    }

    public void loadTaskList() {
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(
                model.postData(token, ApiConfig.baseUrl + "fe-task-list", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // In this method onLoadCompleted is called only from onError; completion and a
                    // parsed reply do not call it.
                    @Override
                    public void onError(Throwable e) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // heap_score is read into heartScore and passed first, then
                                // task_list is mapped to TaskList with fastjson. A failed reply
                                // hands the server message to onError instead.
                                int heartScore = jsonObject.getInt("heap_score");
                                List<TaskList> mList = JSON.parseArray(jsonObject.getJSONArray("task_list").toString(), TaskList.class);
                                view.onTaskListLoaded(heartScore, mList);
                            } else {
                                view.onError(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * position is not sent with the request. The anonymous subscriber captures it and hands it
     * back with the result, so it must stay effectively final.
     */
    public void loadSignDetail(int position) {
        FormBody.Builder builder = new FormBody.Builder();
        // date carries System.currentTimeMillis as a decimal string, not a formatted date.
        builder.add("date", System.currentTimeMillis() + "");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-sign-detail", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Progress ends here on completion and again in onError, so it closes on
                        // either outcome.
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
                            if (object.getBoolean("success")) {
                                // per_integration and task_title are read from the top level of
                                // the reply, not from a data object. On failure the message fills
                                // the title slot and the points slot is null.
                                String perIntegration = object.getString("per_integration");
                                String title = object.getString("task_title");
                                view.onSignResult(true, perIntegration, title, position);
                            } else {
                                view.onSignResult(false, null, object.getString("message"), position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

}
