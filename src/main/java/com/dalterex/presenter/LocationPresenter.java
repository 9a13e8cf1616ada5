package com.dalterex.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.api.service.thrift.gen.FeArea;
import com.dalterex.cms.general.api.service.thrift.gen.FeUser;
import com.dalterex.utils.AsyncHttpHelper;
import com.dalterex.utils.AsyncHttpHelperMini;

import org.apache.thrift.TException;

/**
 * Fire-and-forget location upload. There is no callback, and errors are only printed.
 */
public class LocationPresenter {
    private Context mContext;
    final int SUCCESS = 0;
    final int FAILURE = 1;

    public LocationPresenter(Context context) {
        mContext = context;
    }

    /**
     * The user id and token are read on the calling thread before the thread starts. The upload is
     * skipped when checkToken returns an empty or null token.
     */
    public void getLocation(FeArea area, double acc) {
        final FeUser user = new FeUser();
        user.user_id = GlobalData.getInstance().getUser().user_id;
        user.token = GlobalData.getInstance().getAppToken();
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    String appToken = "";
                    appToken = AsyncHttpHelper.checkToken(mContext);
                    if (!TextUtils.isEmpty(appToken)){
                        AsyncHttpHelperMini.getInstance().fePostLocation(user, area, acc);
                    }
                } catch (TException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


}
