/*
 * Builds a shareable card for a news item or article from Intent extras: a header image, the
 * title, a source line, a QR code and a publish date split into parts. initViews fills every view
 * and sets shareView, contentType and contentId for ShareBaseActivity. The header image loads
 * asynchronously through Glide, and its listener sets imageLoaded. onClick lets close and back
 * through at any time but holds every other button, including the share buttons, until that flag
 * is set, so the captured image includes the picture.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.QRUtil;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.library.custom.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import toast.ToastUtil;
import app.upload.UserManager;
import com.dalterex.news.common.tool.util.StringUtils;

public class ShareNewsArticleActivity extends ShareBaseActivity {

    /**
     * Set once the header image loads or fails, or at once when no image URL is given; read only
     * by onClick.
     */
    private boolean imageLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_news_article;
    }

    @Override
    protected void initViews() {
        super.initViews();

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        long pub_time = intent.getLongExtra("pub_time", 0);
        String ukey = intent.getStringExtra("ukey");
        String imgUrl = intent.getStringExtra("img");
        long id = intent.getLongExtra("id", 0);
        boolean isNews = intent.getBooleanExtra("is_news", true);
        int source_type = intent.getIntExtra("source_type", 0);

        int level = intent.getIntExtra("level", 0);
        String source_name = intent.getStringExtra("source_name");
        String source_logo = intent.getStringExtra("source_logo");
        String identify_type = intent.getStringExtra("identify_type");

        // Feed the completion statistics in ShareBaseActivity; a missing id extra becomes "0".
        contentType = "news";
        contentId = id + "";

        shareView = getView(R.id.ll_wx_share);

        ImageView qrView = getView(R.id.iv_qr);
        final int qrSize = DeviceInfoUtil.dp2px(this, 180);
        String url;
        // UserManager must hold a user here, because its id is put into the QR link.
        long userId = UserManager.getInstance().getUser().getUser_id();
        // News and articles differ only in the link's path segment and scene path. The bracketed
        // scene path is URL-encoded piece by piece, and ukey is appended as it is. If encoding
        // throws, the query is dropped and only the base path remains.
        if (isNews) {
            url = "http://share.example/news/" + id + "/" + userId;
            try {
                url += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/news"
                        + URLEncoder.encode("']", "UTF-8") + "&from=picture&ukey=" + ukey;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            url = "http://share.example/article/" + id + "/" + userId;
            try {
                url += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/articleDetail"
                        + URLEncoder.encode("']", "UTF-8") + "&from=picture&ukey=" + ukey;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Bitmap logoBitmap = null;
        Bitmap qrImg = QRUtil.createQRCodeBitmap(url, qrSize, qrSize, "UTF-8", "L", "0", Color.BLACK, Color.WHITE, logoBitmap, 0.2F);
        qrView.setImageBitmap(qrImg);

        YLCircleImageView newsImage = getView(R.id.ll_bg);
        // Keeps a 345:194 width-to-height ratio on the width left after a 56 dp margin. For
        // example, a width of 1000 px gives 1000*194/345 = 562 px after integer division.
        int shareImageWidth = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 56);
        int shareImageHeight = shareImageWidth * 194 / 345;
        ViewGroup.LayoutParams layoutParams = newsImage.getLayoutParams();
        layoutParams.height = shareImageHeight;
        newsImage.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .error(R.drawable.image_default))
                    .listener(new RequestListener<Drawable>() {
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
                    })
                    .into(newsImage);
        } else {
            // Local fallback image; the flag is set right away without waiting for the image to be
            // drawn.
            Glide.with(this)
                    .load(R.drawable.share_newsfe_bg)
                    .into(newsImage);
            imageLoaded = true;
        }

        if (!TextUtils.isEmpty(title)) {
            SelectableTextView newsTitle = getView(R.id.tv_news_title);
            newsTitle.setText(title);
            if (!StringUtils.isEmptyString(title)) {
                newsTitle.setTextJustify(false);
            }
        }

        CircleImageView sourceImage = getView(R.id.iv_icon);
        ImageView sourceIcon = getView(R.id.iv_icon_source);
        TextView sourceName = getView(R.id.tv_source);

        // source_type 0 hides the whole source line. Otherwise the logo loads, and the badge shows
        // only for level 2: the personal badge when identify_type is "personal", and the group
        // badge for anything else, including null.
        if (source_type != 0) {
            Glide.with(this).load(source_logo).error(R.drawable.image_default_3).into(sourceImage);

            if (level == 2) {
                sourceIcon.setVisibility(View.VISIBLE);
                boolean is_personal = (identify_type != null && identify_type.equals("personal"));
                sourceIcon.setImageResource(is_personal ? R.drawable.user_icon_account_sign : R.drawable.user_icon_group_sign);
            } else {
                sourceIcon.setVisibility(View.GONE);
            }
            sourceName.setText(source_name);
        } else {
            sourceImage.setVisibility(View.GONE);
            sourceIcon.setVisibility(View.GONE);
            sourceName.setVisibility(View.GONE);
        }

        TextView yearMonth = getView(R.id.year_month);
        TextView day = getView(R.id.day);
        TextView time = getView(R.id.time);

        yearMonth.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DINAlternateBold.ttf"));
        day.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DINAlternateBold.ttf"));
        time.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DINAlternateBold.ttf"));

        // Splits by position, so a value shaped YYYY.MM.DD HH:mm gives YYYY.MM, DD and HH:mm; an
        // empty result leaves the three views unchanged.
        String date = DateUtil.format(pub_time, "yyyy.MM.dd HH:mm");
        if (!TextUtils.isEmpty(date)) {
            String[] dateTime = date.split(" ");
            String[] split = dateTime[0].split("\\.");
            yearMonth.setText(split[0] + "." + split[1]);
            day.setText(split[2]);
            time.setText(dateTime[1]);
        }
    }

    @Override
    public void onClick(View view) {
        // Any other id reaches super.onClick only after imageLoaded is set; the download path
        // there still checks canShare, which keeps its default of true on this screen.
        if (view.getId() == R.id.iv_close || view.getId() == R.id.iv_back) {
            super.onBackClicked();
        } else if (!imageLoaded) {
            ToastUtil.show("等待图片下载完成");
        } else {
            super.onClick(view);
        }

    }
}
