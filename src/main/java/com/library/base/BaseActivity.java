/*
 * Base for the app's screens, tying together shared lifecycle, navigation and load handling.
 * onCreate attaches a left-edge swipe slide, installs a process-wide crash handler and registers
 * the activity with AppManager; finish and onDestroy unregister it and cancel the Rx subscriptions
 * handed in through add. The fragment helpers find fragments by a tag equal to their class name
 * and track the visible one in currentFragment. The BaseView callbacks drive a load: onPreLoad
 * calls loadData only when a network is available, and onLoadCompleted stores a login flag and
 * then calls onDataLoaded.
 */
package com.library.base;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.library.ResourceIds;
import com.library.app.AppManager;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.uncaughtexcep.CrashHandler;
import com.library.uncaughtexcep.CrashReportConfig;
import util.NetworkUtil;
import com.library.util.preference.PreferenceUtils;
import toast.ToastUtil;
import com.library.widget.slidehelper.SlideConfig;
import com.library.widget.slidehelper.SlideHelper;
import com.library.widget.slidehelper.SlidrPosition;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import mvp.BaseView;

/**
 * Base Activity.
 */

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, BaseView {
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * The fragment most recently added, shown or replaced through the helpers below; the next such
     * transaction hides it.
     */
    public Fragment currentFragment;
    protected SlideConfig slidrConfig;
    /**
     * Holds every subscription passed to add, so a single unsubscribe cancels all of them when the
     * activity goes away.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Init views.
     */
    protected abstract void initView();

    /**
     * Load data.
     */
    protected abstract void loadData();

    /**
     * Init listeners.
     */
    protected abstract void initListener();

    /**
     * When data loaded, run this method.
     */
    protected abstract void onDataLoaded();

    /**
     * Init data.
     */
    protected abstract void initData();

    /**
     * Hides the previous current fragment inside the caller's transaction before recording the new
     * one, so only the incoming fragment stays visible after the commit; on the first call there
     * is nothing to hide.
     */
    private void setCurrentFragment(FragmentTransaction transaction, BaseFragment fragment) {
        if (transaction != null && currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
    }

    /**
     * Builds the default slide used when initSlidr gets no config: a swipe from the left edge,
     * colours taken from app resources, and a black scrim whose alpha fades from 0.2 to 0 as the
     * page slides away.
     */
    private void initSlidrConfig() {
        int hasInitialLeft = getResources().getColor(ResourceIds.color.circular_white);
        int hasReleasedLeft = getResources().getColor(ResourceIds.color.circular_blue);
        slidrConfig = new SlideConfig.Builder()
                .primaryColor(hasInitialLeft)
                .secondaryColor(hasReleasedLeft)
                .position(SlidrPosition.LEFT)
                .velocityThreshold(5.0f)
                .distanceThreshold(0.25f)
                .sensitivity(0.8f)
                .scrimColor(0xFF000000)
                .scrimStartAlpha(0.2f)
                .scrimEndAlpha(0.0f)
                .edge(true)
                .edgeSize(0.5f)
                .build();
    }

    private void loadIfNetworkAvailable() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadData();
        } else {
            ToastUtil.show(ResourceIds.string.check_network_notification);
            // clear, unlike unsubscribe, leaves the composite usable, so subscriptions added on a
            // later retry still run.
            subscriptions.clear();
        }
    }

    public void addFragment(int container, String fragmentName) {
        addFragment(container, fragmentName, null);
    }

    /**
     * Adds the fragment whose class name is fragmentName, or shows it again if it was added
     * earlier and is now hidden; if it is already visible, nothing is committed.
     */
    public void addFragment(int container, String fragmentName, Bundle args) {
        FragmentManager fm = getSupportFragmentManager();

        // Arguments start from the intent extras, and entries in args overwrite keys they share,
        // e.g. extras {id=1} plus args {id=2, page=3} give {id=2, page=3}.
        Bundle fragmentArgs = getIntent().getExtras();
        if (args != null) {
            if (fragmentArgs == null) {
                fragmentArgs = new Bundle(args);
            } else {
                fragmentArgs.putAll(args);
            }
        }

        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment result = (BaseFragment) fm.findFragmentByTag(fragmentName);
        if (result == null) {
            // Fragment.instantiate creates the fragment from its class name, so fragmentName must
            // name a BaseFragment subclass and not an arbitrary tag.
            result = (BaseFragment) Fragment.instantiate(this, fragmentName, fragmentArgs);
            setCurrentFragment(transaction, result);
            transaction.add(container, result, fragmentName);
            transaction.commit();
        } else if (result.isHidden()) {
            setCurrentFragment(transaction, result);
            transaction.show(result);
            transaction.commit();
        }
    }

    public void openActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * open activity and give extra data to this Activity.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * open activity and give extra data to this Activity.
     */
    public void openActivityForResult(Class<?> clazz, Bundle bundle, int requsetCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requsetCode);
    }

    /**
     * A null config falls back to initSlidrConfig's defaults; onCreate passes true and null, so
     * every subclass gets the default slide.
     */
    protected void initSlidr(boolean isSlidable, SlideConfig config) {
        if (isSlidable) {
            if (config == null) {
                initSlidrConfig();
                SlideHelper.attach(this, slidrConfig);
            } else {
                SlideHelper.attach(this, config);
            }
        }
    }

    @Override
    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Unlike addFragment, this always creates a fresh instance and records the replace on the back
     * stack, so Back brings back the previous fragment.
     */
    public void replaceFragment(int containerViewId, String fragmentName, Bundle args) {
        FragmentManager fm = getSupportFragmentManager();

        Bundle fragmentArgs = getIntent().getExtras();
        if (args != null) {
            if (fragmentArgs == null) {
                fragmentArgs = new Bundle(args);
            } else {
                fragmentArgs.putAll(args);
            }
        }

        FragmentTransaction transaction = fm.beginTransaction();
        //fragment already added under this tag.
        BaseFragment oldFragment = (BaseFragment) fm.findFragmentByTag(fragmentName);
        BaseFragment newFragment = (BaseFragment) Fragment.instantiate(this, fragmentName, fragmentArgs);
        setCurrentFragment(transaction, newFragment);
        transaction.replace(containerViewId, newFragment, fragmentName);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @SuppressWarnings("unchecked")
    public final <E extends View> E findView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            Log.e(TAG, "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    @Override
    public void finish() {
        // Also done in onDestroy, so that work stops as soon as the activity starts finishing.
        clearSubscriptions();
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Read before super.onBackPressed, because that call pops the back stack and changes the
        // count.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        super.onBackPressed();
        // Calls finish after the default handling only when no fragment was popped off the back
        // stack, so Back undoes a replace before it closes this activity.
        if (backStackCount == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSlidr(true, null);
        // Replaces the process-wide uncaught exception handler each time any subclass is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new CrashReportConfig(BaseApplication.getInstance()).build()));
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        clearSubscriptions();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLoadCompleted() {
        //login successfully.
        PreferenceUtils.getInstance().put("is_login_sucess", true);
        // The flag is written on every completed load, before control passes to the subclass.
        onDataLoaded();
    }

    @Override
    public void onLoadFailure(FeStatus feStatus) {
        ToastUtil.show(feStatus.getMessage());
    }

    @Override
    public void onLoadSuccess(BaseHttpData data) {

    }

    @Override
    public void onLoading(int loadState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page name is the runtime subclass name, the same name onResume passes to
        // onPageStart.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPreLoad() {
        loadIfNetworkAvailable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Cancel the subscriptions.
     */
    protected void clearSubscriptions() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }
}
