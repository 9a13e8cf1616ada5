/*
 * Displays text that, once laid out, is cut to a set number of lines with a coloured expand marker
 * appended, and can also bold and colour a leading run of characters. Each setText call from a
 * caller stores the full text and clears the drawn flag. The next onDraw rebuilds the display text
 * from that stored copy through createFoldSpan or createUnFoldSpan. It then pushes the result back
 * through an internal setText that leaves the stored copy untouched. Line counts come from
 * StaticLayouts built at the view's inner width with the view's own paint and spacing, so measured
 * wrapping matches drawn wrapping.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠的TextView
 */
public class QFolderTextView extends AppCompatTextView {

    /**
     * The marker strings are static, so the setters below change them for every instance in the
     * process, not just this one.
     */
    private static String ELLIPSIZE = "";

    private static String UNFOLD_TEXT = "...全文";
    private static String FOLD_TEXT = "收缩";

    private String mFullText;  //原始全部内容

    /**
     * An int field starts at 0, so a caller that wants no bold part must pass -1 through
     * setText(CharSequence, int).
     */
    private int mContentLength; //顶部加粗部分的长度，-1表示不处理

    private boolean isNormalTextView = false;  //是否返回普通的TextView

    private boolean isForbidFold = true;  //是否禁止折叠的逻辑

    private boolean isFold = false;  //标记是否已经折叠

    private boolean isDrawn = false;   //标记是否已经绘制

    /**
     * Set just before the internal setText so the override keeps mFullText as it is, and cleared
     * again after each draw.
     */
    private boolean isInner = false;  //标记是否是内部的调用

    private int mFoldLine = 5;  //折叠行

    private int mFoldColor = Color.parseColor("#00AFD6");  //"全文"文字颜色

    private int mTopPartColor = Color.parseColor("#333333");  //顶部内容颜色

    private float mSpacingMult = 1.0F;  //行高系数

    private float mSpacingAdd = 0.0F;  //固定增长行高


