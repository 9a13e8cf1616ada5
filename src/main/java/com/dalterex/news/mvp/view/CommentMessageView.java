package com.dalterex.news.mvp.view;

import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeCommentMessageResult;

import mvp.BaseView;

/** The comment messages of the signed-in user, page by page (CommentMessagePresenter). */
public interface CommentMessageView extends BaseView {

    void onLoadMessages(FeCommentMessageResult data, FE_FETCH_TYPE fetchType);

    void onLoadFailed();
}
