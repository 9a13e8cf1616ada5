package app.presenter;

import com.alibaba.fastjson.JSON;
import util.ApiConfig;
import com.dalterex.news.app.view.VideoNewsView;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_ADDREAD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeNewsCommentListResult;
import com.library.thrift.api.service.thrift.gen.FeNewsDetailResult;
import com.library.thrift.api.service.thrift.gen.FeOrigin;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import share.ShareConstants;

/**
 * Presenter for the older video detail screen, which binds thrift beans: the video and its related
 * videos come from the video detail path as one FeNews, and its comments from the object comment
 * paths, with the video's id as the news id.
 */
public class VideoNewsPresenter extends BasePresenterImpl
{
    /** Comments per page; the screen takes a shorter page as the last one. */
    private static final int COMMENT_PAGE_SIZE = 5;

    private VideoNewsView view;
    private CommonModel commonModel;
    private String token;

    public VideoNewsPresenter(String token, VideoNewsView view)
    {
        super(view);
        this.view = view;
        this.commonModel = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * The video becomes the FeNews (url as news_url, view_count as voted_value, the thumbnail as
     * its only image) and each related video one of its related_news.
     */
    public void getNewsDetail(long newsId)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("video_id", "" + newsId);
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-get-news-video-detail", params)).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
            }

            @Override public void onError(Throwable e)
            {
                view.onLoadFailed(new FeStatus().setMessage(e.getMessage()));
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success"))
                    {
                        JSONObject data = jsonObject.getJSONObject("data");
                        FeNewsDetailResult result = new FeNewsDetailResult();
                        result.news = toNews(data.getJSONObject("video"));
                        result.news.related_news = new ArrayList<>();
                        JSONArray related = data.getJSONArray("related_videos");
                        for (int i = 0; i < related.length(); i++)
                        {
                            result.news.related_news.add(toRelatedNews(related.getJSONObject(i)));
                        }
                        view.onNewsDetailLoaded(result);
                    }
                    else
                    {
                        view.onLoadFailed(new FeStatus().setMessage(jsonObject.getString("message")));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * The read is counted as a view of the video; FE_ADDREAD_TYPE has no other value. The reply
     * is discarded.
     */
    public void addRead(long newsId, FE_ADDREAD_TYPE type)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("object_type", "" + ShareConstants.OBJ_TYPE_VIDEO);
        params.add("object_id", "" + newsId);
        view.add(commonModel.postData(token, ApiConfig.serverUrl + "fe-add-object-viewcount", params).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
            }

            @Override public void onError(Throwable e)
            {
            }

            @Override public void onNext(String s)
            {
            }
        }));
    }

    /** The first page of comments (lastTime 0) or the page before lastTime, which replaces the list. */
    public void getComments(long newsId, long lastTime)
    {
        loadComments(newsId, lastTime, false);
    }

    /** The page of comments published before lastTime. */
    public void getMoreComments(long newsId, long lastTime)
    {
        loadComments(newsId, lastTime, true);
    }

    private void loadComments(long newsId, long lastTime, final boolean more)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("obj_type", "" + ShareConstants.OBJ_TYPE_VIDEO);
        params.add("obj_id", "" + newsId);
        params.add("limit", "" + COMMENT_PAGE_SIZE);
        params.add("last_time", "" + lastTime);
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-object-comment-list-new", params)).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
            }

            @Override public void onError(Throwable e)
            {
                commentsFailed(more, new FeStatus().setMessage(e.getMessage()));
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success"))
                    {
                        FeNewsCommentListResult result = JSON.parseObject(jsonObject.getJSONObject("data").toString(), FeNewsCommentListResult.class);
                        if (more)
                        {
                            view.onMoreCommentListLoaded(result);
                        }
                        else
                        {
                            view.onCommentListLoaded(result);
                        }
                    }
                    else
                    {
                        commentsFailed(more, new FeStatus().setMessage(jsonObject.getString("message")));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void commentsFailed(boolean more, FeStatus status)
    {
        if (more)
        {
            view.onMoreCommentListFailed(status);
        }
        else
        {
            view.onLoadFailed(status);
        }
    }

    public void sendComment(long newsId, String content)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("obj_type", "" + ShareConstants.OBJ_TYPE_VIDEO);
        params.add("obj_id", "" + newsId);
        params.add("content", content);
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-send-object-comment", params)).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
            }

            @Override public void onError(Throwable e)
            {
                view.onSendCommentFailed();
            }

            @Override public void onNext(String s)
            {
                try
                {
                    if (new JSONObject(s).getBoolean("success"))
                    {
                        view.onSendCommentSuccess();
                    }
                    else
                    {
                        view.onSendCommentFailed();
                    }
                }
                catch (JSONException e)
                {
                    view.onSendCommentFailed();
                }
            }
        }));
    }

    private static FeNews toNews(JSONObject video) throws JSONException
    {
        FeNews news = new FeNews();
        news.id = video.getLong("id");
        news.title = video.getString("title");
        news.news_url = video.getString("url");
        news.images = images(video);
        news.origin = origin(video);
        news.publish_time = video.getLong("pub_time");
        news.voted_value = video.getInt("view_count");
        news.comment_count = video.getInt("comment_count");
        return news;
    }

    private static FeRelatedNews toRelatedNews(JSONObject video) throws JSONException
    {
        FeRelatedNews news = new FeRelatedNews();
        news.id = video.getLong("id");
        news.title = video.getString("title");
        news.news_url = video.getString("url");
        news.images = images(video);
        news.origin = origin(video);
        news.publish_time = video.getLong("pub_time");
        news.comment_count = video.getInt("comment_count");
        return news;
    }

    private static List<String> images(JSONObject video)
    {
        List<String> images = new ArrayList<>();
        String thumbnail = video.optString("img_thum_url");
        if (!thumbnail.isEmpty())
        {
            images.add(thumbnail);
        }
        return images;
    }

    private static FeOrigin origin(JSONObject video)
    {
        FeOrigin origin = new FeOrigin();
        origin.name = video.optString("origin");
        return origin;
    }
}
