/*
 * Asks the server for the current app version record and hands it to AppVersionView.
 * checkAppVersion posts a single form field to fm-get-app-version through CommonModel, and the
 * view hears back only from onNext; network errors and JSON parse errors produce no callback at
 * all.
 */
package app.presenter;

import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import util.ApiConfig;
import views.AppVersionView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * App版本相关的接口请求
 */
public class AppVersionPresenter extends BasePresenterImpl {
	
	private AppVersionView view;
	private CommonModel model;
	
	public AppVersionPresenter(AppVersionView view){
		super(view);
		this.view = view;
		model = new CommonModel(mContext);
	}

	public void checkAppVersion() {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("app_source", "dalterex");
		view.add(onUi(model.postData("pg_start",ApiConfig.baseUrl + "fm-get-app-version", builder)).subscribe(new Subscriber<String>() {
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
					// On success the data object is turned back into a string and mapped onto
					// AppConfig with fastjson, and the message is empty; on failure the config is
					// null and the server's message is passed on.
					if (res.getBoolean("success")) {
						JSONObject data = res.getJSONObject("data");
						view.onAppVersionResult(true, JSON.parseObject(data.toString(), AppConfig.class), "");
					} else {
						view.onAppVersionResult(false, null, res.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}));
	}
}
