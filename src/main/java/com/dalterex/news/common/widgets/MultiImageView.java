package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图展示 (每行三张); 只有一张时按 setImageSize 给出的宽高比显示.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private List<String> imageList = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        imageList = list == null ? new ArrayList<String>() : list;
        removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout row = null;
        for (int i = 0; i < imageList.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = width / COLUMNS;
            LayoutParams params;
            if (imageList.size() == 1 && imageWidth > 0 && imageHeight > 0) {
                int singleWidth = width * 2 / 3;
                params = new LayoutParams(singleWidth, singleWidth * imageHeight / imageWidth);
            } else {
                params = new LayoutParams(size, size);
            }
            params.setMargins(4, 4, 4, 4);
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(image, params);
            Glide.with(getContext()).load(imageList.get(i)).into(image);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
