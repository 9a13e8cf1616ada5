/*
 * Contract for RecyclerView holders that animate their own adds and removes: a preparation call
 * that takes only the holder, and an animation call that also reports through a
 * ViewPropertyAnimatorListener.
 */
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract interface AnimateViewHolder {
    public abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    public abstract void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    public abstract void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);
}
