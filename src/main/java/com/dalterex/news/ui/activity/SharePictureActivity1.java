/*
 * Builds a shareable picture card for the flash news item passed as the "flashdata" extra. The
 * card holds a QR code linking the item to the current user, the item's first image, its publish
 * time and its text split into a bracketed tag and a body. The image is downloaded to a file first
 * so its pixel size can be read, and that size decides which of the two image views shows it.
 * imageLoaded becomes true once the download succeeds or fails, or at once when there is no image,
 * and onClick passes share actions to the base class only after that. Analytics page timing is
 * opened in onResume and closed in onPause.
 */
package com.dalterex.news.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.QRUtil;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import app.upload.UserManager;
import toast.ToastUtil;
import util.ListUtil;

public class SharePictureActivity1 extends ShareBaseActivity {

    /**
     * False until the image branch in initViews finishes; onClick reads it to block every action
     * except closing.
     */
    private boolean imageLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_picture1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The extra must hold a non-null FlashData, since getId is called on it right away.
        FlashData bean = (FlashData) getIntent().getSerializableExtra("flashdata");
        shareView = getView(R.id.share_view);

        // These inherited fields name the shared content; contentId is the numeric id as text, so
        // 123 becomes "123".
        contentType = "lives";
        contentId = bean.getId() + "";

        final SubsamplingScaleImageView preview = (SubsamplingScaleImageView) getView(R.id.iv_banner);
        final ImageView previewSmall = (ImageView) getView(R.id.iv_banner_small);
        final ImageView QRCODE = (ImageView) getView(R.id.code_image);
        // The QR bitmap is square, 90dp per side converted to pixels for this screen.
        int width = DeviceInfoUtil.dp2px(this, 90);
        // Encodes a link built from the item id, the logged-in user's id and the item's ukey,
        // drawn black on white.
        QRCODE.setImageBitmap(QRUtil.createQRCodeBitmap("http://webapp.portal-one.example/event/" + bean.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id() + "?from=picture&ukey=" + bean.getUkey(), width, width, "UTF-8", "L", "0", Color.BLACK, Color.WHITE, null, 0.2f));

        // Only the first URL in img_url is ever used.
        if (!ListUtil.isEmpty(bean.getImg_url())) {
            final RequestOptions options = new RequestOptions();
            options.error(R.drawable.default_h);
            // Width used to scale small images: the display width minus 98dp.
            final int maxSize = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 98);
            // downloadOnly fetches the file without decoding it, so its dimensions can be checked
            // before choosing a view.
            Glide.with(this).load(bean.getImg_url().get(0)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
                    // and allocates no pixels.
                    op.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(resource.getAbsolutePath(), op);
                    int bw = op.outWidth;
                    int bh = op.outHeight;
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    // Images narrower than the screen go to previewSmall, with its height scaled
                    // by aspect ratio: with maxSize 800, a 600x400 image gets 800*400/600 = 533px
                    // (integer division).
                    if (bw < width) {
                        previewSmall.setVisibility(View.VISIBLE);
                        previewSmall.getLayoutParams().height = maxSize * bh / bw;
                        Glide.with(SharePictureActivity1.this).load(resource).apply(options).into(previewSmall);
                    } else {
                        preview.setVisibility(View.VISIBLE);
                        // Images at least screen-wide go to the tiling view, which honours EXIF
                        // rotation and reads the file by URI.
                        preview.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                        preview.setImage(ImageSource.uri("file://" + resource.getAbsolutePath()));
                    }
                    imageLoaded = true;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed download also unlocks sharing, but neither preview is made visible.
                    imageLoaded = true;
                }
            });
        } else {
            // With no images, the large preview is hidden and sharing is allowed at once.
            preview.setVisibility(View.GONE);
            imageLoaded = true;
        }

        TextView timeInfo = (TextView) getView(R.id.tv_time);
        // Shows the publish time as yyyy-MM-dd HH:mm followed by the weekday.
        timeInfo.setText(DateUtil.format(bean.getPub_time(), "yyyy-MM-dd HH:mm") + " " + DateUtil.getWeekFromTime(bean.getPub_time()));

        String content = bean.getContent();
        // Splits on the first 【...】 pair: "【Tag】body" puts "Tag" in tv_content_small and "body" in
        // tv_content. The search for 】 starts after 【, so an earlier 】 is ignored.
        int tagStart = content.indexOf("【");
        int tagEnd = content.indexOf("】", tagStart + 1);
        if (tagStart >= 0 && tagEnd >= 0) {
            SelectableTextView tag = (SelectableTextView) getView(R.id.tv_content_small);
            tag.setText(HtmlUtil.removeHtmlTag(content.substring(tagStart + 1, tagEnd)));

            SelectableTextView cont = (SelectableTextView) getView(R.id.tv_content);
            cont.setText(HtmlUtil.removeHtmlTag(content.substring(tagEnd + 1)));
        } else {
            // With no bracket pair, the tag view is hidden and the whole text goes to tv_content.
            getView(R.id.tv_content_small).setVisibility(View.GONE);
            SelectableTextView cont = (SelectableTextView) getView(R.id.tv_content);
            cont.setText(HtmlUtil.removeHtmlTag(content));
        }
    }

    @Override
    public void onClick(View v) {
        // The close buttons work even while the image is still loading.
        if (v.getId() == R.id.modal_close || v.getId() == R.id.modal_close_top) {
            super.onBackClicked();
        } else {
            // Any other click is dropped with a toast asking the user to wait for the image
            // download.
            if (!imageLoaded) {
                ToastUtil.showText("等待图片下载完成");
                return;
            }
            super.onClick(v);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page name that onResume started, keeping the analytics timing paired.
        MobclickAgent.onPageEnd("分享图片");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("分享图片");
        MobclickAgent.onResume(this);
    }
}
