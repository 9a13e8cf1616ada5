package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.SubmitComment;
import mvp.BaseView;

/** Debate topic detail, comments and votes (DiscussPresenter). */
public interface DiscussView extends BaseView {

    void onDiscussLoaded(boolean succ, boolean back, DiscussBean data, String msg);

    void onCommentSubmitted(SubmitComment comment);

    void onError5(String msg);

    void onVoteResult(boolean succ, String msg);
}
