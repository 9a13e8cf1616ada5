/*
 * Fetches event lists, including scrolling events, for an EventListView. loadEvents packs paging
 * and filter values into a form body and posts it with the stored token through CommonModel. The
 * response's data array is parsed into FlashData and routed by the scroller value, either to
 * replace the list or to append to it, with loader hooks around the request.
 */
package app.presenter;

import com.dalterex.news.app.view.EventListView;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;
import okhttp3.FormBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class EventListPresenter extends BasePresenterImpl {

    private EventListView view;
    private CommonModel model;
    private String token;

    public EventListPresenter(EventListView view, String accessToken) {
        super(view);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token=accessToken;
    }

    /**
     * 事件列表 包含滚动事件
     */
    public void loadEvents(final int level, final int scroller, long last_time, long first_time, int limit
            , final boolean refresh, int channel_id){

        FormBody.Builder formBody=new FormBody.Builder();
        // A channel_id of 0 leaves the filter out. Any other value is sent wrapped as a
        // one-element list string, e.g. 7 becomes "[7]".
        if(channel_id!=0){
            formBody.add("channel_id","["+channel_id+"]");
        }
        formBody.add("level",""+level);
        formBody.add("scroller",""+scroller);
        formBody.add("last_time",""+last_time);
        formBody.add("first_time",""+first_time);
        formBody.add("limit",""+limit);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-event-list", formBody))
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onLoadCompleted();
            }

            // onCompleted does not run after an error, so onLoadCompleted is called here as well
            // and the failure is passed to the view.
            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
                view.onLoadEventsFailed(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // getBoolean throws JSONException when success is missing or is not a boolean.
                    // That case, like any other parse failure, is only printed, so the view gets
                    // neither a list nor a failure callback.
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        // A scroller of 0 or 2 goes to onLoadEvents with level and refresh echoed
                        // back, and 1 appends through onLoadMoreEvents. Any other value parses
                        // nothing and calls no list callback.
                        if(scroller==0||scroller==2){
                            List<FlashData> flashDataList= JSON.parseArray(jsonObject
                                    .getJSONArray("data").toString(),FlashData.class);
                            view.onLoadEvents(level,flashDataList,refresh);
                        }else if(scroller==1){
                            List<FlashData> flashDataList= JSON.parseArray(jsonObject
                                    .getJSONArray("data").toString(),FlashData.class);
                            view.onLoadMoreEvents(flashDataList);
                        }
                    }else{
                        // A false success flag sends the server's message to the same failure
                        // callback that network errors use.
                        view.onLoadEventsFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

}
