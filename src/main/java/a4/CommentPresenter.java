package a4;

import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;

import java.util.ArrayList;
import java.util.List;

import b4.CommentsView;
import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * Comments of a morning briefing or a live news item (FemorningCommentsActivity), plus the live
 * news search behind the keyword links in a comment.
 */
public class CommentPresenter extends CommentsPresenter {

    public CommentPresenter(CommentsView view) {
        super(view);
    }

    public void loadMorningComments(long newsId, long lastPublishTime) {
        loadComments(2, newsId, lastPublishTime);
    }

    public void postMorningComment(long newsId, String content) {
        postComment(2, newsId, content);
    }

    public void searchLiveNews(String keyword) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("keyword", keyword);
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "feGetSearchNew", builder))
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
                            if (!object.getBoolean("success")) return;
                            JSONArray lives = object.getJSONObject("data").optJSONArray("live");
                            List<FeLiveNewsV2> list = new ArrayList<>();
                            for (int i = 0; lives != null && i < lives.length(); i++) {
                                JSONObject live = lives.getJSONObject(i);
                                FeLiveNewsV2 news = new FeLiveNewsV2();
                                news.id = live.optLong("live_id");
                                news.content = live.optString("content");
                                news.pubTime = live.optLong("pub_time");
                                list.add(news);
                            }
                            view.onLiveNewsListLoaded(new FeLiveNewsListResultV2().setLive_news_list(list));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
