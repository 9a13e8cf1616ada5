/*
 * Drives the subscription screens of a SubscribeView: following and unfollowing sources, listing
 * subscription accounts, the user's own subscription info, a source's profile, subscription news,
 * and cancelling a blacklist entry. Every method posts with the stored token through CommonModel,
 * as a form body or a JSON body, to baseUrl or secondBaseUrl, and hands the subscription to
 * view.add. Each response is checked for a boolean success. When it is true, data is parsed with
 * fastjson into the matching bean; when it is false, the server message is passed on. Caller
 * values such as position, isFollow, isRefresh, isFirstGetData and isPersonal are never sent; they
 * are echoed back so the view can match a result to its request.
 */
package app.presenter;

import com.dalterex.news.app.view.SubscribeView;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class SubscribePresenter extends BasePresenterImpl {

    private SubscribeView view;
    /**
     * Created once in the constructor and never reassigned.
     */
    private final CommonModel model;
    private String token;

    public SubscribePresenter(SubscribeView view, String accessToken) {
        super(view);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token=accessToken;
    }

    /**
     * Follows the source when isFollow is true and unfollows it otherwise. position names the list
     * item and comes back with the result.
     */
    public void setFollowState(final int position, final boolean isFollow, int sourceId, int sourceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", sourceType);
        } catch (JSONException ignored) {
        }
        // The body is plain JSON, e.g. source_id 12 and source_type 1 give
        // {"source_id":12,"source_type":1}.
        final RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        String URL;
        // The endpoint is openNews/followAdd for true and openNews/followCancel for false, and
        // both take the same body.
        if (isFollow) {
            //关注
            URL="followAdd";
        } else {
            //取消关注
            URL="followCancel";
        }
        view.add(onUi(model.postData(token,ApiConfig.baseUrl+"openNews/"+URL,body))
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error only ends the loader, so onFollowStateChanged is not called in
                // that case.
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        // The second argument carries the outcome, and isFollow is echoed so the
                        // view knows which of the two actions finished.
                        view.onFollowStateChanged(position, true,isFollow, null);
                    }else{
                        view.onFollowStateChanged(position,false,isFollow,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));
    }

    /**
     * 我的订阅号列表
     * @param sort_id
     * @param keyword
     */
    public void loadSubscribeList(final boolean isRefresh,String keyword
            , int sort_id){
        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("sort_id",""+sort_id);
        // The string concatenation sends a null keyword as the text "null".
        formBody.add("keyword",""+keyword);
        // The list, my-info and news calls use secondBaseUrl, while follow, source info and
        // blacklist use baseUrl.
        view.add(onUi(model.postData(token,ApiConfig.secondBaseUrl+"fe-subscribe-list",formBody))
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error is reported as a failed list with the exception message and the
                // original isRefresh.
                view.onSubscribeList(isRefresh,false,null,e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        List<SubscribeInfo> subscribeInfoList= JSON.parseArray(jsonObject
                                .getJSONArray("data").toString(),SubscribeInfo.class);
                        view.onSubscribeList(isRefresh,true,subscribeInfoList,null);
                    }else{
                        view.onSubscribeList(isRefresh,false,null,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 我的订阅号信息
     * @param sort_id
     */
    public void loadMySubscribeInfo(int sort_id){
        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("sort_id",""+sort_id);
        view.add(onUi(model.postData(token,ApiConfig.secondBaseUrl+"fe-my-subscribe-info",formBody))
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        MySubscribeData mySubscribeData=JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                MySubscribeData.class);
                        view.onMySubscribeInfo(true,mySubscribeData,null);
                    }else{
                        view.onMySubscribeInfo(false,null,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 订阅号信息
     * @param isPersonal
     * @param sourceId
     * @param sourceType
     */
    public void loadSourceInfo(final boolean isPersonal, int sourceId, int sourceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        // There is no doOnSubscribe step, so no loader hook runs, and network errors are ignored.
        view.add(onUi(model.postData(token,
                ApiConfig.baseUrl+"openNews/getSourceInfo", requestBody))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject jsonObjectData = new JSONObject(response);
                            boolean success = jsonObjectData.getBoolean("success");
                            if (success != false) {
                                PersonalInfo personalInfo = JSON.parseObject(jsonObjectData.
                                        getJSONObject("data").toString(), PersonalInfo.class);
                                // The server response decides success; isPersonal only travels
                                // back to tell the view which kind of source was requested.
                                view.onSourceInfo(true,isPersonal, personalInfo,null);
                            } else {
                                view.onSourceInfo(false,isPersonal, null, jsonObjectData.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 订阅号动态
     * @param sort_id
     */
    public void loadSubscribeNews(final boolean isFirstGetData,int sort_id){

        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("sort_id",""+sort_id);

        view.add(onUi(model.postData(token,ApiConfig.secondBaseUrl+"fe-subscribe-news-list"
                ,formBody)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // onPreLoad runs on subscribe. Network errors go to onLoadFailure with a null
                // message instead of to onSubscribeNews.
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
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
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                       List<SubscribeNewsData> subscribeNewsDataList= JSON.parseArray(jsonObject
                               .getJSONArray("data").toString(),SubscribeNewsData.class);
                        view.onSubscribeNews(isFirstGetData,true,subscribeNewsDataList,null);
                    }else{
                        view.onSubscribeNews(isFirstGetData,false,null,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 黑名单操作
     */
    public void cancelBlacklist(final int position, int userId, int operate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", userId);
            jsonObject.put("source_type", operate);
            jsonObject.put("operate_type", "cancel");
        } catch (JSONException ignored) {
        }
        final RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        view.add(onUi(model.postData(token,ApiConfig.baseUrl+"blacklistOperate", body))
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // onLoadCompleted is called on both completion and error, so the loader ends
                // either way.
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        // On success the server's data.blacklist_status is handed to the view. A
                        // failure passes -1 in its place, together with the message.
                        int black_status=jsonObject.getJSONObject("data").getInt("blacklist_status");
                        view.onBlacklistChanged(position, true,black_status, null);
                    }else{
                        view.onBlacklistChanged(position,false,-1,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
