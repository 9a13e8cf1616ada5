package com.dalterex.news.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a double tap on a row of the list it is added to, with that row's ViewHolder.
 */
public abstract class ImportantGestureListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector detector;
    private final RecyclerView recyclerView;

    public ImportantGestureListener(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View child = ImportantGestureListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemGesture(ImportantGestureListener.this.recyclerView.getChildViewHolder(child));
                    return true;
                }
                return false;
            }
        });
    }

    public abstract void onItemGesture(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
