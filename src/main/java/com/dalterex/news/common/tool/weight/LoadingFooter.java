/*
 * Shows a list footer in one of four states: idle, loading, end of list or network error. setState
 * drives everything: it hides the other panels, inflates the chosen panel from its ViewStub the
 * first time that state is entered, and then reuses it. Because the stubs are inflated lazily, the
 * text setters only take effect once their panel exists. Both Loading and TheEnd clear the
 * footer's click listener.
 */
package com.dalterex.news.common.tool.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.library.custom.MdProgressBar.CircularProgressView;

public class LoadingFooter extends RelativeLayout {

    // 各种状态
    protected State mState = State.Normal;
    /**
     * Each panel field stays null until its state is first entered, so a null here means that
     * panel was never inflated and there is nothing to hide.
     */
    private View mLoadingView;
    private CircularProgressView mLoadingProgress;
    private TextView mLoadingText;
    private View mTheEndView;
    private TextView mEndText;
    private View mNetworkErrorView;
    private TextView mErrText;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    /**
     * Normal is the starting state, and in it every panel is hidden.
     */
    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public State getState() {
        return mState;
    }

    /**
     * The setState(State.Normal) call returns at once because mState already starts as Normal, so
     * no stub is inflated during construction.
     */
    public void init(Context context) {
        View.inflate(context, R.layout.recycler_footer, this);
        setOnClickListener(null);
        setState(State.Normal);
    }

    /**
     * Shortcut that always makes the panel of the new state visible.
     */
    public void setState(State status) {
        setState(status, true);
    }

    /**
     * Does nothing until TheEnd has been entered once. Later TheEnd transitions do not reset this
     * text, so it persists.
     */
    public void setmEndText(String txt) {
        if (mEndText != null)
            mEndText.setText(txt);
    }


    public void setmErrText(String txt) {
        if (mErrText != null)
            mErrText.setText(txt);
    }


    /**
     * Entering Loading resets this text to R.string.loading, so call this after
     * setState(State.Loading) for the custom text to stick.
     */
    public void setmLoadingText(String txt) {
        if (mLoadingText != null)
            mLoadingText.setText(txt);
    }


    /**
     * With showView false, the state is recorded and the panel is inflated but left GONE; for
     * example, setState(Loading, false) followed by setState(Loading, true) still shows nothing,
     * because the second call matches the current state.
     */
    public void setState(final State status, boolean showView) {
        // Repeating the current state is a no-op, which also keeps an already-set custom text from
        // being overwritten.
        if (mState == status) {
            return;
        }
        mState = status;

        switch (status) {
            case Normal:
                setOnClickListener(null);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mTheEndView != null) {
                    mTheEndView.setVisibility(View.GONE);
                }
                if (mNetworkErrorView != null) {
                    mNetworkErrorView.setVisibility(View.GONE);
                }
                break;
            case Loading:
                setOnClickListener(null);
                if (mTheEndView != null) {
                    mTheEndView.setVisibility(View.GONE);
                }
                if (mNetworkErrorView != null) {
                    mNetworkErrorView.setVisibility(View.GONE);
                }
                if (mLoadingView == null) {
                    // A ViewStub replaces itself when inflated, so this lookup works only once;
                    // the null check above keeps it from running a second time.
                    ViewStub viewStub = findViewById(R.id.loading_footer);
                    mLoadingView = viewStub.inflate();
                    mLoadingProgress = (CircularProgressView) mLoadingView.findViewById(R.id.loading_footer_progress);
                    mLoadingText = (TextView) mLoadingView.findViewById(R.id.loading_footer_txt);
                } else {
                    mLoadingView.setVisibility(View.VISIBLE);
                }

                // This assignment decides the final visibility and overrides the VISIBLE set in
                // the else branch.
                mLoadingView.setVisibility(showView ? View.VISIBLE : GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
                // The text is reset on every entry into Loading.
                mLoadingText.setText(R.string.loading);
                break;
            case TheEnd:
                setOnClickListener(null);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mNetworkErrorView != null) {
                    mNetworkErrorView.setVisibility(View.GONE);
                }
                if (mTheEndView == null) {
                    ViewStub viewStub = findViewById(R.id.the_end_footer);
                    mTheEndView = viewStub.inflate();
                    mEndText = (TextView) mTheEndView.findViewById(R.id.the_end_txt);
                } else {
                    mTheEndView.setVisibility(View.VISIBLE);
                }
                mTheEndView.setVisibility(showView ? View.VISIBLE : GONE);

                break;
            case NetWorkError:
                // Unlike the other states, this branch leaves the current click listener in place.
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mTheEndView != null) {
                    mTheEndView.setVisibility(View.GONE);
                }
                if (mNetworkErrorView == null) {
                    ViewStub viewStub = findViewById(R.id.network_footer);
                    mNetworkErrorView = viewStub.inflate();
                    mErrText = (TextView) mNetworkErrorView.findViewById(R.id.network_txt);
                } else {
                    mNetworkErrorView.setVisibility(VISIBLE);
                }
                mNetworkErrorView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;
        }
    }

}
