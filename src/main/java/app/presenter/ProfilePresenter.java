/*
 * Loads the lists behind profile screens and sends follow and blacklist-cancel requests, all as
 * POSTs through CommonModel with the stored token. The lists are the blacklist, comment, friend,
 * praise and system notices, exchange or welfare records, addresses and an integration list. Each
 * list load calls onPreLoad on subscribe and closes with onLoadCompleted on completion or error.
 * On success it parses the data array into a typed list for onDataLoaded or onMoreDataLoaded;
 * paged loads choose between them by whether the page key is 0. A refused list load reports the
 * server message through onNetError, while the two action methods skip the loading callbacks and
 * return their outcome with the caller's position.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.Address;
import com.dalterex.news.common.bean.Comment;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.Fans;
import com.dalterex.news.common.bean.Gift;
import com.dalterex.news.common.bean.Notification;
import com.dalterex.news.common.bean.Praises;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.ApiConfig;
import app.view.ProfileView;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * One presenter serves every profile list, and the single ProfileView receives all results through
 * the same data callbacks.
 */
public class ProfilePresenter extends BasePresenterImpl
{
    /**
     * Registers each subscription through add and receives every result. The constructor also
     * casts it to Context.
     */
    private ProfileView view;
    /**
     * Built from the inherited mContext after super has run. Every request here goes through its
     * postData.
     */
    private CommonModel model;
    
    /**
     * Passed with every request as given.
     */
    private String token;
    
    public ProfilePresenter(ProfileView view, String token)
    {
        // The cast requires view to also be a Context, such as an Activity. Any other ProfileView
        // throws ClassCastException here.
        super((Context) view);
        this.view = view;
        this.model = new CommonModel(mContext);
        
        this.token = token;
    }
    
