/*
 * Dispatches an incoming app message by the "moduleName" in its JSON content and returns a status
 * built by MessageManager. handlerMessage stores the calling context as both mContext and
 * mActivity, so every private helper depends on it having run first. startModule chooses among
 * four routes: a plain web view activity, a cached H5 web fragment, a module registered as a
 * Fragment or Activity, or an H5 page as the fallback. A page already held by the adapter is shown
 * by posting message 1007 to mHandler with its adapter index. Otherwise openH5Page loads or
 * creates a WebCacheFragment on the UI thread and appends it to the adapter.
 */
package com.android.thinkive.invest_sd.message.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.invest_sd.activities.ActivateActivity;
import com.android.thinkive.invest_sd.activities.TKMainActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.android.thinkive.invest_sd.fragment.WebCacheFragment;
import com.android.thinkive.invest_sd.util.JalvirexUtil;
import com.android.thinkive.invest_sd.util.WebFragmentManager;
import com.jalvirex.android.trade_bz.a_stock.activity.MultiTradeActivity;
import com.jalvirex.android.trade_bz.a_stock.activity.TradeLoginActivity;
import com.jalvirex.android.trade_bz.a_stock.fragment.NormalTradeFragment;
import com.jalvirex.android.trade_bz.others.tools.TradeFlags;

import java.util.List;

import org.json.JSONObject;

public class Message50101 implements IMessageHandler
{

    /**
     * Set again on every handlerMessage call, and null before the first one. mActivity is the same
     * object cast to TKMainActivity.
     */
    private Context mContext;
    TKMainActivity mActivity;
    /**
     * Receives the 1007 messages, where arg1 is the adapter index to show and obj is the original
     * JSON message.
     */
    private Handler mHandler;
    /**
     * Holds the page fragments. Indexes from its getmFragments list are sent as arg1 in 1007
     * messages.
     */
    private TKMainActivity.FragmentAdapter mAdapter;

    public Message50101( Handler handler, TKMainActivity.FragmentAdapter adapter )
    {
        mHandler = handler;
        mAdapter = adapter;
    }

    /**
     * Asks ActivityManager for at most one running task and returns the class name of that task's
     * top activity, or null when the task list is null.
     */
    private String getTopActivity()
    {
        ActivityManager manager = (ActivityManager) mContext.getSystemService( Context.ACTIVITY_SERVICE );
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks( 1 ); //得到最近的一个
        if( runningTaskInfos != null )
        {
            return( runningTaskInfos.get( 0 ).topActivity.getClassName() );
        } else
        {
            return( null );
        }
    }

    /**
     * An empty or null name returns false without querying running tasks, so callers can pass
     * unchecked names.
     */
    private boolean isTopActivity( String activity )
    {
        boolean isTop = false;
        if( !TextUtils.isEmpty( activity ) )
        {
            isTop = activity.equals( getTopActivity() );
            Log.d( "activity = " + activity + " isTop = " + isTop );
        }
        return( isTop );
    }

