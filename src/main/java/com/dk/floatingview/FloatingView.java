/*
 * Shows, hides and handles clicks on one floating view.
 */
package com.dk.floatingview;

import android.view.View;

public interface FloatingView {
    void setClickListener(DkFloatingView.OnFloatingClickListener listener);

    View getView();

    void hide();

    void show();
}
