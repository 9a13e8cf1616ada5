/*
 * Lays out the items of a TagAdapter in a flow layout, wrapping each item's view in a TagView and
 * setting no click listeners on them. Before each measure pass, a wrapper whose inner view has
 * been set to GONE is hidden too, so it takes no room in the flow.
 */
package com.library.widget.tagflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NoclickFloawLayout extends FlowLayout {

    public NoclickFloawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the adapter and rebuilds every tag at once.
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        populateTags();
    }

    private TagAdapter adapter;

    private void populateTags() {
        removeAllViews();
        TagAdapter adapter = this.adapter;

        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            TagView tagContainer = new TagView(getContext());
            // The inner view mirrors its wrapper's state, such as pressed or checked, and the
            // wrapper takes the inner view's layout params so spacing stays the same.
            tagView.setDuplicateParentStateEnabled(true);
            tagContainer.setLayoutParams(tagView.getLayoutParams());
            tagContainer.addView(tagView);
            addView(tagContainer);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagView tagViewContainer = (TagView) getChildAt(i);
            // A hidden wrapper is not shown again here if its inner view later becomes visible.
            if (tagViewContainer.getVisibility() != GONE && tagViewContainer.getTagView().getVisibility() == GONE) {
                tagViewContainer.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
