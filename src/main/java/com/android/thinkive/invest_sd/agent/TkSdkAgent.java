/*
 * Provides a single shared entry point through which a host app registers the SDK and then opens
 * its home, market, account-opening and trading screens, and listens for login and account-opening
 * state. registTkAgent must run first: it checks the udid, sdk id and SDK type, starts the
 * framework, asks the server for upgrade info and sets the flag that most public methods check
 * before they act, throwing RuntimeException otherwise. Each screen launch builds an Intent on the
 * shared static context. Trade routes go straight to the trade screen when TradeFlags.check(65796)
 * passes, and otherwise to activation (no stored mobile number) or to trade login. State changes
 * arrive as broadcasts whose string extras the registered receivers turn into listener callbacks.
 */
package com.android.thinkive.invest_sd.agent;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.invest_sd.activities.ActivateActivity;
import com.android.thinkive.invest_sd.activities.TKMainActivity;
import com.jalvirex.android.trade_bz.a_stock.activity.MultiTradeActivity;
import com.jalvirex.android.trade_bz.a_stock.activity.TradeLoginActivity;
import com.jalvirex.android.trade_bz.others.tools.TradeFlags;
import com.jalvirex.android.ui.OpenMainActivity;
import util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class TkSdkAgent {
    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile TkSdkAgent sInstance;

    /**
     * Static and overwritten on every getInstance call, so intents, receivers and dialogs all use
     * whichever context was passed most recently.
     */
    private static Context mContext;

    /**
     * Becomes true only at the end of a successful registTkAgent and is never reset; the launch
     * and listener methods throw "plz set UDID" while it is false.
     */
    private boolean isSetedUdid = false;

    /**
     * Holds only the newest receiver; registering twice replaces the reference, and unregistering
     * then removes only the latest one.
     */
    private BroadcastReceiver mLoginStateReceiver;
    private BroadcastReceiver mOpenAccountStateReceiver;

    public static final String TRADE_LOGIN_STATE = "trade_login_state";
    public static final String TRADE_LOGIN_STATE_ACTION = "com.trade.login.state";
    public static final String OPEN_ACCOUNT_STATE_ACTION = "com.open.account.state";
    public static final String JUMPFLAG = "jumpFlag";

    private String mUdid;
    private SdkType mSdkType;

    /**
     * Sent as the sdk_id parameter of the upgrade request and also saved to MemoryStorage.
     */
    private String mSdk_id;// sdk的id

    final boolean debug = false;


    /**
     * Any value containing TRADE allows login-state listener registration; OPEN_QUOTATION_NEWS
     * makes those methods throw.
     */
    public static enum SdkType {
        OPEN_TRADE_QUOTATION_NEWS,OPEN_TRADE,OPEN_TRADE_QUOTATION,OPEN_TRADE_NEWS,OPEN_QUOTATION_NEWS
    }

    /**
     * toTradeSpecificType maps these to pager positions: Buy 0, Sell 1, Cancel 2, Position 4.
     */
    public static enum TKBusinessType {
        TKBusinessTypeBuy, TKBusinessTypeSell, TKBusinessTypePosition, TKBusinessTypeCancel

    }

    /**
     * Called from a receiver's onReceive, which by default runs on the main thread.
     */
    public static interface OnLoginStateListener {
        public void onLogin();

        public void onLogout();
    }

    /**
     * Each callback matches one "open_account_state" string: TKOpenAccountStateBegin,
     * TKOpenAccountStateGoing or TKOpenAccountStateFinish.
     */
    public static interface OnOpenAccountStateListener {
        public void onOpenAccountStateBegin();

        public void onpenAccountStateGoing();

        public void onOpenAccountStateFinish();
    }

    private TkSdkAgent() {
    }

    /**
     * The lock is taken only while no instance exists, so later calls return the same object
     * without synchronizing.
     */
    public static TkSdkAgent getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TkSdkAgent.class) {
                if (sInstance == null) {
                    mContext = context;
                    sInstance = new TkSdkAgent();
                }
            }
        }
        // The context is replaced on every call, even when the instance already exists.
        mContext = context;
        return sInstance;
    }

    /**
     * 返回首页
     */
    public void toFuzunHome(int jumpFlag) {
        if (isSetedUdid) {
            Intent intent = new Intent(mContext, TKMainActivity.class);
            // Stored as an int extra, while toMarket and toTrade store this key as the Strings "0"
            // and "1", so whatever reads JUMPFLAG sees a different type depending on the caller.
            intent.putExtra(JUMPFLAG, jumpFlag);
            mContext.startActivity(intent);
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * 跳转到SDK开户界面
     */
    public void toOpenAccount() {
        if (isSetedUdid) {
            // The broadcast goes out before the activity starts, so a listener registered through
            // registOpenAccountStateLitener gets onOpenAccountStateBegin at launch.
            sendOpenAccountStatesBegin();
            Intent intent = new Intent(mContext, OpenMainActivity.class);
            mContext.startActivity(intent);
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * 跳转到行情界面
     */
    public void toMarket() {
        if (isSetedUdid) {
            Intent intent = new Intent(mContext, TKMainActivity.class);
            intent.putExtra(JUMPFLAG, "0");
            mContext.startActivity(intent);
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * 跳转到交易登录界面
     */
    public void toTrade() {
        if (isSetedUdid) {
            Intent intent = new Intent(mContext, TKMainActivity.class);
            intent.putExtra(JUMPFLAG, "1");
            mContext.startActivity(intent);
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * 跳转到集合交易
     */
    public void toTradeSpecificType(final TKBusinessType tkBusinessType) {
        // Starts at 0, which is also the Buy position; every enum value has its own case.
        int viewId = 0;
        switch (tkBusinessType) {
            case TKBusinessTypeBuy:
                viewId = 0;
                break;
            case TKBusinessTypeCancel:
                viewId = 2;
                break;
            case TKBusinessTypePosition:
                viewId = 4;
                break;
            case TKBusinessTypeSell:
                viewId = 1;
                break;
            default:
                break;
        }
        if (isSetedUdid) {
            // When the check passes the pager opens directly; otherwise the position is offset and
            // handed to the activation or login flow.
            if (TradeFlags.check(65796)) {
                Intent intent = new Intent(mContext, MultiTradeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ViewPagerFragmentPos", viewId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                // For example Cancel gives 2, which becomes 2002 and is sent to startLogin as the
                // clicked view id with login type "0".
                viewId = viewId + 2000;
                startLogin(viewId, "0");
            }
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     *function:根据给定的code进行交易买卖
     * 传入0为买入  1 为卖出
     * 传入code 为所要买入或者卖出的code
     */
    public void toBuyOrSellWithCodeQuick(int typeFlag, String code){
        // Only null is rejected; an empty code passes through to the activities.
        if (code == null) {
            throw new RuntimeException("the parameter code can not be null");
        }
        String mobile_num = PreferencesUtil.getString(mContext, "mobile_number");
        // A missing or empty stored mobile number sends the user to activation, with the target
        // position and code carried along.
        if (TextUtils.isEmpty(mobile_num)) {
            Intent intent = new Intent(mContext, ActivateActivity.class);
            // The position goes in as an int here and to MultiTradeActivity, but as a String at
            // the TradeLoginActivity branch.
            intent.putExtra("ViewPagerFragmentPos", typeFlag);
            intent.putExtra("stock_code", code);
            intent.putExtra("jumpType", "sdkWithCode");
            mContext.startActivity(intent);
        } else {
            if (TradeFlags.check(65796)) {
                Intent intent = new Intent(mContext, MultiTradeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ViewPagerFragmentPos", typeFlag);
                bundle.putString("stock_code", code + "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, TradeLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("login_type", "0");
                bundle.putString("ViewPagerFragmentPos", typeFlag + "");
                // "600000" adds the int 600000 under "code", "00700" adds 700 because leading
                // zeros drop, and a non-numeric code only logs and leaves "code" out; "stock_code"
                // always keeps the original string.
                try {
                    bundle.putInt("code", Integer.parseInt(code));
                } catch (NumberFormatException e) {
                    Log.d("code is not numeric: " + code);
                }
                bundle.putString("stock_code", code);
                bundle.putString("jumpType", "sdkWithCode");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * function:登录判断
     */
    private void startLogin(int clickViewId, String identityType) {
        // 判断是否激活
        try {
            // Same activation-versus-login choice as toBuyOrSellWithCodeQuick, but any exception
            // while launching is only printed, so the caller gets no sign of failure.
            String mobile_num = PreferencesUtil.getString(mContext, "mobile_number");
            if (TextUtils.isEmpty(mobile_num)) {
                Intent intent2 = new Intent(mContext, ActivateActivity.class);
                intent2.putExtra("clickIdBeforeLogin", clickViewId);
                intent2.putExtra("login_type", identityType);
                intent2.putExtra("jumpType", "sdk");
                mContext.startActivity(intent2);
            } else {
                Intent intent = new Intent(mContext, TradeLoginActivity.class);
                intent.putExtra("click_view_id", clickViewId);
                intent.putExtra("login_type", identityType);
                intent.putExtra("jumpType", "sdk");
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description:注册SDK
     */
    public void registTkAgent(Application mApplication, String udid, String sdk_id, SdkType sdkType) {
        // Checked in this order, so when every argument is missing the message names sdk_id.
        if (TextUtils.isEmpty(sdk_id))
            throw new RuntimeException("plz set sdk_id");
        if (TextUtils.isEmpty(udid))
            throw new RuntimeException("plz set UDID");
        if (sdkType == null)
            throw new RuntimeException("plz set sdkType");
        mUdid = udid;
        mSdkType = sdkType;
        mSdk_id = sdk_id;
        // Runs before requstSdkVersion, which reads ConfigManager and sends its request through
        // NetWorkService.
        ThinkiveInitializer.getInstance().initialze(mApplication);
        requstSdkVersion();
        // Set after the request is only sent; the response arrives asynchronously, so the launch
        // methods may run before upgrade data is stored.
        isSetedUdid = true;
        // Written under "udid_key" and "sdk_id"; requstSdkVersion later adds "open_sdk_num" and
        // "entrust_source" the same way.
        MemoryStorage storage = new MemoryStorage();
        storage.saveData("udid_key", udid);// 保存udid到全局内存
        storage.saveData("sdk_id", sdk_id);// 保存sdk_id到全局内存
    }

    /**
     * function:请求升级信息
     */
    private void requstSdkVersion() {
        String upgradeAddr = ConfigManager.getInstance().getAddressConfigValue("SDK_UPGRADE_URL");
        boolean netFlag = false;
        // An upgrade address containing "trade" needs any network, while any other address also
        // needs Wi-Fi; on mobile data the second case shows the network dialog and sends no
        // request.
        if (upgradeAddr.contains("trade")) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                netFlag = true;
            } else {
                netFlag = false;
            }
        } else {
            if (NetworkUtil.isNetworkAvailable(mContext) && NetworkUtil.isWifi(mContext)) {
                netFlag = true;
            } else {
                netFlag = false;
            }
        }
        if (netFlag) {
            RequestBean requestBean = new RequestBean();
            requestBean.setUrlName("SDK_UPGRADE_URL");
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("funcNo", "600102");
            param.put("sdk_id", mSdk_id);
            param.put("sdk_version",
                    ConfigManager.getInstance().getSystemConfigValue("SDK_VERSION"));
            requestBean.setParam(param);
            NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {
                @Override
                public void onErrorResponse(Exception error) {
                    showUpdataDialog("更新提示", "sdk版本校验异常,请稍后再试");
                }

                @Override
                public void onResponse(JSONObject response) {
                    // Expects a layout such as
                    // {"dsName":["results"],"results":[{"sdk_flag":"0",...}]}: the first dsName
                    // entry names the array, and only its first row is read.
                    try {
                        JSONArray mArray = response.getJSONArray("dsName");
                        String mDsName = mArray.get(0).toString();
                        JSONArray array = response.getJSONArray(mDsName);
                        JSONObject object = (JSONObject) array.get(0);
                        String flag = object.optString("sdk_flag");
                        // "1" warns that the SDK is outdated, "0" stores the returned values, and
                        // any other or missing flag does nothing.
                        if ("1".equals(flag)) {
                            showUpdataDialog("更新提示", "当前SDK非最新版本,请更新");
                        } else if ("0".equals(flag)) {
                            String sdkNum = object.optString("open_sdk_num");
                            String sdkSource = object.optString("sdk_source");
                            MemoryStorage storage = new MemoryStorage();
                            storage.saveData("open_sdk_num", sdkNum);
                            // The server's sdk_source value is stored under the key
                            // "entrust_source".
                            storage.saveData("entrust_source", sdkSource);
                        }
                    } catch (JSONException e) {
                        // Parse failures are only printed; unlike a network error, no dialog is
                        // shown.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showUpdataDialog("更新提示", "网络异常,请查看网络状态再试");
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and whose OK button only dismisses it; any exception
     * while building or showing it, such as when mContext cannot host a window, is swallowed.
     */
    final void showUpdataDialog(String title, String text) {
        try {
            new AlertDialog.Builder(mContext).setTitle(title).setMessage(text)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
        } catch (Exception e) {
        }
    }

    /**
     * description:注册交易登录和登出状态的listener
     */
    public void registLoginStateListener(final OnLoginStateListener listener) {
        if (isSetedUdid) {
            // Only SDK types that include the trade module may listen for login state.
            if (mSdkType == SdkType.OPEN_TRADE_QUOTATION_NEWS||mSdkType == SdkType.OPEN_TRADE||mSdkType == SdkType.OPEN_TRADE_QUOTATION||mSdkType == SdkType.OPEN_TRADE_NEWS) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(TRADE_LOGIN_STATE_ACTION);
                mLoginStateReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            String loginState = extras.getString(TRADE_LOGIN_STATE);
                            // Separate checks, so each broadcast fires at most one callback, and
                            // other state strings are ignored.
                            if ("TKLoginStateLogin".equals(loginState)) {
                                listener.onLogin();
                            }
                            if ("TKLoginStateLogout".equals(loginState)) {
                                listener.onLogout();
                            }
                        }
                    }
                };
                // Registered on the current shared context; unregistering later uses whatever
                // mContext holds at that time.
                mContext.registerReceiver(mLoginStateReceiver, filter);
            } else {
                throw new RuntimeException("the SDK do not contains trade module,u can not regist trade login state broadCastReceiver");
            }
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * description:注销交易登录和登出状态的listener
     */
    public void unRegistLoginStateListener(OnLoginStateListener listener) {
        if (isSetedUdid) {
            if (mSdkType == SdkType.OPEN_TRADE_QUOTATION_NEWS||mSdkType == SdkType.OPEN_TRADE||mSdkType == SdkType.OPEN_TRADE_QUOTATION||mSdkType == SdkType.OPEN_TRADE_NEWS) {
                // The listener argument is not used; whichever receiver was stored last is
                // removed.
                mContext.unregisterReceiver(mLoginStateReceiver);
            } else {
                throw new RuntimeException("the SDK do not contains trade module,u can not regist trade logout state broadCastReceiver");
            }
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * description:注册SDK的listener
     */
    public void registOpenAccountStateLitener(final OnOpenAccountStateListener listener) {
        // Unlike login-state registration, this has no SDK type check.
        if (isSetedUdid) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(OPEN_ACCOUNT_STATE_ACTION);
            mOpenAccountStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        String openAccountState = extras.getString("open_account_state");
                        if ("TKOpenAccountStateBegin".equals(openAccountState)) {
                            listener.onOpenAccountStateBegin();
                        }
                        if ("TKOpenAccountStateGoing".equals(openAccountState)) {
                            listener.onpenAccountStateGoing();
                        }
                        if ("TKOpenAccountStateFinish".equals(openAccountState)) {
                            listener.onOpenAccountStateFinish();
                        }

                    }
                }
            };
            mContext.registerReceiver(mOpenAccountStateReceiver, intentFilter);
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * description:注销SDK的listener
     */
    public void unRegistOpenAccountStateListener(OnOpenAccountStateListener listener) {
        if (isSetedUdid) {
            // Removes the stored receiver no matter which listener is passed.
            mContext.unregisterReceiver(mOpenAccountStateReceiver);
        } else {
            throw new RuntimeException("plz set UDID");
        }
    }

    /**
     * function:给开户模块发送开户开始的广播
     */
    private void sendOpenAccountStatesBegin() {
        // Matches the filter set up in registOpenAccountStateLitener, so that receiver gets this
        // begin state as well.
        Intent intent = new Intent();
        intent.setAction(OPEN_ACCOUNT_STATE_ACTION);
        Bundle bundle = new Bundle();
        bundle.putString("open_account_state", "TKOpenAccountStateBegin");
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

}
