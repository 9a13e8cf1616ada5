/*
 * Runs the network and cache work behind a news detail screen. Each public request method checks
 * mLoading, writes a request type into the shared mParam and calls onStart. It then makes one
 * Thrift call through AsyncHttpHelper on a new Thread and sends mHandler a Message: what 0 with
 * the Result, or what 1. onSuccess reads the recorded type and turns the Result into view beans or
 * EventBus posts, so the type codes callers pass must match its branches. A request made while
 * mLoading is true is dropped without notice.
 */
package com.dalterex.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.cms.general.search.service.thrift.gen.Comment;
import com.dalterex.cms.general.search.service.thrift.gen.RelatedRead;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.NewsCacheDao;
import com.dalterex.model.CommentBean;
import com.dalterex.model.NewsDetailBean;
import com.dalterex.model.RelatedReadBean;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.mvp.view.NewsDatailView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Cache;
import com.dalterex.utils.Constants;
import com.dalterex.utils.DelCollectionEvent;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Presenter for the news detail view. It shares mParam, mHandler, mContext and mLoading with its
 * base class, so all request methods here write to the same parameter object.
 */
public class NewsDatailPresenter extends Presenter {
    private NewsDatailView mNewsDatailView;
    private int mPager = 0;
    private NewsDetailActivity mActivity;
    /**
     * Field initializers run after super(view, context) returns, so this call sees whatever
     * mContext the base constructor assigned, not null from before construction.
     */
    private NewsCacheDao mDao = NewsCacheDao.getInstance(mContext);
    /**
     * The view must be a NewsDatailView or the cast throws ClassCastException. The activity is
     * kept separately because bindThrid reports through its handler instead of the presenter's.
     */
    public NewsDatailPresenter(BaseView view, Context context,NewsDetailActivity activity) {
        super(view, context);
        this.mNewsDatailView = (NewsDatailView) view;
        this.mPresenter = (NewsDatailPresenter) this;
        this.mActivity = activity;
    }

    /**
     * Writes the praise flag into every cached news row whose news_id matches. The id is turned
     * into text so it can be a selection argument for the "news_id=?" placeholder.
     */
    public void setNewsIsPraise(long newsid, int praise) {
        ContentValues is_praise = new ContentValues();
        is_praise.put("is_praise", praise);
        mDao.update(is_praise, "news_id=?", new String[]{newsid + ""});
    }

    /**
     * Same update pattern as setNewsIsPraise but for the is_collect column. The id is boxed, so a
     * null Long is concatenated as the text "null".
     */
    public void setNewsIsCollection(Long newid, int is_collection) {
        ContentValues is_collect = new ContentValues();
        is_collect.put("is_collect", is_collection);
        mDao.update(is_collect, "news_id=?", new String[]{newid + ""});
    }

    public void findNewsIsPraise(long id) {
    }

