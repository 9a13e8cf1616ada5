package views;

/** A content tab told whether its tab bar shows the login-only button (NewsTabPresenter). */
public interface TabVisibilityListener {

    void setTabBarVisible(boolean showVlogImage, boolean isLogin);
}