    /**
     * Builds the page address from the configured "H5_url_pre" plus the page name, which gets an
     * "m" prefix if it lacks one, so "home" becomes prefix + "mhome". The cache key is getPreUrl
     * applied to the page name alone.
     */
    private void openH5Page( String toPage )
    {
        if( !toPage.startsWith( "m" ) )
        {
            toPage = "m" + toPage;
        }
        String H5_url_pre = ConfigManager.getInstance( mActivity ).getAddressConfigValue( "H5_url_pre" );
        final String url = H5_url_pre + toPage;
        final String key = JalvirexUtil.getPreUrl( toPage );

        // All fragment and adapter changes below run on the UI thread, because this can be called
        // from the message-handling path.
        mActivity.runOnUiThread( new Runnable()
        {
            @Override
            public void run() {
                //判断key是否已经存在
                WebCacheFragment fragment = WebFragmentManager.getInstance().getWebCacheFragment( key );
                if ( fragment != null ) {
                    //判断key是否已经存在cache
                    List<Fragment> fragmentList = mAdapter.getmFragments();
                    int i = fragmentList.indexOf( fragment );

                    // The fragment is still in the adapter, so it is reloaded from its cache with
                    // no new URL, and nothing is added.
                    if ( i >= 0 ){
                        //将fragmentChache 回到最前台
                        fragment.loadHtmlFromCache(false,null);
                        return;
                    }
                }
                //key不存在  cache 也就不存在

                if ( mAdapter.getCount() > 8 ) { //如果cache大于8个 则移除
                        // The check passes at nine or more pages. For example, with 9 pages the
                        // sixth page (index 5) is removed, leaving 8, and the add below brings the
                        // count back to 9. The cast assumes the page at index 5 is a
                        // WebCacheFragment.
                        mAdapter.removeFragment( ( WebCacheFragment ) mAdapter.getItem( 5 ) );
                }

                // A free cached fragment is reused when one exists. Only a newly created fragment
                // is added to the fragment manager, with the cache key as its tag.
                fragment = WebFragmentManager.getInstance().getFreeWebCacheFragment();
                if ( fragment == null ) { //无空闲的fragment
                    fragment = new WebCacheFragment();
                    FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
                    ft.add( fragment, key );
                    // Allowing state loss keeps the commit from throwing if the activity has
                    // already saved its state.
                    ft.commitAllowingStateLoss();
                }
                // Passing true with the URL makes the fragment load the page, and then it is
                // appended to the adapter as a new page.
                fragment.loadHtmlFromCache( true, url );
                mAdapter.addFragment( fragment );
            }
        } );

    }

    /**
     * Broadcasts the "com.open.account.state" action with the begin state, for any receiver that
     * tracks account opening.
     */
    private void sendOpenAccountStatesBegin()
    {
        Intent intent = new Intent();
        intent.setAction( "com.open.account.state" );
        Bundle bundle = new Bundle();
        bundle.putString( "open_account_state", "TKOpenAccountStateBegin" );
        intent.putExtras( bundle );
        mContext.sendBroadcast( intent );
    }

