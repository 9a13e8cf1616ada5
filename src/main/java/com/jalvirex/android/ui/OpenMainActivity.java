/*
 * Hosts the main H5 page, an OpenWebFragment shown as the only page of a BaseViewPager. onCreate
 * registers the activity as a module, builds the pager and pushes the activity onto
 * ThinkiveInitializer's stack under its class name, and onDestroy pops it. Back presses close the
 * custom keyboard if it is showing, or else send message 50107 to the current page, which leaves
 * the back behaviour to the H5 side. An SDK version check asks the SDK_UPGRADE_URL service whether
 * the SDK_VERSION in the config is current. When the network check fails, the request fails or the
 * version is out of date, it shows a dialog whose only button closes the activity.
 */
package com.jalvirex.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import util.NetworkUtil;
import com.jalvirex.android.widget.BaseViewPager;
import com.jalvirex.mobile.account.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMainActivity extends TKFragmentActivity implements IModule
{
    private TextView mStatusSpaceView;
    private FragmentAdapter mAdapter;

    private BaseViewPager mViewpager;
    private FrameLayout mFl_header;
    private long mFirstPressedBackKeyTime = 0;
    private static final int INTERVAL_TIME = 2000;

    private int mCurrentItem = 0; //当前显示的页面
    LinearLayout mLoadingLl;


    /**
     * 校验SDK版本
     */
    private void requstSdkVersion()
    {
        // Network rule: if the SDK_UPGRADE_URL address contains "trade", any network will do;
        // otherwise Wi-Fi is required. When the check fails, the dialog is shown and no request is
        // made.
        mLoadingLl = (LinearLayout) findViewById(R.id.ll_load);
        if (ConfigManager.getInstance().getAddressConfigValue("SDK_UPGRADE_URL").contains("trade"))
        {
            if (!NetworkUtil.isNetworkAvailable(this))
            {
                showUpdataDialog("更新提示", "sdk版本校验失败,请查看网络状态再试");
                return;
            }
        }
        else if (!NetworkUtil.isNetworkAvailable(this) || !NetworkUtil.isWifi(this))
        {
            showUpdataDialog("更新提示", "sdk版本校验失败,请查看网络状态再试");
            return;
        }
        // Sends funcNo 600101 with type "baidu" and the SDK_VERSION value from system config.
        RequestBean requestBean = new RequestBean();
        requestBean.setUrlName("SDK_UPGRADE_URL");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("funcNo", "600101");
        param.put("type", "baidu");
        param.put("sdk_version", ConfigManager.getInstance().getSystemConfigValue("SDK_VERSION"));
        requestBean.setParam(param);
        NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>()
        {
            @Override
            public void onErrorResponse(Exception e)
            {
                // A failed request hides the loading layout and shows the dialog, whose button
                // finishes the activity.
                mLoadingLl.setVisibility(View.GONE);
                showUpdataDialog("更新提示", "sdk版本校验异常,请稍后再试");
            }

            @Override
            public void onResponse(JSONObject result)
            {
                try
                {
                    // The first entry of the "dsName" array names another array in the result, and
                    // sdk_flag is read from that array's first object; for example, with dsName
                    // ["results"], it reads results[0].sdk_flag.
                    String sdkFlag = ((JSONObject) result.getJSONArray(result.getJSONArray("dsName").get(0).toString()).get(0))
                            .optString("sdk_flag");
                    // "1" means the SDK is outdated and a dialog is shown, "0" just hides the
                    // loading layout, and any other or missing value leaves the layout visible.
                    if ("1".equals(sdkFlag))
                    {
                        mLoadingLl.setVisibility(View.GONE);
                        showUpdataDialog("更新提示", "当前SDK非最新版本,请更新");
                    }
                    else if ("0".equals(sdkFlag))
                    {
                        mLoadingLl.setVisibility(View.GONE);
                    }
                }
                catch (JSONException e)
                {
                    // A malformed response is only printed, so the loading layout stays visible
                    // and no dialog appears.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void findViews()
    {
        mViewpager = (BaseViewPager) findViewById(R.id.viewpager); //findview ViewPager
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initViews()
    {
        // The adapter holds exactly one fragment, so position 0 is the only valid page.
        mAdapter = new FragmentAdapter(getSupportFragmentManager()); //FragmentAdapter
        BaseWebFragment webFragment = new OpenWebFragment(); //创建一个webFragment

        mAdapter.addFragment(webFragment); //在adapter中添加一个webFragment


        mViewpager.setAdapter(mAdapter);  //为ViewPager添加adapter

    }

    @Override
    protected void setListeners()
    {


    }

    /**
     * ViewPager的Fragment适配器
     */
    public class FragmentAdapter extends FragmentPagerAdapter
    {
        /**
         * List order sets the page positions; getItem indexes it directly, so an out-of-range
         * position throws IndexOutOfBoundsException.
         */
        private final List<Fragment> mFragments = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm)
        {
            super(fm);
        }

        public void addFragment(Fragment fragment)
        {
            mFragments.add(fragment);
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }

        public List<Fragment> getmFragments()
        {
            // Returns the adapter's own list, so adding to it changes the pages without the
            // adapter being notified.
            return mFragments;
        }
    }



    @Override
    public void onBackPressed()
    {
        // KeyboardManager.getInstance() is checked for null first because it can return null here.
        if (KeyboardManager.getInstance() != null && KeyboardManager.getInstance().isShowing())
        {
            KeyboardManager.getInstance().dismiss();
        }
        else
        {
            // mCurrentItem is never reassigned in this class, so this is always the single
            // OpenWebFragment. The cast requires every page to be a BaseWebFragment, and because
            // super.onBackPressed is not called, back never closes the activity directly.
            BaseWebFragment webFragment = (BaseWebFragment) mAdapter.getItem(mCurrentItem);
            sendMessage50107(webFragment);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.open_activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            // Enables remote debugging of all WebViews in the process on API 19 and up, debuggable builds only.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // findViews must run before initViews, because initViews uses mViewpager.
        ModuleManager.getInstance().registerModule(this);
        findViews();
        initViews();

        // The key is the class name, matching the popActivity call in onDestroy.
        ThinkiveInitializer.getInstance().pushActivity(getClass().getName(),this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ThinkiveInitializer.getInstance().popActivity(getClass().getName());
    }


    /**
     * 向fragment发消息50107
     *
     * @param baseWebFragment 接收消息的fragment
     */
    private void sendMessage50107(BaseWebFragment baseWebFragment)
    {
        // The message carries only the number 50107 and an empty JSON object.
        JSONObject customizeInfo = new JSONObject();
        AppMessage appMessage = new AppMessage(50107, customizeInfo);
        baseWebFragment.sendMessageToH5(appMessage);
    }


    @Override
    public String onMessageReceive(AppMessage message)
    {
        // Returns null for every message this module receives.
        return null;
    }

    /**
     * 显示提示框
     *
     * @param title 标题
     * @param msg 内容
     */
    final void showUpdataDialog(String title, String msg)
    {
        try
        {
            // The dialog cannot be cancelled, so its confirm button, which finishes the activity,
            // is the only way out. Any exception thrown while building or showing it is swallowed,
            // and then no dialog appears.
            new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            finish();
                        }
                    }).setCancelable(false).show();
        }
        catch (Exception ex)
        {
        }

    }
}
