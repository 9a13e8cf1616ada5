package com.library.widget.loadandretry;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.library.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a screen's content between itself, a loading spinner, a retry view and an empty view.
 * The target is an activity, a fragment whose view exists, or a view group; the three state views
 * are added to it and the content's own views are hidden while one of them shows.
 */
public class LoadRetryManager {

    private final ViewGroup root;
    private final List<View> contentViews = new ArrayList<>();
    private final View loadingView;
    private final View retryView;
    private final View emptyView;

    public static LoadRetryManager create(Object target, LoadRetryListener listener) {
        return new LoadRetryManager(target, listener);
    }

    private LoadRetryManager(Object target, LoadRetryListener listener) {
        if (target instanceof Activity) {
            root = ((Activity) target).findViewById(android.R.id.content);
        } else if (target instanceof Fragment) {
            root = (ViewGroup) ((Fragment) target).getView();
        } else {
            root = (ViewGroup) target;
        }
        Context context = root.getContext();
        for (int i = 0; i < root.getChildCount(); i++) {
            contentViews.add(root.getChildAt(i));
        }
        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        retryView = textView(context, R.string.library_load_retry);
        emptyView = textView(context, R.string.library_load_empty);
        for (View view : new View[]{loadingView, retryView, emptyView}) {
            view.setVisibility(View.GONE);
            root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) {
            listener.bindRetryView(retryView);
            listener.bindEmptyView(emptyView);
        }
    }

    private static TextView textView(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showContent() {
        show(null);
    }

    private void show(View stateView) {
        for (View view : contentViews) {
            view.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(stateView == loadingView ? View.VISIBLE : View.GONE);
        retryView.setVisibility(stateView == retryView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(stateView == emptyView ? View.VISIBLE : View.GONE);
    }
}
