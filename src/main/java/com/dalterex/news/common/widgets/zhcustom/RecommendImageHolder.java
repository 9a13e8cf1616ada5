package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.tool.util.ImageLoadHelper;

/**
 * 推荐页轮播的一页: 新闻显示缩略图和标题, 广告显示广告图和 "广告" 角标.
 */
public class RecommendImageHolder implements Holder<Object> {
    private ImageView imageView;
    private TextView titleView;
    private View adMark;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_recommend_banner_image, null);
        imageView = view.findViewById(R.id.img);
        titleView = view.findViewById(R.id.tv_title);
        adMark = view.findViewById(R.id.tv_ad_mark);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        if (data instanceof CommonAD) {
            CommonAD ad = (CommonAD) data;
            titleView.setVisibility(View.GONE);
            adMark.setVisibility(View.VISIBLE);
            ImageLoadHelper.load(context, imageView, ad.getImg());
        } else if (data instanceof BannerNews) {
            BannerNews news = (BannerNews) data;
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(news.getTitle());
            adMark.setVisibility(View.GONE);
            ImageLoadHelper.load(context, imageView, news.getThumbnail());
        }
    }
}
