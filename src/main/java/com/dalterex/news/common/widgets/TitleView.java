/*
 * Builds a reusable title bar with a left image, a title, right-hand text and images, and a close
 * icon. The constructor inflates view_title into this layout, finds the child views, then applies
 * only the TitleView attributes actually set in XML. After that, screens change texts, images,
 * backgrounds, visibility and click listeners through the public setters. The right text view and
 * the right layout are separate views: clicks and visibility go to the layout, while text and
 * colour go to the text view.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bytedance.sdk.open.aweme.R;
import com.squareup.picasso.Picasso;

public class TitleView extends LinearLayout{
    public static final int TYPE_IMG = 2;
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_TEXT = 0;
    public ImageView img_rightOne;
    private final ImageView close;
    private LinearLayout rightLayout;
    private boolean isClicked = false;
    public ImageView img_right;
    private ImageView img_left;
    private final RelativeLayout title_view_parent;
    public TextView title;
    public TextView right;

    /**
     * Getting the right image also makes it visible, so calling this is enough to show it.
     */
    public ImageView getRightImg() {
        img_right.setVisibility(VISIBLE);
        return img_right;
    }

    public ImageView getImg_rightOne() {
        return img_rightOne;
    }

    public String getText(){
        return title.getText().toString();
    }
    public TitleView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Attaching the layout to this view with true makes its views children of this bar, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_title,this, true);
        //标题父布局
        title_view_parent = findViewById(com.dalterex.news.R.id.title_view_parent);
        //右Textview背景
        rightLayout = findViewById(com.dalterex.news.R.id.title_bg);
        //标题
        title = findViewById(R.id.tv_title);
        //右TextView
        right = findViewById(com.dalterex.news.R.id.tv_right);
        //左图片
        img_left = findViewById(com.dalterex.news.R.id.img_left);
        //右Img
        img_rightOne = findViewById(com.dalterex.news.R.id.img_right_one);
        //右Img
        img_right = findViewById(com.dalterex.news.R.id.img_right);
        //Close
        close = findViewById(com.dalterex.news.R.id.img_close);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,com.dalterex.news.R.styleable.TitleView);
        int count = typedArray.getIndexCount();
        // getIndexCount and getIndex visit only the attributes present in XML, so unset attributes
        // keep the layout's defaults.
        for(int i=0;i<count;i++) {
            int pos = typedArray.getIndex(i);
            // Each case number is a position in the TitleView styleable array, so the cases depend
            // on the order of attributes in its declaration.
            switch (pos) {
                case 0:
                    int img = typedArray.getResourceId(pos, 0);
                    // A value that is not a reference yields 0, which clears the left image.
                    img_left.setImageResource(img);
                    break;
                case 2:
                    int imgid = typedArray.getResourceId(pos, 0);
                    if (imgid != 0) {
                        // Picasso loads the drawable resource into the right image; without one,
                        // the image is hidden.
                        Picasso.with(context).load(imgid).into(img_right);
                    } else {
                        img_right.setVisibility(GONE);
                    }
                    break;
                case 5:
                    int title_text = typedArray.getResourceId(pos, 0);
                    if (title_text != 0) {
                        title.setText(title_text);
                    }
                    break;
                case 6:
                    int title_color = typedArray.getColor(pos,Color.BLACK);
                    title.setTextColor(title_color);
                    break;
                case 3:
                    int right_text = typedArray.getResourceId(pos,0);
                    if(right_text ==0){
                        break;
                    }
                    right.setText(right_text);
                    break;
                case 4:
                    int right_text_color = typedArray.getColor(pos,Color.BLACK);
                    right.setTextColor(right_text_color);
                    break;
                case 1:
                    int right_back = typedArray.getResourceId(pos,0);
                    rightLayout.setBackgroundResource(right_back);
                    break;
                case 7:
                    // When the value is not a resource, the parent falls back to the title_view_bg
                    // colour.
                    title_view_parent.setBackgroundResource(typedArray.getResourceId(pos, R.color.title_view_bg));
                    break;
            }
        }
        // Returns the TypedArray to the shared pool; it must not be read after this.
        typedArray.recycle();
    }

    public void hideLeftImg(){
        img_left.setVisibility(GONE);
    }
    public void showLeftImg(){
        img_left.setVisibility(VISIBLE);
    }

    public void hideRight(){
        // INVISIBLE keeps the right layout's space in the bar, unlike hideLeftImg, which uses
        // GONE.
        rightLayout.setVisibility(INVISIBLE);
    }
    public void showRight(){
        rightLayout.setVisibility(VISIBLE);
    }
    public void setCloseVisible() {
        close.setVisibility(VISIBLE);
    }
    public void setText(CharSequence charSequence){
        title.setText(charSequence);
    }
    public void setText(@StringRes int res) {
        title.setText(res);
    }
    public void setRightText(CharSequence charSequence){
        right.setText(charSequence);
    }
    public void setRightTextColor(@ColorInt int color) {
        right.setTextColor(color);
    }
    public void setRightImg(@DrawableRes int res) {
        img_right.setImageResource(res);
        // Also shows the right layout, which hideRight may have hidden.
        img_right.setVisibility(VISIBLE);
        showRight();
    }
    public void setImg_rightOne(@DrawableRes int res) {
        img_rightOne.setImageResource(res);
        img_rightOne.setVisibility(VISIBLE);
    }
    public void setRightTextAndDraw(CharSequence charSequence, @DrawableRes int res, @ColorRes int color) {
        right.setText(charSequence);
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds it would have no size. The padding of 4 is in pixels,
        // and the colour argument is a resource id resolved here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        right.setCompoundDrawables(drawable, null, null, null);
        right.setCompoundDrawablePadding(4);
        right.setTextColor(getResources().getColor(color));
    }
    public void setRightBackgroundResource(@DrawableRes int backgroundID) {
        right.setBackgroundResource(backgroundID);
        // getDimension returns pixels as a float, and the cast truncates it, so 24.7 px becomes
        // 24.
        int horizontalPadding = (int)(getResources().getDimension(R.dimen.title_view_padding_horizontal));
        int verticalPadding = (int)getResources().getDimension(R.dimen.title_view_padding_vertical);
        right.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
    public void setRightBackgroundResource(@DrawableRes int backgroundID, @ColorRes int textColor) {
        right.setBackgroundResource(backgroundID);
        int horizontalPadding = (int)(getResources().getDimension(R.dimen.title_view_padding_horizontal));
        int verticalPadding = (int)getResources().getDimension(R.dimen.title_view_padding_vertical);
        right.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        right.setTextColor(getResources().getColor(textColor));
    }
    public void setOnLeftClickListner(View.OnClickListener listener){
        img_left.setOnClickListener(listener);
    }
    /**
     * The listener goes on the right layout, not the right text view, so the whole right area
     * takes the click.
     */
    public void setOnRightClickListner(View.OnClickListener listener){
        rightLayout.setOnClickListener(listener);
    }
    public void setOnImg_rightClick(View.OnClickListener onclickListener){
            img_right.setOnClickListener(onclickListener);
    }
    public void setOnImg_rightOneClick(View.OnClickListener onclickListener){
        img_rightOne.setOnClickListener(onclickListener);
    }

    public void setOnCloseClickListner(View.OnClickListener onclicklister) {
        close.setOnClickListener(onclicklister);
    }

    public void setLeftImg(@DrawableRes int res) {
        img_left.setImageResource(res);
        // Passing 0 clears the image and hides the view; any other id shows it.
        if (res == 0) {
            img_left.setVisibility(GONE);
        } else {
            img_left.setVisibility(VISIBLE);
        }
    }

    /**
     * This int overload sets the background of the title's parent layout, not of this bar itself.
     */
    public void setBackground(@DrawableRes int res) {
        title_view_parent.setBackgroundResource(res);
    }

    public View getRightLayout() {
        return rightLayout;
    }

    public TextView getRightTextView() {
        return right;
    }
}
