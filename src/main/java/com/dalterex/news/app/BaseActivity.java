/*
 * Shared base for the app's screens that ties them to the activity stack, the crash handler,
 * swipe-to-close, a night-mode overlay, view-callback loading feedback and behavior tracking.
 * onCreate registers the activity and subscribes to the night-mode bus, while finish and onDestroy
 * undo that registration and cancel the subscriptions collected through add. onResume and onPause
 * bracket each visible period and emit show, dismiss and active-time events, keyed by the page
 * that ResourceMapper pairs with the subclass's simple name or by mDynamicPageName. The GOTO
 * family turns classes, bundles and ad records into started activities, and addFragment keeps one
 * visible fragment per container.
 */
package com.dalterex.news.app;

import com.dalterex.news.R;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.PopupPresenter;
import app.tracking.BehaviorTracker;
import app.tracking.ResourceMapper;

import bus.RxBus;

import toast.ToastUtil;

import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.CustomMsg;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.WXLaunchMiniUtil;
import com.dalterex.news.common.widgets.zhcustom.NotificationDialog;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.uncaughtexcep.ExpHandlerManager;
import com.library.base.BaseApplication;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.slidehelper.SlideConfig;
import com.library.widget.slidehelper.SlideHelper;
import com.library.widget.slidehelper.SlidrPosition;

import crash.CrashHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import mvp.BasePresenter;
import mvp.BaseView;

import com.library.widget.slidehelper.SlideListener;

import stack.ActivityStackUtil;

