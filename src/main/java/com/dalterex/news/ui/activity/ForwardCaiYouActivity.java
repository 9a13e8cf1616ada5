package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.view.PublishView;
import com.dalterex.news.common.bean.AddScoreBean;

import java.util.ArrayList;

import app.presenter.ReportPresenter;
import toast.ToastUtil;

/**
 * Forwards a news item, flash or post to the community. The caller passes what is forwarded
 * (forward_title, forward_content, forward_userid); the user adds a comment in front of it.
 */
public class ForwardCaiYouActivity extends NBaseActivity implements PublishView {

    private EditText commentEdit;
    private ReportPresenter presenter;
    private String forwardContent;
    private int forwardUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_caiyou;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        forwardContent = extras.getString("forward_content", "");
        forwardUserId = extras.getInt("forward_userid", 0);
        commentEdit = (EditText) getView(R.id.et_content);
        TextView titleText = (TextView) getView(R.id.tv_forward_title);
        String title = extras.getString("forward_title");
        titleText.setText(TextUtils.isEmpty(title) ? forwardContent : title);
        presenter = new ReportPresenter(this, "pg_forward");
        getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.uploadScrawl(new ArrayList<String>(), commentEdit.getText().toString().trim() + forwardContent, forwardUserId);
            }
        });
    }

    @Override
    public void onSuccess(AddScoreBean scoreBean) {
        ToastUtil.show(getString(R.string.forward_success));
        finish();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(message);
    }
}
