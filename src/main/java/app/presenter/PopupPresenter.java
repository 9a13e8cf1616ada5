/*
 * Posts a popup id to fe-popup-callback and ignores the response and any error.
 */
package app.presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import mvp.BaseView;
import util.ApiConfig;

import okhttp3.FormBody;

import rx.Subscriber;
import rx.functions.Action0;

public class PopupPresenter extends BasePresenterImpl {

	private BaseView view;
	private CommonModel model;
	private String requestTag;
	
	public PopupPresenter(BaseView view, String requestTag){
		// The view is cast to Context for the base constructor, so the BaseView passed in must
		// also be a Context or the cast throws ClassCastException.
		super((Context)view);
		this.view = view;
		model = new CommonModel(mContext);
		this.requestTag = requestTag;
	}

	/**
	 * 发送弹窗回调
	 */
	public void sendPopupCallback(int popupId) {
		FormBody.Builder builder = new FormBody.Builder();
		// popup_id is sent as a decimal string.
		builder.add("popup_id", popupId + "");

		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "fe-popup-callback", builder))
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

					}
				}));
	}
}
