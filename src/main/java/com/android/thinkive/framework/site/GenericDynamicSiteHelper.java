/*
 * Applies a cached dynamic-site response to the matching address configurations, then asks a
 * backup server for a fresh response. getDynamicSiteInfo sets up the preferences store and request
 * parameters, then calls initData. initData parses the JSON saved under "site_info" into
 * mSiteBean. relpaceSite then replaces each matched AddressConfigBean's address list and picks a
 * random priority address from it. The fresh response is only written back to preferences, so it
 * takes effect on the next getDynamicSiteInfo call. mSpref is assigned only inside
 * getDynamicSiteInfo, so that method must run before any cache is read or written.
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

public class GenericDynamicSiteHelper {

    /**
     * Serves both as the key for looking up the address configuration and as the request's URL
     * name.
     */
    private static String BACKUP_DYNAMIC_SERVER = "BACKUP_DYNAMIC_SERVER";

    private static volatile GenericDynamicSiteHelper sInstance = null;

    private Context mContext;

    /**
     * Stays null until getDynamicSiteInfo assigns it; initData and the response listener both rely
     * on that assignment.
     */
    SharedPreferences mSpref;

    /**
     * Stays null until getDynamicSiteInfo fills in defaults or setParam supplies a map; the
     * request sends it as is.
     */
    private HashMap<String, String> mParam;

    /**
     * Rebuilt on every parse; relpaceSite reads it right after parseContent has set it.
     */
    private GenericSiteBean mSiteBean;

    private GenericDynamicSiteHelper() {
    }

    /**
     * Splits on a literal pipe, which must be escaped because split takes a regex; "h1:80|h2:80"
     * gives ["h1:80", "h2:80"], and String.split drops trailing empty pieces.
     */
    private ArrayList<String> getAddressList(String source) {
        String[] addressArr = source.split("\\|");
        ArrayList<String> addressList = new ArrayList<>();

        for (int i = 0; i < addressArr.length; i++) {
            String address = addressArr[i];
            addressList.add(address);
        }

        return addressList;
    }

    /**
     * Double-checked lazy creation; the volatile field lets other threads see only a fully built
     * instance, and the constructor does no work.
     */
    public static GenericDynamicSiteHelper getInstance() {
        if (sInstance == null) {
            synchronized (SocketDynamicSiteHelper.class) {
                if (sInstance == null) {
                    sInstance = new GenericDynamicSiteHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * An empty string means nothing was cached, so the configuration is left alone; malformed JSON
     * is caught and printed, and no replacement happens.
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
     * Missing keys read as empty strings through optString, because the opt* getters do not throw.
     */
    private void parseContent(JSONObject response) {
        if (response != null && !TextUtils.isEmpty(response.toString())) {
            mSiteBean = new GenericSiteBean();
            String errorNo = response.optString("error_no");
            mSiteBean.setError_no(errorNo);
            String errorInfo = response.optString("error_info");
            mSiteBean.setError_info(errorInfo);
            // The "results" array is read only inside this branch, so a response without a
            // "dsName" array leaves results null and relpaceSite changes nothing.
            JSONArray dsName = response.optJSONArray("dsName");
            if (dsName != null) {
                ArrayList<String> dsNames = new ArrayList<String>();
                for (int i = 0; i < dsName.length(); i++) {
                    String dsname = dsName.optString(i);
                    dsNames.add(dsname);
                }
                mSiteBean.setDsName(dsNames);
                JSONArray arrayContent = response.optJSONArray("results");
                if (arrayContent != null) {
                    ArrayList<GenericSiteBean.DynamicSite> dataList = new ArrayList<>();
                    for (int i = 0; i < arrayContent.length(); i++) {
                        JSONObject object = arrayContent.optJSONObject(i);
                        GenericSiteBean.DynamicSite bean = new GenericSiteBean.DynamicSite();
                        bean.setAddress_key(object.optString("address_key"));
                        bean.setAddress_value(object.optString("address_value"));
                        bean.setCommunication_protocol(object.optString("communication_protocol"));
                        dataList.add(bean);
                    }
                    mSiteBean.setResults(dataList);
                }

            }

        } else {
            Log.d("902102 request response content = null!");
        }
    }

    /**
     * Matches each site to a configuration by address_key; keys with no configured entry are
     * skipped.
     */
    private void relpaceSite() {
        ArrayList<GenericSiteBean.DynamicSite> results = mSiteBean.getResults();
        if (results != null) {
            for (GenericSiteBean.DynamicSite site : results) {
                AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean(site.getAddress_key());
                if (addressConfigBean != null) {
                    // The whole configured list is replaced: an address_value of "a|b" leaves
                    // exactly two addresses, whatever was configured before.
                    ArrayList<String> addressList = getAddressList(site.getAddress_value());
                    addressConfigBean.setValue(addressList);
                    // HOST 重新取一个随机值,作为当前首选服务器地址
                    setPrioritySite(addressConfigBean);
                }
            }
        }
    }

    /**
     * Sets a random entry of the freshly replaced list as the address to try first; the index from
     * RandomUtil.getRandom is passed straight to get.
     */
    private void setPrioritySite(AddressConfigBean addressConfigBean) {
        // 获取一个随机值
        int randomIndex = RandomUtil.getRandom(addressConfigBean.getValue().size());
        // 从列表中选择一个地址作为当前优先访问地址
        String url = addressConfigBean.getValue().get(randomIndex);
        addressConfigBean.setPriorityValue(url);
    }

    /**
     * Cached data is applied before the request is sent, so the addresses from the previous run
     * are in force while the new response is on its way.
     */
    public void getDynamicSiteInfo() {
        mContext = ThinkiveInitializer.getInstance().getContext();
        mSpref = mContext.getSharedPreferences("generic_quotation_site", Context.MODE_PRIVATE);
        // Defaults are built only when no map is present, so calling setParam beforehand replaces
        // funcNo and soft_no entirely.
        if (mParam == null) {
            mParam = new HashMap<>();
            mParam.put("funcNo", "1108002");
            mParam.put("soft_no", mContext.getPackageName());
        }
        initData();

        // Without a BACKUP_DYNAMIC_SERVER entry, no request is sent and only the cached data is
        // applied.
        AddressConfigBean addressBean = ConfigManager.getInstance().getAddressConfigBean(BACKUP_DYNAMIC_SERVER);
        if (addressBean != null) {
            RequestBean requestBean = new RequestBean();
            requestBean.setUrlName(BACKUP_DYNAMIC_SERVER);
            requestBean.setParam(mParam);
            requestBean.setProtocolType(ProtocolType.HTTP);
            NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {
                @Override
                public void onErrorResponse(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(JSONObject response) {
                    if (response != null && !TextUtils.isEmpty(response.toString())) {
                        Log.d("funcNo 1108002 response content = " + response.toString());
                        // Stores the raw JSON without parsing it; commit writes synchronously, so
                        // the next initData sees this response.
                        mSpref.edit().putString("site_info", response.toString()).commit();
                    } else {
                        Log.d("1108002 request response content = null!");
                    }
                }
            });
        } else {
            Log.i("没有配置动态站点地址！！！");
        }
    }

    /**
     * Takes effect only if called before getDynamicSiteInfo builds the defaults, or to replace
     * them afterwards.
     */
    public void setParam(HashMap<String, String> params) {
        this.mParam = params;
    }
}
