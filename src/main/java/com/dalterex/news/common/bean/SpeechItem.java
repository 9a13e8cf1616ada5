/*
 * Groups four Android views, a Button, an ImageView, a ProgressBar and a TextView, so they can be
 * passed around and updated as one unit. Each starts null until its setter is called, and the
 * getters hand back the same view instances that were stored.
 */
package com.dalterex.news.common.bean;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpeechItem {
    private Button button;
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView textView;

    public Button getButton() {
        return this.button;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
