package com.dalterex.news.ui.activity;

import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.Keys;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;

/**
 * Privacy consent shown at launch while "privacy_situation" is true. Agreeing clears the flag and
 * opens MainActivity; declining closes the app's launch flow.
 */
public class AuthorizationActivity extends NBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected void initViews() {
        getView(R.id.btn_agree).setOnClickListener(this);
        getView(R.id.btn_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_agree) {
            SharepreferenceUtils.builder(this).putBoolean(Keys.PRIVACY_SITUATION, false);
            GOTO(MainActivity.class);
        }
        finish();
    }
}
