package com.dalterex.news.common.widgets.translation;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide 变换: 圆形头像.
 */
public class GlideCircleTransform extends CircleCrop {
    public GlideCircleTransform(Context context) {
        super();
    }
}
