/*
 * Shows a list of CommentItem entries as stacked TextViews, one per entry, each built from colored
 * and clickable spans. setList keeps the list, and notifyDataSetChanged clears the layout and
 * calls getView for every index. An item whose user is null and whose id is "xxoo" becomes a
 * single "more" link. Any other item shows the user's address, the user's name, and, when a
 * reply-to user exists, " 回复 " and that name, then " : " and the URL-decoded content. All taps are
 * reported to the one onItemClickListener, keyed by row index.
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
import com.dalterex.news.common.bean.CaiYouCommentBean;
import com.dalterex.news.common.bean.CommentItem;
import com.dalterex.news.common.widgets.translation.CircleMovementMethod;

import java.net.URLDecoder;
import java.util.List;

public class CommentsDetailView extends LinearLayout {

    private Context mContext;
    /**
     * Assigned by reference in setList; rows reflect it only as of the last notifyDataSetChanged.
     */
    private List<CommentItem> mDatas; //数据列表
    /**
     * The name and more-link spans call this directly while only the row listeners check for null,
     * so set it before the rows can be tapped.
     */
    private onItemClickListener listener;

    public CommentsDetailView(Context context) {
        this(context, null);
    }

    public CommentsDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Rows from notifyDataSetChanged are laid out top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;

    }

    /**
     * Returns a new TextView for one index and never null; the listeners capture position, so it
     * must stay in step with the list until the next rebuild.
     */
    private View getView( final int position) {

        CommentItem item = mDatas.get(position);
        final CaiYouCommentBean user = item.getUser();  //"更多"项的 user 为空且 id 为 xxoo
        // A non-null reply-to user is what turns a row into a reply, independent of any id value.
        CaiYouCommentBean toUser = item.getToReplyUser();

        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#2d2d30"));

        final SpannableStringBuilder builder= new SpannableStringBuilder();
        // user == null is tested first, so getId() is read only for user-less items. Any item that
        // is not the "more" marker goes to the else branch, which reads user, so every such item
        // needs a non-null user.
        if (user == null && item.getId().equals("xxoo")){
                    builder.append(setClickableSpanMore(item.getContent(),position));
            }else {
                boolean hasRoe = false;
                if (toUser != null) {
                    hasRoe =true;
                }

                if (hasRoe){  //有回复显示，没有则走下面else
                    //这里做的是显示效果： 张三 回复    里斯   ：哈哈哈哈哈 用户名字点击 弹出新的页面控件   回复之后即可点击回复

                    builder.append(setForegroundColorSpan(user.getIp_address()));
                    builder.append(setClickableSpan(position,user.getName(),user.getUser_id()));
                    builder.append(" 回复 ");
                    // The second name span carries the reply-to user's id, so tapping it reports
                    // that user rather than the author.
                    builder.append(setClickableSpan(position,toUser.getName(),toUser.getUser_id()));
                }else {
                    //没有回复状态
                    builder.append(setForegroundColorSpan(user.getIp_address()));

                    builder.append(setClickableSpan(position,user.getName(),user.getUser_id()));
                }
                builder.append(" : ");
                // Stray % signs (not followed by two hex digits) become %25 and + becomes %2B
                // before decoding: "100%+" turns into "100%25%2B" and decodes back to "100%+".
                // Without this, URLDecoder throws IllegalArgumentException on the stray % and
                // would read + as a space. getContent() must be non-null.
                builder.append(URLDecoder.decode(item.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                    builder.append(" ");
                }
        textView.setText(builder);
        // With a transparent highlight, a tapped span shows no background flash.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent)); //去掉点击时的高亮背景
        // The spans need a movement method to receive taps, and its isParseTv() decides whether a
        // tap also counts as a row click.
        final CircleMovementMethod method = new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY);
        textView.setMovementMethod(method);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click reaches the listener only when isParseTv() is true and a listener is
                // set.
                if (method.isParseTv() && listener!=null) {
                    listener.onItemClick(position, v);
                }
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press only when someone handles it; otherwise it returns false
                // so default handling continues.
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
        // Removing the old rows first keeps repeated calls idempotent; with no data the layout
        // stays empty.
        removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels: 10 above and 10 below each row, and LinearLayout adds
            // adjacent margins, so rows sit 20 px apart.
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
     * Makes the full name tappable, calling onNameItemClick(position, targetId), drawn in
     * 0xff005086 with no underline.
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
            // Exclusive on both ends, so the separators appended after the name do not become part
            // of the link.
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
     * The more link uses the item content as its text and calls OnMoreCommentClick(position); it
     * shares the color used for names.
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
     * Only colors the text with R.color.my_area_tx; the resulting string is not clickable.
     */
    public SpannableString setForegroundColorSpan(String content){
        SpannableString  spanableInfo = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.my_area_tx));  //需要设置颜色
        spanableInfo.setSpan(span, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置文字颜色
        return spanableInfo;
    }


    /**
     * Only stores the list; nothing is drawn until notifyDataSetChanged.
     */
    public void setList(List<CommentItem> datas ) {  //数据源
        mDatas = datas;
    }




    /**
     * Row click and long press pass the view; the more link passes only the index; a name tap also
     * passes the user id taken from user or reply-to user.
     */
    public interface onItemClickListener {
        public  void onItemClick(int position, View view);
        public  void onItemLongClick(int position,View view);

        void OnMoreCommentClick(int position);

        void onNameItemClick(int position, int user_id);
    }


    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

}
