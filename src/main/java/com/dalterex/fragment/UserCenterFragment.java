/*
 * Builds the user-center screen: a list view whose header shows the current user's name and avatar
 * and whose footer holds rows for friends, private chat, collection, recommended friends,
 * activities, update check and a no-image switch. Each clickable row carries an int tag and is
 * routed through one onClick switch, and the friends and chat rows send logged-out users to the
 * login screen first. The update check goes through UserCenterPresenter, created with this
 * fragment. onLoadDataSuccess compares the shared Constants.AppConfig values with the installed
 * version and shows a dialog whose buttons return through the ConfirmDialogDelegate methods.
 * EventBus login, logout and register events repaint the header, and the no-image switch is saved
 * to preferences and broadcast as an ImageModelEvent.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterex.GlobalData;
import com.dalterex.activity.FriendsActivity;
import com.dalterex.activity.HuoDongActivity;
import com.dalterex.activity.LoginActivity;
import com.dalterex.activity.MessageActivity;
import com.dalterex.activity.RecommendFriendsActivity;
import com.dalterex.activity.UserCollectionActivity;
import com.dalterex.adapter.UserConterFragmentAdapter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.news.R;
import com.dalterex.presenter.UserCenterPresenter;
import com.dalterex.ui.CustomAlertDialog;
import com.dalterex.ui.ProgressDialog;
import com.dalterex.utils.Constants;
import com.dalterex.utils.ImageModelEvent;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.LogoutEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.RegEvent;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.SystemTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class UserCenterFragment extends Fragment implements View.OnTouchListener, CustomAlertDialog.ConfirmDialogDelegate ,View.OnClickListener{

    /**
     * Tag values set in initView and matched in onClick; since onClick dispatches on the tag
     * alone, each of these int constants must differ from every other one.
     */
    private final int CHECK_UPDATE = 10001;

    private Context mContext;

    private UserCenterPresenter mUserCenterPresenter;
    private Activity mActivity;
    /**
     * Installed app's version code, refreshed in onLoadDataSuccess right before it is compared
     * with the configured version.
     */
    private int mVersionCode;

    /**
     * Only scrolling container: the header and footer inflated in initView hold every control,
     * with the adapter's rows between them.
     */
    public ListView mParallaxScollListView;

    private LinearLayout mFriends;
    private final int FRIEDS_ID = 10002;
    private TextView mUserName;
    private ImageView mUserImage;

    private LinearLayout mUserCollectionLiner;

    private RelativeLayout mHuoDong;
    private RelativeLayout mRecommendFriends;

    private RelativeLayout mCheckeUpadateLiner;

    private LinearLayout mPrivateChatLinear;
    private final int PRIVATE_CHAT = 10003;

    //无图模式开关
    private ImageView mPicModeSwitch;
    private final int PIC_MODE_SWITCH = 10004;
    // 用户收藏
    private final int USER_COLLECTION = 10005;
    // 红点
    private ImageView mMessageBadge;

    //无图模式
    private TextView mNoPicModeText;
    /**
     * Boxed flag loaded in initView under the preference key "imageModel"; setPicMode unboxes it,
     * so initView must have run before the switch is tapped.
     */
    private Boolean mImageModel;
    // 推荐好友
    private final int RECOMMEND_FRIENDS = 10006;
    //活动
    private final int HUODONG = 1007;

    // 显示版本号
    private TextView mCode;
    // 背景图
    private ImageView mImageView;

    /**
     * Stores the host activity as both context and activity; the result of getArguments is
     * discarded, and the view lookups wait for onViewCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        mContext = getActivity();
        mActivity = getActivity();

        return inflater.inflate(R.layout.menu_scrollview_i, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is skipped when already registered and unregistration happens only in
        // onDestroy, so the fragment receives login, logout and register events until it is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first because initUser writes to mUserName and mUserImage, which
        // initView assigns.
        initView(view);
        initUser();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates the header and footer, gives each clickable view its tag and this fragment as click
     * listener, and restores the no-image switch image from preferences before attaching
     * everything to the list.
     */
    public void initView(View v) {
        mParallaxScollListView = (ListView) v.findViewById(R.id.layout_listview);
        // 加载listview的头部 第一种用法 直接 addHeaderView
        View header = LayoutInflater.from(mContext).inflate(R.layout.user_conter_head_view, null);
        // 加载listview的尾部addFooterView
        View footer = LayoutInflater.from(mContext).inflate(R.layout.user_center_footer_view, null);

        mRecommendFriends = (RelativeLayout) footer.findViewById(R.id.recommend_friends);
        mRecommendFriends.setTag(RECOMMEND_FRIENDS);
        mRecommendFriends.setOnClickListener(this);

        mHuoDong = (RelativeLayout) footer.findViewById(R.id.huodong);
        mHuoDong.setTag(HUODONG);
        mHuoDong.setOnClickListener(this);

        mPrivateChatLinear = (LinearLayout) footer.findViewById(R.id.private_chat_linear);
        mUserCollectionLiner = (LinearLayout) footer.findViewById(R.id.user_collection_liner);

        mUserName = (TextView) header.findViewById(R.id.user_name);
        mUserImage = (ImageView) header.findViewById(R.id.user_image);

        mImageView = (ImageView) header.findViewById(R.id.background_image);

        mFriends = (LinearLayout) footer.findViewById(R.id.friends);
        mCheckeUpadateLiner = (RelativeLayout) footer.findViewById(R.id.checke_upadate);

        mMessageBadge = (ImageView) footer.findViewById(R.id.message_badge);

        mPicModeSwitch = (ImageView) footer.findViewById(R.id.no_pic_mode_switch);
        mPicModeSwitch.setTag(PIC_MODE_SWITCH);
        mPicModeSwitch.setOnClickListener(this);

        mNoPicModeText = (TextView) footer.findViewById(R.id.no_pic_mode_text);

        mCode = (TextView) footer.findViewById(R.id.code);
        mCode.setText("V" + SystemTool.getAppVersionName(mContext));

        // Defaults to false when nothing was saved, so a first launch shows the closed switch.
        mImageModel =  SharedPrefsUtil.getBoolean(mContext, "imageModel", false);
        mPicModeSwitch.setImageResource(mImageModel ? R.drawable.night_mode_switch_open : R.drawable.night_mode_switch);


        // Header is attached before setAdapter, which older ListView releases require for header
        // views.
        mParallaxScollListView.addHeaderView(header);
        mParallaxScollListView.setAdapter(new UserConterFragmentAdapter(mContext));
        mParallaxScollListView.addFooterView(footer);
        // The presenter receives this fragment, so the update callbacks further down act on views
        // assigned above.
        mUserCenterPresenter = new UserCenterPresenter(this, mContext);

        mCheckeUpadateLiner.setTag(CHECK_UPDATE);
        mCheckeUpadateLiner.setOnClickListener(this);

        mFriends.setTag(FRIEDS_ID);
        mFriends.setOnClickListener(this);

        mPrivateChatLinear.setTag(PRIVATE_CHAT);
        mPrivateChatLinear.setOnClickListener(this);

        mUserCollectionLiner.setTag(USER_COLLECTION);
        mUserCollectionLiner.setOnClickListener(this);

        // 长按显示渠道包名
        mCheckeUpadateLiner.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stays empty if the package lookup throws, so the toast then shows only the
                // label.
                String umengChannel = "";
                try {
                    ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                    umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Toast.makeText(mContext, "渠道包名：" + umengChannel, Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so lifting the finger
                // afterwards also runs the update-check click.
                return false;
            }
        });
    }

    /**
     * Returns false so any touch passed here continues to the view's own handling.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public void onLoadDataCommentsStart(Parameter par) {
    }

    public void onLoadDataFailure(Parameter par) {
    }

    /**
     * Example: installed code 12 and configured 12 shows the up-to-date toast; configured 13 with
     * forceUpgrade 1 shows the forced dialog (退出/更新), with 0 the optional one (更新/忽略); any other
     * forceUpgrade value shows nothing.
     */
    public void onLoadDataSuccess(Parameter par) {
        mVersionCode = SystemTool.getAppVersionCode(mContext);
        if (Constants.AppConfig.versionCode <= mVersionCode) {
            ProgressHUD.show(mContext, "已是最新版本");
        } else {
            if (Constants.AppConfig.forceUpgrade == 1) {

                CustomAlertDialog.createAlertDialog(
                        mContext,
                        this,
                        "版本更新提示",
                        Constants.AppConfig.updateExpla,
                        "退出",
                        "更新",
                        Constants.AppConfig.forceUpgrade
                ).show();

            } else if (Constants.AppConfig.forceUpgrade == 0) {
                CustomAlertDialog.createAlertDialog(
                        mContext,
                        this,
                        "版本更新提示",
                        Constants.AppConfig.updateExpla,
                        "更新",
                        "忽略",
                        Constants.AppConfig.forceUpgrade
                ).show();

            }
        }
    }

    public void onLoadDataFinish(Parameter par) {
    }

    /**
     * In forced mode this button does nothing and the dialog stays open; in optional mode it
     * starts the download as request 1002, closes the dialog and opens the progress dialog that
     * onUpdateProgress feeds.
     */
    public void onClick_PositiveConfirmDialog(DialogInterface dialog, int which) {
        if (Constants.AppConfig.forceUpgrade == 1) {


        } else if (Constants.AppConfig.forceUpgrade == 0) {

            // 执行更新代码
            mUserCenterPresenter.checkVersion(1002);
            dialog.dismiss();
            ProgressDialog.createAlertDialog(mContext, "正在更新", "").show();

        }
    }

    /**
     * The button roles swap with the mode: in forced mode this one starts the 1002 download
     * without closing the dialog, while in optional mode it only dismisses.
     */
    public void onClick_NegativeConfirmDialog(DialogInterface dialog, int which) {
        if (Constants.AppConfig.forceUpgrade == 1) {
            mUserCenterPresenter.checkVersion(1002);
        } else if (Constants.AppConfig.forceUpgrade == 0) {
            dialog.dismiss();
        }
    }

    /**
     * Progress goes through a static call on ProgressDialog.Builder rather than a held dialog
     * reference.
     */
    public void onUpdateProgress(int progress) {
        // 更新进度
        ProgressDialog.Builder.refreshProgress(progress);
    }

    /**
     * Only request type 1002, the download started from the dialogs, installs the package; type
     * 1000 is accepted and ignored.
     */
    public void onUpdateSuccess(Parameter parameter) {
        if (parameter.requestType == 1000) {

        } else if (parameter.requestType == 1002) {
            // 安装最新版本
            String mSavePath = "dalterex.apk";
            // Installs from the fixed file name "dalterex.apk"; how that resolves to a full path
            // is decided inside SystemTool.
            SystemTool.installNewApk(mContext, mSavePath);
        }
    }


    @Override
    public void onClick(View view) {
        // Every view given this listener in initView also gets an Integer tag, which this cast
        // unboxes.
        int i = (int) view.getTag();
        switch (i){
            //检查更新
            case CHECK_UPDATE:
                // Without a network the method returns before the presenter is asked, so no
                // request or later dialog happens.
                if(!SystemTool.isNetworkAvailable(mContext)){
                    ProgressHUD.show(mContext, "请检查网络连接");
                    return;
                }
                mUserCenterPresenter.checkUpadate(1001, SystemTool.getAppVersionName(mContext));
                break;
            case FRIEDS_ID:
                // Logged-out users go to LoginActivity instead; the friends screen is not opened
                // afterwards by this code.
                if(!Util.isLogin()){
                    Intent intentLogin = new Intent(mContext, LoginActivity.class);
                    startActivity(intentLogin);
                    Utils.overridePendingTransition(mActivity);
                }else{
                    Intent intent = new Intent(mContext, FriendsActivity.class);
                    Bundle bundle = new Bundle();
                    // FriendsActivity is always opened with tabIndex 0 from here.
                    bundle.putInt("tabIndex", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    Utils.overridePendingTransition(mActivity);
                }
                break;
            case PRIVATE_CHAT:
                if(!Util.isLogin()){
                    Intent intentLogin = new Intent(mContext, LoginActivity.class);
                    startActivity(intentLogin);
                    Utils.overridePendingTransition(mActivity);
                }else{
                    jumpMessage();
                }
                break;
            case PIC_MODE_SWITCH:
                setPicMode();
                break;
            // Collection, recommended friends and activities open without the login check used for
            // friends and chat.
            case USER_COLLECTION:
                Intent intent = new Intent(mContext, UserCollectionActivity.class);
                startActivity(intent);
                Utils.overridePendingTransition(mActivity);
                break;
            case RECOMMEND_FRIENDS:
                Intent intent1 = new Intent(mContext, RecommendFriendsActivity.class);
                startActivity(intent1);
                Utils.overridePendingTransition(mActivity);
                break;
            case HUODONG:
                Intent intent_huodong = new Intent(mContext, HuoDongActivity.class);
                startActivity(intent_huodong);
                Utils.overridePendingTransition(mActivity);
                break;
        }
    }

    /**
     * Flips the mode and its switch image; the label text is the same in both branches.
     */
    public void setPicMode(){
        if(!mImageModel){
            mImageModel = true;
            mPicModeSwitch.setImageResource(R.drawable.night_mode_switch_open);
            mNoPicModeText.setText("无图模式");
        }else{
            mImageModel = false;
            mPicModeSwitch.setImageResource(R.drawable.night_mode_switch);
            mNoPicModeText.setText("无图模式");
        }
        // Saved before the event is posted, so a subscriber reading the preference on receipt sees
        // the new value.
        SharedPrefsUtil.save(mContext, "imageModel", mImageModel.booleanValue());
        EventBus.getDefault().post(new ImageModelEvent(ImageModelEvent.SUCCESS));
    }

    // 跳转到消息页面
    public void jumpMessage(){
        Intent intent = new Intent(mContext, MessageActivity.class);
        startActivity(intent);
        Utils.overridePendingTransition(mActivity);
    }

    /**
     * A user_id of 0 marks the logged-out state and shows the login prompt with the default image;
     * otherwise the name is shown and the avatar loaded only when its URL is non-empty, so an
     * empty avatar leaves whatever image was already displayed.
     */
    public void initUser(){
        // 改变登录
        if(GlobalData.getInstance().getUser().user_id != 0){
            mUserName.setText(GlobalData.getInstance().getUser().username);

            if(StringTool.isNotEmpty(GlobalData.getInstance().getUser().avatar)){
                ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, mUserImage);
            }
        }else{
            mUserName.setText("立即登录");
            mUserImage.setImageResource(R.drawable.user_login_image);
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so this handler and the two
     * below may update views directly.
     */
    public void onEventMainThread(LoginEvent event) {
        initUser();
    }

    public void onEventMainThread(LogoutEvent event) {
        initUser();
    }

    public void onEventMainThread(RegEvent event) {
        initUser();
    }

    /**
     * Pairs with the registration in onViewCreated; without it the bus would keep a reference to
     * this fragment after destruction.
     */
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, passed straight to the
     * message badge.
     */
    public void setBageView(int status){
        mMessageBadge.setVisibility(status);
    }

}
