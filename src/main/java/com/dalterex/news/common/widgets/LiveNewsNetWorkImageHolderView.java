/*
 * Banner page holder that shows only an image. createView inflates the page and keeps its views.
 * UpdateUI relies on those fields: it hides the title text and mark, then loads the given string
 * into the image view.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.ImageLoadHelper;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 描述: 只显示一个ImageView的Holder
 */
public class LiveNewsNetWorkImageHolderView implements Holder<String> {
    private ImageView imageView, imageMark;
    private TextView textView;

    @Override
    public void UpdateUI(Context context, int position, String data) {
        textView.setVisibility(View.GONE);
        imageMark.setVisibility(View.GONE);
        // The fixed 500 and 200 and both mipmap resources are passed to ImageLoadHelper as given.
        ImageLoadHelper.load(context, imageView, data, 500, 200, R.mipmap.shell_banner_default, R.mipmap.shell_ic_plate_remove);
    }

    @Override
    public View createView(Context context) {
        View rootview = View.inflate(context, R.layout.item_live_news_image, null);
        rootview.findViewById(R.id.bannerTitle).setVisibility(View.GONE);
        imageView = (ImageView) rootview.findViewById(R.id.img);
        imageMark = (ImageView) rootview.findViewById(R.id.imgMark);
        textView = rootview.findViewById(R.id.tv_title);
        return rootview;
    }
}