    /**
     * Branches are tested in order, so a name such as "comm_h5" is handled before any registered
     * module lookup. Every branch except the Fragment and Activity cases reads "params" from dic.
     */
    private void startModule(String moduleName, JSONObject dic)
    {
        if( moduleName.equals("comm_web"))
        {
            JSONObject params = dic.optJSONObject("params");
            Intent intent = new Intent(mActivity,WebViewActivity.class);
            intent.putExtra("webUrl",params.optString("url"));
            intent.putExtra("titleText",params.optString("title"));
            // The status bar color is fixed here, while the URL and title come from the message
            // params.
            intent.putExtra("statusColor","#1199EE");
            mActivity.startActivity(intent);

        }
        else if( moduleName.equals( "comm_h5" ) )
        {
            JSONObject params = dic.optJSONObject( "params" );
            String toPage = params.optString( "toPage");
            if( !toPage.startsWith( "m" ))
                toPage = "m" + toPage;
            String H5_url_pre = ConfigManager.getInstance(mActivity).getAddressConfigValue("H5_url_pre");
            String url = H5_url_pre + toPage;
            // The lookup key here is getPreUrl of the full URL, which is then used to find an
            // existing WebCacheFragment.
            url = JalvirexUtil.getPreUrl(url);
            Log.d("@@@读取的url +++" + url);
            WebCacheFragment fragment = WebFragmentManager.getInstance().getWebCacheFragment( url );
            if( fragment != null )
            {
                List<Fragment> fragmentList = mAdapter.getmFragments();
                int i = fragmentList.indexOf( fragment );

                // A cached fragment that is still an adapter page is brought forward by its index.
                // Otherwise openH5Page creates or reuses one.
                if( i >= 0 )
                {
                    Message msg = new Message();
                    msg.what = 1007;
                    msg.arg1 = i;
                    msg.obj = dic;
                    mHandler.sendMessage( msg );
                } else
                {
                    openH5Page(toPage);
                }
            } else
            {
                openH5Page(toPage);
            }
        }
        else if( (ModuleManager.getInstance().getModule(moduleName) instanceof Fragment) && !isTopActivity( TradeLoginActivity.class.getName() ) )
        {
            Fragment fragment = (Fragment)ModuleManager.getInstance().getModule(moduleName);
            List<Fragment> fragmentList = mAdapter.getmFragments();
            int i = fragmentList.indexOf( fragment );

            //如果是交易模块走交易逻辑
            Log.d("moduleName"+moduleName);
            if( fragment instanceof NormalTradeFragment )
            {
                // funcNo "60250" carries a stock code and a buy/sell type. It is acted on only for
                // the "trade" module, and any other module name with this funcNo does nothing.
                if( "60250".equals( dic.optString( "funcNo" ) ) )
                {
                    String code = dic.optString( "code" );
                    String type = dic.optString( "type" );
                    if("trade".equals(moduleName)){
                        toBuyOrSellFromHq( type, code );
                    }
                }else
                {
                    // Uses the runtime class of mActivity, so TKMainActivity is started first when
                    // it is not the top activity, and then page index 1 is requested.
                    if( !isTopActivity( mActivity.getClass().getName() ) ) //不在TKMainActivity 则先跳转到TKMainActivity
                    {
                        Intent intent = new Intent( mContext, TKMainActivity.class );
                        mContext.startActivity( intent );
                    }

                    Message msg = new Message();
                    msg.what = 1007;
                    msg.arg1 = 1;
                    msg.obj = dic;
                    mHandler.sendMessage( msg );
                }

            }else if( i >= 0 )
            {
                Message msg = new Message();
                msg.what = 1007;
                msg.arg1 = i;
                msg.obj = dic;
                mHandler.sendMessage( msg );
            } else if( fragment instanceof BaseWebFragment )
            {
                JSONObject params = dic.optJSONObject( "params" );
                String toPage = params.optString( "toPage" );
                openH5Page( toPage );
            }
        } else if( ModuleManager.getInstance().getModule( moduleName ) instanceof Activity )
        {
            // Only the class of the registered Activity instance is used, to start a new activity
            // through an intent.
            Activity fragment = (Activity) ModuleManager.getInstance().getModule( moduleName );
            Intent intent = new Intent( mContext, fragment.getClass() );
            mContext.startActivity( intent );
        } else
        {
            // For "open", the begin state is broadcast before the H5 page is opened, as in every
            // other fallback case.
            if("open".equals(moduleName)){ //跳转到开户状态
                sendOpenAccountStatesBegin();
            }
            JSONObject params = dic.optJSONObject( "params" );
            String toPage = params.optString( "toPage" );
            if( !toPage.startsWith( "m" ) )
                toPage = "m" + toPage;
            String H5_url_pre = ConfigManager.getInstance( mActivity ).getAddressConfigValue( "H5_url_pre" );
            String url = H5_url_pre + toPage;
            url = JalvirexUtil.getPreUrl( url );
            Log.d( "@@@读取的url +++" + url );
            WebCacheFragment fragment = WebFragmentManager.getInstance().getWebCacheFragment( url );
            if( fragment != null ) //如果不为null 则直接
            {
                List<Fragment> fragmentList = mAdapter.getmFragments();
                int i = fragmentList.indexOf( fragment );

                if( i >= 0 )
                {
                    Message msg = new Message();
                    msg.what = 1007;
                    msg.arg1 = i;
                    msg.obj = dic;
                    mHandler.sendMessage( msg );
                } else
                {
                    openH5Page( toPage );
                }
            } else
            {
                openH5Page( toPage );
            }
        }
    }



