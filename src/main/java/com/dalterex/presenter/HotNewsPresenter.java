package com.dalterex.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.News;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.model.NewsBean;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.SharedPrefsUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Date;

/**
 * 描述: 热点消息 Presenter
 */
public class HotNewsPresenter {

    private Context mContext;

    public HotNewsPresenter(Context context) {
        mContext = context;
    }

    /**
     * Fetches hot news in the background. Failure and an empty list are silent: responseHandler
     * only hears about an item it has not seen before.
     */
    public void getData(final GetHotNewsResponseHandler responseHandler) {
        final Parameter param = new Parameter();
        //结果回调
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                param.result = (Result) msg.obj;
                switch (msg.what) {
                    case 0:
                        getDataSuccess((Result) msg.obj, responseHandler);
                        break;
                    case 1:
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
                        msg.what = 1;
                    } else {
                        // With no saved time, the current time is sent instead.
                        long lastUpdateTime = SharedPrefsUtil.getLong(mContext, "hotNewsUpdateTime", new Date().getTime());
                        Result r = AsyncHttpHelper.getInstance().getHotNewsList(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, lastUpdateTime);
                        msg.what = 0;
                        msg.obj = r;
                    }
                } catch (Exception e) {
                    msg.what = 1;
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Only the first entry of newsList is used.
     */
    public void getDataSuccess(Result result,GetHotNewsResponseHandler responseHandler){
        if(result.newsList.size()!=0){
            NewsBean item = new NewsBean();
            News news = result.newsList.get(0);
            item.setNewsId(news.id);
            item.setNewsTitle(news.title);
            item.setNewsTime(news.pubTime);
            item.setSummary(news.summary);
            item.setSourceUrl(news.sourceUrl);
            item.setNewsTime(news.pubTime);
            if (news.collection){
                item.setIsCollect(1);
            }else{
                item.setIsCollect(0);
            }

            NewsBean oldItem = Hawk.get("HotNewsNewsBean");

            // Comparing by id reports each item once. A new id replaces the cached bean and moves
            // the saved update time to now, and that time is used by the next request.
            if (oldItem == null||oldItem.getNewsId()!=item.getNewsId()){//说明我还没有保存最新热点
                Hawk.put("HotNewsNewsBean", item);
                SharedPrefsUtil.save(mContext,"hotNewsUpdateTime",new Date().getTime());

                responseHandler.onSuccess(item);
            }
        }
    }



}
