/*
 * Loads a channel's news list either from a local cache table through NewsCacheDao or from the
 * server on a worker thread, and hands NewsBean lists to a NewsView. LoadData with type 0 records
 * the channel refresh time in shared preferences. After onSuccess converts the Thrift News items,
 * it writes them to the cache through addCache. LoadCacheData reads up to 20 cached rows back only
 * while that time is under a day old, and otherwise clears the channel's rows. The inherited
 * mLoading flag blocks a second LoadData or refreshCommentsNum until onSuccess or onFailure clears
 * it.
 */
package com.dalterex.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.News;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.NewsCacheDao;
import com.dalterex.model.NewsBean;
import com.dalterex.mvp.view.NewsView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class NewsPresenter extends Presenter {
    private int mChannelId;
    /**
     * Field initializers run after the Presenter constructor returns, so mContext is already set
     * when the DAO instance is fetched.
     */
    private NewsCacheDao mDao = NewsCacheDao.getInstance(mContext);
    private NewsView mView;

    public NewsPresenter(NewsView view, Context mContext, int mChannelId) {
        super(view, mContext);
        this.mView = view;
        this.mChannelId = mChannelId;
    }

    public void setNewsIsRead(long newsId) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // Marks every cached row with this news id as read; onSuccess looks this flag up so that
        // fresh server data keeps it.
        mDao.update(values, "news_id=?", new String[]{"" + newsId});
    }

    public Boolean getNewsIsCollect(long newsId) {
        // True only when a row for this id has is_collect=1; an empty map from getRow means not
        // collected.
        Map<String, String> result = mDao.getRow("is_collect=1 and news_id=?", new String[]{"" + newsId}, null,
                null);
        return (result.size() == 0) ? false : true;
    }

    public Boolean LoadCacheData(int channelId) {
        // The timestamp key uses the presenter's mChannelId, while the row query below uses the
        // channelId argument. A missing key reads as 0, which always counts as expired.
        long channelUpdateTime = SharedPrefsUtil.getLong(mContext, "channel_update_" + mChannelId, 0);
        // The cache expires one day after the channel was last refreshed
        if (new Date().getTime() - channelUpdateTime > (24 * 3600 * 1000)) {
            // Example: refreshed at T and called at T plus 25 hours gives 90,000,000 ms, which
            // exceeds 86,400,000. The rows are then deleted on a background thread and false is
            // returned without waiting for the delete.
            deleteCache();
            return false;
        } else {
            ArrayList<NewsBean> newsBeans = new ArrayList<>();
            // Fetches the newest 20 rows by cache_id. Every numeric column parsed below must be
            // present, since Integer.parseInt and Long.parseLong throw on null.
            List<Map<String, String>> data = mDao.getList("channel_id=?", new String[]{"" + channelId},
                    "cache_id DESC", "20");
            NewsBean item;
            for (int i = 0; i < data.size(); i++) {
                item = new NewsBean();
                Map<String, String> map = data.get(i);
                item.setNewsId(Long.parseLong(map.get("news_id")));
                item.setNewsTitle(map.get("news_title"));
                item.setNewsTime(Long.parseLong(map.get("news_time")));
                item.setSource(map.get("source"));
                item.setSourceUrl(map.get("source_url"));
                item.setCommentCount(Integer.parseInt(map.get("comment_count")));
                item.setIsRead(Integer.parseInt(map.get("is_read")));
                item.setIsCollect(Integer.parseInt(map.get("is_collect")));
                item.setIsHot(Integer.parseInt(map.get("is_hot")));
                item.setDataType(Integer.parseInt(map.get("data_type")));
                item.setType(Integer.parseInt(map.get("type")));
                // Image columns are optional: null or empty ones are skipped, so imgUrl ends up
                // with zero to three entries.
                List<String> imgUrl = new ArrayList<>();
                if (map.get("img_url1") != null && !map.get("img_url1").equals("")) {
                    imgUrl.add(map.get("img_url1"));
                }
                if (map.get("img_url2") != null && !map.get("img_url2").equals("")) {
                    imgUrl.add(map.get("img_url2"));
                }
                if (map.get("img_url3") != null && !map.get("img_url3").equals("")) {
                    imgUrl.add(map.get("img_url3"));
                }
                item.setImgUrl(imgUrl);
                newsBeans.add(item);
            }
            // The view is called directly without onStart, so mLoading is untouched. With no rows
            // the view hears nothing, and only the false return reports it.
            if (data.size() > 0) {
                Parameter param = new Parameter();
                param.data = newsBeans;
                param.dataType = 0;
                param.isCache = true;
                mView.onLoadSuccess(param);
                mView.onLoadFinish(param);
            }
            return newsBeans.size() == 0 ? false : true;
        }
    }

    /**
     * type is passed to the server and kept as param.dataType; type 0 stamps the channel time here
     * and makes onSuccess write the results to the cache.
     */
    public void LoadData(final int channelId, final long newsTime, final int type) {
        if (!mLoading) {
            if (type == 0) {
                SharedPrefsUtil.save(mContext, "channel_update_" + mChannelId, new Date().getTime());
            }
            final Parameter param = new Parameter();
            // Each call builds its own Parameter and Handler. The handler is bound to the calling
            // thread's looper, so onSuccess and onFailure run there, not on the worker thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    param.result = (Result) msg.obj;
                    param.dataType = type;
                    switch (msg.what) {
                        case SUCCESS:
                            onSuccess(param);
                            break;

                        case FAILURE:
                            onFailure(param);
                            break;
                    }
                }
            };
            // Sets mLoading before the worker starts, so a repeat call during the request is
            // ignored by the check above.
            super.onStart(param);
            new Thread() {
                public void run() {
                    android.os.Message msg = handler.obtainMessage();
                    try {
                        // An empty token gives FAILURE without contacting the server; any
                        // exception also becomes FAILURE, so a message is still sent and mLoading
                        // gets cleared.
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            Result r = AsyncHttpHelper.getInstance().getNewsList(
                                    GlobalData.getInstance().getAppToken(),
                                    GlobalData.getInstance().getUser().user_id, channelId, newsTime, type);
                            msg.what = SUCCESS;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = FAILURE;
                        e.printStackTrace();
                    } catch (Exception e) {
                        msg.what = FAILURE;
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);

                }
            }.start();
        }
    }

    @Override
    public void onSuccess(Parameter param) {
        mLoading = false;
        ArrayList<NewsBean> items = new ArrayList<>();
        int num = 0;
        // A null result or a null newsList gives num 0, so the view still gets an empty list and
        // mLoading is cleared.
        if (param.result != null && param.result.newsList != null) {
            num = param.result.newsList.size();
        }
        for (int i = 0; i < num; i++) {
            News news;
            news = param.result.newsList.get(i);
            NewsBean item = new NewsBean();
            item.setNewsId(news.id);
            item.setNewsTitle(news.title);
            item.setNewsTime(news.pubTime);
            item.setType(news.getType());
            // A source name equal to the text "null" is stored as an empty string.
            if (news.sourceName.equals("null")) {
                item.setSource("");
            } else {
                item.setSource(news.sourceName);
            }
            item.setSourceUrl(news.sourceUrl);
            item.setCommentCount(news.commentNum);
            if (news.collection) {
                item.setIsCollect(1);
            } else {
                item.setIsCollect(0);
            }
            if (news.imgUrl != null) {
                int imgSize = news.imgUrl.size();
                List<String> imgUrl = new ArrayList<>();
                for (int j = 0; j < imgSize; j++) {
                    // Each URL is trimmed and given a fixed query suffix before it is stored.
                    imgUrl.add(news.imgUrl.get(j).trim() + "?imageView2/1/w/320/h/180");
                }

                item.setImgUrl(imgUrl);
                // The layout type comes from the image count. More than 2 images gives 2, a
                // present list of 0 to 2 gives 1, and a null list gives 0. For example, 3 URLs
                // give 2 and an empty list gives 1.
                if (news.imgUrl.size() > 2) {
                    item.setDataType(2);
                } else {
                    item.setDataType(1);
                }
            } else {
                item.setDataType(0);
            }
            // The read flag comes from the local database, so reads persist across refreshes and
            // addCache stores it with each row.
            Map<String, String> data = mDao.getRow("news_id=? and is_read=1", new String[]{"" + item.getNewsId()},
                    null, null);
            if (data.size() > 0) {
                item.setIsRead(1);
            } else {
                item.setIsRead(0);
            }
            items.add(item);
        }
        // Only type 0 loads are cached; other types reach the view without touching the table.
        if (param.dataType == 0) {
            addCache(items);
        }
        // isCache false marks these items as server data, whereas LoadCacheData sets it to true.
        param.isCache = false;
        param.data = items;
        super.onSuccess(param);
    }

    /**
     * Inserts rows on a background thread, iterating from the last item to the first;
     * LoadCacheData reads them back ordered by cache_id DESC.
     */
    public void addCache(final ArrayList<NewsBean> items) {
        new Thread() {
            @Override
            public void run() {
                NewsBean item;
                int num = items.size();
                for (int i = num - 1; i >= 0; i--) {
                    item = items.get(i);
                    ContentValues values = new ContentValues();
                    values.put("news_id", item.getNewsId());
                    values.put("news_time", item.getNewsTime());
                    values.put("channel_id", mChannelId);
                    values.put("is_read", item.getIsRead());
                    // is_praise and is_hot are always stored as 0, so cached items read back with
                    // is_hot 0.
                    values.put("is_praise", 0);
                    values.put("is_hot", 0);
                    values.put("is_collect", item.getIsCollect());
                    values.put("news_title", item.getNewsTitle());
                    values.put("source", item.getSource());
                    values.put("source_url", item.getSourceUrl());
                    values.put("comment_count", item.getCommentCount());
                    values.put("data_type", item.getDataType());
                    values.put("type", item.getType());
                    if (item.getImgUrl() != null && item.getImgUrl().size() > 0) {
                        for (int j = 0; j < item.getImgUrl().size(); j++) {
                            // Image i goes to column img_url(i+1); for example, the second URL
                            // goes to img_url2, matching the columns LoadCacheData reads.
                            values.put("img_url" + (j + 1), item.getImgUrl().get(j));
                        }
                    }
                    NewsPresenter.this.mDao.add(values);
                }
            };
        }.start();
    }

    public void deleteCache() {
        new Thread() {
            @Override
            public void run() {
                // Removes every cached row of this presenter's channel; callers do not wait for it
                // to finish.
                NewsPresenter.this.mDao.delete("channel_id=?", new String[]{"" + NewsPresenter.this.mChannelId});
            }
        }.start();
    }

    /**
     * Follows the same start/finish cycle as LoadData but requests nothing. When the token check
     * passes, msg.what keeps its default 0, which equals SUCCESS. onSuccess then runs with a null
     * result and hands the view an empty list. Because dataType is 0, it also passes that empty
     * list to addCache.
     */
    public void refreshCommentsNum() {
        if (!mLoading) {
            final Parameter param = new Parameter();
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    param.result = (Result) msg.obj;
                    switch (msg.what) {
                        case SUCCESS:
                            onSuccess(param);
                            break;

                        case FAILURE:
                            onFailure(param);
                            break;
                    }
                }
            };
            super.onStart(param);
            new Thread() {
                public void run() {
                    android.os.Message msg = handler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        }
                    } catch (Exception e) {
                        msg.what = FAILURE;
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }
}
