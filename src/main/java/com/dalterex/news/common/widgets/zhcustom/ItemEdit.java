/*
 * Builds a titled form row by inflating a layout into itself and reading a title plus two flags
 * from styled attributes. Setters then write text, a background, padding, a color or a left
 * drawable into one of two content TextViews, and can show or hide a tip TextView. The arrow flag
 * hides the plain row and shows the arrow row and arrow icon. Every view is looked up once in
 * init, so all setters rely on the constructor having run against a layout that contains these
 * ids.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

/**
 * 带标题和选择内容的条目
 */
public class ItemEdit extends LinearLayout {
    private TextView tvSelectContent;
    private TextView tvArrowSelectContent;
    private TextView tvItemTitle;
    private View ll;
    private View ll_normal;
    private ImageView ivRightArrow;
    //content 显示的tips
    private TextView tvContentRightTip;

    public ItemEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //属性集合对象
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemEdit);
        // Indices must match the attribute order in R.styleable.ItemEdit: 2 is the title, 1 the
        // arrow flag (default false) and 0 the bottom divider flag (default true).
        String title = array.getString(2);
        boolean isShowIntentArrow = array.getBoolean(1, false);
        boolean isShowBottomSperate = array.getBoolean(0, true);
        //回收属性集资源
        array.recycle();

        // attachToRoot is true, so the inflated children are added to this LinearLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.widget_item_edit, this, true);

        tvItemTitle = (TextView) findViewById(R.id.tv_item_title);
        tvContentRightTip = (TextView) findViewById(R.id.tv_content_right_tip);
        tvSelectContent = (TextView) findViewById(R.id.tv_select_content);
        tvArrowSelectContent = (TextView) findViewById(R.id.tv_arrow_select_content);
        ll = findViewById(R.id.ll);
        ll_normal = findViewById(R.id.ll_normal);
        ivRightArrow = (ImageView) findViewById(R.id.iv_item_right_arrow);
        View divide_line = findViewById(R.id.divide_line_normal);
        tvItemTitle.setText(title);
        divide_line.setVisibility(isShowBottomSperate ? VISIBLE : GONE);
        // Only the true case changes visibility; when it is false, the row keeps the visibilities
        // set in the layout XML.
        if (isShowIntentArrow) {
            ll_normal.setVisibility(GONE);
            ivRightArrow.setVisibility(VISIBLE);
            ll.setVisibility(VISIBLE);
        }
    }


    public TextView getArrowSelectContent() { return tvArrowSelectContent; }

    public TextView getSelectContent() {
        return tvSelectContent;
    }

    /**
     * Returns the text untrimmed, unlike ItemText.getSelectContent.
     */
    public String getSelectContentStr() {
        return tvSelectContent.getText().toString();
    }

    /**
     * backgroundres is a drawable resource id and textcolor is a color resource id, not an ARGB
     * value. A literal color passed as textcolor makes getColor throw Resources.NotFoundException.
     */
    public void setArrowSelectContent(String contentStr, int backgroundres, int textcolor) {
        tvArrowSelectContent.setText(contentStr);
        tvArrowSelectContent.setBackgroundResource(backgroundres);
        int padding = DeviceInfoUtil.dp2px(getContext(), 1);
        int pad = DeviceInfoUtil.dp2px(getContext(), 6);
        // Padding is applied after setBackgroundResource because setting a background can replace
        // the view's padding with the drawable's own padding.
        tvArrowSelectContent.setPadding(pad, padding, pad, padding);
        tvArrowSelectContent.setTextColor(getResources().getColor(textcolor));
    }

    /**
     * The drawable goes on the left side; the other three compound drawables are cleared to null
     * on each call.
     */
    public void setArrowSelectContentAndDrawable(String contentStr, int drawable) {
        tvArrowSelectContent.setText(contentStr);
        Drawable drawableImg = getResources().getDrawable(drawable);
        /// 这一步必须要做,否则不会显示.
        drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getMinimumHeight());
        tvArrowSelectContent.setCompoundDrawables(drawableImg, null, null, null);
    }

    public void setSelectContent(String contentStr) {
        tvSelectContent.setText(contentStr);
    }

    public void setSelectContentAndDrawable(String contentStr, int drawable) {
        tvSelectContent.setText(contentStr);

        Drawable drawableImg = getResources().getDrawable(drawable);
        /// 这一步必须要做,否则不会显示.
        drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getMinimumHeight());
        tvSelectContent.setCompoundDrawables(drawableImg, null, null, null);
    }

    /**
     * The tip is made visible on every call; only setSelectContentTipsGone hides it again.
     */
    public void setSelectContentTips(String tips) {
        tvContentRightTip.setVisibility(VISIBLE);
        tvContentRightTip.setText(tips);
    }

    public void setSelectContentTipsGone( ) {
        tvContentRightTip.setVisibility(GONE);
    }

    public void setTitle(String title) {
        tvItemTitle.setText(title);
    }

    /**
     * Same styling as setArrowSelectContent, applied to the plain content view; the padding must
     * again follow the background.
     */
    public void setSelectContent(String contentStr, int backgroundres, int textcolor) {
        tvSelectContent.setText(contentStr);
        tvSelectContent.setBackgroundResource(backgroundres);
        int padding = DeviceInfoUtil.dp2px(getContext(), 1);
        int pad = DeviceInfoUtil.dp2px(getContext(), 6);
        tvSelectContent.setPadding(pad, padding, pad, padding);
        tvSelectContent.setTextColor(getResources().getColor(textcolor));
    }
}
