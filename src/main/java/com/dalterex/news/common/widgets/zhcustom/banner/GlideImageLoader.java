package com.dalterex.news.common.widgets.zhcustom.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalterex.news.common.bean.CommonAD;

/** Loads a banner page's picture with Glide; an ad item shows its image url. */
public class GlideImageLoader {

    public void displayImage(Context context, Object item, ImageView imageView) {
        Object source = item instanceof CommonAD ? ((CommonAD) item).getImg() : item;
        Glide.with(context).load(source).into(imageView);
    }
}
