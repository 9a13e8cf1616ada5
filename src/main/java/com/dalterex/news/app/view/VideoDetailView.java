package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.VideoDetailData;
import mvp.BaseView;

/** Video detail and praise (VideoDetailPresenter). */
public interface VideoDetailView extends BaseView {

    void onVideoDetailLoaded(VideoDetailData video);

    void onPraiseResult(int result, boolean isPraised, PraiseObject praiseObject, String message);

    void onMessage(String message);
}
