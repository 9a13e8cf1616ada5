/*
 * Lists, adds and deletes a user's labels on the server and turns the replies into LabelBean data
 * for the view. Each request method first checks mLoading and calls onStart. It then gates on a
 * token check and calls the remote service on a worker thread, posting code 0 with the Result or
 * code 1 to the inherited mHandler. onSuccess picks its conversion from the request type: 1000
 * lists, 1001 inserts and 1002 deletes.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.UserLabelDao;
import com.dalterex.model.LabelBean;
import com.dalterex.mvp.view.BaseView;
import com.dalterex.utils.AsyncHttpHelper;

import java.util.ArrayList;

import org.apache.thrift.TException;

public class UserLabelPresenter extends Presenter {

    public UserLabelPresenter(BaseView view, Context context) {
        super(view, context);
    }

    /**
     * Field initializers run after the super constructor returns, so this sees the mContext set
     * during super(view, context).
     */
    private UserLabelDao mDao = UserLabelDao.getInstance(mContext);

    /**
     * Callers must pass 1000 as the request type for onSuccess to build the label list.
     */
    public void findTagList(int requstType) {
        if (mLoading) {
            return;
        } else {
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    // The token check only gates the request. The call below uses the token held
                    // in GlobalData, not this return value.
                    String appToken = AsyncHttpHelper.checkToken(mContext);
                    if (appToken.equals("")) {
                        msg.what = 1;
                    } else {
                        try {
                            Result rest = AsyncHttpHelper.getInstance().getTags(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, 0);
                            msg.what = 0;
                            msg.obj = rest;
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
     * Callers must pass 1001 as the request type for onSuccess to wrap the new label.
     */
    public void insertTag(final String label, int requstType) {
        if (mLoading) {
            return;
        }else{
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    String appToken = AsyncHttpHelper.checkToken(mContext);
                    if(appToken.equals("")){
                        msg.what = 1;
                    }else {
                        try {
                            Result rest = AsyncHttpHelper.getInstance().postTag(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id,label, 0);
                            msg.what = 0;
                            msg.obj = rest;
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
     * Callers must pass 1002 as the request type for onSuccess to read the delete outcome.
     */
    public void delTag(final long labelId, int requstType) {
        if (mLoading) {
            return;
        }else{
            mParam.requestType = requstType;
            onStart(mParam);
            new Thread() {
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    String appToken = AsyncHttpHelper.checkToken(mContext);
                    if(appToken.equals("")){
                        msg.what = 1;
                    }else {
                        try {
                            Result rest = AsyncHttpHelper.getInstance().deleteTag(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id,labelId);
                            msg.what = 0;
                            msg.obj = rest;
                            // The outcome is stored in mParam.data on the worker thread before the
                            // message is sent. onSuccess reads it as a Boolean, where true means
                            // server status 0.
                            if(rest.status.getStatusCode()==0){
                                mParam.data = true;
                            }
                            if(rest.status.getStatusCode()!=0){
                                mParam.data = false;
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

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }

    /**
     * Converts the raw Result according to the request type. A delete with a false outcome is sent
     * to onFailure and skips super.onSuccess. Other types leave param.data untouched.
     */
    @Override
    public void onSuccess(Parameter param) {
        //获取所有标签
        if(param.requestType ==1000) {
            // Copies each server label's id and name into a new list. An empty server list yields
            // an empty ArrayList.
            ArrayList<LabelBean> labelList = new ArrayList<LabelBean>();
            int num = param.result.userLabelList.size();
            for (int i = 0; i < num; i++) {
                LabelBean labelBean = new LabelBean(param.result.userLabelList.get(i).getId(), param.result.userLabelList.get(i).getName());
                labelList.add(labelBean);
            }
            param.data = labelList;
        }else if(param.requestType ==1002){
            //删除标签
            if((boolean)param.data == false){
                onFailure(param);
                return;
            }
        }else if(param.requestType ==1001){
            //插入标签
            if(param.result.userLabel != null){
                // A reply without a label sets data to null but still reports success.
                LabelBean labelBean = new LabelBean(param.result.userLabel.getId(),param.result.userLabel.getName());
                param.data = labelBean;
            }else{
                param.data = null;
            }

        }
        super.onSuccess(param);
    }
}
