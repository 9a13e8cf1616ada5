package app.view;

import mvp.BaseView;

/** Notice lists, follow and blacklist results (ProfilePresenter). */
public interface ProfileView extends BaseView {

    void onDataLoaded(int type, Object data);

    void onMoreDataLoaded(int type, Object data);

    void onNetError(String errorMsg);

    void onRequestFinished(boolean success, int type, int errorType, String errorMsg);

    void onRequestResult(int type, boolean success, int errorType, String errorMsg);
}