    public QFolderTextView(Context context) {
        super(context);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QFolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建折叠状态下的显示文本
     *
     * @return 带有颜色（全文）的显示文本
     */
    private SpannableString createFoldSpan(String txt) {
        // Measures with the marker already appended, so text that fits only without the marker
        // still gets cut.
        Layout layout = makeTextLayout(txt + UNFOLD_TEXT);
        if (layout.getLineCount() <= mFoldLine) {
            if (mContentLength == -1) {
                return new SpannableString(txt);
            }

            SpannableString spannableStr = new SpannableString(txt);
            spannableStr.setSpan(new ForegroundColorSpan(mTopPartColor), 0, mContentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), 0, mContentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStr;
        }

        //替换掉最后展示全文的文本
        String txtReplaced = tailorText(txt); //这些是返回的文本

        int allLength = txtReplaced.length(); //文本总长度
        // For a 60-character result and the five-character default marker this is 55, so the
        // marker colour covers 55 to 60. The bold range is capped at 55 so it never reaches the
        // marker.
        int footColorPosition = allLength - UNFOLD_TEXT.length(); //"..全文"的位置

        SpannableString builder = new SpannableString(txtReplaced);

        if (mContentLength != -1) {
            builder.setSpan(new ForegroundColorSpan(mTopPartColor), 0, Math.min(mContentLength, footColorPosition), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(mContentLength, footColorPosition), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        builder.setSpan(new ForegroundColorSpan(mFoldColor), footColorPosition, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * 创建非折叠状态下的显示文本
     *
     * @return 拼接（收缩）后的显示文本
     */
    private SpannableString createUnFoldSpan(String txt) {
        //收缩文本拼接到全文后面
        String txtReplaced = txt + FOLD_TEXT;

        Layout layout = makeTextLayout(txtReplaced);
        if (layout.getLineCount() <= mFoldLine) {
            //如果拼接之后的文章行数未超过折叠行，那么直接返回原始未拼接标记的文本
            return new SpannableString(txt);
        }

        int allLength = txtReplaced.length(); //文本总长度
        int footColorLength = FOLD_TEXT.length(); //"收缩"的长度
        SpannableString builder = new SpannableString(txtReplaced);
        return builder;
    }

    /**
     * 根据输入的文本获取对应的布局
     *
     * @param txt 文本内容
     * @return 该文本对应的布局
     */
    private Layout makeTextLayout(String txt) {
        //每一行的可变宽度
        int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is read from the laid-out view, so line counts are only meaningful once the view
        // has been measured, which holds when this runs from onDraw.
        return new StaticLayout(txt, getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, false);
    }


    /**
     * 对文本内容进行裁剪，并加上 ...全文 标记
     *
     * @param origin 原始文本
     * @return 加入 ...全文 的文本
     */
    private String tailorText(String origin) {
        String txtReplaced = origin + ELLIPSIZE + UNFOLD_TEXT;
        Layout layout = makeTextLayout(txtReplaced);

        int lineCount = layout.getLineCount();
        int foldLine = mFoldLine;
        if (lineCount > mFoldLine) {
            // With mFoldLine 5, getLineEnd(5) is the end of the sixth line, so the first cut drops
            // everything beyond that line plus one character. Once the text spans exactly six
            // lines, that end lies past the origin's length and is capped to it. From then on each
            // recursion removes a single character until the text and marker fit in five lines.
            int tailorPosition = layout.getLineEnd(foldLine);
            if (origin.length() < tailorPosition) {
                tailorPosition = origin.length();
            }
            tailorPosition--;
            String s = origin.substring(0, tailorPosition);
            return tailorText(s);
        }
        return txtReplaced;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isNormalTextView) {
            super.onDraw(canvas);
            return;
        }
        if (!isDrawn) {
            // Only the first draw after a caller's setText rebuilds the text. The internal setText
            // it triggers causes another draw, and this flag skips the rebuild there.
            resetText();
        }
        super.onDraw(canvas);
        isDrawn = true;
        isInner = false;
    }

    private void resetText() {
        String voteContent = mFullText;
        SpannableString span;

        if (isForbidFold) {
            span = createFoldSpan(voteContent);
        } else {
            if (isFold) {
                span = createUnFoldSpan(voteContent);
            } else {
                span = createFoldSpan(voteContent);
            }
        }
        setUpdateText(span);
    }

    private void setUpdateText(CharSequence charSequence) {
        isInner = true;
        setText(charSequence);
    }

    private void setUpdateText(String text) {
        isInner = true;
        setText(text);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // A call from outside, or any call while nothing is stored yet, records the new full text
        // and forces a rebuild on the next draw. Internal calls skip this, so the trimmed span
        // never replaces the stored original.
        if (TextUtils.isEmpty(mFullText) || !isInner) {
            isDrawn = false;
            // A null text is stored as an empty string.
            mFullText = text == null ? "" : String.valueOf(text);
        }
        super.setText(text, type);
    }

    /**
     * 设置是否显示普通TextView
     *
     * @param isNormal 是否是普通TextView
     */
    public void setNormalTextView(boolean isNormal) {
        isNormalTextView = isNormal;
    }

    /**
     * 设置是否需要禁止折叠逻辑
     *
     * @param isForbid 是否禁止折叠
     */
    public void setForbidFold(boolean isForbid) {
        isForbidFold = isForbid;
    }

    /**
     * 设置行高
     *
     * @param add  增加像素
     * @param mult 增长倍数
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored so makeTextLayout measures with the same spacing the TextView draws with.
        mSpacingAdd = add;
        mSpacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    public void setFoldColor(int foldColor) {
        this.mFoldColor = foldColor;
    }


    public void setTopPartColor(int color) {
        this.mTopPartColor = color;
    }


    /**
     * Takes effect at the next rebuild, and a rebuild only happens after a new setText clears
     * isDrawn.
     */
    public void setFoldLine(int foldLine) {
        this.mFoldLine = foldLine;
    }

    public void setEllipsize(String e) {
        this.ELLIPSIZE = e;
    }

    public void setFoldText(String text) {
        FOLD_TEXT = text;
    }

    public void setUnfoldText(String text) {
        UNFOLD_TEXT = text;
    }

    public void setText(CharSequence text, int mContentLength1) {
        this.mContentLength = mContentLength1;
        // Goes through the overriding setText, so the full text is recorded and the fold is
        // rebuilt on the next draw.
        this.setText(text, null);
    }


}
