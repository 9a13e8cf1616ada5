/*
 * Loads a channel's live news feed for a LiveFragment, either from a local cache table through
 * LiveCacheDao or from the server through AsyncHttpHelper on a background thread. Network calls
 * report back through a Handler created on the calling thread, so the fragment callbacks (start,
 * success or failure, then finish) run there. Successful list fetches are written back to the
 * cache on another thread. A shared-preferences timestamp per channel decides when loadCacheData
 * discards the cache instead of showing it. The mLoading flag is checked by both loadData and
 * getLiveNum, so neither starts while a list load is running.
 */
package com.dalterex.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.LiveNews;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.LiveCacheDao;
import com.dalterex.fragment.LiveFragment;
import com.dalterex.model.LiveBean;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class LivePresenter {
    private Context mContext;
    /**
     * Set by loadData and cleared when its reply is handled (and again in onSuccess); while true,
     * loadData and getLiveNum return without doing anything.
     */
    public Boolean mLoading = false;
    private int mChannelId;
    private LiveFragment mDelegate;
    private LiveCacheDao mDao;
    /**
     * With this constructor mDelegate stays null and mChannelId is 0, so only setNewsIsRead,
     * getNewsIsCollect and deleteCache are usable, since they touch neither the fragment nor the
     * channel.
     */
    public LivePresenter(Context context){
        mContext = context;
        mDao = LiveCacheDao.getInstance(mContext);
    }
    public LivePresenter(LiveFragment delegate, Context context,int channelId) {
        mChannelId = channelId;
        mContext = context;
        mDelegate = delegate;
        mDao = LiveCacheDao.getInstance(mContext);
    }

    public void setNewsIsRead(long newsId){
        ContentValues values=new ContentValues();
        values.put("is_read",1);
        // Marks every cached row with this news id as read; if none matches, nothing changes and
        // no row is added.
        mDao.update(values,"news_id=?",new String[]{""+newsId});
    }
    public Boolean getNewsIsCollect(long newsId){
        Map<String , String> temp = mDao.getRow("is_collect=1 and news_id=?",new String[]{""+newsId},null,null);
        // True when at least one cached row for the id has is_collect equal to 1.
        return temp.size()==0?false:true;
    }

    public Boolean loadCacheData(){
        Boolean flag;
        // A channel that was never refreshed reads 0 here, so it always counts as expired.
        long channelUpdateTime = SharedPrefsUtil.getLong(mContext, "live_channel_update_" + mChannelId,0);
        //缓存时间超过24小时删除改频道的全部缓存
        if (new Date().getTime() - channelUpdateTime >1000*60*60*24){
            // 1000*60*60*24 is 86,400,000 ms, or 24 hours, so a refresh stored 25 hours ago drops
            // all of this channel's rows and the caller is told there is nothing to show.
            deleteTimeoutCache();
            flag = false;

        }else{
            ArrayList<LiveBean> liveBeans = new ArrayList<>();
            // Takes the newest 20 rows of this channel by pubTime; stopStep is stored in the cache
            // but not read back here.
            List<Map<String, String>> data = mDao.getList("live_channel_id = ?",new String[]{""+mChannelId},"pubTime DESC",20+"");
            for (int i = 0 ; i < data.size(); i++) {
                LiveBean personalNewsBean = new LiveBean();
                Map<String, String> map = data.get(i);
                personalNewsBean.setLiveId(Long.parseLong(map.get("live_id")));
                personalNewsBean.setLiveContent(map.get("live_content"));
                personalNewsBean.setLiveTime(Long.parseLong(map.get("pubTime")));
                personalNewsBean.setCommentNum(Integer.parseInt(map.get("commentNum")));
                liveBeans.add(personalNewsBean);
            }
            if (data.size() > 0) {
                // Cached rows are delivered as type 0 with the cache flag true; with no rows the
                // fragment hears nothing.
                mDelegate.loadNewsListSuccess(liveBeans,0,true);
                mDelegate.loadNewsListFinish();
            }
            // True only when rows were found, so the caller can decide whether to fetch from the
            // server.
            flag = liveBeans.size() == 0? false:true;
        }
        return flag;
    }

    /**
     * Starts a server fetch of the channel's news relative to newsTime; type is sent to the
     * server, and dateType picks the callback type and whether the result is cached.
     */
    public void loadData(final long newsTime, final int type, final int dateType){
        if(!mLoading) {
            mLoading = true;
            if (type == 0){
                // A type 0 load stamps the refresh time before the request, so the 24-hour window
                // in loadCacheData starts now even if the request then fails.
                SharedPrefsUtil.save(mContext,"live_channel_update_" + mChannelId,new Date().getTime());
            }
            mDelegate.loadNewsListStart();
            // Handler() binds to the calling thread's Looper, so this method must be called from a
            // thread that has one, normally the main thread.
            final Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what){
                        case 0:
                            onSuccess((Result) msg.obj, dateType);
                            break;
                        case 1:
                            mDelegate.loadNewsListFailure();
                            break;
                    }
                    // Runs for both outcomes, so finish always follows success or failure and the
                    // next load is allowed again.
                    mDelegate.loadNewsListFinish();
                    mLoading = false;
                }
            };
            new Thread(){
                public void run() {
                    Message msg = handler.obtainMessage();
                    try{
                        // An empty token counts as a failure without contacting the server.
                        if(AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = 1;
                        } else {
                            Result r ;
                            r = AsyncHttpHelper
                                    .getInstance()
                                    .getLiveNews(GlobalData.getInstance().getAppToken(),GlobalData.getInstance().getUser().user_id,mChannelId,newsTime,type);
                            msg.what = 0;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        e.printStackTrace();
                    } catch (Exception e) {
                        msg.what = 1;
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }
    public void onSuccess(Result result, final int dataType) {
        mLoading = false;
        final ArrayList<LiveBean> items = new ArrayList();
        int num = 0;
        // A null result or a null list gives an empty list, which is still delivered.
        if(result != null && result.liveNewsList != null){
            num = result.liveNewsList.size();
        }
        for (int i = 0; i < num; i ++) {
            LiveNews liveNews = result.liveNewsList.get(i);
            LiveBean item = new LiveBean();
            item.setLiveId(liveNews.id);
            Log.e("LivePresenter","liveNews.id = "  + liveNews.id);
            item.setLiveContent(liveNews.content);
            item.setLiveTime(liveNews.pubTime);
            item.setStopStep(liveNews.topStep);
            item.setCommentNum(liveNews.commentNum);
            items.add(item);
        }
        // Only dateType 0 and 1 are cached; any other value just reaches the fragment.
        if(dataType == 0) {
            addCache(items);
        }
        if(dataType == 1){
            addCache(items);
        }
        // false marks the list as coming from the server, unlike the cached delivery in
        // loadCacheData.
        mDelegate.loadNewsListSuccess(items, dataType, false);
    }

    public void addCache(final ArrayList<LiveBean> items){
        // Runs off the calling thread and only reads items, which is the same list handed to the
        // fragment.
        new Thread(){
            @Override
            public void run() {
                int num = items.size();
                // Walks the list from its last element to its first, so the first item is inserted
                // last.
                for(int i = num-1;i >=0 ;i --){
                    LiveBean item = items.get(i);
                    ContentValues values = new ContentValues();
                    values.put("live_channel_id",mChannelId);
                    values.put("live_content",item.getLiveContent());
                    values.put("live_id",item.getLiveId());
                    values.put("stopStep",item.getStopStep());
                    values.put("pubTime",item.getLiveTime());
                    values.put("commentNum",item.getCommentNum());
                    mDao.add(values);
                }
            }
        }.start();
    }
    public void LiveNumOnSuccess(Result result,int type){
        // result must be non-null here; type is not used.
        int liveNum = result.liveNum;
        mDelegate.loadLiveNumSuccess(liveNum);
    }

    public void getLiveNum(final long pubTime,final int type) {
        // Skipped while loadData is running, but it does not set mLoading itself, so several
        // getLiveNum calls can overlap.
        if(!mLoading) {
            final Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what){
                        case 0:
                            LiveNumOnSuccess((Result) msg.obj,type);
                            break;
                        case 1:
                            mDelegate.loadLiveNumFailure();
                            break;
                    }
                    // Finish follows both success and failure.
                    mDelegate.loadLiveNumFinish();
                }
            };
            new Thread(){
                public void run() {
                    Message msg = handler.obtainMessage();
                    try{
                        if(AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = 1;
                        } else {
                            Result r;
                            r = AsyncHttpHelper.getInstance().getLiveNum(GlobalData.getInstance().getAppToken(),GlobalData.getInstance().getUser().user_id,mChannelId,pubTime);
                            msg.what = 0;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        e.printStackTrace();
                    } catch (Exception e) {
                        msg.what = 1;
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }
    public void deleteCache(){
        // Always targets channel 0, whatever mChannelId is.
        mDao.delete("live_channel_id=?",new String[]{"0"});
    }

    public void deleteTimeoutCache(){
        // Removes every cached row of this presenter's channel.
        mDao.delete("live_channel_id = ?", new String[]{""+mChannelId});
    }
}
