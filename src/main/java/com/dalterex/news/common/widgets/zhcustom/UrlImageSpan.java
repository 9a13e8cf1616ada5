/*
 * An ImageSpan that first draws the drawable passed in. On its first getDrawable call, it loads
 * the URL as a circle-cropped bitmap through Glide. When the bitmap arrives, reflection puts it
 * into ImageSpan's mDrawable and clears DynamicDrawableSpan's cached mDrawableRef. It then re-sets
 * the TextView's text so the span is drawn again with the new image.
 */
package com.dalterex.news.common.widgets.zhcustom;

import com.dalterex.news.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalterex.news.common.widgets.translation.GlideCircleTransform;

import java.lang.reflect.Field;

public class UrlImageSpan extends ImageSpan {

    private Context context;
    private String url;
    /**
     * Stays false until the swap succeeds, so each getDrawable call before then starts another
     * Glide request.
     */
    private boolean picShowed = false;
    private TextView tv;
    /**
     * Used for both width and height, so the loaded image is drawn as a square.
     */
    private int mImageWidth;

    public UrlImageSpan(Context context, String url, TextView tv, int width, BitmapDrawable teBitmapDrawable) {
        super(teBitmapDrawable);
        this.context = context;
        this.url = url;
        this.tv = tv;
        mImageWidth = width;
    }

    /**
     * Returns avatar_default sized to a mImageWidth square, or null if the lookup throws.
     */
    private Drawable getMyDrawable() {
        Drawable d = null;
        try {
            d = context.getResources().getDrawable(R.mipmap.avatar_default);
            d.setBounds(0, 0, mImageWidth, mImageWidth);
        } catch (Exception e) {

        }
        return d;
    }

    @Override
    public Drawable getDrawable() {
        if (!picShowed) {

            // The request is tied to the TextView's context, while resources come from the context
            // field.
            Glide.with(tv.getContext()).asBitmap()
                    .load(url)
                    .transform(new GlideCircleTransform(context))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                            // With a width of 40 the bounds are 0, 0, 40, 40.
                            drawable.setBounds(0, 0, mImageWidth, mImageWidth);
                            try {

                                Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                                mDrawable.setAccessible(true);
                                mDrawable.set(UrlImageSpan.this, drawable);

                                // DynamicDrawableSpan caches its drawable in this reference.
                                // Clearing it makes the next draw call getDrawable again and pick
                                // up the new mDrawable.
                                Field mDrawableRef = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                mDrawableRef.setAccessible(true);
                                mDrawableRef.set(UrlImageSpan.this, null);

                                picShowed = true;
                                // Setting the same text makes the TextView lay out and draw its
                                // spans again.
                                tv.setText(tv.getText());
                            } catch (IllegalAccessException e) {
                                // If either field is missing or inaccessible, the stack trace is
                                // printed, picShowed stays false and the initial drawable remains.
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
        // Returns the initial drawable until the reflective swap has replaced mDrawable.
        return super.getDrawable();
    }

    /**
     * Scales both axes by width divided by the bitmap's width, keeping the aspect ratio: a 200 x
     * 100 bitmap with width 50 scales by 0.25 to 50 x 25.
     */
    public Bitmap zoom(Bitmap bitmap, int width) {
        // 获得图片的宽高
        int width2 = bitmap.getWidth();
        int height2 = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) width) / width2;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width2, height2, matrix, true);
    }

}
