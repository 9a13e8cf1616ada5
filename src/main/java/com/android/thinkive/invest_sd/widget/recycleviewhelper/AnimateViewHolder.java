package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

/**
 * Implemented by holders that define their own add and remove animation steps. Each step has a
 * pre-step that takes only the holder.
 */
public abstract interface AnimateViewHolder {
    public abstract void animateAddImpl(RecyclerView.t holder, ViewPropertyAnimatorListener listener);

    public abstract void animateRemoveImpl(RecyclerView.t holder, ViewPropertyAnimatorListener listener);

    public abstract void preAnimateAddImpl(RecyclerView.t holder);

    public abstract void preAnimateRemoveImpl(RecyclerView.t holder);
}
