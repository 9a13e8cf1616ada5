package com.dalterex.news.app.view;

import com.library.thrift.api.service.thrift.gen.FeNewsCommentListResult;
import com.library.thrift.api.service.thrift.gen.FeNewsDetailResult;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import mvp.BaseView;

/** The older video detail screen: the video with its related videos, and its comments (VideoNewsPresenter). */
public interface VideoNewsView extends BaseView {

    void onNewsDetailLoaded(FeNewsDetailResult result);

    void onLoadFailed(FeStatus status);

    void onCommentListLoaded(FeNewsCommentListResult result);

    void onMoreCommentListLoaded(FeNewsCommentListResult result);

    void onMoreCommentListFailed(FeStatus status);

    void onSendCommentSuccess();

    void onSendCommentFailed();
}
