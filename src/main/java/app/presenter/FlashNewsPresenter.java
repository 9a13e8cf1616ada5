/*
 * Loads one page of flash news for a channel and level and reports it to a FlashDataView.
 * loadFlashNews builds a JSON body from the current login, the app channel, the current Token
 * value, fixed client fields and an optional paging cursor. It posts that body with the stored
 * token and parses the response's data object into ChannelFlashData. Success and failure both
 * arrive through onFlashDataLoaded, which also gets showLoading and isRefresh back, so the view
 * can tell how the request was started.
 */
package app.presenter;

import com.dalterex.news.app.NewsApplication;
import app.upload.UserManager;
import com.dalterex.news.app.view.FlashDataView;
import com.dalterex.news.common.bean.ChannelFlashData;
import com.dalterex.news.common.bean.Last;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import util.ChannelUtil;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class FlashNewsPresenter extends BasePresenterImpl {

    private FlashDataView view;
    private CommonModel model;
    /**
     * Given at construction and used as the postData token. The body's access_token is read
     * separately from Token.getToken() on each call.
     */
    private String token;

    public FlashNewsPresenter(FlashDataView view, String accessToken) {
        super(view);
        this.view = view;
        this.model = new CommonModel(mContext);
        this.token = accessToken;
    }

    public void loadFlashNews(int level, int channel_id, Last last,final boolean showLoading, final boolean isRefresh) {
        JSONObject jsonObject=new JSONObject();
        // User id and user token are read from the current UserManager login on each call, and the
        // user id is sent as a string.
        Login login= UserManager.getInstance().getLogin();
        String appChannel= ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken=Token.getToken();
        try {
            jsonObject.put("user_id",login.getUser_id()+"");
            jsonObject.put("user_token",login.getUserToken());
            // A null access token or app channel is sent as an empty string, so both keys are
            // always present in the body.
            jsonObject.put("access_token",accessToken==null?"":accessToken);
            jsonObject.put("app_channel",appChannel==null?"":appChannel);
            jsonObject.put("app_plantform","android");
            jsonObject.put("app_versionname", "3.5.4");
            jsonObject.put("app_versioncode", "30504");
            jsonObject.put("level",level);
            jsonObject.put("channel_id",channel_id);
            // The page size is fixed at 10 items per request.
            jsonObject.put("limit", 10);
            // With a null last the body has no cursor at all. Otherwise the previous page's end
            // flag, id and post_at are nested under the key last.
            if (last!=null){
                JSONObject lastChild=new JSONObject();
                lastChild.put("isEnd",last.isEnd());
                lastChild.put("id",last.getId());
                lastChild.put("post_at",last.getPost_at());
                jsonObject.put("last",lastChild);
            }

            String content=jsonObject.toString();
            // The body goes out as UTF-8 JSON rather than as form fields.
            RequestBody requestBody=RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    content);
            view.add(onUi(model.postData(
                    token, ApiConfig.baseUrl+"flash-news", requestBody))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The loading hooks run only when showLoading is true. onError also
                            // calls onLoadCompleted, so a shown loader is dismissed after a failure.
                            if(showLoading)
                            view.onPreLoad();
                        }
                    }).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            if(showLoading)
                            view.onLoadCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(showLoading)
                            view.onLoadCompleted();
                            // Network errors reach onFlashDataLoaded whether or not a loader was
                            // shown, with null data and the exception message.
                            view.onFlashDataLoaded(false,null,e.getMessage()
                                    ,showLoading,isRefresh);
                        }

                        @Override
                        public void onNext(String response) {
                            try {
                                // A response that is not JSON, or that lacks a boolean success or
                                // a data object, is only printed, and no callback reaches the
                                // view.
                                JSONObject jsonObjectData=new JSONObject(response);
                                boolean success=jsonObjectData.getBoolean("success");
                                if(success!=false){
                                    ChannelFlashData channelFlashData= JSON.parseObject(jsonObjectData.getJSONObject("data").toString(),
                                            ChannelFlashData.class);
                                    view.onFlashDataLoaded(true,channelFlashData
                                            ,null,showLoading,isRefresh);
                                }else{
                                    view.onFlashDataLoaded(false,null,jsonObjectData.getString("message")
                                            ,showLoading,isRefresh);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        }catch (JSONException e){
            // Reached only if building the body throws, and in that case view.add is skipped and
            // no request is sent.
            e.printStackTrace();
        }
    }

}
