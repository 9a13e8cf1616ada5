/*
 * Presenter for a news detail view. The constructor keeps the view, cast to NewsDatailView, and a
 * task id, and the lifecycle overrides only delegate to Presenter.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;

import com.dalterex.mvp.view.BaseView;
import com.dalterex.mvp.view.NewsDatailView;

/**
 * LatestNewsDatailPresenter
 */
public class LatestNewsDatailPresenter extends Presenter {

    private int mTaskId;
    private NewsDatailView mNewsDatailView;
    private int mPager=0;
    public LatestNewsDatailPresenter(BaseView newsDatailView, Context context, int taskId) {
        super(newsDatailView,context);
        // Throws ClassCastException unless the given view implements NewsDatailView.
        mNewsDatailView = (NewsDatailView)newsDatailView;
        mTaskId=taskId;
    }


    public void LoadData(String newsType){
        if(!mLoading){
            if (!newsType.equals("newest")){

            }
        }
    }

    @Override
    public void onStart(Parameter param) {
        super.onStart(param);
    }

    @Override
    public void onFailure(Parameter param) {
        super.onFailure(param);
    }

    @Override
    public void onSuccess(Parameter param) {
        super.onSuccess(param);
    }
}
