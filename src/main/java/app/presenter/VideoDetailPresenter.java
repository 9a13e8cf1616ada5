/*
 * Handles the server calls for a video detail screen: liking an object, counting a view and
 * loading the video's detail. Each call posts with the stored token through CommonModel.postData
 * and hands every subscription to view.add. A true "success" flag maps "data" to a fastjson bean;
 * otherwise the "message" text is passed on, and the result goes to VideoDetailView. praiseObject
 * sends a JSON body, while the other two send form fields.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import util.ApiConfig;
import com.dalterex.news.app.view.VideoDetailView;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.VideoDetailData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class VideoDetailPresenter extends BasePresenterImpl
{
    private VideoDetailView view;
    private CommonModel commonModel;
    /**
     * Sent as the first argument of each postData call.
     */
    private String token;

    public VideoDetailPresenter(String token, VideoDetailView videoDetailView)
    {
        super(videoDetailView);
        this.view = videoDetailView;
        this.commonModel = new CommonModel(mContext);
        this.token = token;
    }

    /**
     * isPraise is sent to the server and echoed as the first argument of every onPraiseResult
     * call, so each outcome is tied to the action that caused it.
     */
    public void praiseObject(int objectType, int objectId, int isPraise)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("object_type", objectType);
            params.put("object_id", objectId);
            params.put("is_praise", isPraise);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The object is serialized to one JSON string holding object_type, object_id and
        // is_praise, and sent with an explicit UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());

        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-object-praise", body)).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {

            }

            @Override public void onError(Throwable e)
            {
                // A network failure reports false with no PraiseObject.
                view.onPraiseResult(isPraise, false, null, e.getMessage() != null ? e.getMessage() : "");
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                    {
                        PraiseObject praiseObject = JSON.parseObject(jsonObject.getJSONObject("data").toString(), PraiseObject.class);
                        view.onPraiseResult(isPraise, true, praiseObject, "");
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        view.onPraiseResult(isPraise, false, null, message);
                    }
                }
                catch (JSONException e)
                {
                    // A malformed reply produces no onPraiseResult call.
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Fire-and-forget: the chain is not wrapped in onUi and every callback is empty, so the view
     * hears nothing about success or failure.
     */
    public void addViewCount(long objectType, long objectId)
    {
        FormBody.Builder params = new FormBody.Builder();
        // Longs are converted by string concatenation, e.g. 42 becomes "42".
        params.add("object_type", "" + objectType);
        params.add("object_id", "" + objectId);
        view.add(commonModel.postData(token, ApiConfig.serverUrl + "fe-add-object-viewcount", params).doOnSubscribe(new Action0()
        {
            @Override public void call()
            {
            }
        }).subscribe(new Subscriber<String>()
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


    public void loadVideoDetail(long videoId)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("video_id", "" + videoId);
        // onPreLoad runs at subscription, and onLoadCompleted follows both completion and error; a
        // network failure gets no onMessage call.
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-get-news-video-detail", params)).doOnSubscribe(new Action0()
        {
            @Override public void call()
            {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
                view.onLoadCompleted();
            }

            @Override public void onError(Throwable e)
            {
                view.onLoadCompleted();
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                    {
                        // Only a successful reply with a "data" object reaches onVideoDetailLoaded; a
                        // JSON problem skips both the detail and the error callback.
                        VideoDetailData data = JSON.parseObject(jsonObject.getJSONObject("data").toString(), VideoDetailData.class);
                        view.onVideoDetailLoaded(data);
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        // A false "success" sends the server's message through onMessage instead
                        // of onVideoDetailLoaded.
                        view.onMessage(message);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }));
    }
}
