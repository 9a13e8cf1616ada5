/*
 * Fetches trade data for the security code held in the detail parameter, using one of two requests
 * chosen by the parameter's service type. GET_DEAL_FIVE sends a Request60005 whose response is
 * mapped into a DealDetailsBean through a property-to-position map. GET_DEAL_DETAILS sends a
 * Request60004 whose JSON-array text parseDetailsData turns into a DealDetailsBean. onResume runs
 * a single timer under DEALDETAILS_TIMER that fetches on its first tick and afterwards only during
 * refresh time, and onStop stops that timer.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60004;
import com.jalvirex.aqf.requests.Request60005;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class NDOContractDealDetailsServiceImp extends BasicDetailService{
    /**
     * Service types read from HandicapDetailsParam in getDataList(ICallBack).
     */
    public static final int GET_DEAL_FIVE = 0;
    public static final int GET_DEAL_DETAILS = 1;
    /**
     * Timer key shared by onResume and onStop; both must use it for the timer to be stopped.
     */
    private static final String DEALDETAILS_TIMER = "NDO_CONTRACT_DEALDETAILS_TIMER";

    public NDOContractDealDetailsServiceImp(TKFragmentActivity tkFragmentActivity) {
        super();
        mTkFragmentActivity = tkFragmentActivity;
    }
    
    private void getHandicapData(final ICallBack back,String stockCode) {
        Parameter mParameter = new Parameter();
        // Each DealDetailsBean property is mapped to comma-separated column positions:
        // dealPriceList reads positions 10 down to 6 and then 1 to 5, dealAmountList reads 20 down
        // to 11, and yesterdayPrice reads 21.
        HashMap<String, String> map = new HashMap<>();
        map.put("dealPriceList", "10,9,8,7,6,1,2,3,4,5");
        map.put("dealAmountList", "20,19,18,17,16,15,14,13,12,11");
        map.put("yesterdayPrice", "21");

        mParameter.addParameter("SecurityID", stockCode);

        Request60005 request = new Request60005(mParameter, new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle resultObject) {
                // The bundle value is passed on without a cast, so receivers must cast it
                // themselves.
                back.successCallBack(resultObject.get("Request60005"));
            }

            @Override
            protected void onServerError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
            }

        }, map,DealDetailsBean.class);

        mTkFragmentActivity.startTask(request);

    }
    
    private void getDetailsData(final ICallBack back,String stockCode){
        Parameter parameter = new Parameter();
        parameter.addParameter("SecurityID", stockCode);
        Request60004 request = new Request60004(parameter, new ResponseAction() {
            
            @Override
            protected void onServerError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
                
            }
            
            @Override
            protected void onOK(Context context, Bundle resultObject) {
                // The response arrives as JSON text; a parse error is reported as failCallBack
                // with code "-999" and the exception message.
                String request60004 = resultObject.getString("Request60004");
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(request60004);
                    parseDetailsData(jsonArray,back);
                } catch (JSONException e) {
                    e.printStackTrace();
                    back.failCallBack("-999", "解析成交明细数据失败,"+e.getMessage());
                }
            }
            
            @Override
            protected void onNetError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
                
            }
            
            @Override
            protected void onInternalError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
                
            }
        });
        mTkFragmentActivity.startTask(request);
    }

    /**
     * Each row is read as [time, price, hands, mark, previous close]. For example, the row
     * ["09:30", 3.5, 200, 1, 3.4] appends "09:30", 3.5, 200 and 1 to the four lists. Missing cells
     * fall back to the opt defaults: "" for strings, NaN for doubles and 0 for numbers. A row that
     * is not an array throws JSONException, which the caller turns into failCallBack.
     */
    final void parseDetailsData(JSONArray result,ICallBack back) throws JSONException {
        DealDetailsBean dealDetailsBean = new DealDetailsBean();
        for (int i = 0; i < result.length(); i++) {
            JSONArray array = result.getJSONArray(i);
            String dealTime = array.optString(0);
            double dealPrice = array.optDouble(1);
            long hand = array.optLong(2);
            int mark = array.optInt(3);

            dealDetailsBean.getDealTimeList().add(dealTime);
            dealDetailsBean.getDealPriceList().add(dealPrice);
            dealDetailsBean.getDealHandAmountList().add(hand);
            dealDetailsBean.getDealMarkList().add(mark);
            
        }
        // The previous close comes only from column 4 of the first row. An empty array leaves it
        // unset and still calls back with empty lists.
        if (result.length() > 0) {
            JSONArray jsonArray = result.getJSONArray(0);
            double yesterdayClosePrice = jsonArray.optDouble(4);
            dealDetailsBean.setYesterdayPrice(yesterdayClosePrice);
        }
        back.successCallBack(dealDetailsBean);
    }

    @Override
    public void getDataList(BasicServiceParameter param, ICallBack back) {
        
    }

    @Override
    public void getDataList(ICallBack back) {
        // The parameter must already be set and must be a HandicapDetailsParam. A service type
        // outside the two constants sends nothing and never calls back.
        HandicapDetailsParam myParam = (HandicapDetailsParam) getDetailParam();
        int serviceType = myParam.getServiceType();
        switch (serviceType) {
            case GET_DEAL_FIVE:
                getHandicapData(back,myParam.getStockCode());
                break;

            case GET_DEAL_DETAILS:
                getDetailsData(back,myParam.getStockCode());
                break;
        }
    }
    
    /**
     * Set false after the first tick and never set back, so after onStop and onResume the first
     * tick also waits for refresh time.
     */
    boolean isFirst = true;

    /**
     * 开始刷新交易数据
     */
    @Override
    public void onResume() {
        startTimer(DEALDETAILS_TIMER, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if(isFirst){
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            // Results are published under the GET_DEAL_FIVE key whichever service
                            // type produced them.
                            notifyDataObserver(GET_DEAL_FIVE, object);
                        }

                        @Override
                        public void failCallBack(String errorId, String errorInfo) {
                        }
                    });
                    // Assigned after the timer has started with the old value, so the new interval
                    // only affects later startTimer calls.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                }else if(DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")){
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object object) {
                            notifyDataObserver(GET_DEAL_FIVE, object);
                        }

                        @Override
                        public void failCallBack(String errorId, String errorInfo) {
                        }
                    });
                }
            }
        }, refreshtime);
    }

    /**
     * 结束刷新交易数据
     */
    @Override
    public void onStop() {
        // Stops the timer that onResume started under the same key.
        stopTimer(DEALDETAILS_TIMER);
    }

}
