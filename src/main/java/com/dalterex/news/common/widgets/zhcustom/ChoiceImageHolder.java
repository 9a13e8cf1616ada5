/*
 * A page holder for a ConvenientBanner carousel. createView inflates the page and caches its
 * views, and UpdateUI fills them, so createView must run first. Every page shows the config's
 * notice line when one exists. The image, title and summary come from either a BannerNews or a
 * CommonAD.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.Notice;

import com.bigkoo.convenientbanner.holder.Holder;

import listener.ClickItemListener;

public class ChoiceImageHolder implements Holder {
    private TextView title;
    private TextView desc;
    private ImageView imageView;
    private TextView message;
    private AllConfig mAllConfig;
    private ClickItemListener mClickItemListener;

    public ChoiceImageHolder(AllConfig config, ClickItemListener clickItemListener) {
        mAllConfig = config;
        mClickItemListener = clickItemListener;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // The notice line appears on every page while the config carries a notice. Tapping it
        // forwards only when the notice URL is non-empty.
        if (mAllConfig != null && mAllConfig.getNotice() != null) {
            final Notice notice = mAllConfig.getNotice();
            message.setVisibility(View.VISIBLE);
            message.setText(notice.getTitle());
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(notice.getUrl())) {
                        mClickItemListener.onItemClick(notice.getTitle(), notice.getUrl());
                    }
                }
            });
        } else {
            message.setVisibility(View.GONE);
        }
        // Data of any other type leaves the image, title and description as they were.
        if (data instanceof BannerNews) {
            BannerNews bn = (BannerNews) data;
            String imgUrl = bn.getThumbnail();
            // An empty URL skips loading, so the ImageView keeps whatever it showed before.
            if (!TextUtils.isEmpty(imgUrl)) {
                // Detection is by case-sensitive suffix: "a.gif" loads as an animated GIF, while
                // "a.GIF" goes down the bitmap path. The GIF path caches the source data on disk
                // and sets no error image.
                if (imgUrl.endsWith(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.placeholder_img_big)
                            .into(imageView);
                } else {
                    Glide.with(context).load(imgUrl)
                            .placeholder(R.mipmap.placeholder_img_big)
                            .error(R.mipmap.placeholder_img_big)
                            .into(imageView);
                }
            }
            title.setText(bn.getTitle());
            // The summary is shown only when it is non-empty; otherwise its view is removed from
            // the layout.
            if (!TextUtils.isEmpty(bn.getSummary())) {
                desc.setText(bn.getSummary());
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.GONE);
            }
        } else if (data instanceof CommonAD) {
            CommonAD ad = (CommonAD) data;
            String img = ad.getImg();
            if (!TextUtils.isEmpty(img)) {
                if (img.endsWith(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(img)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.mipmap.placeholder_img_big)
                            .into(imageView);
                } else {
                    Glide.with(context).load(img)
                            .placeholder(R.mipmap.placeholder_img_big)
                            .error(R.mipmap.placeholder_img_big)
                            .into(imageView);
                }
            }
            title.setText(ad.getTitle());
            // Ads never show a description line.
            desc.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(Context context) {
        // UpdateUI relies on all four views found in this layout.
        View view = View.inflate(context, 2131558669, null);
        desc = (TextView) view.findViewById(R.id.desc);
        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        return view;
    }

}
