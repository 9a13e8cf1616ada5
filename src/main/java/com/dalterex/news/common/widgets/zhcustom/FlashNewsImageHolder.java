/*
 * Supplies the pages of an image banner. createView inflates one page and keeps its ImageView.
 * UpdateUI later loads the given URL into that kept view, so each holder instance drives a single
 * page.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;

import com.bigkoo.convenientbanner.holder.Holder;

public class FlashNewsImageHolder  implements Holder<String> {
    private  int imgHeight;
    private int imgWidth;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The width is the display width minus 70dp, and the height keeps a 16:9 ratio. For
        // example, 1080 px at 3x density gives 1080 − 210 = 870, and 870×9/16 truncates to 489.
        this.imgWidth = DeviceInfoUtil.getDisplayWidth(context)-DeviceInfoUtil.dp2px(context,70);
        this.imgHeight=this.imgWidth*9/16;
        View view= View.inflate(context, R.layout.item_flash_news_image,null);
        imageView=(ImageView) view.findViewById(R.id.iv_newsimg);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, String data) {
        // Requests the image at a fixed 480 by 270, which is also 16:9.
        ImageLoadHelper.loadWH(context,imageView,data,480,270);
        }
}
