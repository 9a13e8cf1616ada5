/*
 * Collects feedback text and an optional contact and sends them through
 * FeedbackPresenter.sendComments together with the app token and user id. The title bar's send
 * button routes to onClick, which validates the input first. The presenter's success and failure
 * callbacks each replace any progress HUD with a result message.
 */
package com.dalterex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalterex.GlobalData;
import com.dalterex.mvp.presenter.FeedbackPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.FeedBackView;
import com.dalterex.news.R;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedBackView {

    private IWeiboShareAPI mWeiboShareAPI = null;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
    private EditText mContentEdt;
    private EditText mContactEdt;
    private String mContentText;
    private String mContactText;

    private FeedbackPresenter mFeedBackPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_feedback);
        // This activity is the click listener for the title bar's right-hand send button.
        setTitleBar(this, "", "发送", this);
        mTitleView.setBackgroundResource(R.drawable.yjfk);
        mContentEdt = (EditText) findViewById(R.id.content);
        mContactEdt = (EditText) findViewById(R.id.contact);

        mFeedBackPresenter = new FeedbackPresenter(this, this);
    }

    @Override
    public void onClick(View view) {

        mContentText = mContentEdt.getText().toString();
        mContactText = mContactEdt.getText().toString();

        // Empty feedback content is rejected before any filtering or network call.
        if (!StringTool.isNotEmpty(mContentText)) {
            ProgressHUD.show(this, "反馈内容不能为空");
            return;
        }

        // Util.stringFilter is applied to both fields, and the filtered text, not the raw input,
        // is what gets sent.
        String contentTexts = Util.stringFilter(mContentText);
        String contactTexts = Util.stringFilter(mContactText);

        // Non-empty input that filters down to empty is reported as an unsupported-emoji error;
        // this check and the next one apply that rule to each field separately.
        if (StringTool.isNotEmpty(mContentText) && !StringTool.isNotEmpty(contentTexts)) {
            ProgressHUD.show(this, "暂不支持表情");
            return;
        }

        if (StringTool.isNotEmpty(mContactText) && !StringTool.isNotEmpty(contactTexts)) {
            ProgressHUD.show(this, "暂不支持表情");
            return;
        }

        // The trailing 0 is the request tag handed to the presenter.
        mFeedBackPresenter.sendComments(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, contentTexts, contactTexts, 0);
    }

    @SuppressWarnings("unused")
    private String buildTransaction(final String type) {
        // Builds a transaction id as the type followed by the current time in milliseconds; a null
        // type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onLoadStart(Parameter param) {
    }

    @Override
    public void onLoadFinish(Parameter param) {

    }

    @Override
    public void onLoadFailure(Parameter param) {
        // Any HUD still showing is hidden first, so the result message replaces it.
        ProgressHUD.hidden();
        ProgressHUD.show(this, "反馈失败");
    }


    @Override
    public void onLoadSuccess(Parameter param) {
        ProgressHUD.hidden();
        ProgressHUD.show(this, "反馈成功");
    }
}
