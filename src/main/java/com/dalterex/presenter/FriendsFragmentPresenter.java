package com.dalterex.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.FollowFriend;
import com.dalterex.cms.general.search.service.thrift.gen.Friend;
import com.dalterex.cms.general.search.service.thrift.gen.Mail;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.model.FollowFriendBean;
import com.dalterex.model.FriendBean;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.utils.AsyncHttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Presenter for the follow/fan lists, follow actions and contact upload. Each call does its
 * network work on a new thread and reports back through the delegate.
 */
public class FriendsFragmentPresenter {

    /**
     * For every accepted request the order is onLoadDataStart, then onLoadDataSuccess or
     * onLoadDataFailure, then onLoadDataFinish. A call that is ignored fires none of them.
     */
    public interface FriendsPresenterDelegate {
        void onLoadDataStart(Parameter parameter);

        void onLoadDataFinish(Parameter parameter);

        void onLoadDataSuccess(Parameter parameter);

        void onLoadDataFailure(Parameter parameter);
    }

    private FriendsPresenterDelegate mDelegate;
    /**
     * These page counters are static, so every presenter instance shares them and they outlive any
     * one instance. Type 0 uses mFoucsPage and type 1 uses mFansPage.
     */
    public static int mFoucsPage = 0;
    public static int mFansPage = 0;
    /**
     * Only one request runs at a time. A method called while this is true does nothing. It is
     * cleared in onSuccess or in a failure branch.
     */
    private Boolean mLoading = false;
    private int page = 0;
    private Context mContext;

    public FriendsFragmentPresenter(FriendsPresenterDelegate delegate, Context context) {
        mDelegate = delegate;
        mContext = context;
    }

