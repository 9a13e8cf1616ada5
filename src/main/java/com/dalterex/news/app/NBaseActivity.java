/*
 * Base activity that runs a fixed startup sequence for every screen: status bar setup, the
 * initBeforeContent hook, setContentView with the subclass layout, title bar binding, then init,
 * which builds a statistics presenter keyed by page name and calls initViews and setListeners in
 * that order. It also provides a lazily created loading dialog and keyboard show and hide helpers.
 * Its largest part is a reusable share dialog. Item clicks on that dialog are routed by share type
 * and position to report pages, forwarding, a subclass listener or a ShareSDK platform. Share
 * results, clicks and cancels are then recorded through the tracking and Umeng calls. The share
 * object type and id set through setShareObjInfo decide whether a successful share records
 * statistics or only shows a toast.
 */
package com.dalterex.news.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.framework.InnerShareParams;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.custom.SystemBarTintManager;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.widgets.LoadingDialog;
import com.dalterex.news.common.widgets.QRCodeDialog;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.TitleView;
import com.dalterex.news.common.widgets.ToastUtils;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.activity.ForwardCaiYouActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.ReportActivity;
import com.dalterex.news.ui.activity.StartActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import app.presenter.PresenterBase;
import resource.ResUtil;
import toast.ToastUtil;
import app.tracking.BehaviorTracker;
import app.tracking.ResourceMapper;
import app.upload.UserManager;
import view.ErrorHandlingView;

/**
 * Activity基类
 *
 */
public abstract class NBaseActivity extends BaseActivity implements ErrorHandlingView {

