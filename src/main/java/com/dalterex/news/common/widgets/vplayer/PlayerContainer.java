/*
 * A FrameLayout that keeps a fixed aspect ratio once both ratios are nonzero. It takes the full
 * width its parent offers, derives its height from that width, and measures its first child to
 * exactly that size. With either ratio at zero it measures like a plain FrameLayout. The setters
 * return this so they can be chained.
 */
package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerContainer extends FrameLayout {
    private float widthRatio;
    private float heightRatio;

    public PlayerContainer(Context context) {
        super(context);
    }

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(widthRatio!=0&&heightRatio!=0){
            int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times heightRatio over widthRatio, truncated by the int cast; with
            // 16 and 9 and a 1080 px width, 1080*9/16 = 607.5 becomes 607.
            int heightSize = (int)(parentWidthSize*heightRatio/widthRatio);
            this.setMeasuredDimension(parentWidthSize,heightSize);
            if(getChildCount()>0){
                // Only the first child gets a size here, forced to EXACTLY the computed box.
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec(parentWidthSize,MeasureSpec.EXACTLY)
                        ,MeasureSpec.makeMeasureSpec(heightSize,MeasureSpec.EXACTLY));
            }
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Both setters only store the value and do not request a new layout.
     */
    public PlayerContainer setHeightRatio(float ratio){
        heightRatio=ratio;
        return this;
    }

    public PlayerContainer setWidthRatio(float ratio){
        widthRatio=ratio;
        return this;
    }
}
