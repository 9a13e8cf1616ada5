/*
 * Shows the activity_pdf layout when the activity is created, then runs two empty setup hooks that
 * subclasses may override.
 */
package com.android.thinkive.invest_sd.activities;

import android.app.Activity;
import android.os.Bundle;

import com.jalvirex.test.zhangshangfuzun.R;

public class PDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // Hooks run after setContentView so overrides can find views; findViews, setListeners and
        // setTheme are not called here.
        initViews();
        initData();
    }

    protected void setTheme() {
    }

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void setListeners() {
    }
}
