/*
 * A FrameLayout that inflates widget_top_item during construction, adds it as a child, and keeps
 * its image and text views so callers can set an icon and a label.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.news.R;

public class TopItemView extends FrameLayout {
    private ImageView mWidget_img;
    private TextView mWidget_tv;

    private Context mContext;

    public TopItemView(Context context) {
        // Every constructor chains to the three-argument one, so initView runs once per instance
        // whichever constructor is used.
        this(context, null);
    }

    public TopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so addView below attaches it with default FrameLayout
        // params.
        View view = View.inflate(mContext, R.layout.widget_top_item, null);
        mWidget_img = (ImageView) view.findViewById(R.id.widget_img);
        mWidget_tv = (TextView) view.findViewById(R.id.widget_tv);
        addView(view);
    }

    /**
     * Gives callers the inner ImageView itself for anything beyond setting a drawable resource.
     */
    public ImageView getWidgetImageView() {
        return mWidget_img;
    }

    public void setImgResource(int imgResource) {
        mWidget_img.setImageResource(imgResource);
    }

    public void setText(String text) {
        mWidget_tv.setText(text);
    }
}
