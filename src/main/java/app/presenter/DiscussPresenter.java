/*
 * Loads a discussion, posts comments to it and casts votes on it, each through
 * CommonModel.postData with the stored token and a form body. All three methods follow one
 * pattern. onUi moves delivery to the UI thread, view.add keeps the subscription, onPreLoad fires
 * on subscribe, and onLoadCompleted fires on both completion and error. onNext reads the success
 * flag with org.json; on success fastjson maps the data object to a bean where one is expected,
 * and otherwise the server message goes to the view. A JSONException is printed and produces no
 * view callback.
 */
package app.presenter;

import com.dalterex.news.app.view.DiscussView;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class DiscussPresenter extends BasePresenterImpl {

    private DiscussView view;
    private CommonModel model;
    private String token;

    public DiscussPresenter(DiscussView view, String token) {
        super(view);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * 功能描述 讨论详情
     */
    public void loadDiscussDetail(int discuss_id, final boolean isRefresh) {
        FormBody.Builder builder = new FormBody.Builder();
        // Prefixing an empty string turns the int into its decimal text, so 42 is sent as "42".
        builder.add("discuss_id", "" + discuss_id);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "discuss-detail", builder))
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
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            // data must be a JSON object. If it is absent or of another type,
                            // getJSONObject throws, and the response is dropped after printing.
                            DiscussBean discuss = JSON.parseObject(json.getJSONObject("data").toString(), DiscussBean.class);
                            view.onDiscussLoaded(true, isRefresh, discuss, null);
                        } else {
                            view.onDiscussLoaded(false, isRefresh, null, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * Posts commentStr as a comment on discussion discuss_id. The saved comment returned by the
     * server goes to onCommentSubmitted, and a rejection message goes to onError5.
     */
    public void sendComment(long discuss_id, String commentStr) {
        FormBody.Builder builder = new FormBody.Builder();
        // obj_type is the same fixed value for every comment sent from here; the discussion itself
        // is identified by obj_id.
        builder.add("obj_type", "8");
        builder.add("obj_id", "" + discuss_id);
        builder.add("content", commentStr);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-send-object-comment", builder))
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
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            SubmitComment comment = JSON.parseObject(json.getJSONObject("data").toString(), SubmitComment.class);
                            view.onCommentSubmitted(comment);
                        } else {
                            view.onError5(json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * Submits a vote on discussion d_id for option direction_id. The view learns only whether the
     * vote succeeded and, if it did not, the server message.
     */
    public void requestTicket(int d_id, int direction_id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("discuss_id", "" + d_id);
        builder.add("direction_id", "" + direction_id);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "discuss-ticket", builder))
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
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            // A successful vote carries no data to parse, so only the flag is
                            // reported, with a null message.
                            view.onVoteResult(true, null);
                        } else {
                            view.onVoteResult(false, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
