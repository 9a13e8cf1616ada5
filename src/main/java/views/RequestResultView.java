package views;

import mvp.BaseView;

/** End of a list request in CommonMoreFragment screens. */
public interface RequestResultView extends BaseView {

    void onRequestFinished(boolean isSuccess, String msg);
}
