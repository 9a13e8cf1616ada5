/*
 * Keeps the news and live channel lists in step between the server, two local tables reached
 * through ChannelDao and LiveChannelDao, and the GlobalData singleton. The get methods fetch a
 * Result on a background thread and hand it to the calling thread through a Handler. A matching
 * success method then replaces the table's rows and, for type 1, rebuilds the GlobalData lists
 * through the init methods and posts an EventBus event. The init methods read a table in
 * channel_order order and split rows by is_active into "my" and "other" lists. The post methods
 * flatten those two lists back into sorted server objects and upload them; only the live upload
 * reports its outcome, to a LiveChannelActivity.
 */
package com.dalterex.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalterex.GlobalData;
import com.dalterex.activity.LiveChannelActivity;
import com.dalterex.cms.general.search.service.thrift.gen.LiveChannel;
import com.dalterex.cms.general.search.service.thrift.gen.NewsChannel;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.ChannelDao;
import com.dalterex.db.LiveChannelDao;
import com.dalterex.model.ChannelBean;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.ChannelEvent;
import com.dalterex.utils.Constants;
import com.dalterex.utils.LiveChannelEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * 描述-频道需要
 */
public class ChannelPresenter {
    /**
     * Context handed to both DAOs and to the token check.
     */
    private Context mContext;
    /**
     * Receives the live upload outcome; set only by the two-argument constructor, and
     * postLiveChannel calls it on both outcomes.
     */
    private LiveChannelActivity mDelegate;

    /**
     * Enough for fetching and loading channels, but postLiveChannel needs the two-argument
     * constructor because it calls mDelegate.
     */
    public ChannelPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public ChannelPresenter(Context mContext, LiveChannelActivity mDelegate) {
        this.mContext = mContext;
        this.mDelegate = mDelegate;
    }

    /**
     * Rebuilds GlobalData's news channel lists from the local table read in channel_order
     * ascending order; each row becomes a ChannelBean whose first argument is its position in that
     * order. Integer.valueOf throws if a numeric column is missing or not a number.
     */
    public void initNewsChannel() {
        List<Map<String, String>> channelList = ChannelDao.getInstance(mContext).getList(null, null, "channel_order ASC", null);
        ArrayList<ChannelBean> myChannelList = new ArrayList<>();
        ArrayList<ChannelBean> otherChannelList = new ArrayList<>();
        ChannelBean channel;
        for (int i = 0; i < channelList.size(); i++) {
            Map<String, String> item = channelList.get(i);
            channel = new ChannelBean(i, item.get("channel_name"), Integer.valueOf(item.get("channel_order")), 0);
            channel.setId(Integer.valueOf(item.get("news_channel_id")));
            channel.setChannelId(Integer.valueOf(item.get("channel_id")));
            channel.setOrderDefaultId(Integer.valueOf(item.get("channel_default_order")));
            channel.setDefaultSelected(Integer.valueOf(item.get("is_default_active")));

            // Rows whose is_active is "1" become my channels and every other value goes to the
            // other list; both keep the table order.
            if (item.get("is_active").equals("1")) {
                myChannelList.add(channel);
            } else {
                otherChannelList.add(channel);
            }
        }
        // Both lists are replaced wholesale, so an empty table leaves two empty lists.
        GlobalData.getInstance().setMyChannelList(myChannelList);
        GlobalData.getInstance().setOtherChannelList(otherChannelList);
    }

    /**
     * Same as initNewsChannel over the live channel table, taking the bean id from live_channel_id
     * and filling GlobalData's live lists.
     */
    public void initLiveChannel() {
        List<Map<String, String>> liveChannelList = LiveChannelDao.getInstance(mContext).getList(null, null, "channel_order ASC", null);
        ArrayList<ChannelBean> myLiveChannelList = new ArrayList<>();
        ArrayList<ChannelBean> otherLiveChannelList = new ArrayList<>();
        ChannelBean channel;
        for (int i = 0; i < liveChannelList.size(); i++) {
            Map<String, String> item = liveChannelList.get(i);
            channel = new ChannelBean(i, item.get("channel_name"), Integer.valueOf(item.get("channel_order")), 0);
            channel.setId(Integer.valueOf(item.get("live_channel_id")));
            channel.setChannelId(Integer.valueOf(item.get("channel_id")));
            channel.setOrderDefaultId(Integer.valueOf(item.get("channel_default_order")));
            channel.setDefaultSelected(Integer.valueOf(item.get("is_default_active")));

            if (item.get("is_active").equals("1")) {
                myLiveChannelList.add(channel);
            } else {
                otherLiveChannelList.add(channel);
            }
        }
        GlobalData.getInstance().setMyLiveChannelList(myLiveChannelList);
        GlobalData.getInstance().setOtherLiveChannelList(otherLiveChannelList);
    }