    /**
     * Title bar left button handler. It forwards to onBackClicked, so a subclass that overrides
     * onBackClicked changes what the back button does.
     */
    private View.OnClickListener leftClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClicked();
        }
    };
    /**
     * Title bar right button handler. It forwards to onRightClicked, which is empty unless a
     * subclass overrides it.
     */
    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRightClicked();
        }
    };

    /**
     * Created on the first showLoading call and reused after that.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Reused across showShareDialog calls and set to null in onDestroy.
     */
    protected ShareDialog shareDialog;

    protected QRCodeDialog qrCodeDialog;

    /**
     * Set by setShareObjInfo and cleared to empty strings by resetShareInfo. Only when both values
     * are non-empty does a successful share record statistics events, and only then does
     * showShareHint show its toast.
     */
    private String objType;
    private String objId;

    protected TextView       titleText;

    /**
     * Built in init, which runs from onCreate. The share callbacks call it directly, so
     * showShareDialog relies on init having finished.
     */
    protected PresenterBase statisticsHelper;


    /**
     * 分享调用
     */
    public interface OnItemSelectListener {
        /**
         * Receives the raw adapter position of dialog items that are not platforms, for example
         * positions 5 and up for shareType 2.
         */
        public void onItemSelected(int index);
    }


    public interface OnPlatformSelectListener {
        /**
         * Used only for shareType 7, where the chosen platform is handed to this listener instead
         * of being shared from here.
         */
        public void onPlatformSelected(Platform platform);
    }

    /**
     * Several share types call itemClickListener.onItemSelected without a null check, so a
     * subclass that uses those types must set it first.
     */
    public OnItemSelectListener     itemClickListener;
    public OnPlatformSelectListener platformClickListener;

    /**
     * Bound by initTitleView only when the layout has a view with the id name titleView. Otherwise
     * it stays null.
     */
    public TitleView titleView;

    public final String logoUrl = "http://images.example/300_logo.png";

    /**
     * Indexed by dialog position. Positions 0 to 4 are the five ShareSDK platforms in this order,
     * and the click analytics read labels from here by position.
     */
    public String[] platformNames = new String[]{Wechat.NAME, WechatMoments.NAME,
            QQ.NAME, QZone.NAME, SinaWeibo.NAME, "财友", "图片", "收藏", "举报", "字体大小", "拉黑"};
    /**
     * Labels for positions 5 and up. The item click handler fills them per shareType just before
     * the Umeng map reads shareItemNames[position - 5].
     */
    private String[] shareItemNames = new String[6];

    /**
     * Removes the local image used by channel 9 shares once the share ends. An empty path or a
     * file that does not exist is skipped.
     */
    private void deleteImageFile(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (file.exists()) file.delete();
        }
    }


    /**
     * Decodes the app icon resource. shareToWechat uses the result as the mini-program thumbnail
     * image data.
     */
    private Bitmap loadShareThumbnail() {
        Bitmap cover = BitmapFactory.decodeResource(getResources(), R.drawable.icon, null);
        return cover;
    }


    /**
     * Resolves the id by name through ResUtil, so layouts without a titleView still load. It must
     * run after setContentView, and onCreate calls it in that order.
     */
    private void initTitleView() {
        if(ResUtil.hasResource(this, "titleView")) {
            titleView = (TitleView) getView(ResUtil.getResourceId(this, "titleView", "id"));
        }
        if (null != titleView) {
            titleView.setOnLeftClickListner(leftClickListener);
            titleView.setOnRightClickListner(rightClickListener);
        }
    }


    /**
     * 设置内容视图之前的初始化，子类可重写
     */
    protected void initBeforeContent() {
    }

    /**
     * dismiss loading
     */
    @Override
    protected void dismissLoading() {
        // Dismissing is skipped while the activity is finishing, so the call never reaches a
        // dialog whose window is being torn down.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置状态栏字色为深色
     */
    protected void setStatusBarImmersive() {
            // Asks ImmersionBar for dark status bar text. The 0.2f alpha is what ImmersionBar
            // applies to the bar on devices that cannot show dark text.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();

    }


    /**
     * on ORs FLAG_TRANSLUCENT_STATUS into the window flags and off ANDs with its complement, so
     * other flags are left as they were. setAttributes must be called to apply the edited copy.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Picks the status bar treatment by comparing the runtime class name as a string, so a renamed
     * or moved activity falls through to the default branch. The order is: translucent status plus
     * tint when is8848Phone is true or for the start and channel pages, then a color per page,
     * then ImmersionBar.
     */
    protected void setupStatusBar() {
        if (NotificationUtils.is8848Phone() || getClass().getName().equals("com.dalterex.news.ui.activity.StartActivity")
                || getClass().getName().equals("com.dalterex.news.ui.activity.SelectChannelActivity_New")) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.top_status_colorPrimary);
        }
        // Start, channel selection and share selection pages use the primary top color.
        // MainActivity uses its own background color, and every other activity uses
        // colorPrimaryDark.
        if (getClass().getName().equals("com.dalterex.news.ui.activity.StartActivity") || getClass().getName().equals("com.dalterex.news.ui.activity.SelectChannelActivity_New") || getClass().getName().equals("com.dalterex.news.ui.activity.ShareSelectedActivity")) {
            StatusBarUtil.setStatusBarColor(this, R.color.top_status_colorPrimary);
        }
        else if (getClass().getName().equals("com.dalterex.news.ui.activity.MainActivity")) {
            StatusBarUtil.setStatusBarColor(this, R.color.main_top_bg_color);
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        }else  {
            StatusBarUtil.setStatusBarColor(this, R.color.colorPrimaryDark);
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        }

        // ImmersionBar runs after the branch colors. colorPrimaryDark is then requested once more
        // as the last status bar call in this method.
        setStatusBarImmersive();
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimaryDark);
    }

    /**
     * All three checks must hold: a decor view exists, the input method manager reports active,
     * and the window has a focused view. toggleKeyboard only hides the keyboard when this returns
     * true.
     */
    public boolean isKeyboardShowing() {
        return getWindow().peekDecorView() != null
                && ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()
                && getWindow().getCurrentFocus() != null;
    }


    /**
     * The back event is tracked first and the activity finishes after it. An override that skips
     * reportBackEvent loses that event.
     */
    public void onBackClicked() {
        reportBackEvent();
        finish();
    }

    /**
     * Maps getType() to a readable page name through ResourceMapper. When no mapping exists, or it
     * maps to an empty string, the raw type is used as the page name. initViews then setListeners
     * run afterwards, so listener setup can rely on views already being found.
     */
    @Override
    protected void init() {
        String pageName = ResourceMapper.getInstance().loadPairsLargeCapacity(this).get(this
                .getType());

        if (!TextUtils.isEmpty(pageName)) {
            this.statisticsHelper = new PresenterBase(this, pageName);
        }
        else {
            this.statisticsHelper = new PresenterBase(this, this.getType());
        }

        initViews();
        setListeners();

    }


    @Override
    protected void initViews() {

    }

    public void onRightClicked() {
    }

    /**
     * Uses the same type-to-page mapping as init, but tracks nothing when no page name is mapped.
     * For a page name of pg_news, obj_id becomes click_pg_news_back.
     */
    public void reportBackEvent() {
        String  pageName = ResourceMapper.getInstance().loadPairsLargeCapacity(NBaseActivity
                .this).get(this.getType());
        if (!TextUtils.isEmpty(pageName)) {
            EventBean eventBean = new EventBean();
            eventBean.setPage(pageName);
            eventBean.setEventType("click");
            String object_id = "click_" + pageName + "_back";
            eventBean.setObj_id(object_id);
            BehaviorTracker.getInstance().track(this, eventBean);
        }
    }


    public void setItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    /**
     * Both values must be non-empty for share success to record statistics. Otherwise success only
     * shows a toast.
     */
    public void setShareObjInfo(String objType, String objId) {
        this.objType = objType;
        this.objId = objId;
    }

    public void setPlatformClickListener(OnPlatformSelectListener listener) {
        platformClickListener = listener;
    }


    /**
     * The order is fixed: super, the early exit for the start page, status bar before the layout,
     * initBeforeContent, setContentView, title view binding, and init last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the start page is launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT it finishes and
        // returns at once. Status bar setup, the layout and init are all skipped.
        if (this instanceof StartActivity) { //如果是启动页
            int intentFlags = getIntent().getFlags();
            if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                //启动页被带到前台时直接结束
                finish();
                return;
            }
        }
        setupStatusBar();
        initBeforeContent();

        setContentView(getLayoutId());
        initTitleView();
        //自动实现了onCreate里执行init方法
        init();
    }

    /**
     * Layout resource passed to setContentView in onCreate, before initTitleView and init run.
     */
    protected abstract int getLayoutId();

    /**
     * Drops both dialog references after super.onDestroy. ToastUtils.reset runs only when
     * is8848Phone returns true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareDialog = null;
        qrCodeDialog = null;
        if (NotificationUtils.is8848Phone()) {
            ToastUtils.reset();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListeners() {
    }

    /**
     * 隐藏或显示软键盘
     *
     * @param isShow true显示键盘，false隐藏键盘
     */
    public void toggleKeyboard(boolean isShow) {
        // Returns quietly when the input method service is unavailable. To show, it uses the
        // focused view if there is one and a toggle otherwise. To hide, it acts only when
        // isKeyboardShowing is true, using the focused view's window token or else a toggle. The
        // toggle flips the keyboard state, which is why hiding first checks that the keyboard is
        // showing.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;
        if (isShow) {
            if (getCurrentFocus() != null)
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            else
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } else {
            if (isKeyboardShowing()) {
                if (getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                else
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }
        }
    }

    /**
     * Creates the dialog once. It is not shown while finishing or when already showing, so
     * repeated calls do not stack dialogs.
     */
    @Override
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * On first use the dialog constructor depends on shareType: 9 takes the collect and block
     * settings, 2 only collect, 51 only block, and any other type a plain dialog. shareParams must
     * then contain isCollect (Boolean), show_black (Boolean, unboxed with booleanValue) and
     * is_black (Integer) as those types need.
     */
    public void showShareDialog(final Platform.ShareParams shareParams, final int shareType, final int channel) {
        if (shareDialog == null) {
            if (shareType == 9) {
                shareDialog = new ShareDialog(NBaseActivity.this, shareParams.get
                        ("isCollect", Boolean.class), shareParams.get("show_black", Boolean.class).booleanValue(), shareParams.get("is_black", Integer
                        .class));
            }
            else if (shareType == 2) {
                shareDialog = new ShareDialog(NBaseActivity.this, shareParams.get
                        ("isCollect", Boolean.class));
            }
            else if (shareType == 51) {
                shareDialog = new ShareDialog(NBaseActivity.this, shareParams.get("show_black", Boolean.class).booleanValue(), shareParams.get("is_black", Integer.class));
            }
            else {
                shareDialog = new ShareDialog(NBaseActivity.this);
            }
        }
        else {
            // When a dialog already exists, types 9 and 2 update its flags in place, type 51
            // builds a fresh dialog, and other types reuse it unchanged.
            if (shareType == 9) {
                shareDialog.setIsCollect(shareParams.get("isCollect", Boolean.class));
                shareDialog.setIsBlack(shareParams.get("show_black", Boolean.class).booleanValue(), shareParams.get("is_black", Integer.class));
            }
            else if (shareType == 2) {
                shareDialog.setIsCollect(shareParams.get("isCollect", Boolean.class));
            }
            else if (shareType == 51) {
                shareDialog = new ShareDialog(NBaseActivity.this, shareParams.get
                        ("show_black", Boolean.class).booleanValue(), shareParams.get("is_black", Integer
                        .class));
            }
        }
        // The channel, callback, item listener and share type are set again on every call. The new
        // callbacks therefore capture this call's shareParams and channel.
        shareDialog.setCurrentChannel(channel);
        shareDialog.setShareCallBack(new ShareDialog.ShareCallBackInterface() {
            @Override
            public void onSuccess(String platformName, String hint) {

                // With share object info set, success records a share event and a share result.
                // Without it, only a plain success toast is shown.
                if (!TextUtils.isEmpty(objType) && !TextUtils.isEmpty(objId)) {
                    statisticsHelper.recordEvent("share", objType, objId);
                    statisticsHelper.recordShareResult(objType, objId);
                }
                else {
                    ToastUtil.show("分享成功");
                }
                // Channel 9 shares a local image file. It is deleted on success, failure and
                // cancel alike.
                if (channel == 9) { //本地分享图片
                    deleteImageFile(shareParams.getImagePath());

                }
                // Without share_name, the result is logged under pg_webview with only platform and
                // result. With share_name, it is logged under the pageName parameter or, if that
                // is empty, under recordBehavior's default page. The JSON then also carries the
                // share_name value paired with share_id, followed by platform and result.
                if (TextUtils.isEmpty(shareParams.get("share_name", String.class))) {
                    recordBehaviorWithPageName("pg_webview", "thirdCallback", "callback_share",
                            JsonUtil.getJsonStr("platform", platformName, "result", "success"));
                } else {
                    String targetPage = shareParams.get("pageName", String.class);
                    if (!TextUtils.isEmpty(targetPage)) {
                        recordBehaviorWithPageName(targetPage, "thirdCallback", "callback_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", platformName, "result", "success"));
                    }
                    else {
                        recordBehavior("thirdCallback", "callback_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", platformName, "result", "success"));
                    }
                }

            }

            @Override
            public void onFaile(String platformName, String hint) {
                if (channel == 9) { //本地分享图片
                    deleteImageFile(shareParams.getImagePath());

                }
                if (TextUtils.isEmpty(shareParams.get("share_name", String.class))) {
                    recordBehaviorWithPageName("pg_webview", "thirdCallback", "callback_share",
                            JsonUtil.getJsonStr("platform", platformName, "result", "failure"));
                } else {
                    String targetPage = shareParams.get("pageName", String.class);
                    if (!TextUtils.isEmpty(targetPage)) {
                        recordBehaviorWithPageName(targetPage, "thirdCallback", "callback_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", platformName, "result", "failure"));
                    }
                    else {
                        recordBehavior("thirdCallback", "callback_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", platformName, "result", "failure"));
                    }
                }
            }

            @Override
            public void onCancel(String platformName, String hint) {
                if (channel == 9) { //本地分享图片
                    deleteImageFile(shareParams.getImagePath());

                }
                if (TextUtils.isEmpty(shareParams.get("share_name", String.class))) {
                    recordBehaviorWithPageName("pg_webview", "thirdCallback", "callback_share",
                            JsonUtil.getJsonStr("platform", platformName, "result", "cancel"));
                } else {
                    String targetPage = shareParams.get("pageName", String.class);
                    if (!TextUtils.isEmpty(targetPage)) {
                        recordBehaviorWithPageName(targetPage, "thirdCallback", "callback_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", platformName, "result", "cancel"));
                    }
                    else {
                        recordBehavior("thirdCallback", "callback_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", platformName, "result", "cancel"));
                    }

                }
            }

            // Records the dialog's own cancel button with no extra data.
            @Override
            public void onClickCancel() {
                recordBehavior("click", "click_share_cancel", null);
            }
        });
        // Dispatches each click by shareType and position. The first matching branch wins, so the
        // order matters: shareType 3 at position 5 forwards before any later check sees it.
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> map;
                InnerShareParams params = shareParams;
                if (params == null)
                    return;
                // Live (3, position 5) and video (6, position 6) forward to ForwardCaiYouActivity,
                // and a user who is not logged in is sent to LoginActivity first. obj_id goes
                // through Integer.parseInt, so it must be a numeric string.
                if (shareType == 3 && position == 5 || shareType == 6 && position == 6) { //直播 or 视频
                    if (!UserManager.getInstance().isLoggedIn()) {
                        GOTO(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(NBaseActivity.this, ForwardCaiYouActivity.class);
                        intent.putExtra("forward_image", shareParams.get("forward_image", String.class));
                        intent.putExtra("forward_title", shareParams.getText());
                        if (shareType == 6) { //视频
                            intent.putExtra("forward_username", shareParams.get("forward_username", String.class));
                        }
                        intent.putExtra("obj_type", (Serializable) shareParams.get("obj_type", Integer
                                .class));
                        intent.putExtra("obj_id", Integer.parseInt(shareParams.get("obj_id", String.class)));
                        startActivity(intent);
                    }
                } else if (shareType == 3 && position == 7) { //直播举报
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "live");
                    bundle.putString("data", shareParams.get("obj_id", String.class));
                    GOTO(ReportActivity.class, bundle);
                } else if ((shareType == 5 || shareType == 51) && position == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "fhfriend");
                    bundle.putString("data", shareParams.get("share_id", String.class));
                    GOTO(ReportActivity.class, bundle);
                } else if (shareType == 10 && position == 5) { //网页举报
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "web");
                    bundle.putString("data", shareParams.getUrl());
                    GOTO(ReportActivity.class, bundle);
                } else if (shareType == 2 && position >= 5) {
                    itemClickListener.onItemSelected(position);
                } else if (shareType == 9 && position > 4 || (shareType == 6 && (position == 5 || position == 7))) {
                    itemClickListener.onItemSelected(position);
                    if (shareType == 6 && position == 7) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "video");
                        bundle.putString("data", shareParams.get("obj_id", String.class));
                        GOTO(ReportActivity.class, bundle);
                    }
                } else if (shareType == 8 && position >= 5 || shareType == 3 && (position == 6 || position == 8)) {
                    itemClickListener.onItemSelected(position);
                } else if (((shareType == 5 || shareType == 51) && position >= 5)) {
                    itemClickListener.onItemSelected(position);
                } else if (channel == 8 && position == 0) {
                    shareToWechat(params.getUrl());
                } else if (shareType == 7) {
                    Platform platform = ((ShareDialog.SharePlatform) parent.getAdapter().getItem
                            (position)).getPlatform();
                    if (null != platform) {
                        if (!platform.isClientValid() && !SinaWeibo.NAME.equals(platform.getName())) {
                            ToastUtil.show(R.string.wechat_client_inavailable);
                            return;
                        }
                        if (null != platformClickListener) {
                            platformClickListener.onPlatformSelected(platform);
                        }
                    }
                } else {
                    Platform platform = ((ShareDialog.SharePlatform) parent.getAdapter().getItem
                            (position)).getPlatform();
                    if (null != platform) {
                        if (!platform.isClientValid() && !SinaWeibo.NAME.equals(platform.getName())) {
                            ToastUtil.show(R.string.wechat_client_inavailable);
                            return;
                        }
                        // 渠道9不格式化分享参数
                        if (channel != 9) {
                            shareDialog.formatParams(shareParams, platform, channel);
                        }
                        platform.share(shareParams);
                    }
                    if (shareType == 9 || shareType == 2) {
                        String type = "";
                        type = channel == 11 || channel == 121 ? "bottom" : "top";
                        map = new HashMap<>();
                        map.put("type", type);
                        MobclickAgent.onEvent(NBaseActivity.this, "news_share_322", map);
                    }
                }

                // Every branch that did not return reaches this point, so the dialog is dismissed
                // and the click is logged after forwards, reports and platform shares alike.
                shareDialog.dismiss();
                // Web shares without share_name log the click under pg_webview, using the platform
                // label found at this position.
                if (TextUtils.isEmpty(shareParams.get("share_name", String.class))) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Positions 5 and up are reported here as "举报" regardless of the item.
                    hashMap.put("platform", position < 5 ? platformNames[position] : "举报");

                    MobclickAgent.onEvent(NBaseActivity.this, "web_share_v3", hashMap);
                    recordBehaviorWithPageName("pg_webview", "click", "click_share",
                            JsonUtil.getJsonStr("platform", platformNames[position]));
                }
                else {
                    // Named shares log under pageName, or the default page when pageName is empty.
                    // shareType 5 always reports the label 转发财友 instead of the positional name.
                    String targetPage = shareParams.get("pageName", String.class);
                    if (!TextUtils.isEmpty(targetPage)) {
                        recordBehaviorWithPageName(targetPage, "click", "click_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", shareType == 5 ? "转发财友" : platformNames[position]));
                    }
                    else {
                        recordBehavior("click", "click_share",
                                JsonUtil.getJsonStr(shareParams.get("share_name", String.class), shareParams.get("share_id",
                                        String.class), "platform", shareType == 5 ? "转发财友" : platformNames[position]));
                    }

                    // Each case names the labels for its positions 5 and up and picks the Umeng
                    // event id for that content type.
                    String eventId = "";
                    switch (shareType) {
                        case 3:
                            shareItemNames[0] = "财友圈";
                            shareItemNames[1] = "分享图片";
                            shareItemNames[2] = "举报";
                            shareItemNames[3] = "字体大小";
                            eventId = "live_share_v3";
                            break;

                        case 6:
                            shareItemNames[0] = "抖音";
                            shareItemNames[1] = "财友圈";
                            shareItemNames[2] = "举报";
                            eventId = "video_share_v3";
                            break;
                        case 5:
                            shareItemNames[0] = "财友圈";
                            shareItemNames[1] = "举报";
                            eventId = "trends_share_v3";
                            break;
                        case 51:
                            shareItemNames[0] = "财友圈";
                            shareItemNames[1] = "举报";
                            shareItemNames[2] = "拉黑";
                            eventId = "trends_share_v3";
                            break;
                        case 9:
                            shareItemNames[0] = "财友圈";
                            shareItemNames[1] = "分享图片";
                            shareItemNames[2] = "收藏";
                            shareItemNames[3] = "举报";
                            shareItemNames[4] = "字体";
                            shareItemNames[5] = "拉黑";
                            eventId = "news_share_v3";
                            break;
                        case 8:
                            shareItemNames[0] = "分享图片";
                            shareItemNames[1] = "举报";

                            eventId = "topic_share_v3";
                            break;
                    }

                    // The key is the share_name value itself and the value is share_id. For
                    // example, shareType 9 at position 7 gives the platform label
                    // shareItemNames[2], which is 收藏.
                    map = new HashMap<>();
                    map.put(shareParams.get("share_name", String.class),
                            shareParams.get("share_id", String.class));
                    map.put("platform", position < 5 ? platformNames[position] :
                            shareItemNames[position - 5]);

                    MobclickAgent.onEvent(NBaseActivity.this, eventId, map);
                }


            }
        });
        // The share type is set after all listeners are wired. show is skipped if the dialog is
        // already visible.
        shareDialog.setShareType(shareType);
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Empty strings make the next successful share fall back to the plain success toast.
     */
    public void resetShareInfo() {
        objType = "";
        objId = "";
    }


    /**
     * 微信分享
     */
    private void shareToWechat(String url) {
        // Stops with a toast when the WeChat client is missing. Otherwise it builds a mini-program
        // share with fixed text and title, program type 0, the logo URL, the icon thumbnail and
        // the given url.
        cn.sharesdk.framework.Platform weChatPlatform = cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME);
        if (!weChatPlatform.isClientValid()) {
            ToastUtil.show(R.string.wechat_client_inavailable);
            return;
        }
        cn.sharesdk.framework.Platform.ShareParams param = new Platform.ShareParams();
        param.setText("这是内容");
        param.setTitle("听财经");
        param.setShareType(cn.sharesdk.framework.Platform.SHARE_WXMINIPROGRAM);
        param.setWxMiniProgramType(0);
        param.setImageUrl(logoUrl);
        param.setImageData(loadShareThumbnail());
        param.setUrl(url);
        // The listener is set on the platform instance returned by ShareSDK.getPlatform, before
        // share is called. Completion records a wxApp share event through statisticsHelper, and
        // error or cancel show a toast.
        weChatPlatform.setPlatformActionListener(new cn.sharesdk.framework.PlatformActionListener() {
            @Override
            public void onComplete(cn.sharesdk.framework.Platform platform, int i,
                                   java.util.HashMap<String, Object> hashMap) {
                statisticsHelper.recordEvent("share", "wxApp", "YOUR_WX_MINI_PROGRAM_ID");


            }

            @Override
            public void onError(cn.sharesdk.framework.Platform platform, int i, java.lang.Throwable throwable) {
                ToastUtil.show(R.string.share_faile);
            }
            @Override
            public void onCancel(cn.sharesdk.framework.Platform platform, int i) {
                ToastUtil.show(R.string.share_cancel);
            }
        });


        weChatPlatform.share(param);
    }

    /**
     * 显示评论，分享，收藏信息获取提示信息
     *
     * @param actionType
     */
    @Override
    public void showShareHint(int actionType, String hint) {
        // Shows the score toast only while share object info is set. actionType and hint are not
        // read here.
        if (!TextUtils.isEmpty(objType) && !TextUtils.isEmpty(objId)) {
            ToastUtil.show(R.string.scores_share_success);
        }
    }

    @Override
    public void showScoreReward(String actionType, AddScoreBean addScoreBean) {
        // With a reward amount, the toast joins the task title and the amount, for example Daily
        // share and 5 give Daily share 5财币. Without one, a share action gets the generic success
        // toast and other actions show nothing.
        if ((addScoreBean != null) && !TextUtils.isEmpty(addScoreBean.getPer_integration())) {
            ScoreToast.show(addScoreBean.getTask_title() + " " + addScoreBean.getPer_integration() + "财币");
        }
        else {
            if ("share".equals(actionType)) {
                ToastUtil.show(R.string.scores_share_success);
            }
        }
    }

}