    /**
     * Loads the next page for type 0 or 1. The counter is raised before sending, so from 0 the
     * first call asks for page 1, and from 2 the call asks for page 3. Any other type reuses the
     * page from the previous call.
     */
    public void getFollowFriend(final int requstType, final int type, final int dateType) {
        if (!mLoading) {
            final Parameter parameter = new Parameter();
            parameter.dataType = dateType;
            mLoading = true;
            if (type == 0)
                page = ++mFoucsPage;
            if (type == 1)
                page = ++mFansPage;
            parameter.requestType = requstType;
            mDelegate.onLoadDataStart(parameter);
            // With no Looper argument, the Handler binds to the calling thread's looper. Call this
            // from a thread that has one; the delegate callbacks then run there.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // On failure msg.obj is null, so onLoadDataFailure sees a null result.
                    parameter.result = (Result) msg.obj;
                    switch (msg.what) {
                        case 0:
                            onSuccess(parameter);
                            break;
                        case 1:
                            mLoading = false;
                            // Rolls the counter back so a retry asks for the same page again.
                            if (type == 0)
                                mFoucsPage--;
                            if (type == 1)
                                mFansPage--;
                            mDelegate.onLoadDataFailure(parameter);
                            break;
                    }
                    mDelegate.onLoadDataFinish(parameter);
                }

            };
            final int finalType = type;
            new Thread() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    // Starts empty so that a throwing checkToken counts as having no token and is
                    // reported as a failure.
                    String appToken = "";
                    try {
                        appToken = AsyncHttpHelper.checkToken(mContext);
                    } catch (Exception e1) {
                    }
                    try {
                        if (appToken.equals("")) {
                            msg.what = 1;
                        } else {
                            // The checked token only gates the call. The request itself sends the
                            // token held by GlobalData.
                            Result r = AsyncHttpHelper.getInstance().getFollowFriendList(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, page,
                                    finalType);
                            long user_id = GlobalData.getInstance().getUser().user_id;
                            msg.what = 0;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        System.out.println(e.getStackTrace());
                    }
                    handler.sendMessage(msg);
                }
            }.start();

        }
    }

    /**
     * Follow action; friendId and type are passed to followUser unchanged. The Parameter is built
     * before the busy check and is discarded if a request is already running.
     */
    public void focusUser(final int rquestId, final int friendId, final int type) {
        final Parameter parameter = new Parameter();
        parameter.requestType = rquestId;
        if (!mLoading) {
            mLoading = true;
            mDelegate.onLoadDataStart(parameter);
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    parameter.result = (Result) msg.obj;
                    switch (msg.what) {
                        case 0:
                            onSuccess(parameter);
                            break;
                        case 1:
                            mLoading = false;
                            mDelegate.onLoadDataFailure(parameter);
                            break;
                    }
                    mDelegate.onLoadDataFinish(parameter);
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
                            Result r = AsyncHttpHelper.getInstance().followUser(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, friendId, type);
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

    /**
     * Uploads the given mail list. A success is converted in onSuccess according to requstType.
     */
    public void postPhoneContacts(final int requstType, final ArrayList<Mail> mails) {
        if (!mLoading) {
            final Parameter parameter = new Parameter();
            mLoading = true;
            parameter.requestType = requstType;
            mDelegate.onLoadDataStart(parameter);
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    parameter.result = (Result) msg.obj;
                    switch (msg.what) {
                        case 0:
                            onSuccess(parameter);
                            break;
                        case 1:
                            mLoading = false;
                            mDelegate.onLoadDataFailure(parameter);
                            break;
                    }
                    mDelegate.onLoadDataFinish(parameter);
                }

            };
            new Thread() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    String appToken = "";
                    try {
                        appToken = AsyncHttpHelper.checkToken(mContext);
                    } catch (Exception e1) {
                    }
                    try {
                        if (appToken.equals("")) {
                            msg.what = 1;
                        } else {
                            Result r = AsyncHttpHelper.getInstance().postUserMailList(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, mails);
                            msg.what = 0;
                            msg.obj = r;
                        }
                    } catch (TException e) {
                        msg.what = 1;
                        System.out.println(e.getStackTrace());
                    }
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Runs on the handler's thread. Clears the busy flag, then maps the result by requestType:
     * 1001 becomes FollowFriendBean items and 1002 becomes FriendBean items. Any other type leaves
     * data as it was.
     */
    public void onSuccess(Parameter parameter) {
        mLoading = false;
        if (parameter.requestType == 1001) {
            List<FollowFriend> followFriendList = parameter.result.followFriendList;
            // A missing list is treated as empty, so the delegate always gets a non-null list for
            // 1001.
            if (followFriendList == null)
                followFriendList = new ArrayList<FollowFriend>();
            ArrayList<FollowFriendBean> items = new ArrayList<FollowFriendBean>();
            FollowFriendBean item;
            for (FollowFriend followFriend : followFriendList) {
                item = new FollowFriendBean();
                item.setUserId(followFriend.userId);
                item.setUserName(followFriend.userName);
                item.setFollow(followFriend.isFollow);
                item.setHeadImgUrl(followFriend.headImgUrl);
                items.add(item);
            }
            parameter.data = items;
        } else if (parameter.requestType == 1002) {
            List<Friend> friendList = parameter.result.friendList;
            // Same rule for 1002: a null friend list becomes an empty one.
            if (friendList == null)
                friendList = new ArrayList<Friend>();
            ArrayList<FriendBean> friendArray = new ArrayList<>();
            FriendBean friendBean;
            for (Friend friend : friendList) {
                friendBean = new FriendBean();
                friendBean.setPhone(friend.phone);
                friendBean.setFreiendId(friend.freiendId);
                friendBean.setFriendHeadImgUrl(friend.friendHeadImgUrl);
                friendBean.setPhoneName(friend.phoneName);
                friendBean.setType(friend.type);
                friendBean.setFriendName(friend.friendName);
                friendArray.add(friendBean);
            }
            parameter.data = friendArray;
        }
        mDelegate.onLoadDataSuccess(parameter);
    }
}
