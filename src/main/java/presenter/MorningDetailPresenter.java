package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.NewsDetailNoteModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import contract.MorningDetailView;
import util.ApiConfig;

/**
 * Presenter for the older morning-briefing detail (FeMorningNewsDetailActivity): the briefing,
 * its hot news, collect and comment.
 */
public class MorningDetailPresenter extends BasePresenterImpl {

    private MorningDetailView view;
    private CommonModel model;
    private NewsDetailNoteModel noteModel;
    private String token;

    public MorningDetailPresenter(MorningDetailView view, String token) {
        super((Context) view);
        this.view = view;
        this.token = token;
        this.model = new CommonModel(mContext);
        this.noteModel = new NewsDetailNoteModel(mContext);
    }

    public void loadDetail(final boolean refresh, String newsId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("news_id", newsId);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-fmDetail", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onMorningDetailLoaded(false, null, refresh);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                Morning morning = JSON.parseObject(object.getJSONObject("data").toString(), Morning.class);
                                view.onMorningDetailLoaded(true, morning, refresh);
                            } else {
                                view.onMorningDetailLoaded(false, null, refresh);
                            }
                        } catch (JSONException e) {
                            view.onMorningDetailLoaded(false, null, refresh);
                        }
                    }
                }));
    }

    public void loadRelatedNews() {
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-get-fmHotNews", new FormBody.Builder()))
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
                                List<SelectBean> list = JSON.parseArray(object.getJSONArray("data").toString(), SelectBean.class);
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

    public void collect(long newsId) {
        view.add(onUi(noteModel.collectNews(newsId)).subscribe(new StatusSubscriber() {
            @Override
            void onSuccess() {
                view.onCollectSuccess();
            }
        }));
    }

    public void cancelCollect(long newsId, FE_NEWSID_TYPE type) {
        view.add(onUi(noteModel.deleteCollection(newsId, type)).subscribe(new StatusSubscriber() {
            @Override
            void onSuccess() {
                view.onCancelCollectSuccess();
            }
        }));
    }

    public void postComment(long newsId, String comment) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_type", "2");
        builder.add("obj_id", newsId + "");
        builder.add("content", comment);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-send-object-comment", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailure(null);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            if (new JSONObject(s).getBoolean("success")) {
                                view.onPostCommentSuccess();
                            } else {
                                view.onLoadFailure(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.onLoadFailure(null);
                        }
                    }
                }));
    }

    /** Reports a Thrift status: success to onSuccess, anything else to onLoadFailure. */
    private abstract class StatusSubscriber extends Subscriber<BaseHttpData> {
        abstract void onSuccess();

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.onLoadFailure(null);
        }

        @Override
        public void onNext(BaseHttpData data) {
            if (isSuccess((FeStatus) data.baseData)) {
                onSuccess();
            } else {
                view.onLoadFailure((FeStatus) data.baseData);
            }
        }
    }
}
