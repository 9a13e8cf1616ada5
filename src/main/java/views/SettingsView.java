package views;

import com.dalterex.news.common.bean.PushData;
import mvp.BaseView;

/** Settings screen results: logout and the push settings reloaded after it (SettingsPresenter). */
public interface SettingsView extends BaseView {

    void onLogout();

    void onPushSettingResult(boolean success, String msg, PushData pushData);
}
