/*
 * Presenter for an article screen that sends user actions to the server and reports the outcome to
 * an ArticleDetailView. Two methods run TopicModel calls: the work is subscribed on the io
 * scheduler, results are observed on the Android main thread, and FeStatus success or failure is
 * routed to the view. The praise method instead posts a form through CommonModel, labelled with
 * the shared tag. It then reads the response's success flag, data object and message. Every
 * subscription is handed to view.add.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.impl.ObserverImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.TopicModel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import util.ApiConfig;
import view.ArticleDetailView;

public class ArticleDetailPresenter2 extends BasePresenterImpl {

    private String detailUrl = ApiConfig.BASE_URL + "fe-get-articledetail";
    private ArticleDetailView view;
    private TopicModel topicModel;
    private CommonModel commonModel;
    /**
     * Label passed as the first argument of every commonModel.postData call made here.
     */
    private String tag;

    public ArticleDetailPresenter2(ArticleDetailView view, String tag) {
        super(view);
        this.view = view;
        // mContext is the inherited field, read only after super(view) has returned.
        commonModel = new CommonModel(mContext);
        topicModel = new TopicModel(mContext);
        this.tag = tag;
    }

    /**
     * Despite its name, this sends topicModel.collectNews(id). On success the view only gets
     * onCollectSuccess, with no payload.
     */
    public void loadArticleDetail(long id) {
        view.add(topicModel
                .collectNews(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe sits downstream of subscribeOn, so onPreLoad runs on the
                        // thread that calls this method, before the io work starts.
                        view.onPreLoad();
                    }
                })
                .subscribe(new ObserverImpl(view) {
                    @Override
                    public void onNext(BaseHttpData status) {
                        super.onNext(status);
                        // baseData is cast to FeStatus, so any other payload type throws
                        // ClassCastException here. isSuccess is the inherited check that picks the
                        // branch.
                        if (ArticleDetailPresenter2.this.isSuccess((FeStatus) status.baseData)) {
                            view.onCollectSuccess();
                        } else {
                            view.onLoadFailure((FeStatus) status.baseData);
                        }
                    }
                }));

    }

    /**
     * Sends topicModel.deleteCollection(id, type) through the same io/main-thread pipeline as
     * loadArticleDetail. Success calls onCancelCollectSuccess with no payload.
     */
    public void loadTopicDetail(long id, FE_NEWSID_TYPE type) {
        view.add(topicModel
                .deleteCollection(id, type)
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
                    public void onNext(BaseHttpData status) {
                        super.onNext(status);
                        if (ArticleDetailPresenter2.this.isSuccess((FeStatus) status.baseData)) {
                            view.onCancelCollectSuccess();
                        } else {
                            view.onLoadFailure((FeStatus) status.baseData);
                        }
                    }
                }));

    }

    public void praise(long comment_id,String obj_type,int is_praise){
        // Every value is turned into text by string concatenation, so a null obj_type is sent as
        // the literal "null". An is_praise of 1 is sent as "1".
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("obj_id", ""+comment_id);
        builder.add("obj_type", ""+obj_type);
        builder.add("is_praise", ""+is_praise);

        // The onError callback is empty, so a network failure never reaches the view. Only parsed
        // responses call onPraiseResult.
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
                            // getBoolean throws JSONException when "success" is missing or not
                            // boolean. That exception is caught below, so the view gets no
                            // callback.
                            if (jsonObject.getBoolean("success")) {//成功
                                // The "data" object is re-serialised and mapped to PraiseBean with
                                // fastjson. A missing or non-object "data" throws before
                                // onPraiseResult is called.
                                PraiseBean praiseBean = JSON.parseObject(
                                        jsonObject.getJSONObject("data").toString(), PraiseBean.class);
                                view.onPraiseResult(true,praiseBean, null);
                            }else {
                                view.onPraiseResult(false, null, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // On any org.json parse failure only the stack trace is printed, and
                            // onPraiseResult is not called.
                            e.printStackTrace();
                        }
                    }
                }));

    }
}
