/*
 * Fetches the quote snapshot of one option contract, picked by the SecurityID in a parameter set
 * beforehand, and fetches it again on a timer while the screen is active. The setter stores the
 * parameter and the getter throws if none was set, so setNDOContractDetailPanKouParam must run
 * before any fetch. Each fetch builds a RequestNDO60003 task from a field list, a
 * property-to-index map and the bean class, starts it on the activity, and passes the parcelable
 * list, or the error code and text, to the caller's ICallBack. onResume starts a named timer whose
 * task sends results to observers through notifyDataObserver, and onStop stops that timer by the
 * same name.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.NDOContractBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOContractDetailPanKouServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.RequestNDO60003;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * <p>Description: 期权合约盘口详细</p>
 */
public class NDOContractDetailPanKouServiceImpl extends BasicListService {

    /**
     * Type code accepted by getDataList(int, ICallBack) and refreshData(int, ICallBack); any other
     * value starts no request.
     */
    public final static int NDO_CONTRACT_DETAIL_PAN_KOU_TYPE = 1;
    
    /**
     * Set to false after the timer's first run, so only that first run fetches without asking
     * DateUtils.isRefreshTime.
     */
    boolean isFirst = true; // 是否为第一次查询
    /**
     * Name under which onResume starts the timer and onStop stops it; both must use the same
     * string.
     */
    private static final String PANKOU_TIMER_NAME = "NDOContractPanKouServiceImplTimer";
    
    private String mFragmentName = "期权合约详情"; // 当前模块名称
    
    private List<String> mModules = null; // 当前模块包含的页面对应的类名列表

    protected BasicServiceParameter _param = null;
    
    protected TKFragmentActivity mActivity = null; //activity对象
    
    /**
     * Only the activity is stored here; the parameter must come later through
     * setNDOContractDetailPanKouParam.
     */
    public NDOContractDetailPanKouServiceImpl(TKFragmentActivity activity){
        mActivity = activity;
    }
    
