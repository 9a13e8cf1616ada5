/*
 * Lets the user type an invitation code and bind it through InvitationPresenter, closing the
 * screen when it succeeds. initViews sizes the banner to the full display width while keeping the
 * image's aspect ratio, and it pushes the content down by a fixed top margin. The action button
 * records the click and sends the trimmed code, and the presenter reports back through the
 * InvitationView callbacks.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.umeng.analytics.MobclickAgent;

import com.dalterex.news.mvp.view.InvitationView;

import app.presenter.InvitationPresenter;

import toast.ToastUtil;

/**
 *
 * 填写邀请码
 *
 */
public class InputInvationCodeActivity extends NBaseActivity implements InvitationView {

    private EditText codeInput;

    private  InvitationPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_invation_code;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter gets this screen as its view, so its results come back through
        // onInvitationSuccess and onInvitationError.
        presenter = new InvitationPresenter(InputInvationCodeActivity.this,"pg_score_invite");
    }

    @Override
    protected void initViews() {
        super.initViews();

        LinearLayout bannerView = (LinearLayout) getView(R.id.banner);
        RelativeLayout content =  ( RelativeLayout) getView(R.id.content);

        codeInput = (EditText)getView(R.id.input_code);

        // The banner bitmap is decoded only to read its width and height.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.input_code_banner,null);
        int with = bitmap.getWidth();
        int height = bitmap.getHeight();

        int width = DeviceInfoUtil.getDisplayWidth(this);

        // Height scaled by the display-to-image width ratio; e.g. a 750x400 image on a
        // 1080-pixel-wide display gives 400*1080/750 = 576.
        int h = height * width / with;

        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.width = width;
        params.height = h;
        bannerView.setLayoutParams(params);

        ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(content.getLayoutParams());
        // A 466 dp top margin, converted to pixels, is wrapped into LinearLayout params, so the
        // content view's parent must be a LinearLayout.
        int margin =DeviceInfoUtil.dp2px(this,466);
        marginParam.setMargins(0,margin,0,0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParam);
        content.setLayoutParams(layoutParams);


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("填写邀请码");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("填写邀请码");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehaviorWithPageName("pg_score_input_invatecode","click","click_active",null);
                String invateCode = codeInput.getText().toString().trim();
                // Blank input, including input that is only whitespace, is ignored without
                // feedback.
                if(!TextUtils.isEmpty(invateCode)){
                   presenter.bindInvitationCode(invateCode);
                }
            }
        });
    }

    @Override
    public void onInvitationSuccess(String s) {
        // Only the success path dismisses the loading indicator; the error path shows the message
        // and keeps the screen open.
        dismissLoading();
        ToastUtil.showText("激活成功");
        finish();
    }

    @Override
    public void onInvitationError(int i, String s) {
        ToastUtil.showText(s);
    }
}
