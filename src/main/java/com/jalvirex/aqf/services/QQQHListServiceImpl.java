/*
 * Requests a quote list through Request60001_QQQH and passes the parsed QQQHBean rows to a
 * callback. getQQQHList is the only member with a body: it names five result positions, writes the
 * field list into the caller's Parameter, and starts the task on the activity stored by the
 * constructor. Each response handler makes one call on the supplied ICallBack: success with the
 * list, or failure with the errorCode and errorInfo strings from the response bundle. The
 * lifecycle and generic data overrides inherited from BasicListService do nothing here.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.QQQHBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60001_QQQH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QQQHListServiceImpl extends BasicListService {

    public QQQHListServiceImpl( TKFragmentActivity mTkFragmentActivity ) {
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    @Override
    public void refreshData( ICallBack back ) {

    }

    @Override
    public void refreshData( int refreshMark, ICallBack back ) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getDataList( int refreshMark, ICallBack back ) {

    }

    @Override
    public void getDataList( BasicServiceParameter param, ICallBack back ) {

    }

    @Override
    public void getDataCache( int refreshMark, ICallBack back ) {

    }

    @Override
    public void getDataCache( BasicServiceParameter param, ICallBack back ) {

    }
    public synchronized void getQQQHList( Parameter paramObj , final ICallBack back ) {

        // Names positions 0 to 4 of each returned row; the map is handed to the request together
        // with QQQHBean.class.
        Map indexMap = new HashMap();
        indexMap.put( "id", 0 );
        indexMap.put( "mtype", 1 );
        indexMap.put( "now", 2 );
        indexMap.put( "changeValue", 3 );
        indexMap.put( "changeRatio", 4 );

        // Writes into the caller's own Parameter, so the field codes are sent alongside whatever
        // the caller already added.
        paramObj.addParameter( "field", "22:55:9:23:24" );

        mTkFragmentActivity.startTask( new Request60001_QQQH( paramObj, new ResponseAction() {
            @Override
            protected void onServerError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }

            @Override
            protected void onOK( Context context, Bundle bundle ) {
                // The list is read under the request's class name; if the bundle has no entry
                // under that key, back receives null.
                ArrayList<QQQHBean> mListData = bundle.getParcelableArrayList( "Request60001_QQQH" );
                back.successCallBack( mListData );
            }

            // On a network or internal error, back is also given the failure signal.
            @Override
            protected void onNetError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }

            @Override
            protected void onInternalError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }
        }, indexMap, QQQHBean.class ) );
    }
}
