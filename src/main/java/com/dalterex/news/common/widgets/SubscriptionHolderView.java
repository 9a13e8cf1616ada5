/*
 * Fills one page of a banner carousel with a subscription source: createView inflates the banner
 * layout and caches its child views in fields, and UpdateUI later writes a FeSubscribeSource item
 * into them. createView must run before UpdateUI on the same instance, because UpdateUI uses only
 * those cached fields.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.library.thrift.api.service.thrift.gen.FeSubscribeSource;

public class SubscriptionHolderView implements Holder<FeSubscribeSource> {

  private ImageView img_bannerTitle;
  private ImageView img_bannerBg;
  private TextView tvTitile;
  private TextView tvContent;
  private View btn_add;

  @Override
  public View createView(Context context) {
    View view = View.inflate(context, R.layout.banner_subscription, null);
    img_bannerTitle = (ImageView) view.findViewById(R.id.img_bannerTitle);
    img_bannerBg = (ImageView) view.findViewById(R.id.img_bannerBg);
    tvTitile = (TextView) view.findViewById(R.id.tv_bannerTitle);
    tvContent = (TextView) view.findViewById(R.id.tv_bannerContent);
    btn_add = view.findViewById(R.id.btn_add);
    return view;
  }

  @Override
  public void UpdateUI(Context context, int position, FeSubscribeSource data) {
    tvTitile.setText(data.getName());
    tvContent.setText(data.getDescribe());
    // The image URL goes into the title image at 200x200, with one drawable shown while loading
    // and another if the load fails.
    ImageLoadHelper.load(context, img_bannerTitle, data.getImgUrl(),
        200, 200, false,
        R.mipmap.placeholder_img_big, R.mipmap.default_img_big);
    btn_add.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }
}
