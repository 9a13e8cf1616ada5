/*
 * Shows the activity_delete_content layout and adds no behaviour beyond NBaseActivity.
 */
package com.dalterex.news.ui.activity;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;

/**
 * 删除内容页面
 */
public class DeleteContentActivity extends NBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_content;
    }
}
