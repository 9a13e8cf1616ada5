/*
 * Keeps the quotation and push socket address lists in step with a cached dynamic-site response.
 * The first getInstance call builds the singleton, whose constructor reads the JSON cached under
 * "site_info" in the "dynamic_quotation_site" preferences. It parses that JSON into mSiteBean and
 * the version string, then replaces the address lists of the configurations whose socket type is
 * "A" or "A_PUSH". getDynamicSiteInfo sends the remembered version to a backup server and only
 * caches the reply. Since the cache is read only in the constructor, a stored reply takes effect
 * when a new instance is built.
 */
package com.android.thinkive.framework.site;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.RandomUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket长连接动态站点帮助类
 */

public class SocketDynamicSiteHelper {

    /**
     * Serves both as the key for looking up the backup server's configuration and as the request's
     * URL name.
     */
    private static String BACKUP_QUOTATON_SERVER = "BACKUP_QUOTATON_SERVER";

    /**
     * Volatile, so a thread that sees the field set also sees the constructor's effects, including
     * the applied cache.
     */
    private static volatile SocketDynamicSiteHelper sInstance = null;

    /**
     * Stays null if no cached response was parsed; relpaceSite checks for that.
     */
    private SocketSiteBean mSiteBean;

    /**
     * Stays "0" until a cached response supplies a non-empty "version" array; getDynamicSiteInfo
     * sends it as the "version" parameter.
     */
    private String mVersion = "0";

    private Context mContext;

    /**
     * Shared by the constructor's cache read and the listener's cache write.
     */
    SharedPreferences mSpref;

    /**
     * Requires ThinkiveInitializer to hold a context before the first getInstance; the cached
     * response is applied once here, before any request is sent.
     */
    private SocketDynamicSiteHelper() {
        mContext = ThinkiveInitializer.getInstance().getContext();
        mSpref = mContext.getSharedPreferences("dynamic_quotation_site", Context.MODE_PRIVATE);
        initData();
    }

