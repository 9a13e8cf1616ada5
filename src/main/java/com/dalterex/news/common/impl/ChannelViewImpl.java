/*
 * Implements every ChannelView callback with an empty body, so it can serve as a do-nothing view
 * or as a base whose subclasses override only the callbacks they care about; none of its methods
 * keeps state or calls another.
 */
package com.dalterex.news.common.impl;

import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.LiveChannel;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import rx.Subscription;

import mvp.BasePresenter;

import com.dalterex.news.app.view.ChannelView;

public class ChannelViewImpl implements ChannelView {
    @Override
    public void onPostChanneLSuccess() {

    }

    @Override
    public void onPostChannelFailed() {

    }

    @Override
    public void onLoadFailure(FeStatus ret) {

    }

    @Override
    public void onLoadLiveChannelResult(boolean isOpen, List<LiveChannel> liveChannels, String msg) {

    }

    @Override
    public void add(Subscription subscription) {

    }

    public void doLoad(BasePresenter presenter) {

    }

    @Override
    public void onChange(boolean show, String clazz) {

    }

    @Override
    public void onPreLoad() {

    }

    @Override
    public void onLoading(int page) {

    }

    @Override
    public void onLoadSuccess(BaseHttpData httpData) {

    }

    @Override
    public void onLoadCompleted() {

    }

    @Override
    public void onLoadNewsChannelResult(boolean isMore, List<HeadChannel> head_channel_list) {

    }

    @Override
    public void checkApproverSwitch(boolean enable) {

    }
}
