/*
 * A no-op LiveNewsDetailView: every load-lifecycle callback, detail and related-news delivery,
 * post-success notice and doLoad has an empty body, so calling it changes nothing.
 */
package com.dalterex.news.common.impl;

import views.LiveNewsDetailView;

import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import rx.Subscription;

import mvp.BasePresenter;

public class LiveNewsDetailViewImpl implements LiveNewsDetailView {

    @Override
    public void onLoadSuccess(BaseHttpData baseHttpData) {

    }

    @Override
    public void onLoadFailure(FeStatus status) {

    }

    @Override
    public void onPreLoad() {

    }

    @Override
    public void onLoading(int progress) {

    }

    @Override
    public void onLoadCompleted() {

    }

    /**
     * The subscription is neither stored nor unsubscribed here.
     */
    @Override
    public void add(Subscription subscription) {

    }

    @Override
    public void onLoadDetail(FeLiveNewsV2 detail) {

    }

    public void onLoadRelatedNews(List<FeRelatedNews> data) {

    }

    public void onPostCommentSuccess() {

    }

    public void onPostTopStepSuccess() {

    }

    public void doLoad(BasePresenter params) {

    }
}
