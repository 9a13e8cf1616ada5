/*
 * Texture view that sizes itself from the video dimensions given to `setVideoSize`, the parent's
 * measured size, its own rotation and a mode value. A change of video size or rotation requests a
 * new layout, and `onMeasure` then fits the video's aspect ratio into the measure specs.
 */
package com.dalterex.news.common.custommedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class JZTextureView extends TextureView {
    protected static final String TAG = "JZResizeTextureView";

    /**
     * Only the value 1 changes measuring here: it makes the height follow the parent's ratio. The
     * boolean constructor sets 3 or 0, and the AttributeSet constructor leaves 0.
     */
    private int model = 0;

    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public boolean mIsHasVideoWidth;

    public JZTextureView(Context context, boolean isVideoHasWidth) {
        super(context);
        this.mIsHasVideoWidth = isVideoHasWidth;
        if (!isVideoHasWidth) {
            model = 3;
        } else {
            model = 0;
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (currentVideoWidth != videoWidth || currentVideoHeight != videoHeight) {
            currentVideoWidth = videoWidth;
            currentVideoHeight = videoHeight;
            requestLayout();
        }
    }

    public JZTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotate = (int) getRotation();
        int width = currentVideoWidth;
        int height = currentVideoHeight;
        int parentHeight = ((View) getParent()).getMeasuredHeight();
        int parentWidth = ((View) getParent()).getMeasuredWidth();
        // Replaces the video height so that width over height matches the parent. For example,
        // width 1280 in a 1080x1920 parent gives 1280*1920/1080 = 2275. At 90 or 270 degrees the
        // parent sides are swapped first.
        if (parentWidth != 0 && parentHeight != 0 && width != 0 && height != 0 && model == 1) {
            if (rotate == 90 || rotate == 270) {
                int temp = parentWidth;
                parentWidth = parentHeight;
                parentHeight = temp;
            }
            height = width * parentHeight / parentWidth;
        }

        // A view turned 90 or 270 degrees lays out its width along the parent's height, so the
        // specs are swapped to measure in unrotated terms.
        if (rotate == 90 || rotate == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        int mWidth = getDefaultSize(width, widthMeasureSpec);
        int mHeight = getDefaultSize(height, heightMeasureSpec);
        if (width > 0 && height > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                int mWidthNew = widthSpecSize;
                int mHeightNew = heightSpecSize;
                // Fits the video inside the fixed box, comparing ratios by cross-multiplying. For
                // example, 1920x1080 in 1080x1080: 1920*1080 > 1080*1080, so width 1080 and height
                // 1080*1080/1920 = 607. Equal ratios keep the spec sizes.
                if (width * mHeightNew < mWidthNew * height) {
                    mWidth = width * mHeightNew / height;
                    mHeight = mHeightNew;
                } else if (width * mHeightNew > mWidthNew * height) {
                    mWidth = mWidthNew;
                    mHeight = height * mWidthNew / width;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // A landscape video fills the exact width. Otherwise the height spec size is used
                // even when its mode is not EXACTLY, and the width is scaled from it.
                if (mIsHasVideoWidth) {
                    if (width > height) {
                        mWidth = widthSpecSize;
                        mHeight = height * mWidth / width;

                    } else {
                        mHeight = heightSpecSize;
                        mWidth = width * mHeight / height;
                    }
                } else {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    mWidth = widthSpecSize;
                    mHeight = height * mWidth / width;
                }

                // Under an AT_MOST limit a too-tall result is shrunk to the limit, and the width
                // is rescaled to keep the ratio.
                if (heightSpecMode == MeasureSpec.AT_MOST && mHeight > heightSpecSize) {
                    mHeight = heightSpecSize;
                    mWidth = width * mHeight / height;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                mHeight = heightSpecSize;
                mWidth = width * mHeight / height;
                if (widthSpecMode == MeasureSpec.AT_MOST && mWidth > widthSpecSize) {
                    mWidth = widthSpecSize;
                    mHeight = height * mWidth / width;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                mWidth = width;
                mHeight = height;
                if (heightSpecMode == MeasureSpec.AT_MOST && mHeight > heightSpecSize) {
                    // too tall, decrease both width and height
                    mHeight = heightSpecSize;
                    mWidth = width * mHeight / height;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && mWidth > widthSpecSize) {
                    // too wide, decrease both width and height
                    mWidth = widthSpecSize;
                    mHeight = height * mWidth / width;
                }
            }
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
