/*
 * Runs the comment screen's network calls on worker threads: posting a news comment, loading the
 * latest comments, voting on a comment and binding a third-party account. The first three store
 * requstType in the shared mParam, call onStart, then send the inherited mHandler a Message with
 * what 0 and the Result in obj, or what 1. onSuccess then builds CommentBean data according to
 * that stored requestType. bindThrid replies instead to the activity's own handler with an
 * IResult, and on status 0 it replaces the logged-in user.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.CommentsActivity;
import com.dalterex.cms.general.search.service.thrift.gen.Comment;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.model.CommentBean;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.Cache;
import com.dalterex.utils.LoginEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class CommentsPresenter extends Presenter {
    /**
     * Taken from the constructor's context by a cast, so the constructor throws ClassCastException
     * unless that context is a CommentsActivity; bindThrid replies through its mHandler.
     */
    private CommentsActivity mCommentsActivity;

    public CommentsPresenter(BaseView mView, Context mContext) {
        super(mView, mContext);
        mCommentsActivity = (CommentsActivity) mContext;
    }

    /**
     * Posts content as a comment on newsId. Nothing happens while mLoading is set. A requstType of
     * 1000 makes onSuccess wrap the returned comment in one CommentBean.
     */
    public void newsComment(final Long newsId, final String content, int requstType) {
        if (!mLoading) {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    // An empty string from checkToken means no request is sent and the handler
                    // gets what = 1.
                    String strTolen = AsyncHttpHelper.checkToken(mContext);
                    if (strTolen.equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result r = AsyncHttpHelper.getInstance().commentNews(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId, content);
                            // A non-zero server status is reported as failure, so the handler only
                            // receives a Result whose status is 0.
                            if (r.status.getStatusCode() != 0) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                                msg.obj=r;
                            }
                        } catch (TException e) {
                            msg.what = 1;
                            System.out.println(e);
                        }
                    }
                    // Sent on every path, so each started request produces exactly one reply.
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }
    /**
     * Fetches comments for newsId, passing pubTime to the service. Unlike newsComment, any Result
     * that comes back is sent with what = 0 whatever its status; onSuccess checks the status and,
     * with requstType 1001, converts commentList.
     */
    public void LastCommentsLoad(final Long newsId,final long pubTime, int requstType) {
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
                            long user_id =  Long.valueOf(GlobalData.getInstance().getUser().user_id);
                            Result r = AsyncHttpHelper.getInstance().getNewsLastCommentList(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, newsId,pubTime);
                            msg.what = 0;
                            msg.obj=r;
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
     * Sends a vote with the topStep value on commentId. Any returned Result goes out with what =
     * 0. A requstType other than 1000 or 1001 leaves mParam.data untouched in onSuccess.
     */
    public void commentsPraiseStep(final long commentId, final int topStep, int requstType) {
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
     * 绑定三方账号
     *
     * @param openId
     * @param accessToken
     * @param expirationDate
     * @param nickname
     * @param headUrl
     */
    public void bindThrid(final String openId, final String accessToken, final long expirationDate, final String nickname, final String headUrl, final int type) {
        // Unlike the other calls, this one neither checks mLoading nor calls onStart. The outcome
        // reaches the activity's handler as an IResult in msg.obj.
        new Thread() {
            @Override
            public void run() {
                Message msg = mCommentsActivity.mHandler.obtainMessage();
                IResult r = new IResult();
                r.requestType = "bindThridSinaWeiBo";
                try {
                    String strTolen = AsyncHttpHelper.checkToken(mContext);
                    if (strTolen.equals("")) {
                        r.isSuccess = false;
                    } else {
                        Result result = AsyncHttpHelper.getInstance().bindUser(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, type, accessToken, openId);
                        // isSuccess only means the call returned. The server's verdict is in
                        // message.status, which the receiver must check.
                        r.isSuccess = true;
                        IMessage message = new IMessage();
                        message.status = result.status.getStatusCode();
                        message.msg = result.status.getStatusMessage();
                        r.message = message;
                        // Order matters: the user is cached under "user" and set in GlobalData
                        // before LoginEvent.SUCCESS is posted, so subscribers that read GlobalData
                        // see the new account.
                        if (message.status == 0) {
                            UserBean user = new UserBean();
                            user.user_id = result.user.id;
                            user.username = result.user.name;
                            user.avatar = result.user.headImgUrl;
                            user.phone = result.user.phone;
                            user.signature = result.user.signature;
                            // Each third-party record may be null. Its pair of fields is copied
                            // only when it is present.
                            if(result.user.sinaWeibo != null) {
                                user.sina_weibo_uid = result.user.sinaWeibo.userId;
                                user.sina_weibo_access_token = result.user.sinaWeibo.token;
                            }
                            if(result.user.qq != null) {
                                user.qq_open_id = result.user.qq.userId;
                                user.qq_access_token = result.user.qq.token;
                            }
                            Cache.saveObject(mContext, user, "user");
                            GlobalData.getInstance().setUser(user);
                            EventBus.getDefault().post(new LoginEvent(LoginEvent.SUCCESS));
                        }
                    }
                } catch (TException e) {
                    // Both failure paths leave message null, so a receiver must not read it when
                    // isSuccess is false.
                    r.isSuccess = false;
                }
                msg.obj = r;
                mCommentsActivity.mHandler.sendMessage(msg);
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

        // The IMessage is built from the status for every result, but data is built only when the
        // status is 0. The choice uses the requestType stored in mParam: 1000 wraps result.comment
        // in a single CommentBean with 1 as its fourth argument, and 1001 converts the whole list.
        IMessage message = new IMessage();
        message.status = param.result.status.getStatusCode();
        message.msg = param.result.status.getStatusMessage();
        if (message.status == 0) {
            if (mParam.requestType == 1000) {
                Result result = param.result;
                if (result != null) {
                    CommentBean com = new CommentBean(result.comment.userName, result.comment.content, result.comment.headImgUrl, 1, result.comment.pubTime, result.comment.id, result.comment.userId, result.comment.topStep, result.comment.topNum,result.comment.stepNum);
                    mParam.data = com;
                }
            } else if (mParam.requestType == 1001) {
                mParam.data = this.getCommentBeanList();
            }
        }
        // The message is attached even for a non-zero status, so the view still gets the server's
        // text.
        param.message = message;
        super.onSuccess(param);
    }

    /**
     * Converts mParam.result.commentList in order, passing 0 where the single-comment case passes
     * 1. An empty list gives an empty ArrayList.
     */
    private ArrayList<CommentBean> getCommentBeanList() {
        List<Comment> commentList = mParam.result.commentList;
        ArrayList<CommentBean> commentBeanArrayList = new ArrayList<>();
        for (Comment comm : commentList) {
            CommentBean com = new CommentBean(comm.userName, comm.content, comm.headImgUrl, 0, comm.pubTime, comm.id, comm.userId, comm.topStep, comm.topNum,comm.stepNum);
            commentBeanArrayList.add(com);
        }
        return commentBeanArrayList;
    }


}
