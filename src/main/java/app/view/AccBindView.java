package app.view;

import mvp.BaseView;

/** Third-party account binding results (BindAccountPresenter). */
public interface AccBindView extends BaseView {

    void onBindSuccess(String userToken, String openId, String unionId);

    void showBindError(int code, String msg);
}
