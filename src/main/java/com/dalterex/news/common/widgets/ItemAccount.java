/*
 * Inflates a title-and-content row and fills it from args according to type: type 1 sets the
 * content text, type 2 also shows the more label, type 3 appends args[2] in gray to the content
 * through HTML, and type 4 hides the content and divider and shows the second more label instead.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

public class ItemAccount extends ConstraintLayout {

    /**
     * args[0] is always the title; types 1 and 4 need at least two args, types 2 and 3 three, and
     * any other type sets only the title.
     */
    public ItemAccount(Context context, int type, String... args) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_item_account, this, true);

        ((TextView) findViewById(R.id.title)).setText(args[0]);
        if (type == 1) {
            ((TextView) findViewById(com.luck.picture.lib.R.id.content)).setText(args[1]);
        } else if (type == 2) {
            TextView content = (TextView) findViewById(com.luck.picture.lib.R.id.content);
            TextView more = (TextView) findViewById(R.id.more);
            more.setVisibility(VISIBLE);
            content.setText(args[1]);
            more.setText(args[2]);
        } else if (type == 3) {
            ((TextView) findViewById(com.luck.picture.lib.R.id.content)).setText(Html.fromHtml(args[1] + "<font color=\"#999999\" >" + args[2] + "</font>"));
        } else if (type == 4) {
            findViewById(com.luck.picture.lib.R.id.content).setVisibility(GONE);
            findViewById(R.id.line).setVisibility(GONE);
            TextView more = (TextView) findViewById(R.id.more2);
            more.setVisibility(VISIBLE);
            more.setText(args[1]);
        }
    }
}
