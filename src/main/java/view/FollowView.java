package view;

import com.dalterex.news.common.bean.ContentBean;

import java.util.List;

import views.RequestResultView;

/** Callbacks of FollowPresenter to the fans, follow and contacts lists. */
public interface FollowView extends RequestResultView {

    void onRefreshLoaded(Object data);

    void onMoreDataLoaded(Object data);

    void onContentLoaded(List<ContentBean> contents);

    void onFollowResult(boolean success, int sourceId, int sourceType, int position, String errMsg);

    void onUnfollowResult(boolean success, int sourceId, int sourceType, int position);

    void onBlacklistResult(int position, boolean success, int status, String errMsg);
}
