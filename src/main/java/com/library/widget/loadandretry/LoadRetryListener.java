package com.library.widget.loadandretry;

import android.view.View;

/**
 * Lets a screen wire up the retry and empty views that {@link LoadRetryManager} shows.
 */
public interface LoadRetryListener {
    void bindRetryView(View alternateView);

    void bindEmptyView(View alternateView);
}
