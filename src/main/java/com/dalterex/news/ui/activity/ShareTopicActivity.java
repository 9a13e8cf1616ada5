/*
 * Builds a share card for a topic from the intent extras title, desc, img and id. The card has a
 * QR code linking the topic to the current user, a cover image with an overlay mask sized from the
 * screen width, and the title and description. imageLoaded becomes true once Glide reports the
 * cover as loaded or failed, or at once when there is no image URL. onClick passes share actions
 * to the base class only after that.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.QRUtil;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;

import app.upload.UserManager;
import toast.ToastUtil;

public class ShareTopicActivity extends ShareBaseActivity {

    private boolean imageLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_topic;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        String img = getIntent().getStringExtra("img");
        // A missing id defaults to 0, which still yields a QR link and contentId "0".
        long id = getIntent().getLongExtra("id", 0);

        contentType = "topic";
        contentId = id + "";
        shareView = getView(R.id.share_view);

        final ImageView QRCODE = (ImageView) getView(R.id.code_image);
        // The QR code is 86dp square.
        int width = DeviceInfoUtil.dp2px(this, 86);
        QRCODE.setImageBitmap(QRUtil.createQRCodeBitmap("http://webapp.portal-one.example/subject/" + id + "/" + UserManager.getInstance().getUser().getUser_id() + "?from=picture", width, width, "UTF-8", "L", "0", Color.BLACK, Color.WHITE, null, 0.2f));

        final ImageView mask = (ImageView) getView(R.id.iv_item_picture_mask);
        final ImageView cover = (ImageView) getView(R.id.iv_banner);
        if (!TextUtils.isEmpty(img)) {
            // 设置尺寸
            int maxSize = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 40);
            // The cover keeps a 375:182 ratio against maxSize, which is the display width minus
            // 40dp: maxSize 1000 gives 1000*182/375 = 485px.
            ViewGroup.LayoutParams lp = cover.getLayoutParams();
            lp.height = maxSize * 182 / 375;
            cover.setLayoutParams(lp);
            lp = mask.getLayoutParams();
            // The mask is 30dp shorter than the cover, read back after the cover's height has been
            // set.
            lp.height = cover.getLayoutParams().height - DeviceInfoUtil.dp2px(this, 30);
            mask.setLayoutParams(lp);

            RequestOptions options = new RequestOptions();
            options.error(R.drawable.default_h);
            // The listener only records completion. Returning false lets Glide still put the image
            // or the error drawable into cover.
            Glide.with(this).load(img).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageLoaded = true;
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageLoaded = true;
                    return false;
                }
            }).into(cover);
        } else {
            // With no image URL there is nothing to wait for, and the cover and mask keep their
            // layout sizes.
            imageLoaded = true;
        }
        SelectableTextView topicTitle = (SelectableTextView) getView(R.id.topic_title);
        topicTitle.setText(title);
        ((TextView) getView(R.id.topic_desc)).setText(desc);
    }

    @Override
    public void onClick(View v) {
        // The close buttons always work, even while the cover is loading.
        if (v.getId() == R.id.modal_close || v.getId() == R.id.modal_close_top) {
            super.onBackClicked();
        } else {
            // Other clicks are dropped with a wait toast until the cover has finished.
            if (!imageLoaded) {
                ToastUtil.showText("等待图片下载完成");
                return;
            }
            super.onClick(v);
        }
    }
}
