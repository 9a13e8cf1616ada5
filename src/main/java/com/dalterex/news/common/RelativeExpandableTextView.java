package com.dalterex.news.common;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;

/**
 * Flash text that shows three lines until its expand_collapse toggle is tapped. The collapsed
 * state of each list position is kept in the SparseBooleanArray the list passes in. Taps and long
 * presses on the text are reported too.
 */
public class RelativeExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);

        void onLongClicked(TextView textView);

        void onTextClicked(TextView textView);

        /** The row's height changed with the toggle; a list re-binds it. */
        default void onNeedRefresh() {
        }
    }

    private TextView contentText;
    private TextView toggleText;
    private SparseBooleanArray collapsedStates;
    private int position;
    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public RelativeExpandableTextView(Context context) {
        this(context, null);
    }

    public RelativeExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        toggleText = new TextView(context);
        toggleText.setId(R.id.expand_collapse);
        toggleText.setOnClickListener(this);
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTextClicked(contentText);
            }
        });
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onLongClicked(contentText);
                return true;
            }
        });
        addView(contentText);
        addView(toggleText);
    }

    public void setText(long id, int level, String content, SparseBooleanArray collapsedStates, int position) {
        this.collapsedStates = collapsedStates;
        this.position = position;
        collapsed = collapsedStates.get(position, true);
        contentText.setText(content == null ? "" : Html.fromHtml(content));
        applyState();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStates != null) {
            collapsedStates.put(position, collapsed);
        }
        applyState();
        if (listener != null) {
            listener.onExpandStateChanged(contentText, !collapsed);
            listener.onNeedRefresh();
        }
    }

    private void applyState() {
        contentText.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleText.setText(collapsed ? R.string.flash_expand : R.string.flash_collapse);
    }
}
