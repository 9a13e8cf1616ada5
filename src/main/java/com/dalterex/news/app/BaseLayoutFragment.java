package com.dalterex.news.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
}
