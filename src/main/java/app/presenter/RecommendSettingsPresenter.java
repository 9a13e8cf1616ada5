/*
 * Reads and saves the recommendation switches for RecommendSetView. loadSettings fetches the
 * current RecommendSet without touching the loading state. saveSettings posts the four switches,
 * shows loading through onPreLoad and onLoadCompleted, and answers with the settings the server
 * returns. toggleId is not sent; it is only passed back with each save result.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.bean.RecommendSet;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import util.ApiConfig;
import app.view.RecommendSetView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class RecommendSettingsPresenter extends BasePresenterImpl {

	private RecommendSetView view;
	private CommonModel model;
	private String requestTag;
	
	public RecommendSettingsPresenter(Context context, RecommendSetView view, String requestTag){
		super(context);
		this.view = view;
		// The model is built from the context argument rather than from the inherited mContext.
		model = new CommonModel(context);
		this.requestTag = requestTag;
	}

	/**
	 * 加载设置项目
	 */
	public void loadSettings() {
		// The request carries an empty form body.
		FormBody.Builder builder = new FormBody.Builder();

		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-get-rcmd-settings", builder))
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
							// Success maps data onto RecommendSet, and failure passes the server's
							// message. Network errors and unreadable answers give no callback.
							if (res.getBoolean("success")) {
								JSONObject data = res.getJSONObject("data");
								view.onRecommendSettingsResult(true, JSON.parseObject(data.toString(), RecommendSet.class), null);
							} else {
								view.onRecommendSettingsResult(false, null, res.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));
	}

	/**
	 * 保存设置项目
	 *
	 * @param main_switch 推荐总开关
	 * @param pos_switch 位置开关
	 * @param similar_switch 相似新闻开关
	 * @param interest_switch 兴趣推荐开关
	 */
	public void saveSettings(final int toggleId, boolean main_switch, boolean pos_switch, boolean similar_switch, boolean interest_switch) {
		FormBody.Builder builder = new FormBody.Builder();
		// Each switch goes out as "on" or "off": true, false, true, true sends main on, pos off,
		// similar on and interest on.
		builder.add("main_switch", main_switch ? "on" : "off");
		builder.add("pos_switch", pos_switch ? "on" : "off");
		builder.add("similar_switch", similar_switch ? "on" : "off");
		builder.add("interest_switch", interest_switch ? "on" : "off");

		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-save-rcmd-settings", builder))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						view.onPreLoad();
					}
				})
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
						view.onLoadCompleted();
					}

					// On a network error, loading ends first, and then a failure is reported with
					// the exception's message and null settings.
					@Override
					public void onError(Throwable e) {
						view.onLoadCompleted();
						view.onRecommendSetResult(toggleId, false, null, e.getMessage());
					}

					@Override
					public void onNext(String o) {
						try {
							JSONObject res = new JSONObject(o);
							// Any readable answer reaches the view through onNext before
							// onCompleted ends loading. A JSONException leaves the view with only
							// onLoadCompleted.
							if (res.getBoolean("success")){
								JSONObject data = res.getJSONObject("data");
								view.onRecommendSetResult(toggleId, true, JSON.parseObject(data.toString(), RecommendSet.class), null);
							} else {
								view.onRecommendSetResult(toggleId, false, null, res.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));
	}
}
