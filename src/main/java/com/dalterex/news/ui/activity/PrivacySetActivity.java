/*
 * A privacy settings screen that inflates activity_privacy and offers two entries, one opening the
 * blacklist screen and one opening recommendation settings.
 */
package com.dalterex.news.ui.activity;

import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;

/**
 * 隐私设置
 */
public class PrivacySetActivity extends NBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public void onClickBlacklistSet(View view) {
        GOTO(BlacklistActivity.class);
    }

    public void onClickRecommendSet(View view) {
        GOTO(RecommendSetActivity.class);
    }
}
