/*
 * A draggable floating panel: it inflates the given layout into itself, restyles the layout's
 * float_parent view when the snapped side changes, and passes clicks on itself or any descendant
 * to one OnFloatingClickListener. setOnClickListener stores the listener, then on a later
 * UI-thread turn sets this class as click listener on every view in the tree.
 */
package com.dk.floatingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalterex.news.R;

@SuppressLint("ViewConstructor")
public  class DkFloatingView extends FloatingMagnetView implements View.OnClickListener{

    private final View view;
    private final ConstraintLayout ctLayout;

    public DkFloatingView(Context ctx, int layoutId, ViewGroup.LayoutParams params) {
        super(ctx, null);
        // With this view passed as root, the layout is added as its child and this view itself is
        // returned, so view and this are the same object.
        view = View.inflate(ctx, layoutId, this);
        // The layout must contain a ConstraintLayout with id float_parent; onSideChanged reads it
        // on every side change.
        ctLayout = view.findViewById(R.id.float_parent);
        setLayoutParams(params == null ? getParams(): params);
    }

    private FrameLayout.LayoutParams getParams(){
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.setMargins(100, params.topMargin, params.rightMargin, 100);
        return params;
    }

    private void forceClickableChildren(final View view) {
        if(view == null) return;
        view.setOnClickListener(this);
        if (view instanceof ViewGroup) {
            final ViewGroup vg = ((ViewGroup) view);
            final int children = vg.getChildCount();
            for (int i = 0; i < children; ++i) {
                forceClickableChildren(vg.getChildAt(i));
            }
        }
    }
    private void forceClickableChildren(){
        forceClickableChildren(view);
    }

    @Override
    protected void onSideChanged(int side) {
        // Side 0 (snapped left) picks the right background, 1 (snapped right) the left one, and 2
        // (dragging) the plain one.
        ctLayout.setBackgroundResource(side == 0 ? R.drawable.float_window_bg_right: side == 1 ?
                R.drawable.float_window_bg_left: R.drawable.float_window_bg);
    }

    private OnFloatingClickListener clickListener;

    public View getView(){
        return view;
    }

    @Override
    public void onClick(View v) {
        if(clickListener != null) clickListener.onClick(v);
    }

    public void setOnClickListener(DkFloatingView.OnFloatingClickListener listener){
        clickListener = listener;
        view.post(this::forceClickableChildren) ;
    }

    public interface OnFloatingClickListener{
        void onClick(View v);
    }
}
