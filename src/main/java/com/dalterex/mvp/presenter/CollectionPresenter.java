/*
 * Loads and deletes the current user's collected news through the Thrift service, and updates the
 * collect flag in the local news cache. LoadData and delUserCollection use the inherited mParam
 * and the mLoading guard and run the call on a background thread. They post to mHandler what 0
 * with the Result, or what 1 on an empty token or a TException. For request code 1000, onSuccess
 * converts the returned News list into CollectionBean items stored under "collectionList" in
 * param.data.
 */
package com.dalterex.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.News;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.NewsCacheDao;
import com.dalterex.model.CollectionBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class CollectionPresenter extends Presenter {

    private int mPager = 0;
    private int mTaskId;
    /**
     * 新闻DAO
     */
    private NewsCacheDao mDao = NewsCacheDao.getInstance(mContext);

    public CollectionPresenter(BaseView baseView, Context context, int type) {
        super(baseView, context);
    }

    /**
     * Writes the given value to is_collect for rows whose news_id equals id; this runs on the
     * caller's thread and makes no server call.
     */
    public void setNewsIsCollection(Long id, int is) {
        ContentValues values = new ContentValues();
        values.put("is_collect", is);
        mDao.update(values, "news_id=?", new String[]{id + ""});
    }

    /**
     * id is passed to getCollections as given. reToken is stored as mParam.dataType and reqType as
     * the request code, which must be 1000 for onSuccess to build the list.
     */
    public void LoadData(final long id, int reToken, int reqType) {
        GlobalData.getInstance().getAppToken();
        Long user_id = GlobalData.getInstance().getUser().user_id;
        // Returns without a request if one is already running.
        if (mLoading) return;
        mParam.requestType = reqType;
        mParam.dataType = reToken;
        onStart(mParam);
        new Thread() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                long reqType = GlobalData.getInstance().getUser().user_id;

                try {
                    // An empty token means the fetch is skipped and reported as a failure.
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        AsyncHttpHelper xxt = AsyncHttpHelper.getInstance();
                          Result result = xxt.getCollections(GlobalData.getInstance().getAppToken(),
                                  GlobalData.getInstance().getUser().user_id, id);
                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e) {
                    msg.what = 1;
                    System.out.println(e);
                    Log.e("=======debug========>",e.getStackTrace().toString());
                }
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Deletes one collected news item by id for the current user, with the same guard, token check
     * and handler replies as LoadData.
     */
    public void delUserCollection(final long newsId, int reqType) {
        if (mLoading) return;
        Parameter mParam = this.mParam;
        mParam.requestType = reqType;
        onStart(mParam);
        new Thread() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        AsyncHttpHelper xxt = AsyncHttpHelper.getInstance();
                        Result result = xxt.deleteCollection(GlobalData.getInstance().getAppToken(),
                                GlobalData.getInstance().getUser().user_id, newsId);
                        msg.what = 0;
                        msg.obj = result;
                    }
                } catch (TException e) {
                    msg.what = 1;
                    System.out.println(e);
                }
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onFailure(Parameter param) {

        super.onFailure(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        IMessage message = new IMessage();
        if (param.requestType == 1000) {
            // The loading flag is cleared here, in this branch only, before the items are built.
            mLoading = false;
            ArrayList<CollectionBean> itemList = new ArrayList<>();
            int num = param.result.newsList.size();
            for (int i = 0; i < num; i++) {
                News news = param.result.newsList.get(i);
                CollectionBean item = new CollectionBean();
                item.setId(news.id);
                item.setTitle(news.title);
                item.setPubTime(news.pubTime);
                // A source name holding the literal text "null" is shown as empty.
                if (news.sourceName.equals("null")) {
                    item.setSourceName("");
                } else {
                    item.setSourceName(news.sourceName);
                }
                item.setSourceUrl(news.sourceUrl);
                item.setCommentNum(news.commentNum);
                item.setCollection(news.collection);
                if (news.imgUrl != null) {
                    int imgSize = news.imgUrl.size();
                    List<String> imgUrl = new ArrayList<>();
                    for (int j = 0; j < imgSize; j++) {
                        // Each URL is trimmed and given a fixed image-processing query asking for
                        // width 320 and height 180.
                        imgUrl.add(news.imgUrl.get(j).trim() + "?imageView2/1/w/320/h/180");
                    }
                    item.setImgUrl(imgUrl);
                    // Layout type follows the image count: a null list gives 0, up to two images
                    // give 1, and three or more give 2. For example, 3 URLs give type 2, and an
                    // empty non-null list gives 1.
                    if (news.imgUrl.size() > 2) {
                        item.setDataType(2);
                    } else {
                        item.setDataType(1);
                    }
                } else {
                    item.setDataType(0);
                }
                itemList.add(item);
            }
            // The items are wrapped in a map under "collectionList" rather than set directly as
            // data.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("collectionList", itemList);
            param.data = data;

        } else if (param.requestType == 1001) {

        }
        super.onSuccess(param);
    }
}
