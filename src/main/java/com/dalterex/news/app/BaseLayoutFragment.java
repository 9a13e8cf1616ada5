package com.dalterex.news.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalterex.news.R;

/**
 * 由布局 id 建视图的 Fragment: 宿主建好后依次调用 onViewsReady (找视图), initViews4, initData.
 */
public abstract class BaseLayoutFragment extends BaseAppFragment {
    protected View rootView;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewsReady();
        initViews4();
        initData();
    }

    protected void initViews4() {
    }

    protected void onViewsReady() {
    }

    protected void initData() {
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public View findViewById2(int id) {
        return rootView.findViewById(id);
    }

    /**
     * 在 containerId 的容器里滑入一条提示, 1200 毫秒后滑出.
     */
    protected void showTipAnimated(String tip, int containerId) {
        final ViewGroup container = (ViewGroup) rootView.findViewById(containerId);
        final TextView tipView = new TextView(getContext());
        tipView.setText(tip);
        container.addView(tipView);
        tipView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.notification_top_in));
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipView.startAnimation(AnimationUtils.loadAnimation(tipView.getContext(), R.anim.notification_top_out));
                container.removeView(tipView);
            }
        }, 1200);
    }
}
