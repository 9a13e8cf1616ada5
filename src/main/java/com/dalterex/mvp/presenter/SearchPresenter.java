/*
 * Runs keyword news searches and hot-word lookups on worker threads, posting the Result to the
 * inherited mHandler so onSuccess runs on the constructing thread. onSuccess picks the conversion
 * by mParam.requestType. Type 1002 passes the hot-word list through, and types 1000 and 1001
 * convert each News into a NewsBean with a layout type taken from its image count. Any other type
 * passes no data. The page number is a static counter shared by every instance.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.HotWord;
import com.dalterex.cms.general.search.service.thrift.gen.News;
import com.dalterex.cms.general.search.service.thrift.gen.Query;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.model.NewsBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.StringTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class SearchPresenter extends Presenter {
    /**
     * Static, so all SearchPresenter instances share one page counter. Nothing in this class
     * resets it, so a new keyword continues from the last page unless the caller sets it back to
     * 0.
     */
    public static int mPage = 0;

    public SearchPresenter(BaseView mView, Context mContext) {
        super(mView, mContext);
    }

    public void newsSearch(final String searchTerm, int requstType) {
        if (!mLoading) {
            // Incremented before the request, so the first search after mPage is 0 asks for page 1
            // and the next for page 2, each with 20 results.
            mPage++;
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    android.os.Message msg = mHandler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            Query query = new Query();
                            query.pagenumber = mPage;
                            query.pagesize = 20;
                            query.keywords = searchTerm;
                            Result r = AsyncHttpHelper.getInstance().find(
                                    GlobalData.getInstance().getAppToken(),
                                    GlobalData.getInstance().getUser().user_id,
                                    query);
                            msg.what = SUCCESS;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = FAILURE;
                        System.out.println(e);
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    public void getHotWords(int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    android.os.Message msg = mHandler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = FAILURE;
                        } else {
                            Result r = AsyncHttpHelper.getInstance().getHotSearchWord(
                                    GlobalData.getInstance().getAppToken(),
                                    GlobalData.getInstance().getUser().user_id);
                            msg.what = SUCCESS;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = FAILURE;
                        System.out.println(e);
                    }
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    @Override
    public void onStart(Parameter param) {

        super.onStart(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        // Reads mParam rather than param; they are the same object here because every request in
        // this class goes through mHandler, which passes mParam.
        if (mParam.requestType == 1002) {
            // For 1002, param.data is the server's list itself, possibly null.
            List<HotWord> hotWordList = param.result.hotWordList;
            param.data = hotWordList;
        } else if (mParam.requestType == 1000 || mParam.requestType == 1001) {
            ArrayList<NewsBean> newsList = new ArrayList<>();
            NewsBean news;
            int newsNum;
            // A null newsList gives newsNum 0, so the view gets an empty list rather than null.
            if (param.result.newsList != null) {
                newsNum = param.result.newsList.size();
            } else {
                newsNum = 0;
            }
            List<News> newsListH = param.result.newsList;
            for (int i = 0; i < newsNum; i++) {
                news = new NewsBean();
                news.setNewsId(newsListH.get(i).id);
                news.setNewsTitle(newsListH.get(i).title);
                news.setNewsTime(newsListH.get(i).pubTime);
                news.setIsCollect(newsListH.get(i).isCollection() ? 1 : 0);
                // Source names that StringTool.isNotEmpty rejects become an empty string.
                if (!StringTool.isNotEmpty(newsListH.get(i).sourceName)) {
                    news.setSource("");
                } else {
                    news.setSource(newsListH.get(i).sourceName);
                }
                news.setSourceUrl(newsListH.get(i).sourceUrl);
                news.setCommentCount(newsListH.get(i).commentNum);
                List<String> urlList = newsListH.get(i).getImgUrl();
                if (urlList != null) {
                    int imgSize = urlList.size();
                    List<String> imgUrl = new ArrayList<>();
                    for (int j = 0; j < imgSize; j++) {
                        // Uses the same trim and suffix as the news list in NewsPresenter, so both
                        // request identically formatted image URLs.
                        imgUrl.add(urlList.get(j).trim() + "?imageView2/1/w/320/h/180");
                    }

                    news.setImgUrl(imgUrl);

                    // Layout type: 3 or more URLs give 2 and 1 or 2 give 1. The isEmpty check then
                    // overrides an empty list to 0, as does a null list. For example, 2 URLs give
                    // 1.
                    if (urlList.size() > 2) {
                        news.setDataType(2);
                    } else {
                        news.setDataType(1);
                    }
                    if (urlList.isEmpty()) {
                        news.setDataType(0);
                    }
                } else {
                    news.setDataType(0);
                }
                newsList.add(news);
            }
            param.data = newsList;
        }
        super.onSuccess(param);
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }
}
