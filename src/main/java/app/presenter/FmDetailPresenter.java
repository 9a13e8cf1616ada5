/*
 * Backs an FM news detail screen: it loads the item and a hot-news list, posts comments and
 * praise, and adds or removes the item from the collection. The form-based calls go through
 * model.postData with the token and an endpoint under ApiConfig.baseUrl, wrapped by onUi, and
 * their JSON replies are checked for "success" and parsed with fastjson. The collection calls
 * instead go through noteModel, subscribe on the io scheduler, observe on the main thread, and
 * judge the outcome by the FeStatus in the reply using the inherited isSuccess. Every subscription
 * is handed to view.add.
 */
package app.presenter;

import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.NewsDetailNoteModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import okhttp3.FormBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import contract.FmDetailView;
import util.ApiConfig;

public class FmDetailPresenter extends BasePresenterImpl {
    /**
     * Serves only the two collection calls, which return BaseHttpData rather than a JSON string.
     */
    private NewsDetailNoteModel noteModel;
    private FmDetailView view;
    /**
     * Serves every form POST: detail, hot news, comment and praise.
     */
    private CommonModel model;
    /**
     * Sent with every postData call; the noteModel calls do not take it.
     */
    private String token;

    /**
     * The view goes straight to the base class, and both models are built from the inherited
     * mContext.
     */
    public FmDetailPresenter(FmDetailView view, String token) {
        super(view);
        this.view = view;
        this.noteModel = new NewsDetailNoteModel(mContext);
        this.model = new CommonModel(mContext);
        this.token = token;
    }


    /**
     * isNeedHead is not sent to the server. It is only echoed to onNewsLoaded so the view knows
     * whether to rebuild its header.
     */
    public void loadFmDetail(final boolean isNeedHead, final String newsId) {
        FormBody.Builder builder = new FormBody.Builder();
        // String.valueOf on a String returns it unchanged, but a null newsId is sent as the text
        // "null".
        builder.add("news_id", String.valueOf(newsId));
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-fmDetail", builder))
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
                        // A stream error reports the same failure callback as a reply with success
                        // false, so the view gets a result in either case.
                        view.onNewsLoaded(false, null, isNeedHead);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject data = object.getJSONObject("data");
                                Morning morning = com.alibaba.fastjson.JSON.parseObject(data.toString(), Morning.class);
                                view.onNewsLoaded(true, morning, isNeedHead);
                            } else {
                                view.onNewsLoaded(false, null, isNeedHead);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    /**
     * Posts an empty form. On success, "data" is a JSON array parsed into a list of SelectBean; a
     * refusal reports false with a null list.
     */
    public void loadFmHotNews() {
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-fmHotNews", builder))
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
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONArray array = object.getJSONArray("data");
                                List<SelectBean> list = com.alibaba.fastjson.JSON.parseArray(array.toString(), SelectBean.class);
                                view.onRelatedNewsLoaded(true, list);
                            } else {
                                view.onRelatedNewsLoaded(false, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    /**
     * Despite its name this calls collectNews, and on success it reports onCollectSuccess.
     */
    public void deleteNote(long noteId) {
        // Threads are chosen here rather than through onUi: the request runs on the io scheduler
        // and results arrive on the main thread.
        view.add(noteModel.collectNews(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view) {
                    @Override
                    public void onNext(BaseHttpData httpStatus) {
                        // ObserverImpl's own onNext runs first, then baseData is cast to FeStatus.
                        // The collectNews observable must therefore carry a FeStatus as baseData,
                        // or a ClassCastException follows.
                        super.onNext(httpStatus);
                        if (FmDetailPresenter.this.isSuccess((FeStatus) httpStatus.baseData)) {
                            view.onCollectSuccess();
                        } else {
                            view.onLoadFailure((FeStatus) httpStatus.baseData);
                        }
                    }
                })
        );
    }

    /**
     * Posts a comment with obj_type fixed at "2" and objId written as decimal text. On success,
     * only onCommentSuccess is called, without reading "data".
     */
    public void sendComment(long objId, String comment) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "2");
        builder.add("obj_id", objId + "");
        builder.add("content", comment);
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
                    public void onError(Throwable throwable) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onCommentSuccess();
                            } else {
                                String message = object.getString("message");
                                // Refusals surface through showMessage with the server's message.
                                view.showMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));


    }

    /**
     * Despite its name this calls deleteCollection, and on success it reports onCancelCollectSuccess.
     */
    public void saveNote(long noteId, FE_NEWSID_TYPE type) {
        // The type is forwarded with the id so the model knows which kind of news id it is
        // removing. As in deleteNote, the result is judged by the FeStatus in baseData.
        view.add(noteModel.deleteCollection(noteId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view) {
                    @Override
                    public void onNext(BaseHttpData httpStatus) {
                        super.onNext(httpStatus);
                        if (FmDetailPresenter.this.isSuccess((FeStatus) httpStatus.baseData)) {
                            view.onCancelCollectSuccess();
                        } else {
                            view.onLoadFailure((FeStatus) httpStatus.baseData);
                        }
                    }
                })
        );
    }

    /**
     * 点赞
     */
    public void praiseObject(long objId, String objType, int praiseBean) {
        // Sends obj_id, obj_type and is_praise with no doOnSubscribe, so neither onPreLoad nor
        // onLoadCompleted fires for a praise.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_id", objId + "");
        builder.add("obj_type", objType + "");
        builder.add("is_praise", praiseBean + "");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "praise", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject data = object.getJSONObject("data");
                                // Inside onNext, this local praiseBean shadows the int parameter
                                // of the same name and refers to the parsed bean.
                                PraiseBean praiseBean = com.alibaba.fastjson.JSON.parseObject(data.toString(), PraiseBean.class);
                                view.onPraiseResult(true, praiseBean, null);
                            } else {
                                // A refusal passes a null bean and the server's message as the
                                // third argument.
                                view.onPraiseResult(false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }
}
