/*
 * Shows a title and an optional description in two stacked TextViews and folds them so together
 * they take at most five lines, ending cut text with a colored "...全文" hint. Line counts come from
 * StaticLayout measurements at contentWidth, which init fixes once from the display width. When
 * the title alone needs more than five lines it is shortened and the description is hidden;
 * otherwise the description gets whatever lines are left. Mention runs of the form "//@name:" can
 * be colored in the title.
 */
package com.dalterex.news.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* 描述：自定义的标题与描述视图，超出行数时折叠并显示“全文”
 */
public class CustomTitleDescriptionView extends LinearLayout {

    /**
     * Used only for the StaticLayout measurements in createLayout; they are not applied to the
     * TextViews.
     */
    private float lineSpacingMultiplier = 1;
    private float lineSpacingExtra = 0;
    /**
     * Appended to every folded text; its length of five chars is subtracted from the result's
     * length to find where the colored span starts.
     */
    private static String expandHint = "...全文";
    private int primaryColor = Color.parseColor("#00AFD6");
    private int mentionColor = Color.parseColor("#0080AB");
    private TextView titleView;
    private TextView descriptionView;

    /**
     * Pixel width that all line counts are measured at; set once in init and not updated on later
     * layout.
     */
    private int contentWidth;
    public CustomTitleDescriptionView(Context context) {
        this(context, null);
    }

