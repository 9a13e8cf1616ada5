/*
 * Requests the option contracts of one underlying stock for one deadline month and call or put
 * side, taking stock code, market, deadline month and ispc from a parameter set beforehand. A
 * fetch builds a Request60002 task from those values, a property-to-index map and NDOContractBean,
 * starts it on the activity, and passes the list, or the error code and text, to the caller's
 * ICallBack. There is no timer: onResume and onStop do nothing, and new data comes only from
 * getDataList or refreshData called with the type constant.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.NDOContractBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOTargetContractListServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60002;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description:期权合约 </p>
 */
public class NDOTargetContractListServiceImpl extends BasicListService {
    
    /**
     * Only this type code makes getDataList(int, ICallBack) fetch; the detail and time-list
     * services use the same value 1 for their own constants.
     */
    public final static int NDO_TARGET_CONTRACT_LIST_TYPE = 1;
    private String mFragmentName = "期权合约时间"; // 当前模块名称
    
    private List<String> mModules = null; // 当前模块包含的页面对应的类名列表

    protected BasicServiceParameter _param = null;
    
    protected TKFragmentActivity mActivity = null; //activity对象
    
    public NDOTargetContractListServiceImpl(TKFragmentActivity activity){
        mActivity = activity;
    }
    
    /**
     * Returns once the task is started; the result arrives later through the ResponseAction below.
     */
    private void newNDOTargetContractList(final ICallBack back){        
        // Throws ParamterWrongException when nothing was set, and ClassCastException if a
        // different parameter subclass was stored.
        NDOTargetContractListServiceParam param = (NDOTargetContractListServiceParam) getNDOTargetContractTimeListParam();
        String stockCode = param.getStockCode();
        String market = param.getMarket();
        String deadlineMonth = param.getDeadlineMonth(); // 截止月份
        String ispc = param.getIspc();// call or put
        
        // Indices here start at 0 and cover six NDOContractBean properties; the map and the bean
        // class are handed to Request60002 together.
        Map<String, Integer> paramKeyToName = new HashMap<String, Integer>();
        paramKeyToName.put("code", 0);// 股票代码
        paramKeyToName.put("executePrice", 1);// 执行价格    
        paramKeyToName.put("currentPrice", 2);// 当前价    
        paramKeyToName.put("changeAmount", 3);//涨跌额
        paramKeyToName.put("changeRatio", 4);//涨跌率
        paramKeyToName.put("name", 5);//股票简称
        
        // Only the four filter values are sent, with no field list, unlike the other two services.
        Parameter requestParam = new Parameter();
        requestParam.addParameter("stock_code", stockCode);
        requestParam.addParameter("market", market);
        requestParam.addParameter("deadlineMonth", deadlineMonth);
        requestParam.addParameter("ispc", ispc);
        
        Request60002 action0 = new Request60002(requestParam,new ResponseAction(){

            @Override
            protected void onOK(Context context, Bundle bundle) {

                // Read under the key equal to the request class name; Bundle gives null when that
                // key is absent, and that null is passed on.
                ArrayList list = bundle.getParcelableArrayList("Request60002");
                back.successCallBack(list);
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                // All three error hooks forward errorCode and errorInfo unchanged, so the caller
                // tells them apart only by those strings.
                back.failCallBack(bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                back.failCallBack(bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

        }, paramKeyToName, NDOContractBean.class);

        mActivity.startTask(action0);
    }
    
    @Override
    public void getDataList(int type, ICallBack back) {
        // Any type other than NDO_TARGET_CONTRACT_LIST_TYPE starts nothing and never calls back.
        switch(type){
            case NDO_TARGET_CONTRACT_LIST_TYPE:
                newNDOTargetContractList(back);
                break;
        }
    }
    
    @Override
    public void getDataList(BasicServiceParameter params, ICallBack callBack) {
        
    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {
        
    }
    
    @Override
    public void getDataCache(BasicServiceParameter params, ICallBack callBack) {
        
    }

    @Override
    public void refreshData(int type, ICallBack callBack) {
        // A refresh simply repeats the fetch with the currently stored parameter.
        getDataList(type, callBack);
    }

    @Override
    public void refreshData(ICallBack callBack) {
    }
    
    @Override
    public void onStop() {
    }

    /**
     * The value is stored before the check, so a value VerifyUtils.isNull rejects still overwrites
     * the old parameter before the exception is thrown.
     */
    public void setNDOTargetContractTimeListParam(BasicServiceParameter param) {
        _param = param;
        if (VerifyUtils.isNull(_param)) {
            throw new ParamterWrongException();
        }
    }
    
    /**
     * Precondition for every fetch: throws ParamterWrongException if the setter was never called.
     */
    public BasicServiceParameter getNDOTargetContractTimeListParam(){
        if(_param == null){
            throw new ParamterWrongException();
        }
        return _param;
    }

    @Override
    public void onResume() {
    }
}
