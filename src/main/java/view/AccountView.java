package view;

import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.VCode;
import mvp.BaseView;

/** Login, captcha, third-party binding and push settings results (AccountPresenter). */
public interface AccountView extends BaseView {

    void onPushTimeResult(boolean sucess, String msg, PushData data);

    void onVerifyCodeResult(boolean sucess, VCode data, String msg);

    void onVerifyResult(String codeType, boolean success, String codeMsg);

    void onPhoneBound(String phone, Login account);

    void onLoginFailed2(String msg);

    void onLoginResult(Login account);
}