import util.AreaStore;
import util.NetworkUtil;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, BaseView {
    /**
     * Collects subscriptions handed in through add so unSubcribe and checkNetWork can cancel them
     * together.
     */
    private CompositeSubscription mComSubcription = new CompositeSubscription();
    /**
     * Bus stream for the "open_night_mode" key, the same key onResume reads from shared
     * preferences; onDestroy unregisters this exact instance under that key.
     */
    private Observable<Boolean> mOpenNightMode = RxBus.getInstance().register("open_night_mode", Boolean.class);
    /**
     * Extra data attached to the pageDismiss event when not empty.
     */
    public String mData;
    /**
     * Extra data attached to the pageShow event when not empty.
     */
    public String mDataShow;
    /**
     * Set at the end of onResume and read in onPause to measure how long the page was active.
     */
    private long startTime;
    protected SlideConfig mDefaultConfig;
    private NotificationDialog mNotificationDialog;
    private WindowManager mWindowManager;
    /**
     * Created once on the first night() call and reused, so day() can remove the same view that
     * was added.
     */
    private View mNightView = null;

    @Override
    public void onLoading(int requestCode) {
    }

    /**
     * Last fragment that addFragment added or re-showed; it is hidden when another fragment
     * becomes current.
     */
    public Fragment mCurFragment;
    /**
     * When non-empty, replaces the ResourceMapper lookup as the page name for show, dismiss and
     * active-time events.
     */
    public String mDynamicPageName = "";

    protected abstract void initViews();

    protected abstract void init();

    protected abstract void setListeners();

    protected abstract void showLoading();

    protected abstract void dismissLoading();

    @Override
    public void finish() {
        // Also done in onDestroy, so both paths leave the activity unregistered whichever runs
        // first.
        unSubcribe();
        ActivityStackUtil.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unSubcribe();
        ActivityStackUtil.getInstance().removeActivity(this);
        // Takes the overlay off the window manager before the window goes away.
        day();
        RxBus.getInstance().unregister("open_night_mode", mOpenNightMode);
        if (mNotificationDialog != null && mNotificationDialog.isShowing()) {
            mNotificationDialog.dismiss();
        }
        super.onDestroy();
    }


    protected void unSubcribe() {
        // In RxJava 1, an unsubscribed CompositeSubscription stays unsubscribed, so any
        // Subscription passed to add afterwards is unsubscribed at once.
        if (mComSubcription != null && mComSubcription.hasSubscriptions()) {
            mComSubcription.unsubscribe();
        }
    }

    @Override
    public void add(Subscription s) {
        mComSubcription.add(s);
    }

    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }

    /**
     * Reads the theme's Window attributes through the internal styleable array and asks the hidden
     * static ActivityInfo.isTranslucentOrFloating for the answer; any reflection failure is
     * printed and yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Overwrites the requested orientation in the activity's private mActivityInfo with
     * SCREEN_ORIENTATION_UNSPECIFIED; true on success, false if reflection fails.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API level 26, and only for translucent or floating windows, the orientation is
        // cleared; this runs before super.onCreate so the platform reads the cleared value.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // Every subclass gets swipe-to-close with the default configuration built by setConfig.
        attachSlidr(true, null);

        // Installs a new process-wide default handler on each activity creation, replacing the
        // previous one.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(new ExpHandlerManager(BaseApplication.getInstance()).getHandler()));
        ActivityStackUtil.getInstance().addActivity(this);

        // Fetched before the bus subscription so night() and day() have a window manager when an
        // event arrives.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Delivered on the main thread because night() and day() touch views; this subscription is
        // not added to mComSubcription, and the stream is released by the unregister in onDestroy.
        mOpenNightMode.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean status) {
                if (status) {
                    night();
                } else {
                    day();
                }
            }
        });
    }

    // Dims the screen by laying a translucent black view over the window
    public void night() {
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and focus pass through to the
        // activity underneath.
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.TOP;
        if (mNightView == null) {
            mNightView = new TextView(this);
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            // Adding a view that is already attached throws and is ignored here, so repeated calls
            // from onResume and the bus leave a single overlay.
            mWindowManager.addView(mNightView, mLayoutParams);
        } catch (Exception e) {
        }
    }

    public void day() {
        try {
            if (mWindowManager != null && mNightView != null) {
                // Removing a view that is not attached throws and is ignored, so day() can be
                // called when no overlay is shown.
                mWindowManager.removeView(mNightView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With slidr false nothing is attached; a null config falls back to the default config built
     * on the spot.
     */
    protected void attachSlidr(boolean slidr, SlideConfig config) {
        if (slidr) {
            if (config == null) {
                setConfig();
                SlideHelper.attach(this, mDefaultConfig);
            } else {
                SlideHelper.attach(this, config);
            }
        }
    }

    private void setConfig() {
        int primary = getResources().getColor(R.color.slide_primary);
        int secondary = getResources().getColor(R.color.slide_secondary);

        // Slides from the left edge; the velocity threshold works out to 0.05 × 100 = 5, and the
        // scrim fades from 0.2 to 0 alpha of opaque black.
        mDefaultConfig =
                new SlideConfig.Builder()
                        .listener(slidrListener)
                        .primaryColor(primary)
                        .secondaryColor(secondary)
                        .position(SlidrPosition.LEFT)
                        .velocityThreshold(0.05f * 100)
                        .distanceThreshold(0.25f)
                        .sensitivity(0.8f)
                        .scrimColor(0xff000000)
                        .scrimStartAlpha(0.2f)
                        .scrimEndAlpha(0f)
                        .edge(true)
                        .edgeSize(0.5f)
                        .build();
    }


    /**
     * Both opened and closed report "rightSwipe", which recordPageBehavior turns into an object id
     * such as "swipe_home_back_right" for a page mapped to "home".
     */
    public SlideListener slidrListener = new SlideListener() {
        @Override
        public void onSlideStateChanged(int state) {
        }

        @Override
        public void onSlideChange(float percent) {
        }

        @Override
        public void onSlideOpened() {
            recordPageBehavior("rightSwipe");
        }

        @Override
        public void onSlideClosed() {
            recordPageBehavior("rightSwipe");
        }
    };

    /**
     * Empty hook for subclasses.
     */
    public void doLoad(BasePresenter mCurPresenter) {
    }

    @Override
    public void onLoadSuccess(BaseHttpData result) {

    }

    /**
     * Hides the loading indicator first; a toast is shown only when a status arrives.
     */
    @Override
    public void onLoadFailure(FeStatus status) {
        dismissLoading();
        if (status != null) {
            ToastUtil.showMessage(status.getMessage());
        }
    }

    @Override
    public void onLoadCompleted() {
        dismissLoading();
    }

    @Override
    public void onPreLoad() {
        checkNetWork();
    }

    /**
     * With a connection the loading indicator appears; without one a toast is shown and clear()
     * cancels every subscription added so far while, unlike unSubcribe, leaving the composite open
     * for later adds.
     */
    private void checkNetWork() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading();
        } else {
            ToastUtil.showResource(R.string.network_unavailable);
            if (mComSubcription != null) {
                mComSubcription.clear();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        // Without a dynamic name the page comes from ResourceMapper; with one, the event names are
        // built from it, such as "search_dismiss" for "search".
        if (TextUtils.isEmpty(mDynamicPageName)) {
            recordPageBehavior("pageDismiss");
            // The elapsed milliseconds are converted to whole seconds by the record methods, so
            // 65,400 ms is sent as 65.
            recordPageActivieBehavior("pageActiveTime", (System.currentTimeMillis() - startTime));
        } else {
            recordBehaviorWithPageName(mDynamicPageName, "pageDismiss", mDynamicPageName + "_dismiss", null);
            recordPageActivieWithPageName(mDynamicPageName, "pageActiveTime", (System.currentTimeMillis() - startTime));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Night mode is re-read from preferences on every resume so a screen opened after the
        // switch also gets the overlay.
        if (SharepreferenceUtils.builder(this).getBoolean("open_night_mode", false)) {
            night();
        }
        super.onResume();
        // Set after super.onResume so the active time measured in onPause counts only this visible
        // period.
        startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(mDynamicPageName)) {
            recordPageBehavior("pageShow");
        } else {
            recordBehaviorWithPageName(mDynamicPageName, "pageShow", mDynamicPageName + "_show", null);
        }
    }

    public void recordPageBehavior(String eventType) {
        // The forward map is keyed by the subclass's simple name; if no page name is found or it
        // is empty, nothing is tracked.
        String local_page = ResourceMapper.getInstance().loadPairsForward(this).get(getType());
        if (!TextUtils.isEmpty(local_page)) {
            EventBean mEvent = new EventBean();
            mEvent.setPage(local_page);
            mEvent.setEventType(eventType);
            // "pageShow" and "pageDismiss" get "_show" and "_dismiss" object ids with their own
            // data fields; any other event type, such as "rightSwipe", gets the swipe object id
            // and no data.
            if (eventType.equals("pageShow")) {
                mEvent.setObj_id(local_page + "_show");
                if (!TextUtils.isEmpty(mDataShow)) {
                    mEvent.setData(mDataShow);
                }
            } else if (eventType.equals("pageDismiss")) {
                mEvent.setObj_id(local_page + "_dismiss");
                if (!TextUtils.isEmpty(mData)) {
                    mEvent.setData(mData);
                }
            } else {
                mEvent.setObj_id("swipe_" + local_page + "_back_right");
            }
            BehaviorTracker.getInstance().track(this, mEvent);
        }
    }

    /**
     * Tracks under the given page name with no ResourceMapper lookup; data is attached only when
     * not empty.
     */
    public void recordBehaviorWithPageName(String pageName, String eventType, String objType, String data) {
        EventBean mEvent = new EventBean();
        mEvent.setPage(pageName);
        mEvent.setEventType(eventType);
        mEvent.setObj_id(objType);
        if (!TextUtils.isEmpty(data)) {
            mEvent.setData(data);
        }
        BehaviorTracker.getInstance().track(this, mEvent);
    }

    /**
     * Sends the time in seconds, truncated by integer division, as a JSON value under the key
     * "time".
     */
    private void recordPageActivieBehavior(String eventType, long time) {
        String local_page = ResourceMapper.getInstance().loadPairsForward(this).get(getType());
        if (!TextUtils.isEmpty(local_page)) {
            EventBean mEvent = new EventBean();
            mEvent.setPage(local_page);
            mEvent.setEventType(eventType);
            mEvent.setObj_id(local_page + "_active_time");
            mEvent.setData(JsonUtil.getJsonStr("time", time / 1000));
            BehaviorTracker.getInstance().track(this, mEvent);
        }
    }

    private void recordPageActivieWithPageName(String pageName, String eventType, long time) {
        EventBean mEvent = new EventBean();
        mEvent.setPage(pageName);
        mEvent.setEventType(eventType);
        mEvent.setObj_id(pageName + "_active_time");
        mEvent.setData(JsonUtil.getJsonStr("time", time / 1000));
        BehaviorTracker.getInstance().track(this, mEvent);
    }

    /**
     * Same as recordBehaviorWithPageName but the page comes from the ResourceMapper lookup, and
     * nothing is tracked when the lookup yields nothing.
     */
    public void recordBehavior(String eventType, String objType, String data) {
        String local_page = ResourceMapper.getInstance().loadPairsForward(this).get(getType());
        if (!TextUtils.isEmpty(local_page)) {
            EventBean mEvent = new EventBean();
            mEvent.setPage(local_page);
            mEvent.setEventType(eventType);
            mEvent.setObj_id(objType);
            if (!TextUtils.isEmpty(data)) {
                mEvent.setData(data);
            }
            BehaviorTracker.getInstance().track(this, mEvent);
        }
    }

    /**
     * This simple name is the key for every ResourceMapper lookup in this class, so renaming a
     * subclass changes which page it reports as.
     */
    public String getType() {
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    public void GOTO(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void GOTO(Class<?> clazz, Bundle bundle) {
        String classSimpleName = clazz.getSimpleName();
        // These two destinations, matched by simple name, have AreaStore loaded before they start.
        if (classSimpleName.equals("PublishContentActivity") || classSimpleName.equals("WebViewActivity")) {
            AreaStore.load(NewsApplication.getAppContext());
        }

        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void GOTOAD(CommonAD ad) {
        if (ad != null) {
            // A null ad or an empty URL opens nothing.
            if (TextUtils.isEmpty(ad.getUrl())) {
                return;
            }

            if (ad.getType() == 10) {
                // The limit of 2 keeps later slashes in the path: "name/pages/index" gives user
                // "name" and path "pages/index"; a URL with no slash launches nothing.
                String[] info = ad.getUrl().split("/", 2);
                if (info.length >= 2) {
                    WXLaunchMiniUtil launchMiniUtil = new WXLaunchMiniUtil(this);
                    launchMiniUtil.userName = info[0];
                    launchMiniUtil.path = info[1];
                    launchMiniUtil.miniprogramType = "0";
                    launchMiniUtil.sendReq();
                }
            } else if (ad.getType() == 11) {
                try {
                    // The intent carries only the URL as data and no action, and is started in a
                    // new task; when nothing can handle it, the exception is ignored.
                    Intent dialIntent = new Intent();
                    dialIntent.setData(Uri.parse(ad.getUrl()));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                } catch (ActivityNotFoundException ignore) {
                }
            } else if (ad.getType() == 4) {
                // The ad URL is used as a key to find a simple class name inside
                // com.dalterex.news.ui.activity. If the class does not exist, the error is only
                // logged.
                String pagePath = ResourceMapper.getInstance().loadPairsReverse(this).get(ad.getUrl());
                if (!TextUtils.isEmpty(pagePath)) {
                    try {
                        GOTO(Class.forName("com.dalterex.news.ui.activity." + pagePath));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Every other type goes through the URL-based routing in the overload below.
                GOTOAD(ad.getTitle(), ad.getUrl(), ad.getShare_img());
            }
        }
    }

    public void GOTOAD(String title, String url, String imgUrl) {
        Bundle bundle = new Bundle();

        // For the two detail-page addresses the news id is read from the "id" query parameter; a
        // missing or non-numeric value makes Long.valueOf throw NumberFormatException, which is
        // caught, and nothing opens.
        if ((url.contains("http://www.daily-feed.example/webapp/detail.html")
                || url.contains("http://www.partner-feed.example/webapp/detail.html")) && url.contains("id")) {
            Uri uri = Uri.parse(url);
            try {
                bundle.putLong("newsId", Long.valueOf(uri.getQueryParameter("id")));
                GOTO(NewsDetailActivity.class, bundle);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://webapp.daily-feed.example/news")) {
            // Takes the text after "news" plus one separator character, with Math.min keeping the
            // start within the string; for ".../news/123/page" this gives "123/page" and the id
            // "123".
            String news = url.substring(Math.min(url.indexOf("news") + 4 + 1, url.length()), url.length());
            // With no slash after the id, the URL is opened in the web view instead.
            if (news.indexOf("/") != -1) {
                String newsId = news.substring(0, news.indexOf("/"));
                try {
                    bundle.putLong("newsId", Long.valueOf(newsId));
                    GOTO(NewsDetailActivity.class, bundle);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    bundle.putString("titleText", title);
                    bundle.putString("webUrl", url);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        bundle.putString("webShare", imgUrl);
                    }
                    GOTO(WebViewActivity.class, bundle);
                }
            }
        } else {
            // Any other non-empty URL opens in the web view with its title and, when present, the
            // share image.
            if (!TextUtils.isEmpty(url)) {
                bundle.putString("titleText", title);
                bundle.putString("webUrl", url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    bundle.putString("webShare", imgUrl);
                }
                GOTO(WebViewActivity.class, bundle);
            }
        }
    }

    /**
     * The result returns through onActivityResult with this requestCode.
     */
    public void GOTO_FOR_RESULT(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void GOTO_FOR_RESULT(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void addFragment(int layoutId, String fragmentClassName) {
        addFragment(layoutId, fragmentClassName, null);
    }

    /**
     * Keys in arg overwrite same-named keys from the activity's intent extras before the merged
     * bundle becomes the fragment's arguments.
     */
    public void addFragment(int layoutId, String fragmentClassName, Bundle arg) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = getIntent().getExtras();

        if (arg != null) {
            if (bundle == null) {
                bundle = new Bundle(arg);
            } else {
                bundle.putAll(arg);
            }
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The class name doubles as the fragment tag, so each class is added at most once through
        // this method and is found again on later calls.
        BaseAppFragment fragment = (BaseAppFragment) fragmentManager.findFragmentByTag(fragmentClassName);

        if (fragment == null) {
            // The class must extend BaseAppFragment or the cast fails.
            fragment = (BaseAppFragment) Fragment.instantiate(this, fragmentClassName, bundle);
            setCurrentFragment(fragmentTransaction, fragment);
            fragmentTransaction.add(layoutId, fragment, fragmentClassName);
            // commitAllowingStateLoss lets the change go through even after the activity state has
            // been saved, at the cost of it not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // A fragment that is already visible is left as it is and does not become current.
            if (fragment.isHidden()) {
                setCurrentFragment(fragmentTransaction, fragment);
                fragmentTransaction.show(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    private void setCurrentFragment(FragmentTransaction fragmentTransaction, BaseAppFragment fragment) {
        // The previous fragment is hidden in the same transaction, so one fragment shows at a
        // time; on the first call there is nothing to hide.
        if (fragmentTransaction != null && mCurFragment != null) {
            fragmentTransaction.hide(mCurFragment);
        }
        mCurFragment = fragment;

    }

    public void showNotification(CustomMsg customMsg) {
        String local_page = ResourceMapper.getInstance().loadPairsForward(this).get(getType());
        // Reports the popup id with the page name from ResourceMapper, or an empty name when the
        // class is unmapped, before showing the dialog.
        new PopupPresenter(this, (local_page == null) ? "" : local_page).sendPopupCallback(customMsg.getPopup_id());
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        mNotificationDialog = new NotificationDialog(this, customMsg);
        mNotificationDialog.show();
    }
}
