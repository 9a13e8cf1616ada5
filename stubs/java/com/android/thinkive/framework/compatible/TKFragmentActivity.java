// Stands for the Thinkive framework's TKFragmentActivity (SDK not served): the base of the SDK's
// screens, which find their views, fill them and set their listeners in these steps.
package com.android.thinkive.framework.compatible;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.ThinkiveInitializer;

public abstract class TKFragmentActivity extends FragmentActivity {
    protected abstract void findViews();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void setListeners();

    /** Runs the task on the framework's scheduler. */
    public void startTask(CallBack.SchedulerCallBack task) {
        ThinkiveInitializer.getInstance().getScheduler().start(task);
    }
}