    public static SocketDynamicSiteHelper getInstance() {
        if (sInstance == null) {
            synchronized (SocketDynamicSiteHelper.class) {
                if (sInstance == null) {
                    sInstance = new SocketDynamicSiteHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * An empty string means nothing was cached; malformed JSON is printed, and the configuration
     * is left unchanged.
     */
    private void initData() {
        String site_info = mSpref.getString("site_info", "");
        if (!TextUtils.isEmpty(site_info)) {
            try {
                JSONObject response = new JSONObject(site_info);
                parseContent(response);
                relpaceSite();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the generic helper, "dsName", "version" and "data" are parsed independently, so each
     * one missing only leaves its own field null.
     */
    private void parseContent(JSONObject response) {
        if (response != null && !TextUtils.isEmpty(response.toString())) {
            mSiteBean = new SocketSiteBean();

            String errorNo = response.optString("error_no");
            mSiteBean.setError_no(errorNo);

            String errorInfo = response.optString("error_info");
            mSiteBean.setError_info(errorInfo);

            JSONArray dsName = response.optJSONArray("dsName");
            ArrayList<String> dsNames = new ArrayList<String>();
            if (dsName != null) {
                for (int i = 0; i < dsName.length(); i++) {
                    String dsname = dsName.optString(i);
                    dsNames.add(dsname);
                }
                mSiteBean.setDsName(dsNames);
            }

            // A cached "version" of ["3", "2"] sets mVersion to "3".
            JSONArray versionArray = response.optJSONArray("version");
            ArrayList<SocketSiteBean.VersionClass> versions = new ArrayList<>();
            if (versionArray != null) {
                for (int i = 0; i < versionArray.length(); i++) {
                    String v = versionArray.optString(i);
                    SocketSiteBean.VersionClass version = new SocketSiteBean.VersionClass();
                    version.setVersion(v);
                    versions.add(version);
                }

                mSiteBean.setVersion(versions);
                // Only the first version is kept; an empty "version" array keeps the current one.
                if (!versions.isEmpty()) {
                    mVersion = mSiteBean.getVersion().get(0).getVersion();
                }
            }

            // Each entry keeps hqstation, priority and stationType as strings; priority is stored
            // but not used to order addresses.
            JSONArray contentArray = response.optJSONArray("data");
            ArrayList<SocketSiteBean.DataClass> data = new ArrayList<>();
            if (contentArray != null) {
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObject jsonObject = contentArray.optJSONObject(i);
                    SocketSiteBean.DataClass bean = new SocketSiteBean.DataClass();
                    bean.setHqstation(jsonObject.optString("hqstation"));
                    bean.setPriority(jsonObject.optString("priority"));
                    bean.setStationType(jsonObject.optString("stationType"));
                    data.add(bean);
                }
                mSiteBean.setData(data);
            }
        } else {
            Log.d("902102 request response content = null!");
        }
    }

    /**
     * If several configurations share a socket type, the last one in the configured order is the
     * one updated.
     */
    private void relpaceSite() {
        AddressConfigBean quotationBean = null;
        AddressConfigBean pushBean = null;
        ArrayList<AddressConfigBean> addressList = ConfigManager.getInstance().getAddressConfig();
        for (AddressConfigBean bean : addressList) {
            if ("A".equals(bean.getSocketType())) {
                quotationBean = bean;
            } else if ("A_PUSH".equals(bean.getSocketType())) {
                pushBean = bean;
            }
        }
        if (mSiteBean != null) {
            ArrayList<SocketSiteBean.DataClass> data = mSiteBean.getData();
            if (data != null) {
                ArrayList<String> quotationList = new ArrayList<>();
                ArrayList<String> pushList = new ArrayList<>();
                // Data [{hqstation "h1", type "0"}, {"h2", "1"}, {"h3", "2"}] gives quotation list
                // [h1] and push list [h2], and h3 is dropped because only types "0" and "1" are
                // recognised.
                for (SocketSiteBean.DataClass dataClass : data) {
                    if ("0".equals(dataClass.getStationType())) {
                        quotationList.add(dataClass.getHqstation());
                    } else if ("1".equals(dataClass.getStationType())) {
                        pushList.add(dataClass.getHqstation());
                    }
                }
                // 主站
                if (quotationBean != null && !quotationList.isEmpty()) {
                    // The configured list is kept when the data holds no quotation station.
                    quotationBean.setValue(quotationList);
                    // HOST 重新取一个随机值,作为当前首选服务器地址
                    setPrioritySite(quotationBean);
                }
                // 推送站点
                if (pushBean != null && !pushList.isEmpty()) {
                    // As with the quotation list, push addresses are replaced only when at least
                    // one type "1" station arrived.
                    pushBean.setValue(pushList);
                    // HOST 重新取一个随机值,作为当前首选服务器地址
                    setPrioritySite(pushBean);
                }
            }
        }


    }

    /**
     * Both callers pass a list they have just checked to be non-empty, so the random index chooses
     * among the new stations.
     */
    private void setPrioritySite(AddressConfigBean addressConfigBean) {
        // 获取一个随机值
        int randomIndex = RandomUtil.getRandom(addressConfigBean.getValue().size());
        // 从列表中选择一个地址作为当前优先访问地址
        String url = addressConfigBean.getValue().get(randomIndex);
        addressConfigBean.setPriorityValue(url);
    }

    /**
     * Sends funcNo 999999 with app type "JDB" and the remembered version to the backup quotation
     * server; it does not re-read the cache or apply the reply.
     */
    public void getDynamicSiteInfo() {
        AddressConfigBean addressBean = ConfigManager.getInstance().getAddressConfigBean(BACKUP_QUOTATON_SERVER);
        if (addressBean != null) {
            RequestBean requestBean = new RequestBean();
            HashMap<String, String> params = new HashMap<>();
            params.put("funcNo", "999999");
            params.put("appType", "JDB");
            // The version sent is the one taken from the cached response; it stays "0" until such
            // a response has been applied.
            params.put("version", mVersion);
            requestBean.setUrlName(BACKUP_QUOTATON_SERVER);
            requestBean.setParam(params);
            requestBean.setProtocolType(ProtocolType.HTTP);
            NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {
                @Override
                public void onErrorResponse(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(JSONObject response) {
                    if (response != null && !TextUtils.isEmpty(response.toString())) {
                        Log.d("funcNo 999999 response content = " + response.toString());
                        // The reply is written with commit, so it is saved synchronously; it takes
                        // effect only when a new instance reads the cache.
                        mSpref.edit().putString("site_info", response.toString()).commit();
                    } else {
                        Log.d("999999 request response content = null!");
                    }
                }
            });
        } else {
            // Without a BACKUP_QUOTATON_SERVER entry, only the data cached at construction is in
            // force.
            Log.i("没有配置行情/行情推送，动态站点地址！！！");
        }
    }


}
