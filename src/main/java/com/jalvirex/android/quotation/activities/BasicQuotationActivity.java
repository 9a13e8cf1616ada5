package com.jalvirex.android.quotation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.android.quotation.controllers.ListenerController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the quotation screens: keeps the list of open quotation screens, colours the status bar,
 * hands view events to the screen's controller and chooses the transition of the next screen it
 * opens (0: the system's, otherwise none).
 */
public abstract class BasicQuotationActivity extends TKFragmentActivity {
    protected static final List<Activity> mList = new ArrayList<>();
    private int mAnimType;

    /** The colour resource of the status bar. */
    protected abstract int initStatusBarColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList.add(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, initStatusBarColor()));
    }

    protected void registerListener(int eventType, View view, ListenerController controller) {
        controller.register(eventType, view);
    }

    public void setAnimType(int animType) {
        mAnimType = animType;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (mAnimType != 0) {
            overridePendingTransition(0, 0);
        }
    }
}
