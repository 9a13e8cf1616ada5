package statelayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的加载中/空/出错状态: 显示某个状态时, 藏起页面根布局里原有的子视图, 放上该状态的视图;
 * showContent 收起状态视图, 把原有子视图恢复原样. 页面视图还没建好时记下状态, 建好后再显示.
 */
public class ResourceIdConfig {
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int EMPTY = 2;
    private static final int ERROR = 3;

    private final Fragment fragment;
    private final StateListener listener;
    private final List<View> hiddenChildren = new ArrayList<>();
    private final List<Integer> hiddenVisibility = new ArrayList<>();
    private ViewGroup root;
    private View stateView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int state = CONTENT;

    private ResourceIdConfig(Fragment fragment, StateListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner != null && fragment.getView() != root) {
                    // 新的页面视图: 原来的状态视图已随旧视图丢弃 (状态已显示在这个视图上时不重来)
                    root = null;
                    stateView = null;
                    loadingView = emptyView = errorView = null;
                    hiddenChildren.clear();
                    hiddenVisibility.clear();
                    apply();
                }
            }
        });
    }

    public static ResourceIdConfig create(Fragment fragment, StateListener listener) {
        return new ResourceIdConfig(fragment, listener);
    }

    public void showLoading() {
        setState(LOADING);
    }

    public void showContent() {
        setState(CONTENT);
    }

    public void showEmpty() {
        setState(EMPTY);
    }

    public void showError() {
        setState(ERROR);
    }

    private void setState(int state) {
        this.state = state;
        apply();
    }

    private void apply() {
        View view = fragment.getView();
        if (!(view instanceof ViewGroup)) {
            return;
        }
        root = (ViewGroup) view;
        View next = state == LOADING ? loadingView() : state == EMPTY ? emptyView() : state == ERROR ? errorView() : null;
        if (next == stateView) {
            return;
        }
        if (stateView != null) {
            root.removeView(stateView);
        }
        if (next == null) {
            for (int i = 0; i < hiddenChildren.size(); i++) {
                hiddenChildren.get(i).setVisibility(hiddenVisibility.get(i));
            }
            hiddenChildren.clear();
            hiddenVisibility.clear();
        } else if (stateView == null) {
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                hiddenChildren.add(child);
                hiddenVisibility.add(child.getVisibility());
                child.setVisibility(View.GONE);
            }
        }
        stateView = next;
        if (next != null) {
            root.addView(next, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.WHITE);
        return box;
    }

    private TextView text(LinearLayout box, String text) {
        TextView view = new TextView(box.getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        box.addView(view);
        return view;
    }

    private View loadingView() {
        if (loadingView == null) {
            LinearLayout box = box(root.getContext());
            box.addView(new ProgressBar(root.getContext()));
            text(box, "加载中…");
            loadingView = box;
        }
        return loadingView;
    }

    private View emptyView() {
        if (emptyView == null) {
            LinearLayout box = box(root.getContext());
            text(box, "暂无内容, 点击重试");
            emptyView = box;
            if (listener != null) {
                listener.onEmptyView(emptyView);
            }
        }
        return emptyView;
    }

    private View errorView() {
        if (errorView == null) {
            LinearLayout box = box(root.getContext());
            text(box, "加载失败, 点击重试");
            errorView = box;
            if (listener != null) {
                listener.onErrorView(errorView);
            }
        }
        return errorView;
    }
}
