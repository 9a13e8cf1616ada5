/*
 * Sends a third-party account binding request and reports the outcome to AccBindView.
 * bindThirdAccount copies its arguments into a form and posts it to bind-third-account under the
 * caller's requestTag. The view hears of success or of a server-side rejection, while network
 * errors and unreadable responses are dropped without any callback.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import util.ApiConfig;
import app.view.AccBindView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class BindAccountPresenter extends BasePresenterImpl {
	
	private AccBindView view;
	private CommonModel model;
	/**
	 * Fixed at construction and passed with every postData call this presenter makes.
	 */
	private String requestTag;
	
	public BindAccountPresenter(Context context, AccBindView view, String requestTag){
		super(context);
		this.view = view;
		model = new CommonModel(mContext);
		this.requestTag = requestTag;
	}

	/**
	 * 绑定第三方账号
	 *
	 * @param phone 手机号
	 * @param name 昵称
	 * @param password 密码
	 * @param openId 第三方登陆id
	 * @param openIdType 第三方登陆id类型
	 * @param sex 性别
	 * @param avatar 头像地址
	 * @param verifiCode 验证码
	 */
	public void bindThirdAccount(final String userToken, final long userId, final String type, final String phone,
								 final String verifiCode, final String password, final String name, final String openId,
								 final String openIdType, final String unionId, final int sex, final String avatar) {
		// userToken is not sent with the form; it is only handed back to the view on success,
		// together with openId and unionId. userId and sex are sent as decimal strings.
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("user_id", userId + "");
		builder.add("type", type);
		builder.add("phone", phone);
		builder.add("name", name);
		builder.add("password", password);
		builder.add("open_id", openId);
		builder.add("open_id_type", openIdType);
		builder.add("union_id", unionId);
		builder.add("sex", sex + "");
		builder.add("avatar", avatar);
		builder.add("verifi_code", verifiCode);

		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "bind-third-account", builder))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
					}
				})
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(String o) {
						try {
							JSONObject res = new JSONObject(o);
							if (res.getBoolean("success")) {
								view.onBindSuccess(userToken, openId, unionId);
							} else {
								// A server-side rejection is always reported with code 1 and the
								// server's own message text.
								view.showBindError(1, res.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));
	}
}