    public CustomTitleDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.custom_title_description, this);
        titleView = (TextView) findViewById(R.id.id_item_title);
        descriptionView = (TextView) findViewById(R.id.id_item_description);
        int screenWidth = DeviceInfoUtil.getDisplayWidth(context);
        // 获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.CustomTitleDescriptionView);
        // Attribute 0 of the styleable, defaulting to true, chooses the margin removed from the
        // display width: 28dp when true, 52dp when false.
        boolean hasImage = typedArray.getBoolean(0, true);
        if (hasImage){
            contentWidth = screenWidth - DeviceInfoUtil.dp2px(context,28);
        }else{
            contentWidth = screenWidth - DeviceInfoUtil.dp2px(context,52);
        }
        typedArray.recycle();

    }
    /**
     * 设置Title
     *
     * @param title
     */
    public void setTitle(String title){
        setTitleAndDescribe(title,null,false);
    }

    /**
     * 设置Title-高亮@人名
     *
     * @param title
     * @param isMention
     */
    public void setTitle(String title,boolean isMention){
        setTitleAndDescribe(title,null,isMention);
    }

    /**
     * 设置Title和Content
     *
     * @param title
     * @param describe
     */
    public void setTitleAndDescribe(String title, String describe){
        setTitleAndDescribe(title,describe,false);
    }

    /**
     * Returns the title as displayed, so after folding it includes the hint text.
     */
    public String getText() {
        return titleView.getText().toString();
    }


    /**
     * 设置Title和Content
     * 高亮@人名
     * @param title
     * @param describe
     */
    public void setTitleAndDescribe(String title, String describe,boolean isMention) {
        // Measured on the uncut title; more than five lines folds the title and hides the
        // description whatever describe holds.
        int titleLineCount = getLineCount(titleView, title);
        if(titleLineCount > 5){
            descriptionView.setVisibility(GONE);
            // 更新Title,截取5行换行，不包含5行换行
            String adjustTitle = trimToFoldLine(titleView, title);
            int length = adjustTitle.length();
            int hintLength = length - expandHint.length();
            //..全文
            SpannableString spannableString = new SpannableString(adjustTitle);
            // Colors the whole hint, dots included; e.g. a 40-char result colors offsets 35 to 40.
            spannableString.setSpan(new ForegroundColorSpan(primaryColor), hintLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isMention){
                // Matched against the folded text, so a mention cut before its colon is not
                // colored.
                highlightMentions(spannableString,adjustTitle);
            }
            titleView.setText(spannableString);
        }else {
            //更新Title
            if (isMention){
                SpannableString spannableString = new SpannableString(title);
                highlightMentions(spannableString,title);
                titleView.setText(spannableString);
            }else{
                titleView.setText(title);
            }
            // Exactly five title lines leave no room, so the description is hidden then too.
            if(!TextUtils.isEmpty(describe) && titleLineCount < 5){
                descriptionView.setVisibility(VISIBLE);
                int descriptionLineCount = getLineCount(descriptionView, describe);
                // Example: a 2-line title leaves 3 lines; a 3-line description is set whole, a
                // 4-line one is cut to 3 lines including the hint, with no mention coloring.
                if((5 - titleLineCount) >= descriptionLineCount){
                    descriptionView.setText(describe);
                }else{
                    String adjustDescription = trimToLines(descriptionView, describe, 5 - titleLineCount);
                    int length = adjustDescription.length();
                    int hintLength = length - expandHint.length();
                    SpannableString spannableString = new SpannableString(adjustDescription);
                    spannableString.setSpan(new ForegroundColorSpan(primaryColor), hintLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descriptionView.setText(spannableString);
                }
            }else {
                descriptionView.setVisibility(GONE);
            }
        }
    }

    /**
     * 只显示Title，并且不折行
     *
     * @param title
     */
    public void setTitleNoFold(String title){
        // Sets the text without measuring, so the title may exceed five lines; the description is
        // always hidden.
        titleView.setText(title);
        descriptionView.setVisibility(GONE);
    }

    /**
     * 只显示Title，并且不折行，高亮展示@人名
     *
     * @param title
     */
    public void setTitleNoFold(String title,boolean isMention) {
        if (isMention){
            SpannableString spannableString = new SpannableString(title);
            highlightMentions(spannableString,title);
            titleView.setText(spannableString);
        }else{
            titleView.setText(title);
        }
        descriptionView.setVisibility(GONE);
    }
    /**
     * 截取“5行+ 展开”
     *
     * @param textView
     * @param text
     * @return
     */
    private String trimToFoldLine(TextView textView, String text) {
        // Shrinks the text until text plus hint fits in five lines. On overflow, getLineEnd(5) is
        // the end of the sixth line; the text is cut one char before it, so each pass is strictly
        // shorter and the recursion ends, at worst with the hint alone.
        String content = text + expandHint;
        Layout layout = createLayout(textView, content);
        if (layout.getLineCount() > 5) {
            int lineEnd = layout.getLineEnd(5);
            // The offset may fall inside the appended hint; capping it keeps the substring within
            // the original text.
            if (text.length() < lineEnd) {
                lineEnd = text.length();
            }
            String lessText = text.substring(0, lineEnd - 1);
            return trimToFoldLine(textView, lessText);
        } else {
            return content;
        }
    }
    /**
     * 截取“X行+ 展开”
     *
     * @param textView
     * @param text
     * @return
     */
    private String trimToLines(TextView textView, String text,int lineNum) {
        // Same shrinking loop with lineNum instead of five; the caller passes 5 minus the title's
        // line count, so 1 to 4.
        String content = text + expandHint;
        Layout layout = createLayout(textView, content);
        if (layout.getLineCount() > lineNum) {
            int lineEnd = layout.getLineEnd(lineNum);
            if (text.length() < lineEnd) {
                lineEnd = text.length();
            }
            String lessText = text.substring(0, lineEnd - 1);
            return trimToLines(textView, lessText, lineNum);
        } else {
            return content;
        }
    }

    private Layout createLayout(TextView textView, String text) {
        // Measures with the given TextView's paint, so text size and typeface follow that view.
        Layout layout = new StaticLayout(text, textView.getPaint(),
                contentWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        return layout;
    }

    private int getLineCount(TextView textView, String text) {
        return createLayout(textView, text).getLineCount();
    }

    /**
     * 使用正则表达式，从一个字符串src中分离出@后带有冒号的部分
     *
     * @param sbr 要改变颜色的文本
     * @param src 文本内容
     */
    public void highlightMentions(SpannableString sbr, String src) {
        // Non-greedy, so each match runs from "//@" to the nearest colon; the span starts two
        // chars in so only "@name:" is colored. In "hi//@Amy:ok" the match is 2..9 and the span
        // 4..9.
        Pattern p = Pattern.compile("//@.*?:");
        Matcher m = p.matcher(src);
        while (m.find()) { // 循环查找符合的字符串
            int start = m.start();// 起始位置
            int end = m.end();// 终点位置
            sbr.setSpan(new ForegroundColorSpan(mentionColor), start + 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
