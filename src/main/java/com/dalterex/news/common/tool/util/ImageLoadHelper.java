/*
 * Loads images into ImageView instances through static helpers, most built on Picasso and one on
 * Glide. Each helper picks a source (a path string or a drawable resource id) and may rewrite the
 * path through processPath, which appends a width/height query suffix. It then sets the
 * placeholder, the error drawable, the bitmap config and the memory-cache policy before into
 * starts the load for that view. The helpers differ mainly in the suffix, the fallback drawables
 * and whether they check for an empty path first. No state is kept between calls.
 */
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

    public static void load(Context context, ImageView iv, String path, int placeholderResId) {
        // Requests a 240x180 variant through processPath(path). NO_CACHE and NO_STORE stop Picasso
        // from reading this image from its memory cache or writing it there, so each call decodes
        // again. RGB_565 uses two bytes per pixel and drops alpha.
        Picasso.with(context).load(processPath(path))
                .placeholder(placeholderResId)
                .error(R.drawable.nes_placeholder)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    /**
     * Loads the path unchanged with caller-chosen placeholder and error drawables; unlike load,
     * the memory cache is used.
     */
    public static void loadChoiceBanner(Context context, ImageView iv, String path, int placeholderResId, int errorResId) {
        Picasso.with(context).load(path)
                .config(Bitmap.Config.RGB_565)
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(iv);
    }


    /**
     * Sets only the caller's error drawable, no placeholder; the path is not rewritten and the
     * memory cache stays on.
     */
    public static void loadSimple(Context context, ImageView iv, String path, int errorResId) {
        Picasso.with(context).load(path)
                .error(errorResId)
                .config(Bitmap.Config.RGB_565)
                .into(iv);
    }
    public static void loadIcon(Context context, ImageView iv, String path,int errorResId) {

        // TextUtils.isEmpty is true for null and for "", so either case loads errorResId itself as
        // the image instead of requesting a path.
        if (TextUtils.isEmpty(path)){
            Picasso.with(context).load(errorResId)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv);
        }else {
            // The path is loaded as given, keeping its scheme.
            Picasso.with(context).load(path)
                    .error(errorResId)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv);
        }

    }
    public static void loadChoice(Context context, ImageView iv, String path) {
        // A null or empty path shows nes_image_placeholder directly; otherwise the same drawable
        // is the error fallback.
        if (TextUtils.isEmpty(path)){
            Picasso.with(context).load(R.drawable.nes_image_placeholder)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv);
        }else {
            Picasso.with(context).load(path)
                    .error(R.drawable.nes_image_placeholder)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv);
        }

    }

    /**
     * Picasso accepts centerCrop only when a target size is set, so resize must stay in this
     * chain. The image is scaled to cover width by height pixels and the overflow is cropped. The
     * path is not rewritten, so scaling happens on the device.
     */
    public static void loadCenterCrop(Context context, ImageView iv, String path, int width, int height) {
        Picasso.with(context).load(path)
                .centerCrop().resize(width, height).config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    /**
     * Same fallbacks and cache policy as load(context, iv, path), but the path is loaded without
     * the processPath suffix.
     */
    public static void load1(Context context, ImageView iv, String path) {
        Picasso.with(context).load(path)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    public static void load1Drawable(Context context, ImageView iv, int drawableId) {
        Picasso.with(context).load(drawableId)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    /**
     * Appends the fixed 240x180 suffix and uses nes_image_placeholder both while loading and on
     * failure; the memory cache is used.
     */
    public static void load11(Context context, ImageView iv, String path) {
        Picasso.with(context).load(processPath(path))
                .placeholder(R.drawable.nes_image_placeholder)
                .error(R.drawable.nes_image_placeholder)
                .config(Bitmap.Config.RGB_565)
                .into(iv);
    }

    /**
     * As load11, but the suffix carries the caller's size: width 300 and height 200 append
     * ?imageView2/1/w/300/h/200.
     */
    public static void loadWH(Context context, ImageView iv, String path, int width, int height) {
        Picasso.with(context).load(processPath(path, width, height))
                .placeholder(R.drawable.nes_image_placeholder)
                .error(R.drawable.nes_image_placeholder)
                .config(Bitmap.Config.RGB_565)
                .into(iv);
    }


    /**
     * As load11 without the processPath suffix.
     */
    public static void load11NoCut(Context context, ImageView iv, String path) {
        Picasso.with(context).load(path)
                .placeholder(R.drawable.nes_image_placeholder)
                .error(R.drawable.nes_image_placeholder)
                .config(Bitmap.Config.RGB_565)
                .into(iv);
    }

    /**
     * Uses the 240x180 suffix, with person_icon as both placeholder and failure image, and
     * bypasses the memory cache.
     */
    public static void loadHead(Context context, ImageView iv, String path) {
        Picasso.with(context).load(processPath(path))
                .placeholder(R.drawable.person_icon)
                .error(R.drawable.person_icon)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    /**
     * Loads the path unchanged with caller fallbacks and bypasses the memory cache.
     */
    public static void loadZ(Context context, ImageView iv, String path, int placeholderResId, int errorResId) {
        Picasso.with(context).load(path)
                .config(Bitmap.Config.RGB_565)
                .placeholder(placeholderResId)
                .error(errorResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    public static void cashLoad(Context context, ImageView iv, String path) {
        // Three cases. A null or empty path sets default_image straight on the view without
        // Picasso. A path containing images.example/ gets a 90x90 suffix, so images.example/a.jpg
        // becomes images.example/a.jpg?imageView2/1/w/90/h/90. Any other path is loaded unchanged.
        // Neither Picasso branch sets a placeholder.
        if (TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.default_image);
        }else if (path.contains("images.example/")){
            Picasso.with(context).load(processPath(path,90,90))
                    .error(R.drawable.default_image)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv);
        }else {
            Picasso.with(context).load(path)
                    .error(R.drawable.default_image)
                    .config(Bitmap.Config.RGB_565)
                    .into(iv);
        }

    }
    /**
     * An empty path sets the drawable directly. Otherwise the target size comes from
     * DeviceInfoUtil.dp2px for 80 and 60 on the view's own context, and centerCrop fills that box;
     * no error drawable is set.
     */
    public static void cashCaiYou(Context context, ImageView iv, String path) {
        if (TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.default_image_record_1);
        }else {
            Picasso.with(context).load(path).resize(DeviceInfoUtil.dp2px(iv.getContext(),80), DeviceInfoUtil.dp2px(iv.getContext(),60))
                    .centerCrop()
                    .placeholder(R.drawable.default_image_record_1)
                    .into(iv);
        }

    }

    /**
     * Same as the three-argument cashCaiYou, with the caller's two ints taking the place of 80 and
     * 60.
     */
    public static void cashCaiYou(Context context, ImageView iv, String path, int height, int width) {
        if (TextUtils.isEmpty(path)){
            iv.setImageResource(R.drawable.default_image_record_1);
        }else {
            Picasso.with(context).load(path).resize(DeviceInfoUtil.dp2px(iv.getContext(),height), DeviceInfoUtil.dp2px(iv.getContext(),width))
                    .centerCrop()
                    .placeholder(R.drawable.default_image_record_1)
                    .into(iv);
        }

    }

    /**
     * Uses Glide rather than Picasso: the path is loaded as given, default_image_record_1 is shown
     * while loading and on error, and Glide's own cache defaults apply.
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

        // Unlike cashLoad, every path gets the 90x90 suffix whatever its host, with no empty
        // check; default_image is the fallback and the memory cache is bypassed.
        Picasso.with(context).load(processPath(path,90,90))
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);

    }
    public static void cashLoadFlash(Context context, ImageView iv, String path) {

        // Applies the same 90x90 rewrite as cashLoadNew with default_laucher as the fallback, but
        // the memory cache is used.
        Picasso.with(context).load(processPath(path,90,90))
                .placeholder(R.drawable.default_laucher)
                .error(R.drawable.default_laucher)
                .config(Bitmap.Config.RGB_565)
                .into(iv);

    }

    public static void loadNoPlaceHolder(Context context, ImageView iv, String path, int errorResId) {
        // Sets only an error drawable; the path is used unchanged and the memory cache is
        // bypassed.
        Picasso.with(context).load(path)
                .config(Bitmap.Config.RGB_565)
                .error(errorResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    public static void loadNoCut(Context context, ImageView iv, String path) {
        // Loads the path unchanged with no placeholder or error drawable, bypassing the memory
        // cache.
        Picasso.with(context).load(path)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    /** As loadNoCut, showing placeholderResId while loading and on failure. */
    public static void loadNoCut(Context context, ImageView iv, String path, int placeholderResId) {
        Picasso.with(context).load(path)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    public static void load_caiYou(Context context, ImageView iv, String path, int placeholderResId) {
        // A null path falls through to the placeholder branch. Host images get no
        // placeholder.
        if (path != null && path.contains("images.example/")){
            // Matching paths are rewritten to 90x90 like cashLoad, but without its empty-path
            // check and with the memory cache bypassed.
            Picasso.with(context).load(processPath(path,90,90))
                    .error(R.drawable.default_image)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(iv);

        }else {
            Picasso.with(context).load(path)
                    .placeholder(placeholderResId)
                    .error(R.drawable.default_image)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(iv);

        }

    }

    public static void loadGoodsCover(Context context, ImageView ivGoodsCover,String goodsCoverPath) {
        // A non-empty path is requested unchanged with default_image_record_1 as placeholder and
        // error drawable; a null or empty path skips Picasso and sets that drawable directly.
        if (!TextUtils.isEmpty(goodsCoverPath)){
            Picasso.with(context).load(goodsCoverPath)
                    .placeholder(R.drawable.default_image_record_1)
                    .error(R.drawable.default_image_record_1)
                    .config(Bitmap.Config.RGB_565)
                    .into(ivGoodsCover);
        }else {
            ivGoodsCover.setImageResource(R.drawable.default_image_record_1);
        }
    }

    public static void load(Context context, ImageView iv, String path) {

        // Appends the 240x180 suffix, shows default_image_record_1 while loading and
        // nes_placeholder on failure, and bypasses the memory cache.
        Picasso.with(context).load(processPath(path))
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);

    }

    public static String processPath(String path) {
        // Joins a fixed suffix with '?' without inspecting the path, so a.jpg becomes
        // a.jpg?imageView2/1/w/240/h/180.
        return path + "?imageView2/1/w/240/h/180";
    }

    /**
     *
     * @param path 原图路径
     * @param width 要求的图片宽度
     * @param height 要求的图片高度
     */
    public static String processPath(String path,int width,int height) {
        // Works like the one-argument form with the given numbers: width 90 and height 60 turn
        // a.jpg into a.jpg?imageView2/1/w/90/h/60.
        return  path + "?imageView2/1/w/" + width + "/h/" +height;

    }

    public static void load(Context context, ImageView iv, String path, boolean display) {

        Picasso.with(context).load(processPath(path))
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);

    }

    /**
     * 直接加载本地资源图片
     * @param context
     * @param iv
     * @param resId
     */
    public static void load(Context context, ImageView iv, @DrawableRes int resId) {
        // Loads the resource id with no placeholder or error drawable and bypasses the memory
        // cache.
        Picasso.with(context).load(resId)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);

    }
    public static void load(Context context, ImageView iv, String path, int width, int height) {
        // Uses a caller-sized suffix, with default_image_record_1 while loading and
        // nes_placeholder on failure.
        Picasso.with(context).load(processPath(path, width, height))
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }
    public static void load(Context context, ImageView iv, String path, int width, int height, int defaultResId) {
        // Uses defaultResId as both the placeholder and the error image.
        Picasso.with(context).load(processPath(path, width, height))
                .config(Bitmap.Config.RGB_565)
                .placeholder(defaultResId)
                .error(defaultResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    public static void load(Context context, ImageView iv, String path, int width, int height, int defaultResId,int errorResId) {
        Picasso.with(context).load(processPath(path, width, height))
                .config(Bitmap.Config.RGB_565)
                .placeholder(defaultResId)
                .error(errorResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    public static void load(Context context, ImageView iv, String path, int width, int height, boolean display) {

        Picasso.with(context).load(processPath(path, width, height))
                .placeholder(R.drawable.default_image_record_1)
                .error(R.drawable.nes_placeholder)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);

    }

    public static void load(Context context, ImageView iv, String path, int width, int height, boolean display, int placehodlerResId, int errorResId) {

        if (display) {
            Picasso.with(context).load(processPath(path, width, height))
                    .placeholder(placehodlerResId)
                    .error(errorResId)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(iv);
        }else {
            Picasso.with(context).load(processPath(path, width, height))
                    .placeholder(placehodlerResId)
                    .error(errorResId)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(iv);
        }


    }

}
