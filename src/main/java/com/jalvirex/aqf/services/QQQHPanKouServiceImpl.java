/*
 * Fetches detail rows for one instrument through Request60003_QQQH and refreshes them on a named
 * timer while the screen is active. stockDetail builds the field and position strings from the
 * StockDetailPanKouServiceParam stored by setDetailParam, saves the Parameter it was given in
 * mParameter, and starts the task; results reach the caller's ICallBack. getDataList and the timer
 * started in onResume both reuse mParameter, so stockDetail or setmParameter must run first, and
 * setDetailParam must already have supplied a StockDetailPanKouServiceParam. onStop cancels the
 * timer by the same name.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.constants.FieldType;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60003_QQQH;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class QQQHPanKouServiceImpl extends BasicDetailService implements FieldType {

    /**
     * Timer key shared by onResume and onStop; the stop only finds the timer because both use this
     * same name.
     */
    private static final String PANKOU_TIMER_NAME = "StockDetailPanKouServiceImplTimer";
    Parameter mParameter;
    /**
     * True only from construction until the first timer run; nothing sets it back, so a later
     * onResume goes straight to the else branch.
     */
    boolean isFirst = true;

    public QQQHPanKouServiceImpl( TKFragmentActivity mTkFragmentActivity ) {
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    @Override
    public void getDataList( ICallBack back ) {//刷新五档
        stockDetail( mParameter, back );
    }

    @Override
    public void getDataList( BasicServiceParameter param, ICallBack back ) {

    }


    @Override
    public void onResume() {

        // Each timer run requests with the saved mParameter and passes successful lists to
        // observers with code 0; failed requests are dropped without notice.
        startTimer( PANKOU_TIMER_NAME, mTkFragmentActivity, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    stockDetail( mParameter, new ICallBack() {
                        @Override
                        public void successCallBack( Object o ) {
                            notifyDataObserver( 0, ( ArrayList<StockDetailPanKouBean> ) o );
                        }

                        @Override
                        public void failCallBack( String errorCode, String message ) {

                        }
                    } );
                    // Stores the configured price refresh interval in refreshtime, and clearing
                    // isFirst marks the first run as done.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    stockDetail( mParameter, new ICallBack() {
                        @Override
                        public void successCallBack( Object o ) {
                            notifyDataObserver( 0, ( ArrayList<StockDetailPanKouBean> ) o );
                        }

                        @Override
                        public void failCallBack( String errorCode, String message ) {

                        }
                    } );
                }
            }
        }, refreshtime );
    }

    @Override
    public void onStop() {
        stopTimer( PANKOU_TIMER_NAME );
    }

    @Override
    public void setDetailParam( BasicServiceParameter param ) {
        super.setDetailParam( param );
    }


    public void stockDetail( Parameter paramObj, final ICallBack back ) {
        mParameter = paramObj;
        // The cast throws ClassCastException if setDetailParam was given any other parameter type,
        // and a null detail param fails on getFieldList.
        StockDetailPanKouServiceParam detailParam = ( StockDetailPanKouServiceParam ) getDetailParam();
        List<String> fieldList = detailParam.getFieldList();
        String dataMapStr = "";
        String fieldStr = "";
        // Builds both strings from the field list in order; fields x, y, z give dataMapStr
        // "x:0,y:1,z:2," and fieldStr "x:y:z:".
        for( int i = 0 ; i < fieldList.size() ; i++ ) {
            dataMapStr = dataMapStr + fieldList.get( i ) + ":" + i + ",";
            fieldStr = fieldStr + fieldList.get( i ) + ":";
        }
        // Drops only the trailing comma, so the example becomes "x:0,y:1,z:2" while fieldStr keeps
        // its trailing colon; an empty field list leaves both strings empty.
        if( dataMapStr.length() > 0 ) {
            int pos = dataMapStr.lastIndexOf( "," );
            if( pos != -1 ) dataMapStr = dataMapStr.substring( 0, pos );
        }
        Map indexMap = new HashMap();
        // Positions are sent here as one string under dataMap, not as one map entry per name.
        indexMap.put( "dataMap", dataMapStr );
        paramObj.addParameter( "field", fieldStr );
        mTkFragmentActivity.startTask( new Request60003_QQQH( paramObj, new ResponseAction() {
            @Override
            protected void onServerError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }

            @Override
            protected void onOK( Context context, Bundle bundle ) {
                // Read under the request's class name; a missing entry gives back a null list.
                ArrayList<StockDetailPanKouBean> mListData = bundle.getParcelableArrayList( "Request60003_QQQH" );
                back.successCallBack( mListData );
            }

            @Override
            protected void onNetError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }

            @Override
            protected void onInternalError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }
        }, indexMap, StockDetailPanKouBean.class ) );
    }

    public Parameter getmParameter() {
        return mParameter;
    }

    public void setmParameter( Parameter mParameter ) {
        this.mParameter = mParameter;
    }
}
