package core.app.module.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;

import core.app.module.mvp.view.VideoView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * Presenter for the continuous video player: older videos of a channel and a video's like.
 */
public class VideoDataPresenter extends BasePresenterImpl {

    private VideoView view;
    private CommonModel model;
    private String token;

    public VideoDataPresenter(String token, VideoView view) {
        super(view);
        this.view = view;
        this.token = token;
        this.model = new CommonModel(mContext);
    }

    public void loadOldVideos(int channelId, long firstTime, long lastTime) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("channel_id", "" + channelId);
        builder.add("first_time", "" + firstTime);
        builder.add("last_time", "" + lastTime);
        builder.add("limit", "20");
        builder.add("scroller", "1");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-channel-video-list", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadVideosFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                view.onOldVideosLoaded(JSON.parseArray(jsonObject.getJSONArray("data").toString(), Video.class));
                            } else {
                                view.onLoadVideosFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void praise(int objectType, int objectId, final TabItem.ItemContent<Video> item, final int isPraise, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_type", objectType);
            jsonObject.put("object_id", objectId);
            jsonObject.put("is_praise", isPraise);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-object-praise", body))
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
                                view.onPraiseResult(isPraise, position, item, true, JSON.parseObject(object.getJSONObject("data").toString(), PraiseObject.class), "");
                            } else {
                                view.onPraiseResult(isPraise, position, item, false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
