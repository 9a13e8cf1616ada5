/*
 * Fetches the list of video channels from the server's config endpoint and hands it to
 * ChannelListView. loadVideoChannels posts the config key with the stored token through
 * CommonModel.postData and onUi. It then parses the "channel" array inside "data" into
 * VideoChannel objects with fastjson. Network errors, a false flag and malformed replies all
 * report onChannelsLoaded with false and a null list.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import util.ApiConfig;
import com.dalterex.news.app.view.ChannelListView;
import com.dalterex.news.common.bean.VideoChannel;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.mvp.model.SearchModel;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class VideoChannelPresenter extends BasePresenterImpl
{
    private ChannelListView view;
    private SearchModel searchModel;
    private CommonModel commonModel;
    private String token;

    public VideoChannelPresenter(ChannelListView view, String token)
    {
        super(view);
        this.view = view;
        this.searchModel = new SearchModel(mContext);
        this.commonModel = new CommonModel(mContext);
        this.token = token;
    }

    public void loadVideoChannels()
    {
        FormBody.Builder params = new FormBody.Builder();
        // The fixed key selects which config entry the server returns.
        params.add("key", "dalterex.video.channel");
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "feConfig", params)).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {

            }

            // Network errors are reported to the view as a failed load.
            @Override public void onError(Throwable e)
            {
                // The message is empty, the same as for a malformed reply in the catch below.
                view.onChannelsLoaded(false, "", null);
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    // getBoolean and getJSONObject throw JSONException when the key is missing, so
                    // a reply without "data" ends in the catch below, which reports a failed load.
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (success && data != null)
                    {
                        // Expects data to hold a "channel" array; a missing key throws
                        // JSONException and ends in the catch.
                        List<VideoChannel> categories = JSON.parseArray(data.getJSONArray("channel").toString(), VideoChannel.class);
                        view.onChannelsLoaded(true, "", categories);
                    }
                    else
                    {
                        // Reached when "success" is false but "data" is present; the server's
                        // "message" text is passed on.
                        String message = jsonObject.getString("message");
                        view.onChannelsLoaded(false, message, null);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    view.onChannelsLoaded(false, "", null);
                }
            }
        }));
    }
}