    /**
     * Chooses the screen by state. With no stored "mobile_number" it goes to ActivateActivity. If
     * flag 65796 is not set it goes to TradeLoginActivity. Otherwise it goes to
     * MultiTradeActivity. "buy" selects page 0 and "sell" page 1.
     */
    private void toBuyOrSellFromHq(String buyOrSell,String code)
    {
        if( TextUtils.isEmpty( PreferencesUtil.getString( mActivity, "mobile_number" ) ) )
        {
            Intent intent = new Intent( mActivity, ActivateActivity.class );
            // ActivateActivity gets the page and code extras only when both type and code are
            // non-empty.
            if( !TextUtils.isEmpty( buyOrSell)&&!TextUtils.isEmpty( code ))
            {
                if( "buy".equals( buyOrSell))
                {
                    intent.putExtra( "ViewPagerFragmentPos", 0 );
                }if("sell".equals( buyOrSell) )
            {
                intent.putExtra( "ViewPagerFragmentPos", 1 );
            }
                intent.putExtra( "stock_code", code);
            }
            mActivity.startActivity( intent );
        } else if( !TradeFlags.check( 65796 ) )
        {
            Intent intent = new Intent( mActivity, TradeLoginActivity.class );
            Bundle bundle = new Bundle();
            bundle.putString( "login_type", "0" );
            if( "buy".equals( buyOrSell ) )
            {
                // This intent stores the page position as a String, while the ActivateActivity and
                // MultiTradeActivity intents store an int.
                bundle.putString( "ViewPagerFragmentPos", "0" );
            }
            if( "sell".equals( buyOrSell ) )
            {
                bundle.putString( "ViewPagerFragmentPos", "1" );
            }
            try
            {
                // A numeric code such as "600000" is also stored as the int 600000. Leading zeros
                // are lost, so "000001" becomes 1, which is why the string form is always added as
                // well. A non-numeric code is only logged.
                bundle.putInt( "code", Integer.parseInt( code ) );
            } catch( NumberFormatException e )
            {
                Log.d( "code is not numeric: " + code );
            }
            bundle.putString( "stock_code", "" + code );
            intent.putExtras( bundle );
            mActivity.startActivity( intent );
        } else
        {
            Intent intent = new Intent( mActivity, MultiTradeActivity.class );
            Bundle bundle = new Bundle();
            if( "buy".equals( buyOrSell ) )
            {
                bundle.putInt( "ViewPagerFragmentPos", 0 );
            }
            if( "sell".equals( buyOrSell ) )
            {
                bundle.putInt( "ViewPagerFragmentPos", 1 );
            }
            bundle.putString( "stock_code", "" + code );
            intent.putExtras( bundle );
            mActivity.startActivity( intent );
        }
    }

    @Override
    public String handlerMessage( Context context, AppMessage message )
    {
        mContext = context;
        mActivity = (TKMainActivity) context;
        JSONObject jsonObject = message.getContent();

        JSONObject params = jsonObject.optJSONObject( "params" );
        if( params != null )
        {
            // When params exist, its module name and page name are copied into TKMainActivity's
            // static fields before any routing happens.
            TKMainActivity.moduleName = params.optString( "moduleName");
            TKMainActivity.toPage = params.optString( "toPage");
        }

        String moduleName = jsonObject.optString( "moduleName" );
        int clickIdBeforeLogin = jsonObject.optInt( "clickIdBeforeLogin" );
        String loginType = jsonObject.optString( "login_type" );
        String type = null;
        if( params != null )
        {
            type = params.optString( "loginType" );
        }

        String ret = null;
        if( "hqDetailWebInfo".equals( moduleName ) || "closeHqDetailWebInfo".equals( moduleName ) || "hqDetailWebInfoHeight".equals( moduleName ))
        {
            // These quote-detail names are only answered with a -1 status, and no module is
            // opened.
            ret = MessageManager.getInstance( context ).buildMessageReturn( -1, null, null );
        } else if( "login".equals( moduleName ) )
        {
            // A login message with a non-empty loginType returns null at once. Without one it
            // falls through and gets status 1 with no action.
            if( !TextUtils.isEmpty( type ) )
            {
                return ret;
            }
        } else if( "activate".equals( moduleName ) )
        {
            // The activation screen opens only when the activity's current item is 1 and a
            // login_type is given. The clickIdBeforeLogin value defaults to 0 when it is absent.
            if( mActivity.getCuItem()==1 && !TextUtils.isEmpty( loginType ) )
            {
                Intent intent = new Intent( mActivity, ActivateActivity.class );
                intent.putExtra( "clickIdBeforeLogin", clickIdBeforeLogin );
                intent.putExtra( "login_type", loginType );
                mActivity.startActivity( intent );
            }
        } else
        {
            startModule( moduleName, jsonObject );
        }
        // Every path except the early login return reports status 1, unless a quote-detail return
        // was already set above.
        if( ret == null )
        {
            ret = MessageManager.getInstance( context ).buildMessageReturn( 1, null, null );
        }
        return ret;
    }


}
