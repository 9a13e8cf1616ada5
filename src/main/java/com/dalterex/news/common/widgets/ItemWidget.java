/*
 * Compound settings-row view. The constructor inflates a fixed row layout into this LinearLayout
 * and looks up its child views: the title, left icon, left name and value, right value and icon, a
 * circle image and a switch image. It then applies each attribute from the ItemWidget styleable
 * that is present. After construction, the setters and getters work directly on those child views.
 * The switch keeps its on/off state in mIsOpened; taps and setOpened both update it and swap the
 * image, but only taps notify the OnStateChangedListener.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.R;

/**
 * 定义通用条目
 */
public class ItemWidget extends LinearLayout {
    /**
     * Current switch state. It starts false, so the first tap turns it on.
     */
    private boolean mIsOpened;
    private OnStateChangedListener mListener;
    private TextView title, tv_left_name, tv_left_value, tv_right_value;
    private ImageButton img_left, img_right;
    private ImageView img_cir;

    private ImageView switchView;

    public ItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes this view the parent of the layout's views, which
        // is what lets the findViewById calls below find them on this.
        LayoutInflater
                .from(context)
                .inflate(R.layout.widget_item, this, true);
        title = (TextView) findViewById(R.id.tv_title);
        img_left = (ImageButton) findViewById(R.id.img_left);
        tv_left_name = (TextView) findViewById(R.id.tv_left_name);
        tv_left_value = (TextView) findViewById(R.id.tv_left_value);
        tv_right_value = (TextView) findViewById(R.id.tv_right_value);
        img_right = (ImageButton) findViewById(R.id.img_right);
        img_cir = (ImageView) findViewById(R.id.img_cir);
        switchView = (ImageView) findViewById(R.id.tb_switch);
        // Attributes are read by their raw index in the styleable array. Each lookup falls back to
        // 0 or false, and a 0 result is treated as not set, leaving the layout's default in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dalterex.news.R.styleable.ItemWidget);
        // The switch is shown and given a click handler only when the boolean at index 11 is true;
        // otherwise it stays as the layout declares it.
        if (typedArray.getBoolean(11, false)) {
            switchView.setVisibility(View.VISIBLE);
            switchView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mIsOpened = !mIsOpened;
                    switchView.setImageResource(mIsOpened ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
                    // mListener is called with no null check, so setOnStateChangedListener must
                    // run before the switch can be tapped.
                    mListener.toggleChange(mIsOpened);
                }
            });
        }
        // Colors are read as resource ids and passed to setters that resolve them through
        // getResources. A color written directly rather than as a resource reference therefore
        // comes back as 0 and is skipped.
        int leftValueColor = typedArray.getResourceId(7, 0);
        if (leftValueColor != 0) {
            setLeftTextColor(leftValueColor);
        }
        // A size of 0 means unset; any other value is applied as pixels, as getDimension returns
        // it.
        float leftNameSize = typedArray.getDimension(6, 0);
        if (leftNameSize != 0) {
            tv_left_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftNameSize);
        }
        int leftNameColor = typedArray.getResourceId(5, 0);
        if (leftNameColor != 0) {
            setLeftNameColor(leftNameColor);
        }
        int rightValueColor = typedArray.getResourceId(10, 0);
        if (rightValueColor != 0) {
            setRightContentColor(rightValueColor);
        }
        int titleColor = typedArray.getResourceId(13, 0);
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // Unlike the right icon, the left icon is hidden with GONE when no image is given, so it
        // takes no space in the row.
        int leftImgRes = typedArray.getResourceId(3, 0);
        if (leftImgRes != 0) {
            img_left.setImageResource(leftImgRes);
        } else
            img_left.setVisibility(View.GONE);
        int rightImgRes = typedArray.getResourceId(4, 0);
        if (rightImgRes != 0) {
            img_right.setImageResource(rightImgRes);
        }
        int leftNameText = typedArray.getResourceId(8, 0);
        if (leftNameText != 0) {
            tv_left_name.setText(leftNameText);
        }
        // Passing a null typeface with BOLD makes the left name bold in the default font family.
        if (typedArray.getBoolean(0, false)) {
            tv_left_name.setTypeface(null, Typeface.BOLD);
        }
        int leftContent = typedArray.getResourceId(1, 0);
        if (leftContent != 0) {
            tv_left_value.setText(leftContent);
        }
        int rightContent = typedArray.getResourceId(2, 0);
        if (rightContent != 0) {
            tv_right_value.setText(rightContent);
        }
        int titleText = typedArray.getResourceId(12, 0);
        if (titleText != 0) {
            title.setText(titleText);
        }
        // setCirImg also makes the circle image visible, so it appears only when an image is
        // supplied here or later.
        int cirImg = typedArray.getResourceId(9, 0);
        if (cirImg != 0) {
            setCirImg(cirImg);
        }
        // Recycling returns the array for reuse; no attribute may be read from it after this.
        typedArray.recycle();
    }

    public ImageView getCirImgView() {
        return img_cir;
    }

    public TextView getLeftNameTextView() {
        return tv_left_name;
    }

    public TextView getLeftTextView() {
        return tv_left_value;
    }

    /**
     * Returns a String copy of the right text, so later changes to the view do not show up in it.
     * getTitleText returns the CharSequence as the view holds it.
     */
    public String getRightContent() {
        String content = tv_right_value.getText().toString();
        return content;
    }


    public ImageView getRightImageView() {
        return img_right;
    }

    public TextView getRightTextView() {
        return tv_right_value;
    }

    public ImageView getSwitchView() {
        return switchView;
    }

    public CharSequence getTitleText() {
        CharSequence charSequence = title.getText();
        return charSequence;
    }

    /**
     * Takes a drawable resource id. The view is made visible before the image is set.
     */
    public void setCirImg(int imgRes) {
        img_cir.setVisibility(View.VISIBLE);
        img_cir.setImageResource(imgRes);
    }

    public void setLeftContent(int id) {
        tv_left_value.setText(id);
    }

    public void setLeftContent(CharSequence charSequence) {
        tv_left_value.setText(charSequence);
    }

    /**
     * Both left-image setters set the button's background, whereas the right-image setters set its
     * image content.
     */
    public void setLeftImageResource(Drawable drawable) {
        img_left.setBackgroundDrawable(drawable);
    }

    public void setLeftImageResource(int id) {
        img_left.setBackgroundResource(id);
    }

    /**
     * Expects a color resource id, not an ARGB value. The id is resolved through
     * getResources().getColor, which fails if no such resource exists.
     */
    public void setLeftNameColor(int id) {

        tv_left_name.setTextColor(getResources().getColor(id));
    }

    /**
     * Takes a dimension resource id rather than a size value.
     */
    public void setLeftNameSize(int id) {
        float size = getResources().getDimension(id);
        // getDimension already returns pixels
        tv_left_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Like the other color setters, the argument is a color resource id despite its name.
     */
    public void setLeftTextColor(int color) {

        tv_left_value.setTextColor(getResources().getColor(color));

    }

    public void setNameText(int id) {
        tv_left_name.setText(id);
    }

    public void setNameText(CharSequence text) {
        tv_left_name.setText(text);
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        mListener = l;
    }

    /**
     * Sets the state and image without calling the listener, so a saved state can be restored
     * without triggering toggleChange. It does not make the switch visible.
     */
    public void setOpened(boolean isOpen) {
        mIsOpened = isOpen;
        switchView.setImageResource(isOpen ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
    }

    public void setRightContent(int id) {
        tv_right_value.setText(id);
    }

    public void setRightContent(CharSequence charSequence) {
        tv_right_value.setText(charSequence);
    }

    public void setRightContentColor(int color) {
        tv_right_value.setTextColor(getResources().getColor(color));
    }

    public void setRightImageResource(Drawable drawable) {
        img_right.setImageDrawable(drawable);
    }

    public void setRightImageResource(int id) {
        img_right.setImageResource(id);
    }

    public void setTitleColor(int textColor) {
        title.setTextColor(getResources().getColor(textColor));
    }

    public void setTitleText(int id) {
        title.setText(id);
    }

    /**
     * Receives the new switch state after each tap.
     */
    public static interface OnStateChangedListener {
        public void toggleChange(boolean state);
    }
}
