/*
 * Presenter for a comment and post list that turns each user action into one POST through
 * CommonModel. Each request is labelled with the tag given at construction and its subscription is
 * handed to view.add. A method builds either a form body or a JSON body, then parses the reply as
 * an envelope with a boolean "success", a "data" value and a "message" string. The result goes to
 * one CommentView3 callback. The three praise methods share onPraiseResult and differ only in the
 * flag they pass. The position arguments are never sent; they are captured and echoed back so the
 * view knows which item to update. Only the two list loads report transport errors to the view.
 */
package app.presenter;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicData;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import share.ShareConstants;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

import util.ApiConfig;
import view.CommentView3;

public class CommentPresenter3 extends BasePresenterImpl {

    private CommentView3 view;

    private CommonModel commonModel;


    /**
     * Label passed as the first argument to every postData call in this class.
     */
    private String tag;


    public CommentPresenter3(CommentView3 view, String tag) {
        super(view);
        this.view = view;
        commonModel = new CommonModel(mContext);

        this.tag = tag;
    }


    //点赞接口
    public void praiseNews(int is_praise, int article_id, final int position) {
        // Sends obj_id, a fixed obj_type of "news" and is_praise as form fields to "praise".
        // position goes only to the callback.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_id", "" + article_id);
        builder.add("obj_type", "news");
        builder.add("is_praise", "" + is_praise);

        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "praise", builder))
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
                            if (jsonObject.getBoolean("success")) {//成功
                                // Success needs both a "data" object and a "message" string. If
                                // either is missing, getJSONObject or getString throws, and the
                                // catch swallows it with no callback.
                                view.onPraiseResult(true, 2, position, is_praise, JSON.parseObject(
                                        jsonObject.getJSONObject("data").toString(), AddScoreBean.class), jsonObject.getString("message"));//flag 0 评论点赞 1 产品信息点赞 2新闻点赞
                            } else {
                                // A failure still needs "message". When it is missing, the
                                // JSONException is caught and the view hears nothing.
                                view.onPraiseResult(false, 2, position, is_praise, null, jsonObject.getString("message"));//flag 0 评论点赞 1 产品信息点赞 2新闻点赞
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    //点赞接口
    public void praiseComment(int is_praise, int comment_id, final int position) {
        FormBody.Builder builder = new FormBody.Builder();
        // Unlike praiseNews, this posts to "fe-praise" with a comment_id field and no obj_type.
        // sys_versioncode carries Build.VERSION.SDK, the API level as a string.
        builder.add("comment_id", String.valueOf(comment_id));
        builder.add("is_praise", String.valueOf(is_praise));
        builder.add("sys_versioncode", Build.VERSION.SDK);

        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-praise", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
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
                            if (jsonObject.getBoolean("success")) {//成功
                                // This is the only praise path that checks has("data"). A success
                                // without data still reaches the view, with a null AddScoreBean,
                                // while flag 0 marks it as a comment praise.
                                if (jsonObject.has("data")) { //获得或者消耗积分
                                    view.onPraiseResult(true, 0, position, is_praise, JSON.parseObject(
                                            jsonObject.getJSONObject("data").toString(), AddScoreBean.class), jsonObject.getString("message"));
                                } else {
                                    view.onPraiseResult(true, 0, position, is_praise, null, jsonObject.getString("message"));
                                }
                            } else {
                                view.onPraiseResult(false, 0, position, is_praise, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }


    //点赞 对 产品信息
    public void praiseObject(final int is_praise, int obj_id, final int position) {
        // Builds a JSON body instead of a form. object_type comes from ShareConstants.OBJECT_TYPE
        // and object_id holds the obj_id argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_type", ShareConstants.OBJECT_TYPE);
            jsonObject.put("object_id", obj_id);
            jsonObject.put("is_praise", is_praise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The two-argument create(MediaType, String) sends the JSON text as UTF-8 with the given
        // content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-object-praise", requestBody))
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
                            if (jsonObject.getBoolean("success")) {//成功

                                // Flag 1 marks the result as an object praise. As in praiseNews,
                                // success needs both "data" and "message".
                                view.onPraiseResult(true, 1, position, is_praise, JSON.parseObject(
                                        jsonObject.getJSONObject("data").toString(), AddScoreBean.class), jsonObject.getString("message"));

                            } else {
                                view.onPraiseResult(false, 1, position, is_praise, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //删除评论
    public void deleteComment(int commentId, final int position) {
        // Only comment_id is sent. The server's message is ignored, and the view is told just the
        // success flag and the position.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "delete-fe-comment", builder))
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
                            // A reply without "success", or one that is not JSON, throws. The
                            // exception is caught, so onItemRemoved is not called at all.
                            if (jsonObject.getBoolean("success")) {
                                view.onItemRemoved(true, position);
                            } else {
                                view.onItemRemoved(false, position);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    //关注
    public void follow(int target_member_id, final int follow) {
        // The JSON body holds the target id as source_id and a fixed source_type of 3. The empty
        // catch means a failed put still sends whatever was added.
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("source_id", target_member_id);
            parameter.put("source_type", 3);
        } catch (JSONException e) {

        }
        // This call uses the create(String, MediaType) argument order and plain
        // "application/json", with no charset, unlike the other JSON requests here.
        RequestBody requestBody = RequestBody.create(parameter.toString(), MediaType.parse("application/json"));
        // The endpoint depends only on follow. A value of 1 posts to openNews/followAdd; any other
        // value, such as 0 or 2, posts to openNews/followCancel. follow is echoed unchanged to
        // onFollowResult.
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "openNews/" + (follow == 1 ? "followAdd" : "followCancel"), requestBody))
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
                                view.onFollowResult(true, follow);
                            } else {
                                view.onFollowResult(false, follow);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    //加载活动列表
    public void loadActivityList() {
        // An empty form body is posted. The "data" array is mapped element by element to CommonAD
        // and delivered through onBannerLoaded.
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-activity-list", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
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
                            // The catch block is empty, so a malformed reply gives no callback and
                            // no log.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                view.onBannerLoaded(true,JSON.parseArray(jsonObject.getJSONArray("data").toString(),CommonAD.class),null);
                            }else {
                                view.onBannerLoaded(false,null,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {

                        }
                    }
                }));
    }

    //按id查询(搜索)
    public void loadCaiYouListBySort(long id, String keyWord) {

        // Both getCaiYouList methods send sort_id, category and a fixed page_size of 10. Here
        // sort_id is the caller's id and category is keyWord, and results go to onMoreDataLoaded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sort_id", id);
            jsonObject.put("category", keyWord);
            jsonObject.put("page_size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "getCaiYouList", requestBody))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the view here. e.getMessage() may be null, so the
                        // view can receive a null message.
                        view.onMoreDataLoaded(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // "data" must be a JSON object and is mapped whole into a
                                // DynamicData.
                                view.onMoreDataLoaded(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), DynamicData.class), null);
                            } else {
                                view.onMoreDataLoaded(false, null, jsonObject.getString("message"));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike most methods in this class, a parse failure is also reported
                            // to the view, with the exception message.
                            view.onMoreDataLoaded(false, null, e.getMessage());
                        }
                    }
                }));
    }

    //按分类查询
    public void loadCaiYouList(String category) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Same request as loadCaiYouListBySort but with sort_id fixed at 0. Results, errors
            // and parse failures all go to onNewDataLoaded instead of onMoreDataLoaded.
            jsonObject.put("sort_id", 0);
            jsonObject.put("category", category);
            jsonObject.put("page_size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "getCaiYouList", requestBody))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are passed to onNewDataLoaded with e.getMessage(),
                        // which may be null.
                        view.onNewDataLoaded(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                view.onNewDataLoaded(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), DynamicData.class), null);
                            } else {
                                view.onNewDataLoaded(false, null, jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.onNewDataLoaded(false, null, e.getMessage());
                        }
                    }
                }));
    }

    //获得热搜
    public void loadHotSearch() {
        // Posts an empty form to "fe-get-hotsearch-list". A "data" array is mapped to a HotSearch
        // list.
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-get-hotsearch-list", builder))
                .subscribe((new Subscriber<String>() {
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
                            if (jsonObject.getBoolean("success")) {//成功
                                // On success the message argument is an empty string, not null as
                                // in the other success callbacks here.
                                view.onHotSearchLoaded(true, JSON.parseArray(jsonObject.getJSONArray("data").toString(), HotSearch.class), "");
                            } else {
                                view.onHotSearchLoaded(false, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })));
    }


    public void loadCommentDetail(final int id, final int position) {
        // comment_id is sent in a JSON body. The reply updates the single item at position.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "getCommentDetail", requestBody))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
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
                            if (jsonObject.getBoolean("success")) {//成功
                                DynamicBean dynamicBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), DynamicBean.class);
                                // "data" is mapped to a DynamicBean that replaces the item at
                                // position.
                                view.onCommentUpdated(dynamicBean, position);
                            } else {
                                // Server failure is signalled only by a null bean, so
                                // onCommentUpdated must accept null. Parse errors fall into the
                                // empty catch and give no callback.
                                view.onCommentUpdated(null, position);
                            }

                        } catch (JSONException e) {

                        }
                    }
                }));

    }

    public void replyComment(int commentId, String content, final int position) {
        // Posts comment_id, sys_versioncode (the SDK string) and the reply text as form fields to
        // "fe-comment-reply".
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        builder.add("content", content);

        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-comment-reply", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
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
                            if (jsonObject.getBoolean("success")) {//成功
                                // On success the "data" object becomes the new reply as a
                                // CaiYouCommentListBean, passed back with position. On failure the
                                // server message is passed instead.
                                view.onReplyComment(true, position, JSON.parseObject(jsonObject.getJSONObject("data").toString(), CaiYouCommentListBean.class), null);
                            } else {
                                view.onReplyComment(false, position, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void shareComment(int commentId) {
        // Posts comment_id and sys_versioncode to "fe-share-count". Both the response and any
        // error are discarded, so the caller gets no result.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("comment_id", String.valueOf(commentId));
        builder.add("sys_versioncode", Build.VERSION.SDK);
        view.add(onUi(commonModel.postData(tag, ApiConfig.BASE_URL + "fe-share-count", builder))
                .subscribe(new Subscriber<String>() {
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

}
