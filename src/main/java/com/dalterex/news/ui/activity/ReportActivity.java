package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.view.PublishView;
import com.dalterex.news.common.bean.AddScoreBean;

import java.util.ArrayList;

import app.presenter.ReportPresenter;
import toast.ToastUtil;

/**
 * Reports a piece of content. The caller names it with the extras "type" (news, article, topic,
 * live, video, web …) and "data" (its id or url); the user picks a reason and may add a comment.
 */
public class ReportActivity extends NBaseActivity implements PublishView {

    private RadioGroup categoryGroup;
    private EditText contentEdit;
    private ReportPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViews() {
        super.initViews();
        categoryGroup = (RadioGroup) getView(R.id.rg_category);
        contentEdit = (EditText) getView(R.id.et_content);
        for (String category : getResources().getStringArray(R.array.report_categories)) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(category);
            categoryGroup.addView(button);
        }
        presenter = new ReportPresenter(this, "pg_report");
        getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        View checked = categoryGroup.findViewById(categoryGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.show(getString(R.string.report_choose_category));
            return;
        }
        String category = ((RadioButton) checked).getText().toString();
        presenter.submitReport(getIntent().getStringExtra("type"), getIntent().getStringExtra("data"),
                new ArrayList<String>(), contentEdit.getText().toString().trim(), category);
    }

    @Override
    public void onSuccess(AddScoreBean scoreBean) {
        ToastUtil.show(getString(R.string.report_success));
        finish();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(message);
    }
}
