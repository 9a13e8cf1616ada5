package com.dalterex.news.common.widgets.likebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点赞按钮: 已赞为红色实心, 未赞为灰色; playAnimation 放大后回弹.
 */
public class DYLikeView extends AppCompatImageView {
    private boolean liked;

    public DYLikeView(Context context) {
        this(context, null);
    }

    public DYLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setSelected(liked);
        GradientDrawable heart = new GradientDrawable();
        heart.setShape(GradientDrawable.OVAL);
        heart.setColor(liked ? Color.parseColor("#FFE53935") : Color.parseColor("#FFBDBDBD"));
        heart.setSize(48, 48);
        setImageDrawable(heart);
    }

    public boolean isLiked() {
        return liked;
    }

    public void playAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        startAnimation(animation);
    }
}
