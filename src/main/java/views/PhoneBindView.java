package views;

import mvp.BaseView;

/** Called once the push id update has ended, whatever its outcome (PushIdUpdatePresenter). */
public interface PhoneBindView extends BaseView {

    void onBackAction();
}
