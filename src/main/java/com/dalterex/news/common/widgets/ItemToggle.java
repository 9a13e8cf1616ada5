/*
 * Inflates a settings row with title, tip, switch image and divider line, configures it from XML
 * attributes, and lets callers read or swap the switch image afterwards.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.R;

public class ItemToggle extends LinearLayout {

    private ImageView pushSwitch;

    public ItemToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_item_toggle, this, true);
        TextView title = (TextView) findViewById(R.id.title);
        TextView tip = (TextView) findViewById(R.id.tip);
        pushSwitch = (ImageView) findViewById(R.id.push_switch);
        View line = findViewById(R.id.line);

        // Attributes are read by raw index: 0 shows the line (default true), 1 the switch
        // drawable, 2 the tip and 3 the title. A missing drawable leaves the layout's own image in
        // place.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemToggle);
        int toggle = a.getResourceId(1, 0);
        boolean isShowLine = a.getBoolean(0, true);
        String titleName = a.getString(3);
        String subTitle = a.getString(2);
        a.recycle();

        if (toggle != 0) {
            pushSwitch.setImageResource(toggle);
        }
        title.setText(titleName);
        tip.setText(subTitle);
        if (!isShowLine) {
            line.setVisibility(GONE);
        }
    }

    public ImageView getToggleImage() {
        return pushSwitch;
    }

    /**
     * Callers change the switch's look by passing a new drawable; no on/off state is kept in this
     * class.
     */
    public void setToggleImageResource(int res) {
        pushSwitch.setImageResource(res);
    }
}
