/*
 * View adding an integer progress callback to BaseView's load callbacks.
 */
package com.dalterex.mvp.view;

public interface SplashView extends BaseView {
    void onUpdateProgress(int progress);
}
