package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.common.bean.ExpertComment;

import java.util.List;

/**
 * Expert comments under a flash, one "name：content" line each, without replies. Tapping a line
 * reports the expert's user id.
 */
public class CommentListNoReply extends LinearLayout {

    public interface OnNameItemClickListener {
        void onNameItemClick(int cuserId);
    }

    private OnNameItemClickListener listener;

    public CommentListNoReply(Context context) {
        this(context, null);
    }

    public CommentListNoReply(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnNameItemClickListener(OnNameItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<ExpertComment> comments) {
        removeAllViews();
        for (final ExpertComment comment : comments) {
            TextView line = new TextView(getContext());
            line.setText(comment.getName() + "：" + comment.getContent());
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNameItemClick(comment.getUser_id());
                    }
                }
            });
            addView(line);
        }
    }
}
