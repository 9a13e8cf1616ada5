/*
 * Shows a web page in a WebView, addressed by a fixed base URL followed by the app token, with
 * JavaScript and zoom controls enabled. The on-screen back button and the hardware back key both
 * move back through the WebView history. When there is no history left, either one finishes the
 * activity with a slide-out animation.
 */
package com.dalterex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dalterex.GlobalData;
import com.dalterex.news.R;

public class HuoDongActivity extends Activity {

	private WebView mWebView;
	private String mToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong);
		mToken= GlobalData.getInstance().getAppToken();
		// The click listener reads mWebView only when tapped, so registering it before mWebView is
		// assigned on the next line still works.
		goBack();
		mWebView=(WebView) findViewById(R.id.id_huodong);
		mWebView.loadUrl("https://www.news-portal.example/mobile/activity/"+mToken);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded into this same WebView instead of an external browser.
				view.loadUrl(url);
				return false;
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
	}
	private void goBack(){
		Button bt=(Button)findViewById(R.id.hd_back_button);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();// 返回上一页面
				} else {
					finish();
					overridePendingTransition(R.anim.pull_in_left,
							R.anim.pull_out_right);
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.pull_in_left,
						R.anim.pull_out_right);
			}
			// Returning true consumes the back key, so the default back handling never runs on top
			// of the history step.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
