/*
 * A vertically flipping marquee that shows one item at a time from a list of live news, hot search
 * words or channel flash entries, or from one long string cut into width-sized pieces. Callers
 * pass a list to startList, startHotWord or startChannelList. These set the line limit and the raw
 * list, then call start(int), which rebuilds the child views, reloads the in and out animations,
 * and flips only when there are at least two items. Each child built by start(int) carries its
 * list index as its tag, which getPosition and the ScrollListener read back after each flip.
 * Styling comes from the library's MarqueeViewStyle attributes, read once in init.
 */
package com.dalterex.news.common.widgets;

import com.dalterex.news.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalterex.news.common.bean.ChannelFlash;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.sunfusheng.marqueeview.MarqueeView;
import com.sunfusheng.marqueeview.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SubMarqueeView extends MarqueeView {

    private static final int TEXT_GRAVITY_LEFT = 0;
    private static final int TEXT_GRAVITY_CENTER = 1;
    private static final int TEXT_GRAVITY_RIGHT = 2;

    private Context mContext;
    /**
     * CharSequence items for the startWithText and startWithList path, which hands them to the
     * superclass start(); kept apart from lists.
     */
    private List<? extends CharSequence> notices;
    /**
     * Raw, untyped items that start(int) casts per entry; with type 1 every entry must be a
     * FeHotSearchWord.
     */
    private List lists;
    private MarqueeView.OnItemClickListener onItemClickListener;

    /**
     * True only when the XML sets the duration attribute; otherwise the animation resources keep
     * their own durations.
     */
    private boolean isSetAnimDuration = false;
    private int interval = 2000;
    private int animDuration = 500;
    /**
     * Also serves as the rough width of one character in startWithFixedWidth.
     */
    private int textSize = 14;
    private int textColor = Color.WHITE;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    public ScrollListener mScrollListener;

    public SubMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    @Override
    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    @Override
    public int getPosition() {
        // Returns the list index stored as the tag of the child that is currently shown.
        return (Integer) getCurrentView().getTag();
    }

    @Override
    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setLists(List lists) {
        this.lists = lists;
    }

    /**
     * Line limit for views built by createView; createTextView always uses a single line.
     */
    private int textLines = 2;

    public void startList(List<FeLiveNewsV2> notices, int maxLines) {
        this.textLines = maxLines;
        setLists(notices);
        start(2);
    }

    /**
     * Hot words are always one line and are built as clickable TextViews through type 1.
     */
    public void startHotWord(List<FeHotSearchWord> notices, int maxLines) {
        this.textLines = 1;
        setLists(notices);
        start(1);
    }

    public void startChannelList(List notices, int maxLines) {
        this.textLines = maxLines;
        setLists(notices);
        start(2);
    }

    @Override
    public void startWithText(final String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        // The width is known only after layout, so the split waits for the first global layout.
        // The listener removes itself right away, so the split runs only once.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startWithFixedWidth(notice, getWidth());
            }
        });
    }

    @Override
    public void startWithList(List<? extends CharSequence> notices) {
        setNotices(notices);
        start();
    }

    /**
     * Returns false and leaves the current children untouched when lists is null or empty. Type 1
     * builds single-line hot word views; any other value goes to createView.
     */
    public boolean start(int type) {
        if (null == lists || lists.size() == 0) {
            return false;
        }
        // Dropping the old children stops repeated calls from stacking views. resetAnimation must
        // run before the listener below, because it installs new Animation objects.
        removeAllViews();
        resetAnimation();

        for (int i = 0; i < lists.size(); i++) {
            if (type == 1) {
                final TextView textView = createTextView(((FeHotSearchWord) lists.get(i)).getWord(), i);
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            // Hot word clicks pass their TextView, while the other branch passes
                            // null for the view.
                            onItemClickListener.onItemClick(finalI, textView);
                        }
                    }
                });
                addView(textView);
            } else {
                final int finalI = i;
                View view = createView(lists.get(i), i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(finalI, null);
                        }
                    }
                });
                addView(view);
            }

        }

        // Runs after each flip-in and reports the tag, that is the list index, of the view now
        // shown.
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mScrollListener != null) {
                    View view = SubMarqueeView.this.getCurrentView();
                    mScrollListener.onScrollEnd((Integer) view.getTag());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A single item stays still; stopFlipping also halts flipping left running from an
        // earlier, longer list.
        if (lists.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
        return true;
    }

    private TextView createTextView(CharSequence notice, int position) {
        TextView textView = new TextView(mContext);
        textView.setGravity(gravity);
        textView.setText(notice);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setMaxLines(1);
        textView.setTag(position);
        return textView;
    }

    /**
     * Items that are neither FeLiveNewsV2 nor ChannelFlash get an empty TextView with only its
     * style and tag.
     */
    private View createView(Object notice, int position) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setMaxLines(textLines);
        textView.setLineSpacing(4f, 1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTag(position);
        if (notice instanceof FeLiveNewsV2) {
            String content = ((FeLiveNewsV2) notice).content;
            // Only the text between the first 【 and the next 】 after it is kept. If no 】
            // follows, the text after the 【 is kept.
            if (content.contains("【")) {
                int start = content.indexOf("【") + 1;
                int end = content.indexOf("】", start);
                content = content.substring(start, end < 0 ? content.length() : end);
            }

            textView.setText(content);
        } else if (notice instanceof ChannelFlash) {
            ChannelFlash channelFlash = (ChannelFlash) notice;
            // The title is joined to the content before the bracket step, so a 【 in the title
            // wins; "A【B】C" + "D" gives "B".
            String content = channelFlash.getTitle() + channelFlash.getContent();
            if (content.contains("【")) {
                int start = content.indexOf("【") + 1;
                int end = content.indexOf("】", start);
                content = content.substring(start, end < 0 ? content.length() : end);
            }
            textView.setText(content);
        }
        return textView;
    }

    @Override
    public void setOnItemClickListener(MarqueeView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * The lists start out empty rather than null, so the size check in start(int) and
     * notices.addAll work before any setter is called.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        if (null == notices)
            notices = new ArrayList<CharSequence>();
        if (null == lists)
            lists = new ArrayList<CharSequence>();
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.sunfusheng.marqueeview.R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        // Attribute indexes as read here: 2 interval, 0 animation duration, 5 text size, 4 color,
        // 1 gravity.
        interval = a.getInteger(2, interval);
        isSetAnimDuration = a.hasValue(0);
        animDuration = a.getInteger(0, animDuration);
        if (a.hasValue(5)) {
            // The dimension comes back in pixels and is converted again by DisplayUtil.px2sp before being used
            // as the text size.
            textSize = (int) a.getDimension(5, textSize);
            textSize = DisplayUtil.px2sp(mContext, textSize);
        }
        textColor = a.getColor(4, textColor);
        int textGravity = a.getInt(1, TEXT_GRAVITY_LEFT);
        // Left, and any unknown value, keep the default left and vertically centred gravity.
        switch (textGravity) {
            case TEXT_GRAVITY_LEFT:
                break;
            case TEXT_GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case TEXT_GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        a.recycle();

        // The flip interval is applied only here, so interval is not read again later.
        setFlipInterval(interval);
    }

    /**
     * Fresh animations are loaded on every start, so the listener set in start(int) always sits on
     * the current in-animation.
     */
    private void resetAnimation() {
        clearAnimation();
        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.marquee_in);
        if (isSetAnimDuration) {
            in.setDuration(animDuration);
        }
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.marquee_out);
        if (isSetAnimDuration) {
            out.setDuration(animDuration);
        }
        setOutAnimation(out);
    }

    /**
     * Example: if px2dip gives 360 and textSize is 14, maxCount is 25, and a 60-character notice
     * becomes the pieces [0,25), [25,50) and [50,60).
     */
    private void startWithFixedWidth(String notice, int width) {
        int noticeLength = notice.length();
        int maxWidth = DisplayUtil.px2dip(mContext, width);
        int maxCount = maxWidth / textSize;
        if (maxWidth == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }
        List stringList = new ArrayList<>();
        if (noticeLength <= maxCount) {
            stringList.add(notice);
        } else {
            int size = noticeLength / maxCount;
            int yushu = noticeLength % maxCount;
            size = yushu != 0 ? size + 1 : size;
            for (int i = 0; i < size; i++) {
                int startIndex = i * maxCount;
                int endIndex = (i + 1) * maxCount;
                endIndex = endIndex < noticeLength ? endIndex : noticeLength;
                stringList.add(notice.substring(startIndex, endIndex));
            }
        }
        // The pieces are appended, so repeated calls add to earlier notices before the superclass
        // start() shows them.
        notices.addAll(stringList);
        start();
    }


    /**
     * Called with the index of the view that has just flipped in.
     */
    public interface ScrollListener {
        void onScrollEnd(int position);
    }
}