    /**
     * Fetches news and live channels with type 1, so each, on success, rewrites its table, reloads
     * GlobalData and posts its event; the two requests run on separate threads and may finish in
     * either order.
     */
    public void setChannel() {
        getNewsChannel(1);
        getLiveChannel(1);
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread; handleMessage and the success method then run there.
     */
    public void getNewsChannel(final int type) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 0 is acted on; a missing token or any exception sends what 1, which is
                // dropped, leaving the table and GlobalData lists unchanged.
                switch (msg.what) {
                    case 0:
                        getNewsChannelSuccess((Result) msg.obj, type);
                        break;
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // An empty string from checkToken means no token, and no request is made.
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        //token不存在
                        msg.what = 1;
                    } else {
                        GlobalData.getInstance().getAppToken();
                        long user_id = GlobalData.getInstance().getUser().user_id;
                        GlobalData.getInstance().getUser();

                        // Uses the app token and the current user's id; if getUser() returns null
                        // the resulting exception is caught and what 1 is sent.
                        Result result = AsyncHttpHelper.getInstance().getNewsChannelV16(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id);
                        msg.what = 0;
                        msg.obj = result;
                    }

                } catch (TException e1) {
                    msg.what = 1;
                    e1.printStackTrace();
                } catch (Exception e) {
                    msg.what = 1;
                    e.printStackTrace();
                }
                // Reached on every path, so each call delivers exactly one message.
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void getNewsChannelSuccess(Result result, int type) {

        // A null or empty list returns before the delete, so such a reply keeps the stored
        // channels.
        if (result.newsChannelList == null || result.newsChannelList.size() == 0) {
            return;
        }

        ChannelDao util = ChannelDao.getInstance(mContext);
        // All rows go before inserting, so the table then holds just the server list; order comes
        // from the sort value stored in channel_order, not from insertion order.
        util.delete(null, null);

        int num = result.newsChannelList.size();
        // 保存频道列表
        Constants.newsChannelList = result.newsChannelList;
        Log.e("getNewsChannelSuccess","从服务端获取频道数量是"+num);
        for (int i = 0; i < num; i++) {

            ContentValues values = new ContentValues();
            // Server fields map to columns: sort to channel_order, selected to is_active,
            // defaultSort and defaultSelected to the default columns; initNewsChannel reads these
            // same names back.
            values.put("channel_id", result.newsChannelList.get(i).channelId);
            values.put("channel_name", result.newsChannelList.get(i).channelName);
            values.put("channel_order", result.newsChannelList.get(i).sort);
            values.put("is_active", result.newsChannelList.get(i).selected);
            values.put("channel_default_order", result.newsChannelList.get(i).defaultSort);
            values.put("is_default_active", result.newsChannelList.get(i).defaultSelected);
            util.add(values);

        }
        // Only type 1 reloads GlobalData and posts ChannelEvent.SUCCESS; any other type just
        // refreshes the stored table.
        if (type == 1) {
            initNewsChannel();
            EventBus.getDefault().post(new ChannelEvent(ChannelEvent.SUCCESS));
        }
    }
    /**
     * Uploads the user's arrangement as one list: my channels first marked selected, then the
     * other channels marked unselected.
     */
    public void postNewsChannel(List<ChannelBean> channelList, List<ChannelBean> otherchannelList) {
        List<NewsChannel> newsChannelList = new ArrayList<NewsChannel>();

        int j = 0;
        for (int i = 0; i < channelList.size(); i++) {
            NewsChannel channel = new NewsChannel();
            channel.channelId = channelList.get(i).getChannelId();
            channel.channelName = channelList.get(i).getName();
            // j runs across both loops, e.g. three mine and two other give sorts 0, 1, 2 selected
            // and 3, 4 unselected.
            channel.sort = j;
            channel.selected = true;
            channel.defaultSort = channelList.get(i).getOrderDefaultId();
            // Only a defaultSelected of exactly 1 maps to true.
            if (channelList.get(i).getDefaultSelected() == 1) {
                channel.defaultSelected = true;
            } else {
                channel.defaultSelected = false;
            }
            newsChannelList.add(channel);
            j++;
        }

        for (int i = 0; i < otherchannelList.size(); i++) {
            NewsChannel channel = new NewsChannel();
            channel.channelId = otherchannelList.get(i).getChannelId();
            channel.channelName = otherchannelList.get(i).getName();
            channel.sort = j;
            channel.selected = false;
            channel.defaultSort = otherchannelList.get(i).getOrderDefaultId();
            if (otherchannelList.get(i).getDefaultSelected() == 1) {
                channel.defaultSelected = true;
            } else {
                channel.defaultSelected = false;
            }
            newsChannelList.add(channel);
            j++;
        }

        // The upload has no Handler or callback: errors are only printed, and nothing is sent
        // without a token.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (!AsyncHttpHelper.checkToken(mContext).equals("")) {
                        AsyncHttpHelper.getInstance().postNewsChannel(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id, newsChannelList);
                    }
                } catch (TException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Live counterpart of getNewsChannel, with the same Looper requirement and the same silent
     * drop of what 1.
     */
    public void getLiveChannel(final int type) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getLiveChannelSuccess((Result) msg.obj, type);
                        break;
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        //token不存在
                        msg.what = 1;
                    } else {
                        Result result = AsyncHttpHelper.getInstance().getLiveChannel(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id);
                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e1) {
                    msg.what = 1;
                    e1.printStackTrace();
                } catch (Exception e) {
                    msg.what = 1;
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Same replace-all flow as getNewsChannelSuccess against the live channel table, ending with
     * LiveChannelEvent.SUCCESS when type is 1.
     */
    public void getLiveChannelSuccess(Result result, int type) {

        if (result.liveChannelList == null || result.liveChannelList.size() == 0) {

            return;
        }
        LiveChannelDao util = LiveChannelDao.getInstance(mContext);
        util.delete(null, null);
        int num = result.liveChannelList.size();
        // 保存频道列表
        Constants.liveChannelList = result.liveChannelList;
        Log.e("getLiveChannelSuccess","---->服务端获取的快讯频道数目"+num);
        for (int i = 0; i < num; i++) {

            ContentValues values = new ContentValues();
            values.put("channel_id", result.liveChannelList.get(i).channelId);
            values.put("channel_name", result.liveChannelList.get(i).channelName);
            values.put("channel_order", result.liveChannelList.get(i).sort);
            values.put("is_active", result.liveChannelList.get(i).selected);
            values.put("channel_default_order", result.liveChannelList.get(i).defaultSort);
            values.put("is_default_active", result.liveChannelList.get(i).defaultSelected);
            util.add(values);
            // Logs each live channel's index, name and selected state as it is stored.
            Log.e("getLiveChannelSuccess","快讯频道"+i+":"+result.liveChannelList.get(i).channelName+"选中状态："+result.liveChannelList.get(i).selected);
        }
        if (type == 1) {
            initLiveChannel();
            EventBus.getDefault().post(new LiveChannelEvent(LiveChannelEvent.SUCCESS));
        }
    }

    /**
     * Builds the live list exactly as postNewsChannel builds the news list, but reports the
     * outcome to mDelegate through a Handler on the calling thread's Looper.
     */
    public void postLiveChannel(List<ChannelBean> channelList, List<ChannelBean> otherchannelList) {
        final List<LiveChannel> liveChannelList = new ArrayList<LiveChannel>();

        int j = 0;
        for (int i = 0; i < channelList.size(); i++) {
            LiveChannel channel = new LiveChannel();
            channel.channelId = channelList.get(i).getChannelId();
            channel.channelName = channelList.get(i).getName();
            channel.sort = j;
            channel.selected = true;
            channel.defaultSort = channelList.get(i).getOrderDefaultId();
            if (channelList.get(i).getDefaultSelected() == 1) {
                channel.defaultSelected = true;
            } else {
                channel.defaultSelected = false;
            }
            liveChannelList.add(channel);
            j++;
        }

        for (int i = 0; i < otherchannelList.size(); i++) {
            LiveChannel channel = new LiveChannel();
            channel.channelId = otherchannelList.get(i).getChannelId();
            channel.channelName = otherchannelList.get(i).getName();
            channel.sort = j;
            channel.selected = false;
            channel.defaultSort = otherchannelList.get(i).getOrderDefaultId();
            if (otherchannelList.get(i).getDefaultSelected() == 1) {
                channel.defaultSelected = true;
            } else {
                channel.defaultSelected = false;
            }
            liveChannelList.add(channel);
            j++;
        }
        // what 0 leads to getSuccess and what 1 to postLiveChannelFailure, both of which call
        // mDelegate.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getSuccess();
                        break;
                    case 1:
                        mDelegate.postLiveChannelFailure();
                        break;
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    if (!AsyncHttpHelper.checkToken(mContext).equals("")) {
                        for (LiveChannel channel : liveChannelList){
                            Log.e("liding",channel.getChannelName()+" 选中状态"+channel.isSelected());
                        }
                        AsyncHttpHelper.getInstance().postLiveChannel(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id, liveChannelList);
                        // Set only after postLiveChannel returns without throwing; any exception
                        // sets what 1 instead.
                        msg.what = 0;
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

    /**
     * Forwards a successful upload to the activity's postLiveChannelSuccess on the Handler's
     * thread.
     */
    public void getSuccess() {
        mDelegate.postLiveChannelSuccess();
    }
}
