/*
 * Displays CYCommentBean entries as a vertical list of TextViews, one per entry, built from styled
 * spans. setList keeps the list reference, and notifyDataSetChanged discards the old rows and
 * builds new ones through getView. Entries flagged by isAll() become a single "more" link. Other
 * entries show an address prefix, the author's name, and, for a non-zero target user id, " 回复 "
 * with the target's name, followed by " : " and the URL-decoded content. Every tap is forwarded,
 * with the row index, to the listener set by setOnItemClickListener.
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
import com.dalterex.news.common.bean.CYCommentBean;
import com.dalterex.news.common.widgets.translation.CircleMovementMethod;

import java.net.URLDecoder;
import java.util.List;

public class CommentsView extends LinearLayout {

    private Context mContext;
    /**
     * Kept by reference; getView indexes into it, so it must not change size between setList and
     * notifyDataSetChanged.
     */
    private List<CYCommentBean> mDatas; //数据列表
    /**
     * The span handlers use it unchecked, while only the row click and long click test for null,
     * so assign it before rows are tapped.
     */
    private onItemClickListener listener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Needed so the rows added by notifyDataSetChanged stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;

    }

    /**
     * Creates one row for an index and never returns null; the callbacks report the captured
     * position, valid until the list changes and is rebuilt.
     */
    private View getView( final int position) {

        CYCommentBean commentsMode = mDatas.get(position);

        boolean hasRoe = false;
        // A target user id of 0 means no reply, so only non-zero ids produce the "A 回复 B" form;
        // this is worked out even for isAll entries, where it goes unused.
        if (commentsMode.getTarget_user_id() != 0) {
            hasRoe = true;
        } else {
            hasRoe = false;
        }
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#2d2d30"));

        final SpannableStringBuilder builder= new SpannableStringBuilder();
        // isAll entries show only their content as a link, without address, names or decoding.
        if (commentsMode.isAll()){
            builder.append(setClickableSpanMore(commentsMode.getContent(),position));
        }else {
            String nikeName = commentsMode.getName();
                if (hasRoe){  //有回复显示，没有则走下面else
                    //这里做的是显示效果： 张三 回复    里斯   ：哈哈哈哈哈 用户名字点击 弹出新的页面控件   回复之后即可点击回复
                    builder.append(setForegroundColorSpan(commentsMode.getIp_address()));
                    // The author's id rides with the name, so onNameItemClick can report who was
                    // tapped.
                    builder.append(setClickableSpan(position,nikeName,commentsMode.getUser_id()));
                    builder.append(" 回复 ");
                    // The target's own id is passed, so tapping the second name reports the
                    // replied-to user.
                    builder.append(setClickableSpan(position,commentsMode.getTarget_user_name(),commentsMode.getTarget_user_id()));
                }else {
                    //没有回复状态
                    builder.append(setForegroundColorSpan(commentsMode.getIp_address()));
                    builder.append(setClickableSpan(position,nikeName,commentsMode.getUser_id()));
                }
                builder.append(" : ");
                // Before decoding, a % without two hex digits after it becomes %25 and a + becomes
                // %2B. For example "5%+2" becomes "5%25%2B2" and decodes to "5%+2", while "x%41"
                // decodes normally to "xA". This keeps URLDecoder from throwing
                // IllegalArgumentException on a bare % and from turning + into a space.
                // getContent() must not be null.
                builder.append(URLDecoder.decode(commentsMode.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                builder.append(" ");

        }
        textView.setText(builder);
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent)); //去掉点击时的高亮背景
        // Each row gets its own movement method so its spans respond, and its isParseTv() gates
        // the row click.
        final CircleMovementMethod method = new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY);
        textView.setMovementMethod(method);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click is forwarded only when isParseTv() returns true and a listener
                // exists.
                if (method.isParseTv() && listener!=null) {
                    listener.onItemClick(position, v);
                }
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // True consumes the long press when handled; false leaves it to default handling.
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
        // Starts from an empty layout each time, so old rows never pile up; a null or empty list
        // leaves nothing shown.
        removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            // Pixel margins of 10 above and below each row; in a LinearLayout neighbouring margins
            // add up to 20 px between rows.
            params.setMargins(0,10,0,10);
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
     * The name becomes one tappable span that calls onNameItemClick(position, targetId), colored
     * 0xff005086 and not underlined.
     */
    public SpannableString setClickableSpan(final int position,String content,final int targetId){
        SpannableString spanableInfo = new SpannableString(content);
        ClickableSpan myClickableSpan = new ClickableSpan() {  //创建需要点击的这部分文字内容的ClickableSpan
            @Override
            public void onClick(View view) {

                listener.onNameItemClick(position,targetId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff005086);
                ds.setUnderlineText(false);
            }
        };
            // The exclusive flags stop the link from extending onto " 回复 " or " : " appended right
            // after it.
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
     * Tapping the content calls OnMoreCommentClick(position); the link is styled like a name span.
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
     * Applies R.color.my_area_tx to the whole string without making it clickable.
     */
    public SpannableString setForegroundColorSpan(String content){
        SpannableString  spanableInfo = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.my_area_tx));  //需要设置颜色
        spanableInfo.setSpan(span, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置文字颜色
        return spanableInfo;
    }


    /**
     * Stores the reference only; call notifyDataSetChanged to show it.
     */
    public void setList(List<CYCommentBean> datas ) {  //数据源
        mDatas = datas;
    }




    /**
     * The row callbacks pass the view, the more link passes just the index, and a name tap adds
     * the id of the author or target.
     */
    public interface onItemClickListener {
        public  void onItemClick(int position, View view);
        public  void onItemLongClick(int position,View view);

        void OnMoreCommentClick(int position);

        void onNameItemClick(int position, int user_id);
    }


    public void setOnItemClickListener(CommentsView.onItemClickListener listener) {
        this.listener = listener;
    }

}
