package com.dalterex.news.ui.activity;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.ui.fragment.MarketFragment;

/** The coin mall as a screen of its own; the task centre shows the same MarketFragment as a tab. */
public class CaibiMallActivity extends NBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caibi_mall;
    }

    @Override
    protected void init() {
        super.init();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MarketFragment()).commit();
        }
    }
}
