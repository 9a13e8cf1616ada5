package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.view.PublishView;
import com.dalterex.news.common.bean.AddScoreBean;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ReportPresenter;
import toast.ToastUtil;

/**
 * Writes a community post. Opened from a post it forwards that post's text and images
 * (forward_content, forward_images, forward_userid); opened without extras it is a new post.
 */
public class SendCaiYouMessageActivity extends NBaseActivity implements PublishView {

    private EditText contentEdit;
    private ReportPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_caiyou_message;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        final String forwardContent = extras.getString("forward_content", "");
        final int forwardUserId = extras.getInt("forward_userid", 0);
        final ArrayList<String> images = new ArrayList<>();
        if (extras.getSerializable("forward_images") instanceof List) {
            images.addAll((List<String>) extras.getSerializable("forward_images"));
        }
        contentEdit = (EditText) getView(R.id.et_content);
        presenter = new ReportPresenter(this, "pg_send_caiyou");
        getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim() + forwardContent;
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(getString(R.string.send_caiyou_empty));
                    return;
                }
                presenter.uploadScrawl(images, content, forwardUserId);
            }
        });
    }

    @Override
    public void onSuccess(AddScoreBean scoreBean) {
        ToastUtil.show(getString(R.string.send_caiyou_success));
        finish();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(message);
    }
}
