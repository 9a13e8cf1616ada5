/*
 * Asks the server for quotation status and times through Request29999 and passes the parsed
 * QuntationStateBean rows to a callback. The request carries an empty Parameter, and six named
 * positions are handed to it along with the bean class. Only a successful response reaches the
 * callback: the server, network and internal error handlers are empty, so back gets no call on
 * failure, and the lifecycle overrides do nothing.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.QuntationStateBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request29999;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuntationStateService extends BasicQuntationService {

    public QuntationStateService( TKFragmentActivity mTkFragmentActivity ) {
        this.mTkFragmentActivity = mTkFragmentActivity;

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    public final void getQutationTime( final ICallBack back ) {
        // Names positions 0 to 5 of each returned row.
        Map indexMap = new HashMap();
        indexMap.put( "stockAmount", 0 );
        indexMap.put( "quntationTime", 1 );
        indexMap.put( "trancMachineTime", 2 );
        indexMap.put( "llDBFTime", 3 );
        indexMap.put( "llHQServerTime", 4 );
        indexMap.put( "llGGTTime", 5 );
        mTkFragmentActivity.startTask( new Request29999( new Parameter(), new ResponseAction() {
            @Override
            protected void onServerError( Context context, Bundle bundle ) {

            }

            @Override
            protected void onOK( Context context, Bundle bundle ) {
                // Read under the request's class name; a missing entry gives back null.
                ArrayList<QuntationStateBean> mListData = bundle.getParcelableArrayList( "Request29999" );
                back.successCallBack( mListData );
            }

            @Override
            protected void onNetError( Context context, Bundle bundle ) {

            }

            @Override
            protected void onInternalError( Context context, Bundle bundle ) {

            }
        }, indexMap, QuntationStateBean.class ) );
    }
}
