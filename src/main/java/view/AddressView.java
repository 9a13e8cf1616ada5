package view;

import mvp.BaseView;

/** Receive address save result (AddressPresenter). */
public interface AddressView extends BaseView {

    void saveResult(boolean success, String message);
}
