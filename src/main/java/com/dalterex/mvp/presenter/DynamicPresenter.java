/*
 * Loads the activity feed from the service, keeps a local copy of it through DynamicCacheDao, and
 * also posts news comments and comment votes. loadDynamicData sets mLoading, saves the request
 * time in shared preferences and sends the Result to the inherited mHandler. onSuccess clears
 * mLoading; for requestType 1000 it converts dynamicCommentList into DynamicBeans, queues them for
 * caching and hands them on as param.data. loadCacheData reads up to 20 cached rows and delivers
 * them through the base onSuccess as a 1000 result.
 */
package com.dalterex.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.DynamicComment;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.DynamicCacheDao;
import com.dalterex.model.DynamicBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * Dynamic Presenter
 */
public class DynamicPresenter extends Presenter {
    private int mPager = 0;
    private DynamicCacheDao mDao;

    public DynamicPresenter(Context mContext, BaseView mView) {
        super(mView, mContext);
        mDao = DynamicCacheDao.getInstance(this.mContext);
    }

    /**
     * 加载动态数据
     */
    public void loadDynamicData(final long hotTime,final long personalTime, final int dataType, int requstType) {
        // Only this request sets mLoading itself, so later calls are ignored until onSuccess here
        // clears it.
        if (!mLoading) {
            mLoading = true;
            // The time is saved when the request starts, whatever its outcome. loadCacheData reads
            // the same key.
            SharedPrefsUtil.save(mContext, "dynamic_update_time",new Date().getTime());
            mParam.requestType = requstType;
            mParam.dataType = dataType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {

                        String strTolen = AsyncHttpHelper.checkToken(mContext);
                        if (strTolen.equals("")) {
                            msg.what = 1;
                        } else {
                            long user_id = GlobalData.getInstance().getUser().user_id;
                            // dataType 2 is sent to the service as 0, and other values pass
                            // unchanged. For example, dataType 2 queries with 0, while
                            // mParam.dataType keeps 2 for the view.
                            Result r = AsyncHttpHelper.getInstance().getDynamic(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, hotTime, personalTime,dataType==2?0:dataType);
                            msg.what = 0;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        System.out.println(e);
                        Log.e("======接口错误======>",e.getStackTrace().toString());
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * 每个评论的点赞点踩操作
     *
     * @param commentId
     * @param topStep
     * @param requstType
     */
    public void commentsPraiseStep(final long commentId, final int topStep, int requstType) {
        // Same flow as CommentsPresenter.commentsPraiseStep: mLoading is not set, and any returned
        // Result is reported with what = 0. onSuccess here builds data only for requestType 1000.
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    String strTolen = AsyncHttpHelper.checkToken(mContext);
                    if (strTolen.equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            long user_id = GlobalData.getInstance().getUser().user_id;
                            Result r = AsyncHttpHelper.getInstance().topStepComment(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, commentId, topStep);
                            msg.what = 0;
                            msg.obj = r;
                        } catch (TException e) {
                            msg.what = 1;
                            System.out.println(e);
                        }
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Same flow as CommentsPresenter.newsComment: a non-zero status is reported as what = 1 with
     * no Result.
     */
    public void newsComment(final Long newsId, final String content, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    String strTolen = AsyncHttpHelper.checkToken(mContext);
                    if (strTolen.equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result r = AsyncHttpHelper.getInstance().commentNews(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, content);
                            if (r.status.getStatusCode() != 0) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                                msg.obj = r;
                            }
                        } catch (TException e) {
                            msg.what = 1;
                            System.out.println(e);
                        }
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Reads at most 20 rows whose selcte_id is above 0, highest dynamic_cache_id first, and maps
     * each column back onto a DynamicBean. addCache writes selcte_id 1, which this filter matches.
     * Returns true when at least one row was found.
     */
    public boolean loadCacheData() {
        long time = SharedPrefsUtil.getLong(mContext, "dynamic_update_time", 0L);
        ArrayList<DynamicBean> dynamicBeans = new ArrayList<>();
        List<Map<String, String>> data = mDao.getList("selcte_id>?", new String[]{"0"}, "dynamic_cache_id DESC", "20");
        for (int i = 0; i < data.size(); i++) {
            DynamicBean item = new DynamicBean();
            Map<String, String> map = data.get(i);
            // Numeric columns come back as strings. A null or non-numeric value makes the parse
            // throw NumberFormatException.
            item.setId(Long.parseLong(map.get("dynamic_id")));
            item.setName(map.get("user_name"));
            item.setUserId(Long.parseLong(map.get("user_id")));
            item.setHeadImgeUrl(map.get("head_img_url"));
            item.setTime(Long.parseLong(map.get("pub_time")));
            item.setComments(map.get("comments"));
            item.setPraiseNum(Integer.parseInt(map.get("top_num")));
            item.setCommentNum(Integer.parseInt(map.get("comment_num")));
            item.setTitle(map.get("title"));
            item.setUrl(map.get("url"));
            item.setTopStep(Long.parseLong(map.get("top_step")));
            item.setImgUrl(map.get("img_url"));
            item.setType(Integer.parseInt(map.get("type")));
            item.setNewsId(Long.parseLong(map.get("news_id")));
            dynamicBeans.add(item);
        }
        if (data.size() > 0) {
            // Delivered through super.onSuccess, so this class's onSuccess is skipped. That
            // override would rebuild the list from param.result and cache the rows again. mLoading
            // is not touched here.
            Parameter param = new Parameter();
            param.requestType = 1000;
            param.data = dynamicBeans;
            super.onSuccess(param);
        }
        if (dynamicBeans.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSuccess(Parameter param) {
        // Cleared first, for every requestType.
        mLoading = false;
        if (param.requestType == 1000) {
            ArrayList<DynamicBean> dynamicList = new ArrayList<>();
            List<DynamicComment> arrayList = param.result.dynamicCommentList;
            // A missing list counts as empty, so the view gets an empty list and nothing is
            // cached.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            for (DynamicComment smartComment : arrayList) {
                // The fifth argument is null, and the news image URL is set separately on the next
                // line.
                DynamicBean dynamicBean = new DynamicBean(smartComment.getId(), smartComment.getUserId(), smartComment.getUserName(), smartComment.getContent(), null, smartComment.getHeadImgUrl(), smartComment.getNewsTitle(), smartComment.pubTime, smartComment.commentNum, smartComment.getTopNum(), smartComment.topStep,smartComment.newsId,smartComment.type);
                dynamicBean.setImgUrl(smartComment.newsImgURL);
                dynamicList.add(dynamicBean);
            }
            // Caching runs on its own thread. The same list becomes param.data, and the cache
            // thread only reads it.
            addCache(dynamicList);
            param.data = dynamicList;
        } else if (param.requestType == 1001) {

        } else if (param.requestType == 1002) {

        }
        super.onSuccess(param);
    }

    /**
     * Inserts one row per item, walking from the last item to the first, so the list's first item
     * is added last. Each row gets selcte_id 1, which loadCacheData selects on, and step_num 0.
     * Nothing here checks for existing rows with the same dynamic_id.
     */
    public void addCache(final ArrayList<DynamicBean> items) {
        new Thread() {
            @Override
            public void run() {
                for (int i = items.size() - 1; i >= 0; i--) {
                    DynamicBean item = items.get(i);
                    ContentValues values = new ContentValues();
                    values.put("dynamic_id", item.getId());
                    values.put("user_name", item.getName());
                    values.put("user_id", item.getUserId());
                    values.put("head_img_url", item.getHeadImgeUrl());
                    values.put("pub_time", item.getTime());
                    values.put("comments", item.getComments());
                    values.put("top_num", item.getPraiseNum());
                    values.put("step_num", 0);
                    values.put("comment_num", item.getCommentNum());
                    values.put("title", item.getTitle());
                    values.put("news_id", item.getNewsId());
                    values.put("url", item.getUrl());
                    values.put("top_step", item.getTopStep());
                    values.put("img_url", item.getImgUrl());
                    values.put("selcte_id", 1);
                    values.put("type", item.getType());
                    mDao.add(values);
                }
            }
        }.start();
    }

    /**
     * Marks every cached row with this news_id as voted (top_step 1) and sets its top_num. It runs
     * on the caller's thread, unlike addCache and deleteCache.
     */
    public void updateCache(long newsId, int topNum) {
        ContentValues values = new ContentValues();
        values.put("top_step", 1);
        values.put("top_num", topNum);
        Boolean isSuccess = mDao.update(values, "news_id=?", new String[]{newsId + ""});
    }

    public void deleteCache() {
        new Thread(){
            @Override
            public void run() {
                // Removes every cached row with a pub_time above 0, off the calling thread.
                mDao.delete("pub_time > ?",new String[]{"0"});
            }
        }.start();

    }
}
