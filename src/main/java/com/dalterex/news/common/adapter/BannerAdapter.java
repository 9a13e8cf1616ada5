/*
 * Binds one banner page for the XBanner carousel, filling a thumbnail, a title with its
 * title_layout container, and a tip mark from the page's model. loadBanner picks a branch by the
 * model's runtime type: BannerNews, CommonAD or News. Each branch sets the title text and the
 * container's visibility together, then loads the image with Glide into the same ImageView. Every
 * branch sets every view it uses, because the views belong to a recycled page and otherwise keep
 * what the previous model put there.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.News;
import com.stx.xhb.androidx.XBanner;

public class BannerAdapter implements XBanner.XBannerAdapter{
    /**
     * Passed to every Glide.with call, so each image request follows this context's lifecycle; the
     * adapter holds it for as long as the adapter lives.
     */
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }


    /**
     * XBanner calls this once per page with that page's model. A model of any type other than the
     * three handled here sets nothing, so the page keeps whatever was bound to it before.
     */
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The four views are looked up on every call. If the page layout lacks one of these ids,
        // the lookup returns null and the setter calls below throw.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_news_assign_action_cell_thumb);
        TextView tv_tip_mark = (TextView)view.findViewById(R.id.tv_tip_mark);
        TextView contentTextView = (TextView) view.findViewById(R.id.title);
        View maskView = view.findViewById(R.id.title_layout);
        if (model instanceof BannerNews) {
            BannerNews ad = (BannerNews) model;
            tv_tip_mark.setVisibility(View.GONE);
            // The text and the title_layout container are switched together, so a blank title also
            // hides its container. getTitle never returns null here, because the BannerNews getter
            // turns null into "".
            if (TextUtils.isEmpty(ad.getTitle())) {
                contentTextView.setText("");
                maskView.setVisibility(View.GONE);
            } else {
                contentTextView.setText(ad.getTitle());
                maskView.setVisibility(View.VISIBLE);
            }
            // An empty thumbnail skips the network request and shows the bundled default banner. A
            // URL that fails to load falls back to the placeholder image instead.
            if (!TextUtils.isEmpty(ad.getThumbnail())) {
                Glide.with(context)
                        .load(ad.getThumbnail())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_if_011d)
                                .error(R.mipmap.ic_if_011d))
                        .into(imageView);
            } else {
                Glide.with(context).load(R.mipmap.shell_banner_default).into(imageView);
            }
        }else if (model instanceof CommonAD) {
            CommonAD ad = (CommonAD) model;
            // A title shows only when position is empty, hide_title is not 1 and the title is
            // non-empty. For example, position "", hide_title 0 and title "A" give text "A" with
            // the container visible. Any non-empty position hides the title whatever the other
            // fields hold.
            if ( TextUtils.isEmpty(ad.getPosition())){
                if (ad.getHide_title() == 1 || TextUtils.isEmpty(ad.getTitle())) {
                    contentTextView.setText("");
                    maskView.setVisibility(View.GONE);
                } else {
                    contentTextView.setText(ad.getTitle());
                    maskView.setVisibility(View.VISIBLE);
                }
            }else {
                contentTextView.setText("");
                maskView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ad.getImg())) {
                Glide.with(context)
                        .load(ad.getImg())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_if_011d)
                                .error(R.mipmap.ic_if_011d))
                        .into(imageView);
            } else {
                Glide.with(context).load(R.mipmap.shell_banner_default).into(imageView);
            }

            // Only the value 1 shows the tip mark, and every other value hides it. The else branch
            // is needed because a recycled page may still show the mark from an earlier promoted
            // item.
            if (ad.getIs_promote()==1){
                tv_tip_mark.setVisibility(View.VISIBLE);
            } else {
                tv_tip_mark.setVisibility(View.GONE);

            }
        } else if (model instanceof News) {
            News ad = (News) model;
            tv_tip_mark.setVisibility(View.GONE);
            if (TextUtils.isEmpty(ad.getTitle())) {
                contentTextView.setText("");
                maskView.setVisibility(View.GONE);
            } else {
                contentTextView.setText(ad.getTitle());
                maskView.setVisibility(View.VISIBLE);
            }
            // Only this branch decodes to RGB_565, which uses two bytes per pixel instead of four
            // and keeps no alpha channel.
            if (!TextUtils.isEmpty(ad.getImages())) {
                Glide.with(context)
                        .load(ad.getImages())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .placeholder(R.mipmap.ic_if_011d)
                                .error(R.mipmap.ic_if_011d))
                        .into(imageView);
            } else {
                Glide.with(context).load(R.mipmap.shell_banner_default).into(imageView);
            }
        }
    }
}
