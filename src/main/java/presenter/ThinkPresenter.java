package presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;
import util.ApiConfig;
import view.ThinkView;

/**
 * Presenter for the list of discussions (ThinkFragment), paged by the last publish time.
 */
public class ThinkPresenter extends BasePresenterImpl {

    private ThinkView view;
    private CommonModel model;
    private String token;

    public ThinkPresenter(ThinkView view, String token) {
        super(view);
        this.view = view;
        this.token = token;
        this.model = new CommonModel(mContext);
    }

    public void loadDiscussList(long lastPubTime) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("last_time", lastPubTime + "");
        builder.add("limit", "5");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "discuss-list", builder))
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
                        view.onDataLoaded(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onDataLoaded(true, JSON.parseArray(object.getJSONArray("data").toString(), DiscussBean.class), s);
                            } else {
                                view.onMessage(object.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
