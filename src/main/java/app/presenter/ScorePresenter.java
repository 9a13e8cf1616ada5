/*
 * Loads the user's score detail list one page at a time and hands it to a ScoreView. A single form
 * post carries the page size, the direction and two time bounds. The scroller value then decides
 * whether the parsed list replaces or extends what the view shows. onPreLoad and onLoadCompleted
 * bracket each request, including failed ones.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.Score;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.view.ScoreView;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class ScorePresenter extends BasePresenterImpl {

    private ScoreView view;
    private CommonModel commonModel;
    private String requestTag;

    /**
     * The Context is passed separately, so the ScoreView itself does not need to be a Context.
     */
    public ScorePresenter(Context context, ScoreView view, String requestTag) {
        super(context);
        this.view = view;
        commonModel = new CommonModel(context);
        this.requestTag = requestTag;
    }

    /**
     *获取赚赏积分明细
     * scroller：0 下拉刷新 1：上拉加载下一页
     * */
    public void loadScoreDetail(final int scroller, long lastTime, long firstTime) {

        FormBody.Builder paramBuilder = new FormBody.Builder();
        // The page size is always 10.
        paramBuilder.add("limit", "10");
        paramBuilder.add("scroller", scroller + "");
        paramBuilder.add("first_time", firstTime + "");
        // Both time bounds are always sent, whichever direction scroller asks for.
        paramBuilder.add("last_time", lastTime + "");

        Observable<String> call = commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-heap-score-detail", paramBuilder);
        view.add(onUi(call).doOnSubscribe(new Action0() {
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
                // Errors only end the loading state; the view's onLoadError is not called for
                // them.
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray feData = jsonObject.getJSONArray("data");
                        List<Score> scoreList = JSON.parseArray(feData.toString(), Score.class);
                        // Any scroller value other than 0 or 1, e.g. 2, parses the list but calls
                        // neither refresh nor append.
                        if (scroller == 0) {
                            view.onScoresRefreshed(scoreList);
                        } else if (scroller == 1) {
                            view.onScoresAppended(scoreList);
                        }
                    } else {
                        // A reply with success false passes its message to onLoadError.
                        view.onLoadError(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

    }
}
