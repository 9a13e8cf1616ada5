/*
 * Requests the expiry months and days available for options on one underlying stock, given the
 * stock code and market from a parameter set beforehand. A fetch builds a Request60009 task from a
 * field list, a map for the two NDOTargetContractTimeBean properties and that bean class, starts
 * it on the activity, and passes the list, or the error code and text, to the caller's ICallBack.
 * Only getDataList with NDO_TARGET_CONTRACT_TIME_LIST_TYPE fetches; refreshData, the cache methods
 * and the lifecycle hooks do nothing.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.NDOTargetContractTimeBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOTargetContractTimeListServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60009;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description:期权合约时间 </p>
 */
public class NDOTargetContractTimeListServiceImpl extends BasicListService {
    
    /**
     * The single type that getDataList(int, ICallBack) acts on; other values start no request.
     */
    public final static int NDO_TARGET_CONTRACT_TIME_LIST_TYPE = 1;
    private String mFragmentName = "期权合约时间"; // 当前模块名称
    
    private List<String> mModules = null; // 当前模块包含的页面对应的类名列表

    protected BasicServiceParameter _param = null;
    
    protected TKFragmentActivity mActivity = null; //activity对象
    
    public NDOTargetContractTimeListServiceImpl(TKFragmentActivity activity){
        mActivity = activity;
    }
    
    /**
     * Returns once the task is started; the result comes later through the ResponseAction hooks.
     */
    private void newNDOTargetContractTimeList(final ICallBack back){        
        // Throws ParamterWrongException if no parameter was set, and ClassCastException if a
        // different subclass was stored.
        NDOTargetContractTimeListServiceParam param = (NDOTargetContractTimeListServiceParam) getNDOTargetContractTimeListParam();
        String stockCode = param.getStockCode();
        String market = param.getMarket();
        
        // Property month gets index 0 and day gets index 1; the map goes to Request60009 together
        // with NDOTargetContractTimeBean.
        Map<String, Integer> paramKeyToName = new HashMap<String, Integer>();
        paramKeyToName.put("month", 0);// 到期月份
        paramKeyToName.put("day", 1);// 到期日  
        
        Parameter requestParam = new Parameter();
        requestParam.addParameter("stock_code", stockCode);
        requestParam.addParameter("market", market);
        // The field list is sent as one colon-separated string alongside the stock code and
        // market.
        requestParam.addParameter("field", "34:35:2:3:1:39");
        
        Request60009 action0 = new Request60009(requestParam,new ResponseAction(){

            @Override
            protected void onOK(Context context, Bundle bundle) {

                // The list is read under the key equal to the request class name; Bundle returns
                // null when that key is absent, and that null is passed to successCallBack.
                ArrayList list = bundle.getParcelableArrayList("Request60009");
                back.successCallBack(list);
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                // Network, server and internal errors all forward errorCode and errorInfo the same
                // way.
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

        }, paramKeyToName, NDOTargetContractTimeBean.class);

        mActivity.startTask(action0);
    }
    
    @Override
    public void getDataList(int type, ICallBack back) {
        switch(type){
            case NDO_TARGET_CONTRACT_TIME_LIST_TYPE:
                newNDOTargetContractTimeList(back);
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

    /**
     * A refresh starts no request and never calls back, unlike the contract-list service; new data
     * needs another getDataList call.
     */
    @Override
    public void refreshData(int type, ICallBack callBack) {
    }

    @Override
    public void refreshData(ICallBack callBack) {
    }
    
    @Override
    public void onResume() {
    }
    
    @Override
    public void onStop() {
    }

    /**
     * The value is stored before the VerifyUtils.isNull check, so a rejected value still replaces
     * the old one when the exception is thrown.
     */
    public void setNDOTargetContractTimeListParam(BasicServiceParameter param) {
        _param = param;
        if (VerifyUtils.isNull(_param)) {
            throw new ParamterWrongException();
        }
    }
    
    /**
     * Throws instead of returning null, so the setter must run before any fetch.
     */
    public BasicServiceParameter getNDOTargetContractTimeListParam(){
        if(_param == null){
            throw new ParamterWrongException();
        }
        return _param;
    }

}