    /**
     * Follows the user when isFollow is 1 and unfollows for any other value, with friendType sent
     * as source_type. position and isFollow are only echoed back.
     */
    public void toggleFollow(final int position, int friendUserId, int friendType, final int isFollow)
    {
        
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("source_id", friendUserId);
            jsonObject.put("source_type", friendType);
        }catch(JSONException ignored){
        }
        // The body is declared as application/json with no charset, unlike the UTF-8 type
        // loadBlacklist uses. A failed put above is dropped, and the request still goes out.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        // Both onError and onCompleted are empty, so a network failure gives the view no callback
        // at all. Only a parsed reply reaches onRequestFinished.
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"openNews/"+(isFollow==1?"followAdd":"followCancel"), body)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {
                
            }
    
            @Override
            public void onError(Throwable e)
            {
    
            }
    
            @Override
            public void onNext(String result)
            {
                try
                {
                    // A reply that is not JSON throws JSONException here, and no view method runs.
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // Success and refusal both pass the server message, so only the boolean
                        // differs between the two calls.
                        view.onRequestFinished(true, position, isFollow, response.getString("message"));
                    }
                    else
                    {
                        view.onRequestFinished(false, position, isFollow, response.getString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }
    
    /**
     * Pages through the blacklist by page number rather than by time. pageNum 0 is treated as the
     * first page.
     */
    public void loadBlacklist(final int pageNum)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("page_num", pageNum);
            // page_size is fixed at 10, the same count the other list loads send as limit.
            jsonObject.put("page_size", 10);
        }catch(JSONException e){
            e.printStackTrace();
        }
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"getBlacklist", body)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         // Runs at subscription, before any reply. It is balanced by
                         // onLoadCompleted from whichever terminal event ends the stream.
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               // Only a success flag of true leads to a data
                                               // callback. The data key must then hold an array, or
                                               // getJSONArray throws into the catch.
                                               if(response.getBoolean("success"))
                                               {
                                                   // Each element becomes a Fans row, the same class
                                                   // loadFriendNotices uses.
                                                   List<Fans> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Fans.class);
                                                   // Example: pageNum 0 calls onDataLoaded(1, datas),
                                                   // and pageNum 3 calls onMoreDataLoaded(1, datas).
                                                   // Every list load in this class passes the same
                                                   // first argument, 1.
                                                   if(pageNum==0)view.onDataLoaded(1, datas);
                                                   else view.onMoreDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   // A server failure reports its message through
                                                   // onNetError. A parse failure only prints the
                                                   // stack trace, though onLoadCompleted still follows
                                                   // from the stream.
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }
    
    /**
     * Pages comment notices by time rather than by page number. lastTime 0 asks for the first
     * batch, and any other value is sent as last_time.
     */
    public void loadCommentNotices(long lastTime)
    {
        FormBody.Builder builder = new FormBody.Builder();
        // The long is sent as decimal text, so values beyond the int range go through unchanged.
        builder.add("last_time", lastTime+"");
        builder.add("limit", "10");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-comment-noticelist", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           // onCompleted and onError both end in onLoadCompleted,
                                           // and Rx delivers only one of the two, so the view sees
                                           // it once per request.
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   // Rows are parsed into Comment objects.
                                                   List<Comment> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Comment.class);
                                                   // Example: lastTime 0 calls onDataLoaded, while
                                                   // lastTime 1500 calls onMoreDataLoaded with the
                                                   // parsed rows.
                                                   if(lastTime==0)view.onDataLoaded(1, datas);
                                                   else view.onMoreDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   // A refusal shows the server message through
                                                   // onNetError, and no data callback runs.
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }
    
    /**
     * Sends the same request as loadWelfareRecords; only the row type, ExchangeRecord, differs.
     */
    public void loadExchangeRecords(long lastTime)
    {
        loadRecords(lastTime, ExchangeRecord.class);
    }

    /**
     * The same exchange records, read as WelfareDetail rows (the welfare version of the records
     * screen).
     */
    public void loadWelfareRecords(long lastTime)
    {
        loadRecords(lastTime, WelfareDetail.class);
    }

    /**
     * Shared loader for both record screens. It posts to fe-get-exchange-recordlist and parses the
     * same data array into whichever class the caller passes, ExchangeRecord or WelfareDetail.
     */
    private <T> void loadRecords(long lastTime, Class<T> type)
    {
        FormBody.Builder builder = new FormBody.Builder();
        // lastTime 0 means the first page, as in the notice loads.
        builder.add("last_time", lastTime+"");
        builder.add("limit", "10");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-get-exchange-recordlist", builder))
                         .doOnSubscribe(new Action0()
                         {
                             @Override
                             public void call()
                             {
                                 view.onPreLoad();
                             }
                         })
                         .subscribe(new Subscriber<String>()
                                    {
                                        @Override
                                        public void onCompleted()
                                        {
                                            view.onLoadCompleted();
                                        }
                                 
                                        @Override
                                        public void onError(Throwable e)
                                        {
                                            view.onLoadCompleted();
                                        }
                                 
                                        @Override
                                        public void onNext(String result)
                                        {
                                            try
                                            {
                                                JSONObject response = new JSONObject(result);
                                                if(response.getBoolean("success"))
                                                {
                                                    // type sets the element class at runtime. Because of
                                                    // erasure, List<T> alone could not tell fastjson
                                                    // which class to build.
                                                    List<T> datas = JSON.parseArray(response.getJSONArray("data")
                                                                                                               .toString(), type);
                                                    // lastTime is captured by the anonymous subscriber.
                                                    // It is a parameter that is never reassigned, so
                                                    // Java allows the capture without final.
                                                    if(lastTime==0)view.onDataLoaded(1, datas);
                                                    else view.onMoreDataLoaded(1, datas);
                                                }
                                                else
                                                {
                                                    view.onNetError(response.getString("message"));
                                                }
                                            }catch(JSONException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }));
    }
    
    /**
     * Friend notices use the same time paging as the other notice loads, and rows are parsed into
     * Fans.
     */
    public void loadFriendNotices(long lastTime)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("last_time", lastTime+"");
        builder.add("limit", "10");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-newfriend-noticelist", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           // onError only closes the loading state. No list load
                                           // in this class gives the view a message for a network
                                           // failure.
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   // Friend notices and blacklist rows share the Fans
                                                   // class.
                                                   List<Fans> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Fans.class);
                                                   if(lastTime==0)view.onDataLoaded(1, datas);
                                                   else view.onMoreDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }
    
    /**
     * Praise notices use the same time paging, and rows are parsed into Praises.
     */
    public void loadPraiseNotices(long lastTime)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("last_time", lastTime+"");
        builder.add("limit", "10");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-praise-noticelist", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   List<Praises> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Praises.class);
                                                   // Example: lastTime 0 gives onDataLoaded, and
                                                   // lastTime 42 gives onMoreDataLoaded.
                                                   if(lastTime==0)view.onDataLoaded(1, datas);
                                                   else view.onMoreDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }
    
    /**
     * Loads all addresses in one request. The form body has no fields, so nothing is sent beyond
     * what postData adds with the token.
     */
    public void loadAddresses()
    {
        FormBody.Builder builder = new FormBody.Builder();
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-get-receive-address", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   List<Address> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Address.class);
                                                   // With no paging, success always calls onDataLoaded
                                                   // and never onMoreDataLoaded.
                                                   view.onDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   // A refused address load reports through onNetError
                                                   // like the other lists.
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }
    
    /**
     * System notices use the same time paging, and rows are parsed into Notification.
     */
    public void loadSystemNotices(long lastTime)
    {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("last_time", lastTime+"");
        builder.add("limit", "10");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-system-noticelist", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   // Each row becomes a Notification.
                                                   List<Notification> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Notification.class);
                                                   if(lastTime==0)view.onDataLoaded(1, datas);
                                                   else view.onMoreDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }


    /**
     * Loads the integration list for personId, which is sent alongside the time paging keys. Rows
     * are parsed into Gift.
     */
    public void loadIntegrationList(long lastTime, int personId)
    {
        FormBody.Builder builder = new FormBody.Builder();
        // person_id is the only field that sets this request apart from the notice loads' form
        // shape.
        builder.add("person_id", personId+"");
        builder.add("last_time", lastTime+"");
        builder.add("limit", "10");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"fe-get-integration-list", builder)).doOnSubscribe(new Action0()
                 {
                     @Override
                     public void call()
                     {
                         view.onPreLoad();
                     }
                 })
                        .subscribe(new Subscriber<String>()
                                   {
                                       @Override
                                       public void onCompleted()
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onError(Throwable e)
                                       {
                                           view.onLoadCompleted();
                                       }
                                
                                       @Override
                                       public void onNext(String result)
                                       {
                                           try
                                           {
                                               JSONObject response = new JSONObject(result);
                                               if(response.getBoolean("success"))
                                               {
                                                   List<Gift> datas = JSON.parseArray(response.getJSONArray("data")
                                                           .toString(), Gift.class);
                                                   // lastTime 0 calls onDataLoaded, and any other value
                                                   // calls onMoreDataLoaded.
                                                   if(lastTime==0)view.onDataLoaded(1, datas);
                                                   else view.onMoreDataLoaded(1, datas);
                                               }
                                               else
                                               {
                                                   view.onNetError(response.getString("message"));
                                               }
                                           }catch(JSONException e){
                                               e.printStackTrace();
                                           }
                                       }
                                   }));
    }
    
    /**
     * Removes one user from the blacklist through blacklistOperate. position is only echoed to
     * onRequestResult.
     */
    public void cancelBlacklist(final int position, int friendUserId, int friendType)
    {
        
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("source_id", friendUserId);
            jsonObject.put("source_type", friendType);
            // operate_type is always the string cancel in this method.
            jsonObject.put("operate_type", "cancel");
        }catch(JSONException ignored){
        }
        // Sent as JSON without a charset, like toggleFollow's body.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        // There is no onPreLoad or onLoadCompleted here, and a network failure makes no view call.
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"blacklistOperate", body)).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {
                
            }
        
            @Override
            public void onError(Throwable e)
            {
        
            }
        
            @Override
            public void onNext(String result)
            {
                try
                {
                    JSONObject response = new JSONObject(result);
                    if(response.getBoolean("success"))
                    {
                        // Success reads blacklist_status from data as an int. A missing data
                        // object or status throws JSONException, which the catch only prints.
                        view.onRequestResult(position, true, response.getJSONObject("data").getInt("blacklist_status")
                                , response.getString("message"));
                    }
                    else
                    {
                        // A refusal passes -1 as the status and a null message; the server's
                        // message is not read.
                        view.onRequestResult(position, false, -1, null);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }));
    }
}
