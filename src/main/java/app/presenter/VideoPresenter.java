/*
 * Serves a channel's video feed for a VideoListView. Channel lists, carousel banners, single video
 * details, praise, follow and blacklist changes and view counts go to the server, while each
 * channel's list can be stored in and read back from Hawk. Most server calls post a form or JSON
 * body with the stored token to ApiConfig.baseUrl plus an endpoint, let "success" pick the
 * callback, and map "data" with fastjson to Video, BannerNews, PraiseObject or VideoOther. The
 * cache key is "videoCacheDataNew" plus the channel id, so cacheVideos and loadCachedVideos meet
 * only for the same id.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoOther;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.orhanobut.hawk.Hawk;

import util.ApiConfig;
import contract.VideoListView;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoPresenter extends BasePresenterImpl {


    /**
     * Performs every server request; it is built from the inherited mContext.
     */
    private CommonModel model;
    /**
     * Receives every result, and every subscription is handed to it through add.
     */
    private VideoListView view;
    /**
     * Sent as the first argument of every postData call and fixed at construction.
     */
    private String token;

    public VideoPresenter(String token, VideoListView view) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.token = token;
    }

    //缓存频道视频信息
    public void cacheVideos(List<Video> videos,int channelId){
        // Stores the list under the channel's key, with the write subscribed on RxJava's io
        // scheduler. Result and errors are ignored, so a failed write shows up only as a missing
        // or older cache later. Writing the same channel again replaces the stored list.
        view.add(
                Hawk.putObservable("videoCacheDataNew"+channelId,videos)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                            }
                        })
        );
    }

    //赞视频
    public void praiseVideo(int objectType,int objectId,Video video,int praise,int position){
        // Sends a praise or unpraise for any object type and id to fe-object-praise. praise,
        // position and the Video are echoed through onVideoPraised so the view can update the
        // matching row.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_type", objectType);
            jsonObject.put("object_id", objectId);
            jsonObject.put("is_praise", praise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString()
        );
        // On success the message argument is an empty string, not the server's message, so only
        // refusals carry text.
        view.add(
           onUi(model.postData(token,ApiConfig.baseUrl+"fe-object-praise",body))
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
                               JSONObject jsonObject = new JSONObject(s);
                               if (jsonObject.getBoolean("success")) {
                                   view.onVideoPraised(praise,position,video,true,JSON.parseObject(jsonObject.getJSONObject("data").toString(), PraiseObject.class),"");
                               } else {
                                   view.onVideoPraised(praise,position,video,false,null,jsonObject.getString("message"));
                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       }
                   })

        );
    }

    public void praiseVideoItem(int objectType,int objectId,TabItem.ItemContent<Video> itemContent,int isPraise,int position){
        // Sends the same request as praiseVideo and differs only in what is echoed back: the
        // TabItem.ItemContent wrapper instead of a bare Video, delivered through onPraiseResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_type", objectType);
            jsonObject.put("object_id", objectId);
            jsonObject.put("is_praise",isPraise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString()
        );
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"fe-object-praise",body))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onPraiseResult(isPraise,position,itemContent,true,JSON.parseObject(jsonObject.getJSONObject("data").toString(), PraiseObject.class),"");
                                    } else {
                                        view.onPraiseResult(isPraise,position,itemContent,false,null,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })

        );
    }

    public void toggleFollowSource(final int position, final int sourceId, final int sourceType, final int follow) {
        // Follows or unfollows a source of any type. follow 1 posts to openNews/followAdd and any
        // other value posts to openNews/followCancel. Both outcomes go through onPraiseError, with
        // the success flag, follow value, row position and server message, so the view must check
        // the flag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", sourceType);
        } catch (JSONException e) {

        }
        RequestBody body = RequestBody.create(
                jsonObject.toString(),
                MediaType.parse("application/json")
        );
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"openNews/"+(follow==1?"followAdd":"followCancel"),body))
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onPraiseError(true,follow,position,jsonObject.getString("message"));
                                    } else {
                                        view.onPraiseError(false,follow,position,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * Counts one view of an object and ignores the reply. It is the only server request here
     * posted without onUi; all its callbacks are empty, so nothing touches the view from whatever
     * thread postData delivers on.
     */
    public void addViewCount(long objectType, long objectId){
        FormBody.Builder build = new FormBody.Builder();
        build.add("object_type",""+objectType);
        build.add("object_id",""+objectId);
        view.add(
                model.postData(token,ApiConfig.baseUrl+"fe-add-object-viewcount",build)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {

                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {

                            }
                        })
        );
    }

    /**
     * Fetches the banners of one channel, with positionCategory always "video". A failed request
     * and a server refusal both reach onBannersLoaded(false, null), so the view has a single
     * failure path.
     */
    public void loadCarousel(int channelId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("positionCategory", "video");
        builder.add("channelId", channelId +"");
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"getCarouselList",builder))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onBannersLoaded(false,null);
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onBannersLoaded(true, JSON.parseArray(jsonObject.getJSONArray("data").toString(), BannerNews.class));
                                    } else {
                                        view.onBannersLoaded(false,null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * Sends the same request as loadMoreChannelVideos except that scroller is "0" instead of "1".
     * limit is 20, and first_time and last_time go as decimal text. The list goes to onRefreshed,
     * and both network and server failures go to onLoadError.
     */
    public void loadChannelVideos(int channelId,long firstTime,long lastTime) {
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("channel_id",""+channelId);
        builder.add("first_time",""+firstTime);
        builder.add("last_time",""+lastTime);
        builder.add("limit","20");
        builder.add("scroller","0");
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"fe-channel-video-list",builder))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {

                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onLoadError(e.getMessage());
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onRefreshed(JSON.parseArray(jsonObject.getJSONArray("data").toString(), Video.class));
                                    } else {
                                        view.onLoadError(jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * scroller "1" is the only difference in the request from loadChannelVideos; the result goes
     * to onMoreVideos instead of onRefreshed.
     */
    public void loadMoreChannelVideos(int channelId,long firstTime,long lastTime){
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("channel_id",""+channelId);
        builder.add("first_time",""+firstTime);
        builder.add("last_time",""+lastTime);
        builder.add("limit","20");
        builder.add("scroller","1");
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"fe-channel-video-list",builder))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onLoadError(e.getMessage());
                            }

                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // The catch below takes any Exception, not only JSONException,
                                    // so a fastjson error while mapping "data" is also printed and
                                    // dropped. In that case neither onMoreVideos nor onLoadError
                                    // is called.
                                    if (jsonObject.getBoolean("success"))
                                        view.onMoreVideos(JSON.parseArray(jsonObject.getJSONArray("data").toString(), Video.class));
                                    else
                                        view.onLoadError(jsonObject.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * Loads extra details for one video as a VideoOther. A failed request is ignored, while a
     * refusal gives onOtherLoaded(false, null, message) and success gives an empty message.
     */
    public void loadVideoInfo(int videoId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("video_id", "" + videoId);
        view.add(
                onUi(model.postData(token,ApiConfig.baseUrl+"feGetVideoInfo",builder))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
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
                            JSONObject jsonObject = new JSONObject(s);

                            if (jsonObject.getBoolean("success"))
                                view.onOtherLoaded(true, JSON.parseObject(jsonObject.getJSONObject("data").toString(), VideoOther.class),"");
                            else
                                view.onOtherLoaded(false,null, jsonObject.getString("message"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * Reads the list that cacheVideos stored for the same channel id and passes it to
     * onVideosReset. The explicit type argument gives the observable the List<Video> type the
     * Action1 below expects. Errors emitted by the observable go to the empty error action, so
     * they cause no view call.
     */
    public void loadCachedVideos(int channelId) {
        try{
            view.add(
                    onUi(Hawk.<List<Video>>getObservable("videoCacheDataNew"+channelId))
                            .subscribe(new Action1<List<Video>>() {
                                @Override
                                public void call(List<Video> videos) {
                                    view.onVideosReset(videos);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            })
            );
        }catch (Exception e){
            // Only exceptions thrown while building or subscribing reach here; they end with
            // onVideosReset(null), so the view must accept a null list.
            view.onVideosReset(null);
        }

    }

    //取消操作黑名单
    public void cancelBlacklist(final int position, int sourceId, int sourceType) {
        // Always sends operate_type "cancel" to the blacklistOperate endpoint that
        // NewsCommentPresenter.operateBlacklist also uses. The outcome goes through onActionError
        // with the row position: data.blacklist_status on success, or -1 with the server message
        // on refusal.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source_id", sourceId);
            jsonObject.put("source_type", sourceType);
            jsonObject.put("operate_type", "cancel");
        } catch (JSONException e) {

        }
        RequestBody body = RequestBody.create(
                jsonObject.toString(),
                MediaType.parse("application/json")
        );

        view.add(
                onUi(model.postData(token, ApiConfig.baseUrl + "blacklistOperate", body))
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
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
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getBoolean("success")) {
                                        view.onActionError(position,true,jsonObject.getJSONObject("data").getInt("blacklist_status"),null);
                                    } else {
                                        view.onActionError(position,false,-1,jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })

        );
    }
}