    /**
     * Loads the full news detail. The image download runs first on the same worker thread, so the
     * detail request waits until Utils.getHttpBitmap returns. Its result is parsed by the
     * requestType 1000 branch of onSuccess.
     */
    public void LoadData(final String imgUrl, final Long newsId, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    // If checkToken gives back an empty string, no request is made and the message
                    // goes out with what = 1 and no obj.
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            //获取bitmap大图片
                            Constants.bit = Utils.getHttpBitmap(imgUrl);
                            long userId = GlobalData.getInstance().getUser().user_id;
                            Result result = AsyncHttpHelper.getInstance().getNewsDetailV2(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId);
                            msg.what = 0;
                            msg.obj = result;
                        } catch (TException e) {
                            msg.what = 1;
                            System.out.println(e);
                        }
                    }
                    // The Message is sent on every path that reaches here, so the handler hears
                    // from each request that passed the token check or failed it.
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Sends a top or step vote for a news item. Unlike LoadData, this method checks the server
     * status itself.
     */
    public void newsPraiseStep(final long newsId, final int topStep, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = 1;
                        } else {
                            Result result = AsyncHttpHelper.getInstance().topStepNews(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, topStep);
                            // A nonzero status code becomes what = 1. The Result is still
                            // attached, so the status message is available to the failure side.
                            if (result.status.getStatusCode() == 0) {
                                msg.what = 0;
                            } else {
                                msg.what = 1;
                            }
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
    }

    /**
     * Adds the news item to the user's collection.
     */
    public void newsCollect(final long newsId, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            // The id is kept in mParam.data so onSuccess for type 1005 can read it back and put it
            // on DelCollectionEvent. Autoboxing stores it as a Long, which the (long) cast there
            // unboxes.
            mParam.data = newsId;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = 1;
                        } else {
                            Result result = AsyncHttpHelper.getInstance().collectNews(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId);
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
    }

    /**
     * Removes the news item from the user's collection. Its result feeds the 1008 branch of
     * onSuccess.
     */
    public void delNewsCollect(final long newsId, int requstType) {
        if (!mLoading) {
            // This check runs before mParam.data is overwritten. The delete only goes ahead if an
            // earlier request left a non-null value in mParam.data; otherwise it returns before
            // onStart.
            if (mParam.data==null){
                return;
            }
            mParam.requestType = requstType;
            mParam.data = newsId;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    try {
                        if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                            msg.what = 1;
                        } else {
                            Result result = AsyncHttpHelper.getInstance().deleteCollection(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId);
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
    }

    /**
     * Sends a top or step vote for a single comment, identified by commentId. The result is passed
     * on whatever the server status; onSuccess checks the status code.
     */
    public void commentsPraiseStep(final String token, final long commentId, final int topStep, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result result = AsyncHttpHelper.getInstance().topStepComment(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, commentId, topStep);
                            msg.what = 0;
                            msg.obj = result;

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
     * Posts a new comment on the news item. It sends a Message only after the server status is
     * checked here.
     */
    public void newsComment(final Long newsId, final String commentContent, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();

                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        try {

                            Result result = AsyncHttpHelper.getInstance().commentNews(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, commentContent);
                            // On a nonzero status no obj is attached, so the failure side gets no
                            // Result to read. On success the Result carries the created comment,
                            // which the 1007 branch of onSuccess turns into a CommentBean.
                            if (result.status.getStatusCode() != 0) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                                msg.obj = result;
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
     * Fetches the hot comment list for the news item, passing pubTime through to the server as
     * given. The returned commentList is converted by the 1009 branch via getCommentBeanList.
     */
    public void HotCommentsLoad(final Long newsId, final long pubTime, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result result = AsyncHttpHelper.getInstance().getNewsHotCommentListV2(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, pubTime);
                            msg.what = 0;
                            msg.obj = result;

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
     * Same flow as HotCommentsLoad but calls the latest-comments endpoint. Its list is converted
     * by the 1010 branch.
     */
    public void LastCommentsLoad(final Long newsId, final long pubTime, final int requstType) {

        if (!mLoading) {
            this.mParam.requestType = requstType;
            onStart(this.mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();

                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result result = AsyncHttpHelper.getInstance().getNewsLastCommentListV2(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, pubTime);
                            msg.what = 0;
                            msg.obj = result;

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
     * Sends a mark on the news item. The type and value pair is forwarded unchanged, and onSuccess
     * does no conversion for this result beyond the shared status handling.
     */
    public void markNews(final long newsId, final int type, final int value, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result result = AsyncHttpHelper.getInstance().markNews(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, type, value);
                            msg.what = 0;
                            msg.obj = result;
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

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }

    /**
     * Clears mLoading first, then copies the server status code and message into an IMessage on
     * param. A nonzero status skips all conversion and goes straight to the base onSuccess with
     * param.data unchanged. param.result must be non-null here, because its status is read before
     * any branch.
     */
    @Override
    public void onSuccess(Parameter param) {
        this.mLoading = false;
        IMessage message = new IMessage();
        int status = param.result.status.getStatusCode();
        message.status = status;
        String msg = param.result.status.getStatusMessage();
        message.msg = msg;
        param.message = message;
        if (status != 0) {
            super.onSuccess(param);
        } else {
            //加载新闻详情
            if (param.requestType == 1000) {
                // Fields the server does not supply here are passed as null. The constructor
                // argument order must stay in step with NewsDetailBean, since neighbouring
                // arguments share types and a swap would still compile.
                NewsDetailBean newsDetailItems = new NewsDetailBean(
                        //标题
                        param.result.newsDetail.title,
                        //原文Url
                        param.result.newsDetail.sourceUrl,
                        //来源名称
                        param.result.newsDetail.sourceName,
                        //详细
                        param.result.newsDetail.content,
                        null,
                        null,
                        //来源logo
                        param.result.newsDetail.souceLogo,
                        null,
                        null,
                        //top/step 状态
                        param.result.newsDetail.topStep,
                        //新闻id
                        param.result.newsDetail.id,
                        //发布时间
                        param.result.newsDetail.pubTime,
                        //是否收藏
                        param.result.newsDetail.collection,
                        //Step数量
                        param.result.newsDetail.stepNum,
                        127,
                        //赞数量
                        param.result.newsDetail.topNum,
                        //评论数量
                        param.result.newsDetail.commentNum,
                        //感兴趣
                        param.result.newsDetail.interest,
                        //不感兴趣
                        param.result.newsDetail.uninterest,
                        param.result.newsDetail.cooperation);

                ArrayList<String> cententLable = new ArrayList();
                ArrayList<CommentBean> hotCommentList = new ArrayList();
                ArrayList<CommentBean> lastCommentList = new ArrayList();
                ArrayList<RelatedReadBean> relatedReadBeans = new ArrayList();
                int i = 0;
                // contentLabels, hotCommentList and lastCommentList are read without a null check,
                // so the server must always send them, even if empty. Only relatedReadList below
                // is allowed to be null.
                for (int labelsNum = param.result.newsDetail.contentLabels.size(); i < labelsNum; ++i) {
                    String item = param.result.newsDetail.contentLabels.get(i);
                    cententLable.add(item);
                }

                newsDetailItems.setContentLabels(cententLable);


                int num = param.result.newsDetail.hotCommentList.size();

                // Each hot comment is copied field by field into a new CommentBean, keeping server
                // order. With three hot comments, hotCommentList ends up with three beans at
                // indexes 0 to 2.
                for (int j = 0; j < num; ++j) {
                    CommentBean item = new CommentBean();
                    item.setUserName(param.result.newsDetail.hotCommentList.get(j).userName);
                    String content = (param.result.newsDetail.hotCommentList.get(j).content);
                    item.setContent(param.result.newsDetail.hotCommentList.get(j).content);
                    item.setHeadImgUrl(param.result.newsDetail.hotCommentList.get(j).headImgUrl);
                    item.setIssetBitfield(63);
                    item.setPubTime(param.result.newsDetail.hotCommentList.get(j).pubTime);
                    item.setId(param.result.newsDetail.hotCommentList.get(j).getId());
                    item.setUserId(param.result.newsDetail.hotCommentList.get(j).getUserId());
                    item.setTopStep(param.result.newsDetail.hotCommentList.get(j).topStep);
                    item.setTopNum(param.result.newsDetail.hotCommentList.get(j).topNum);
                    item.setStepNum(param.result.newsDetail.hotCommentList.get(j).stepNum);
                    hotCommentList.add(item);


                }
                newsDetailItems.setHotCommentList(hotCommentList);
                int numLast = param.result.newsDetail.lastCommentList.size();
                // Same copy as the hot list, applied to the latest comments.
                for (int j = 0; j < numLast; ++j) {
                    CommentBean item = new CommentBean();
                    item.setUserName(param.result.newsDetail.lastCommentList.get(j).userName);
                    item.setContent(param.result.newsDetail.lastCommentList.get(j).content);
                    item.setHeadImgUrl(param.result.newsDetail.lastCommentList.get(j).headImgUrl);
                    item.setIssetBitfield(63);
                    item.setPubTime(param.result.newsDetail.lastCommentList.get(j).pubTime);
                    item.setId(param.result.newsDetail.lastCommentList.get(j).getId());
                    item.setUserId(param.result.newsDetail.lastCommentList.get(j).getUserId());
                    item.setTopStep(param.result.newsDetail.lastCommentList.get(j).topStep);
                    item.setTopNum(param.result.newsDetail.lastCommentList.get(j).topNum);
                    item.setStepNum(param.result.newsDetail.lastCommentList.get(j).stepNum);
                    lastCommentList.add(item);
                }
                newsDetailItems.setLastCommentList(lastCommentList);
                int numRelated = 0;
                // A null relatedReadList leaves numRelated at 0. The loop then runs zero times and
                // an empty list is set on the bean.
                if (param.result.newsDetail.relatedReadList != null) {
                    numRelated = param.result.newsDetail.relatedReadList.size();
                }
                for (int j = 0; j < numRelated; j++) {
                    RelatedReadBean item = new RelatedReadBean();
                    RelatedRead relatedRead = param.result.newsDetail.relatedReadList.get(j);
                    item.setTitle(relatedRead.title);
                    item.setUrl(relatedRead.url);
                    item.setNewId(relatedRead.id);
                    item.setIsCollection(relatedRead.collection);

                    relatedReadBeans.add(item);

                }
                newsDetailItems.setRelatedReadBeans(relatedReadBeans);

                // The finished NewsDetailBean replaces param.data and is what the base onSuccess
                // passes to the view.
                param.data = newsDetailItems;
            } else if (param.requestType == 1003) {
                // 无需转换数据
            } else if (param.requestType == 1005) { //添加收藏
                // Uses the id stored by newsCollect. Static fields on DelCollectionEvent carry the
                // id and the add/delete flags, so they must be set before the post; subscribers
                // read them from the class rather than from the event instance.
                DelCollectionEvent.id = (long) param.data;
                DelCollectionEvent.isAddCollection = true;
                DelCollectionEvent.isDelCollection = false;
                EventBus.getDefault().post(new DelCollectionEvent(DelCollectionEvent.SUCCESS));
            } else if (param.requestType == 1008) { //删除收藏
                // Mirrors the add branch with the flags swapped. isDelCollection true and
                // isAddCollection false tell subscribers the item was removed.
                DelCollectionEvent.id = (long) param.data;
                DelCollectionEvent.isDelCollection = true;
                DelCollectionEvent.isAddCollection = false;
                EventBus.getDefault().post(new DelCollectionEvent(DelCollectionEvent.SUCCESS));
            } else if (param.requestType == 1007) { //评论新闻
                // Builds a bean from the comment the server returned. The result is stored on
                // mParam rather than param, so the view sees it only if the base presenter hands
                // over mParam.
                Result result = param.result;
                if (null != result) {
                    CommentBean commentBean = new CommentBean(result.comment.userName, result.comment.content,result.comment.headImgUrl, 1, result.comment.pubTime,
                            result.comment.id, result.comment.userId
                            , result.comment.topStep, result.comment.topNum, result.comment.stepNum);
                    mParam.data = (commentBean);
                } else {
                    onFailure(mParam);
                }
            } else if (param.requestType == 1009) {  //加载热评
                // Both comment-list branches build from mParam.result, not param.result. The list
                // returned by getCommentBeanList becomes param.data.
                param.data = getCommentBeanList();
            } else if (param.requestType == 1010) {//加载最新
                param.data = getCommentBeanList();
            }
            // Every successful request type, including ones with no conversion such as 1003, ends
            // in the base onSuccess with the possibly replaced param.data.
            super.onSuccess(param);
        }
    }

    /**
     * Maps each server Comment to a CommentBean in list order. An empty commentList yields an
     * empty list; a null one throws NullPointerException in the for-each.
     */
    private ArrayList<CommentBean> getCommentBeanList() {
        List<Comment> commentList = mParam.result.commentList;
        ArrayList<CommentBean> commentBeanArrayList = new ArrayList<>();
        for (Comment comment : commentList) {
            CommentBean commentBean = new CommentBean(comment.userName, comment.content, comment.headImgUrl, 0, comment.pubTime
                    , comment.id, comment.userId, comment.topStep, comment.topNum, comment.stepNum);
            commentBeanArrayList.add(commentBean);
        }
        return commentBeanArrayList;
    }


    /**
     * Binds a third-party account to the logged-in user. It skips the mLoading guard and onStart,
     * and it sends its IResult to the activity's handler instead of mHandler, so it never reaches
     * onSuccess.
     */
    public void bindThrid(final String openId, final String accessToken, long expirationDate, String nickname, String headUrl, final int type) {
        new Thread() {
            @Override
            public void run() {
                Message msg = mActivity.mHandler.obtainMessage();
                IResult result = new IResult();
                // The requestType label is the same for every type value passed in, so the
                // activity cannot tell the bound account type from this field.
                result.requestType = "bindThridSinaWeiBo";
                try {
                    if (AsyncHttpHelper.checkToken(mContext).equals("")) {
                        result.isSuccess = false;
                    } else {
                        Result re = AsyncHttpHelper.getInstance().bindUser(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id,
                                type, accessToken, openId);
                        // isSuccess only means the call returned without TException. The server
                        // status in message can still be nonzero, and the receiver must check it.
                        result.isSuccess = true;
                        IMessage message = new IMessage();
                        message.status = re.status.getStatusCode();
                        message.msg = re.status.getStatusMessage();
                        result.message = message;
                        // Only a zero status updates the local user. The Sina Weibo and QQ
                        // credentials are copied only when the server sends those objects,
                        // otherwise those UserBean fields keep their defaults.
                        if (message.status == 0) {
                            UserBean userBean = new UserBean();
                            userBean.user_id = (re.user.id);
                            userBean.username = (re.user.name);
                            userBean.avatar = (re.user.headImgUrl);
                            userBean.phone = (re.user.phone);
                            userBean.signature = (re.user.signature);
                            if (re.user.sinaWeibo != null) {
                                userBean.sina_weibo_uid = (re.user.sinaWeibo.userId);
                                userBean.sina_weibo_access_token = (re.user.sinaWeibo.token);
                            }

                            if (re.user.qq != null) {
                                userBean.qq_open_id = (re.user.qq.userId);
                                userBean.qq_access_token = (re.user.qq.token);
                            }
                            // The user is cached under key "user" and set on GlobalData before
                            // LoginEvent is posted, so subscribers that read GlobalData on that
                            // event see the new user.
                            Cache.saveObject(mContext, userBean, "user");
                            GlobalData.getInstance().setUser(userBean);
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.SUCCESS));
                        }
                    }
                } catch (TException e) {
                    // A failed call still sends a message: isSuccess is false and message is never
                    // set, so the receiver must not read message without checking isSuccess.
                    result.isSuccess = false;
                }
                msg.obj = result;
                mActivity.mHandler.sendMessage(msg);
            }
        }.start();

    }


}
