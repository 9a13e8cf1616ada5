/*
 * Renders a list of SecondComment entries as a vertical stack of TextViews, one row per entry,
 * each row built from colored and clickable text spans. setList stores the list, and
 * notifyDataSetChanged rebuilds every row from it, so changes to the list appear only after that
 * call. A row is either a "more" link holding only the comment content, or an address prefix, the
 * commenter name, an optional " 回复 " and target name, then " : " and the URL-decoded content. Name
 * taps, more-link taps, row clicks and long presses all go to the one onItemClickListener given to
 * setOnItemClickListener.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.SecondComment;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.widgets.translation.CircleMovementMethod;

import java.net.URLDecoder;
import java.util.List;

public class CommentView extends LinearLayout {

    private Context mContext;
    /**
     * Held by reference, not copied; notifyDataSetChanged and getView read it by index, so it must
     * not shrink between setList and the rebuild.
     */
    private List<SecondComment> mDatas; //数据列表
    /**
     * Set this before rows can be tapped, because the name and more-link handlers call it without
     * checking for null; only the row click and long click check it.
     */
    private onItemClickListener listener;

    /**
     * One field shared by every row, so getView resets it to false before deciding each row;
     * otherwise a reply row would leave the next plain row marked as a reply.
     */
    boolean hasReply = false; //记录是否回复回复
    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Vertical orientation stacks the rows added by notifyDataSetChanged from top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;

    }

    /**
     * Builds the row for one index and never returns null. The listeners capture position, so
     * callbacks report the index at build time, which matches the list only until it changes and
     * the rows are rebuilt.
     */
    private View getView( final int position) {

        SecondComment comment = mDatas.get(position);


        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));

        final SpannableStringBuilder builder= new SpannableStringBuilder();

        // A look-more entry becomes a single clickable span over its raw content, with no address,
        // names or URL decoding.
        if (comment.isLookMore()){

            builder.append(setClickableSpanMore(comment.getContent(),position));
        }else {
            hasReply = false;
            // A non-zero target user id marks a reply; 0 means a plain comment, so a target id of
            // 0 is never shown.
            if (comment.getTarget_user_id() !=0) {
                hasReply =true;
            }
            if (hasReply){  //有回复显示，没有则走下面else
                //这里做的是显示效果： 张三 回复    里斯   ：哈哈哈哈哈 用户名字点击 弹出新的页面控件   回复之后即可点击回复

                builder.append(setForegroundColorSpan(comment.getIp_address()));
                // Passing the commenter id lets onNameItemClick report whose name was tapped along
                // with the row index.
                builder.append(setClickableSpan(position,comment.getCommentor_name(),comment.getCommentor_id()));
                builder.append(" 回复 ");
                builder.append(setClickableSpan(position,comment.getTarget_user_name(),comment.getTarget_user_id()));
            }else {
                //没有回复状态
                builder.append(setForegroundColorSpan(comment.getIp_address()));

                builder.append(setClickableSpan(position,comment.getCommentor_name(),comment.getCommentor_id()));
            }
            builder.append(" : ");
            // Each % not followed by two hex digits becomes %25 and each + becomes %2B before
            // decoding, so "50%+off" becomes "50%25%2Boff" and decodes back to "50%+off", while
            // "a%20b" still decodes to "a b". Without the first step URLDecoder throws
            // IllegalArgumentException on a stray %, and without the second a + would turn into a
            // space. getContent() must be non-null.
            builder.append(URLDecoder.decode(comment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
            builder.append(" ");
        }
        textView.setText(builder);
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent)); //去掉点击时的高亮背景
        // A new movement method per row makes the spans respond to taps, and its isParseTv()
        // result gates the row click below.
        final CircleMovementMethod method = new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY);
        textView.setMovementMethod(method);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click is passed on only when isParseTv() returns true and a listener is
                // set.
                if (method.isParseTv() && listener!=null) {
                    listener.onItemClick(position, v);
                }
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press; with no listener, false lets the default
                // handling run.
                if (listener!=null){
                    listener.onItemLongClick(position, v);
                    return true;
                }
                return false;
            }
        });
        return textView;
    }

    public void notifyDataSetChanged() {
        // Clearing first keeps repeated calls from duplicating rows; a null or empty list leaves
        // the view empty.
        removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            // Each row gets a bottom margin equal to what dp2px returns for 6 and no top margin;
            // one params object is passed for every row.
            int space = DeviceInfoUtil.dp2px(getContext(),6);  //设置间距
            params.setMargins(0,0,0,space);
            for (int i = 0; i < mDatas.size(); i++) {
                View view = getView( i);
                if (view == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                addView(view, i, params);
            }
        }

    }


    /**
     * Makes the whole name clickable so that tapping it calls onNameItemClick(position, targetId).
     * It is drawn in 0xff0080ab without an underline.
     */
    public SpannableString setClickableSpan(final int position, String content, final int targetId){
        SpannableString spanableInfo = new SpannableString(content);
        ClickableSpan myClickableSpan = new ClickableSpan() {  //创建需要点击的这部分文字内容的ClickableSpan
            @Override
            public void onClick(View view) {

                listener.onNameItemClick(position,targetId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0080ab);
                ds.setUnderlineText(false);
            }
        };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text appended after it
            // in the builder, so " 回复 " and " : " stay plain.
            spanableInfo.setSpan(myClickableSpan, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置myClickableSpan
        return  spanableInfo;
    }
    public SpannableString setClickableSpanContent(String content,int position){
        SpannableString spanableInfo = new SpannableString(content);
        ClickableSpan myClickableSpan = new ClickableSpan() {  //创建需要点击的这部分文字内容的ClickableSpan
            @Override
            public void onClick(View view) {



            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff686868);
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(myClickableSpan, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置myClickableSpan
        return  spanableInfo;
    }
    /**
     * Makes the whole content a link that calls OnMoreCommentClick(position), drawn in 0xff005086
     * without an underline.
     */
    public SpannableString setClickableSpanMore(String content,final int position){
        SpannableString spanableInfo = new SpannableString(content);
        ClickableSpan myClickableSpan = new ClickableSpan() {  //创建需要点击的这部分文字内容的ClickableSpan
            @Override
            public void onClick(View view) {

                listener.OnMoreCommentClick(position);


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff005086);
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(myClickableSpan, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置myClickableSpan
        return  spanableInfo;
    }
    /**
     * Colors all of the given text with R.color.my_area_tx and adds no click handling.
     */
    public SpannableString setForegroundColorSpan(String content){
        SpannableString  spanableInfo = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.my_area_tx));  //需要设置颜色
        spanableInfo.setSpan(span, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置文字颜色
        return spanableInfo;
    }


    /**
     * Only stores the reference, so call notifyDataSetChanged afterwards to build the rows.
     */
    public void setList(List<SecondComment> datas ) {  //数据源
        mDatas = datas;
    }




    /**
     * Four callbacks: row click and long press with the view, the more link with only the
     * position, and a name tap with the position and that user's id.
     */
    public interface onItemClickListener {
        public  void onItemClick(int position, View view);
        public  void onItemLongClick(int position,View view);

        void OnMoreCommentClick(int position);

        void onNameItemClick(int position, int userId);
    }


    public void setOnItemClickListener(onItemClickListener listener  ) {
        this.listener = listener;
    }

}
