package views;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AppConfig;
import mvp.BaseView;

/** Start-page results: app version and the splash advertisement (AppVersionPresenter, StartPagePresenter). */
public interface AppVersionView extends BaseView {

    void onAppVersionResult(boolean success, AppConfig config, String msg);

    void onAdDataResult(boolean success, ADData adData, String msg);
}
