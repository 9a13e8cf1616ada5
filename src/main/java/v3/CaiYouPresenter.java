package v3;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CaiYouUserInfor;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import util.ApiConfig;
import w3.CaiYouPersonView;

/**
 * Presenter of one user's profile page: the profile with a page of that user's posts, and praise,
 * comment, delete, share-count and follow requests on them. Every request is posted under the tag
 * given at construction and handed to the view through view.add.
 */
public class CaiYouPresenter extends BasePresenterImpl {

    private CaiYouPersonView view;

    private CommonModel model;

    private String tag;

    public CaiYouPresenter(CaiYouPersonView view, String tag) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.tag = tag;
    }

    /**
     * Loads the profile of personId with a page of posts. Type 2 loads the newest page (the view gets
     * onUserInfoLoaded), type 1 the page older than oldestTime (onMoreDataLoaded).
     */
    public void getDynamicList(final int type, long oldestTime, long newestTime, int personId) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("type", type);
            parameter.put("last_time", oldestTime);
            parameter.put("first_time", newestTime);
            parameter.put("uid", personId);
            parameter.put("page_size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter.toString());
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "getCaiYouPersonInfo", body)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onRefreshDone(false);
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        CaiYouUserInfor userInfor = JSON.parseObject(json.getJSONObject("data").toString(), CaiYouUserInfor.class);
                        if (type == 1) {
                            view.onMoreDataLoaded(userInfor);
                        } else {
                            view.onUserInfoLoaded(userInfor);
                        }
                        view.onRefreshDone(true);
                    } else {
                        view.onRefreshDone(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Fetches one post again for the row at position; an unsuccessful response reports null.
     */
    public void getDynamicDetail(int commentId, final int position) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter.toString());
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "getCommentDetail", body)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        view.onItemUpdated(JSON.parseObject(json.getJSONObject("data").toString(), CaiYouBean.class), position);
                    } else {
                        view.onItemUpdated(null, position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Comments on a post (type 0) or replies to a comment under it (type 1); the new comment comes
     * back as a CaiYouCommentListBean, a failure as its message.
     */
    public void sendComment(int commentId, String content, final int type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        builder.add("content", content);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-comment-reply", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onCommentResult(false, type, null);
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        view.onCommentResult(true, type, JSON.parseObject(json.getJSONObject("data").toString(), CaiYouCommentListBean.class));
                    } else {
                        view.onCommentResult(false, type, json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Deletes a post or comment; index is passed back unchanged (0 for a whole post).
     */
    public void deleteDynamic(int commentId, final int index) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "delete-fe-comment", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onDeleteResult(false, index);
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    view.onDeleteResult(json.getBoolean("success"), index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Praises (isPraise 1) or unpraises (0) a post; isPraise comes back as the result's type.
     */
    public void praise(final int isPraise, int commentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("is_praise", String.valueOf(isPraise));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-praise", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onPraiseResult(false, isPraise, null);
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getBoolean("success")) {
                        AddScoreBean scoreBean = json.has("data") ? JSON.parseObject(json.getJSONObject("data").toString(), AddScoreBean.class) : null;
                        view.onPraiseResult(true, isPraise, scoreBean);
                    } else {
                        view.onPraiseResult(false, isPraise, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Records a share of a post; the response and any error are ignored.
     */
    public void addShareCount(int commentId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "fe-share-count", builder)).subscribe(new Subscriber<String>() {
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

    /**
     * Follows (action 1, onFollowResult) or unfollows (action 0, onUnfollowResult) the user.
     */
    public void attention(int userId, final int action) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("source_id", userId);
            parameter.put("source_type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter.toString());
        view.add(onUi(model.postData(tag, ApiConfig.baseUrl + "openNews/" + (action == 1 ? "followAdd" : "followCancel"), body)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    boolean success = new JSONObject(s).getBoolean("success");
                    if (action == 1) {
                        view.onFollowResult(success);
                    } else {
                        view.onUnfollowResult(success);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
