package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class ImageLoadHelper {

    /**
     * The path always gets the 240 by 180 suffix. The error image is fixed no matter what
     * placeholder is passed.
     */
    public static void load(Context context, ImageView iv, String path, int placeholderResId) {
        Picasso.p(context).k(processPath(path))
                .j(placeholderResId)
                .d(R.drawable.nes_placeholder)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void loadChoiceBanner(Context context, ImageView iv, String path, int placeholderResId, int errorResId) {
        Picasso.p(context).k(path)
                .b(Bitmap.Config.RGB_565)
                .j(placeholderResId)
                .d(errorResId)
                .g(iv);
    }


    public static void loadSimple(Context context, ImageView iv, String path, int errorResId) {
        Picasso.p(context).k(path)
                .d(errorResId)
                .b(Bitmap.Config.RGB_565)
                .g(iv);
    }
    public static void loadIcon(Context context, ImageView iv, String path,int errorResId) {

        // An empty path loads the error resource directly and never attempts a network request.
        if (TextUtils.isEmpty(path)){
            Picasso.p(context).i(errorResId)
                    .b(Bitmap.Config.RGB_565)
                    .g(iv);
        }else {
            // Every "https" in the path is replaced with "http", not only the scheme.
            Picasso.p(context).k(path.replace("https","http"))
                    .d(errorResId)
                    .b(Bitmap.Config.RGB_565)
                    .g(iv);
        }

    }
    public static void loadChoice(Context context, ImageView iv, String path) {
        if (TextUtils.isEmpty(path)){
            Picasso.p(context).i(R.drawable.nes_image_placeholder)
                    .b(Bitmap.Config.RGB_565)
                    .g(iv);
        }else {
            Picasso.p(context).k(path)
                    .d(R.drawable.nes_image_placeholder)
                    .b(Bitmap.Config.RGB_565)
                    .g(iv);
        }

    }

    public static void loadCenterCrop(Context context, ImageView iv, String path, int width, int height) {
        Picasso.p(context).k(path)
                .a().k(width, height).b(Bitmap.Config.RGB_565)
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void load1(Context context, ImageView iv, String path) {
        Picasso.p(context).k(path)
                .b(Bitmap.Config.RGB_565)
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void load1Drawable(Context context, ImageView iv, int drawableId) {
        Picasso.p(context).i(drawableId)
                .b(Bitmap.Config.RGB_565)
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void load11(Context context, ImageView iv, String path) {
        Picasso.p(context).k(processPath(path))
                .j(R.drawable.nes_image_placeholder)
                .d(R.drawable.nes_image_placeholder)
                .b(Bitmap.Config.RGB_565)
                .g(iv);
    }

    public static void loadWH(Context context, ImageView iv, String path, int width, int height) {
        Picasso.p(context).k(processPath(path, width, height))
                .j(R.drawable.nes_image_placeholder)
                .d(R.drawable.nes_image_placeholder)
                .b(Bitmap.Config.RGB_565)
                .g(iv);
    }


    public static void load11NoCut(Context context, ImageView iv, String path) {
        Picasso.p(context).k(path)
                .j(R.drawable.nes_image_placeholder)
                .d(R.drawable.nes_image_placeholder)
                .b(Bitmap.Config.RGB_565)
                .g(iv);
    }

    public static void loadHead(Context context, ImageView iv, String path) {
        Picasso.p(context).k(processPath(path))
                .j(R.drawable.person_icon)
                .d(R.drawable.person_icon)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void loadZ(Context context, ImageView iv, String path, int placeholderResId, int errorResId) {
        Picasso.p(context).k(path)
                .b(Bitmap.Config.RGB_565)
                .j(placeholderResId)
                .d(errorResId)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void cashLoad(Context context, ImageView iv, String path) {
        if (TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.default_image);
        }else if (path.contains("images.example/")){
            Picasso.p(context).k(processPath(path,90,90))
                    .d(R.drawable.default_image)
                    .b(Bitmap.Config.RGB_565)
                    .g(iv);
        }else {
            Picasso.p(context).k(path)
                    .d(R.drawable.default_image)
                    .b(Bitmap.Config.RGB_565)
                    .g(iv);
        }

    }
    public static void cashCaiYou(Context context, ImageView iv, String path) {
        if (TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.default_image_record_1);
        }else {
            // The resize is in dp converted to pixels, 80 wide by 60 high here.
            Picasso.p(context).k(path).k((int)DeviceInfoUtil.dp2px(iv.getContext(),80), (int)DeviceInfoUtil.dp2px(iv.getContext(),60))
                    .a()
                    .j(R.drawable.default_image_record_1)
                    .g(iv);
        }

    }

    /**
     * The height argument is passed first into the resize's width slot and width into the height
     * slot, so the target is height dp wide by width dp tall.
     */
    public static void cashCaiYou(Context context, ImageView iv, String path, int height, int width) {
        if (TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.default_image_record_1);
        }else {
            Picasso.p(context).k(path).k((int)DeviceInfoUtil.dp2px(iv.getContext(),height), (int)DeviceInfoUtil.dp2px(iv.getContext(),width))
                    .a()
                    .j(R.drawable.default_image_record_1)
                    .g(iv);
        }

    }

    /**
     * Uses Glide, not Picasso, and it does set a placeholder and an error image.
     */
    public static void loadWithNoProcess_NoPlaceholder(Context context, ImageView iv, String path) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_image_record_1)//加载成功之前占位图
                .error(R.drawable.default_image_record_1);//加载错误之后的错误图
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(iv);

    }

    public static void cashLoadNew(Context context, ImageView iv, String path) {

        Picasso.p(context).k(processPath(path,90,90))
                .j(R.drawable.default_image)
                .d(R.drawable.default_image)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);

    }
    public static void cashLoadFlash(Context context, ImageView iv, String path) {

        Picasso.p(context).k(processPath(path,90,90))
                .j(R.drawable.default_laucher)
                .d(R.drawable.default_laucher)
                .b(Bitmap.Config.RGB_565)
                .g(iv);

    }

    public static void loadNoPlaceHolder(Context context, ImageView iv, String path, int errorResId) {
        Picasso.p(context).k(path)
                .b(Bitmap.Config.RGB_565)
                .d(errorResId)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void loadNoCut(Context context, ImageView iv, String path) {
        Picasso.p(context).k(path)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void load_caiYou(Context context, ImageView iv, String path, int placeholderResId) {
        // A null path throws here because it is not checked for empty first. Host images get no
        // placeholder.
        if (path.contains("images.example/")){
            Picasso.p(context).k(processPath(path,90,90))
                    .d(R.drawable.default_image)
                    .b(Bitmap.Config.RGB_565)
                    .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .g(iv);

        }else {
            Picasso.p(context).k(path)
                    .j(placeholderResId)
                    .d(R.drawable.default_image)
                    .b(Bitmap.Config.RGB_565)
                    .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .g(iv);

        }

    }

    public static void loadGoodsCover(Context context, ImageView ivGoodsCover,String goodsCoverPath) {
        if (!TextUtils.isEmpty(goodsCoverPath)){
            Picasso.p(context).k(goodsCoverPath)
                    .j(R.drawable.default_image_record_1)
                    .d(R.drawable.default_image_record_1)
                    .b(Bitmap.Config.RGB_565)
                    .g(ivGoodsCover);
        }else {
            ivGoodsCover.setImageResource(R.drawable.default_image_record_1);
        }
    }

    public static void load(Context context, ImageView iv, String path) {

        Picasso.p(context).k(processPath(path))
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);

    }

    public static String processPath(String path) {
        // Always asks for a 240 by 180 variant, e.g. "a.jpg" becomes
        // "a.jpg?imageView2/1/w/240/h/180". A path that already has a query string gets a second
        // "?".
        return path + "?imageView2/1/w/240/h/180";
    }

    /**
     *
     * @param path 原图路径
     * @param width 要求的图片宽度
     * @param height 要求的图片高度
     */
    public static String processPath(String path,int width,int height) {
        // For example, width 90 and height 90 give path + "?imageView2/1/w/90/h/90". Null is
        // appended as the text "null".
        return  path + "?imageView2/1/w/" + width + "/h/" +height;

    }

    public static void load(Context context, ImageView iv, String path, boolean display) {

        Picasso.p(context).k(processPath(path))
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);

    }

    /**
     * 直接加载本地资源图片
     * @param context
     * @param iv
     * @param resId
     */
    public static void load(Context context, ImageView iv, @DrawableRes int resId) {
        Picasso.p(context).i(resId)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);

    }
    public static void load(Context context, ImageView iv, String path, int width, int height) {
        Picasso.p(context).k(processPath(path, width, height))
                .b(Bitmap.Config.RGB_565)
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }
    public static void load(Context context, ImageView iv, String path, int width, int height, int defaultResId) {
        Picasso.p(context).k(processPath(path, width, height))
                .b(Bitmap.Config.RGB_565)
                .j(defaultResId)
                .d(defaultResId)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    public static void load(Context context, ImageView iv, String path, int width, int height, int defaultResId,int errorResId) {
        Picasso.p(context).k(processPath(path, width, height))
                .b(Bitmap.Config.RGB_565)
                .j(defaultResId)
                .d(errorResId)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);
    }

    /**
     * The display flag is ignored and the result is the same as the five-argument load.
     */
    public static void load(Context context, ImageView iv, String path, int width, int height, boolean display) {

        Picasso.p(context).k(processPath(path, width, height))
                .j(R.drawable.default_image_record_1)
                .d(R.drawable.nes_placeholder)
                .b(Bitmap.Config.RGB_565)
                .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .g(iv);

    }

    public static void load(Context context, ImageView iv, String path, int width, int height, boolean display, int placehodlerResId, int errorResId) {

        // Both branches make the same request, so display has no effect.
        if (display) {
            Picasso.p(context).k(processPath(path, width, height))
                    .j(placehodlerResId)
                    .d(errorResId)
                    .b(Bitmap.Config.RGB_565)
                    .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .g(iv);
        }else {
            Picasso.p(context).k(processPath(path, width, height))
                    .j(placehodlerResId)
                    .d(errorResId)
                    .b(Bitmap.Config.RGB_565)
                    .i(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .g(iv);
        }


    }

}
