/*
 * View adding an integer progress callback to BaseView's load callbacks.
 */
package com.dalterex.mvp.view;

public interface MainView extends BaseView {
    void onUpdateProgress(int progress);
}