    /**
     * Builds and starts one asynchronous request; the result comes back on one of the four
     * ResponseAction hooks, not as a return value.
     */
    private void newNDOContractDetailPanKou(final ICallBack back){        
        // Throws ParamterWrongException when no parameter was set, and ClassCastException if the
        // stored parameter is a different BasicServiceParameter subclass.
        String securityID = ((NDOContractDetailPanKouServiceParam)getNDOContractDetailPanKouParam()).getSecurityID();
        
        // Pairs each NDOContractBean property name with an index from 1 to 24; this map and
        // NDOContractBean.class are handed to RequestNDO60003 together.
        Map<String, Integer> paramKeyToName = new HashMap<String, Integer>();
        paramKeyToName.put("code", 1);//股票代码
        paramKeyToName.put("name", 2);//股票简称        
        paramKeyToName.put("currentPrice", 3);//当前价     
        paramKeyToName.put("changeAmount", 4);//涨跌额
        paramKeyToName.put("changeRatio", 5);//涨跌率
        paramKeyToName.put("open", 6);//开盘价
        paramKeyToName.put("close", 7);//收盘价 
        paramKeyToName.put("invisibleFluctuate", 8);//不可见波动率
        paramKeyToName.put("clearing", 9);//结算价
        paramKeyToName.put("expire", 10);//到期日
        paramKeyToName.put("type", 11);//类型
        paramKeyToName.put("unit", 12);//单位
        paramKeyToName.put("status", 13);//交易状态
        paramKeyToName.put("outVol", 14);
        paramKeyToName.put("inVol", 15);
        paramKeyToName.put("averagePrice", 16);//平均价
        paramKeyToName.put("high", 17);//最高价 
        paramKeyToName.put("low", 18);//最低价
        paramKeyToName.put("currentVolume", 19);
        paramKeyToName.put("totalVolume", 20);//总成交量
        paramKeyToName.put("amount", 21);//总成交额
        paramKeyToName.put("position", 22);//持仓          
        paramKeyToName.put("positionDifference", 23);//持仓差
        paramKeyToName.put("surplus", 24);//剩余天          
        
        Parameter requestParam = new Parameter();
        // The colon-separated field list and the SecurityID are the only two values sent with this
        // request.
        requestParam.addParameter("field", "24:34:39:2:3:1:9:12:40:36:37:41:42:43:19:18:17:10:11:25:6:14:44:45:46");
        requestParam.addParameter("SecurityID", securityID);
        RequestNDO60003 action0 = new RequestNDO60003(requestParam,new ResponseAction(){
    
        @Override
        protected void onOK(Context context, Bundle bundle) {

            // The list is read under the key equal to the request class name; Bundle returns null
            // when that key is absent, and the callback then receives null.
            ArrayList list = bundle.getParcelableArrayList("RequestNDO60003");
            back.successCallBack(list);
                
        }
    
        @Override
        protected void onNetError(Context context, Bundle bundle) {
            // Network, server and internal errors are all forwarded the same way, so the caller
            // can tell them apart only by the errorCode and errorInfo strings.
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
        
        // The method returns as soon as the task is handed to the activity; the outcome reaches
        // the caller only through the ResponseAction above.
        mActivity.startTask(action0);
    }
    
    @Override
    public void getDataList(int type, ICallBack back) {
        // Only NDO_CONTRACT_DETAIL_PAN_KOU_TYPE starts a fetch; for any other type the callback is
        // never called.
        switch(type){
            case NDO_CONTRACT_DETAIL_PAN_KOU_TYPE:
                newNDOContractDetailPanKou(back);
                break;
        }
    }
    
    @Override
    public void getDataList(BasicServiceParameter params, ICallBack callBack) {
        
    }

    /**
     * Fetches without a type check; the timer task in onResume uses this overload.
     */
    public void getDataList(ICallBack back) {
        newNDOContractDetailPanKou(back);
    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {
        
    }
    
    @Override
    public void getDataCache(BasicServiceParameter params, ICallBack callBack) {
        
    }

    @Override
    public void refreshData(int type, ICallBack callBack) {
        // A refresh is the same as a new fetch, so it repeats the request with the currently
        // stored parameter.
        getDataList(type, callBack);
    }

    @Override
    public void refreshData(ICallBack callBack) {
    }
    
    @Override
    public void onResume() {
        // The refreshtime argument is evaluated when startTimer is called, before run sets it to
        // QuotationConfigUtils.sPriceRefreshInterval, so that new value only reaches later
        // onResume calls; the timer gets the inherited mTkFragmentActivity, while requests are
        // started on mActivity.
        startTimer(PANKOU_TIMER_NAME, mTkFragmentActivity,
                "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        // First run: fetch at once regardless of the time of day; only a success
                        // calls notifyDataObserver with code 0, and a failure sends nothing.
                        if (isFirst) {
                            getDataList(new ICallBack() {

                                @Override
                                public void successCallBack(Object object) {
                                    notifyDataObserver(0,
                                            object);

                                }

                                @Override
                                public void failCallBack(String arg0, String arg1) {

                                }
                            });

                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst = false;
                        } else {
                            // Later runs fetch only when DateUtils.isRefreshTime accepts the
                            // current time with "AB"; otherwise the tick does nothing.
                            if (DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")) {
                                getDataList(new ICallBack() {

                                    @Override
                                    public void successCallBack(Object object) {
                                        notifyDataObserver(0,
                                                object);

                                    }

                                    @Override
                                    public void failCallBack(String arg0, String arg1) {

                                    }
                                });
                            }
                        }
                    }
                }, refreshtime);
    }
    
    /**
     * Counterpart of onResume: stopping the timer by PANKOU_TIMER_NAME ends the periodic fetches.
     */
    @Override
    public void onStop() {
        stopTimer(PANKOU_TIMER_NAME); // 停止记时器
    }

    /**
     * The value is stored before VerifyUtils.isNull checks it, so a rejected value still replaces
     * the previous parameter before ParamterWrongException is thrown.
     */
    public void setNDOContractDetailPanKouParam(BasicServiceParameter param) {
        _param = param;
        if (VerifyUtils.isNull(_param)) {
            throw new ParamterWrongException();
        }
    }
    
    /**
     * Throws ParamterWrongException rather than returning null, so a fetch made before the setter
     * fails at once.
     */
    public BasicServiceParameter getNDOContractDetailPanKouParam(){
        if(_param == null){
            throw new ParamterWrongException();
        }
        return _param;
    }
}
