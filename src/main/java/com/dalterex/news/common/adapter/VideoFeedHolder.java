/*
 * Binds one Video to a feed card and handles taps on it. The constructor looks up every child view
 * and registers this holder as the click listener. update then resizes the cover to a third of the
 * usable screen height, fills in the counters and text, and loads the thumbnail. Of the registered
 * views, onClick acts only on the dismiss view: it hides the overlay and raises the static
 * ClickState.dismissClicked flag, which is shared with other code.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;

import java.text.DecimalFormat;
import java.util.List;

import videofeed.ClickState;

public class VideoFeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private Video video;
    private ImageView thumbView;
    public View contentArea;
    public FrameLayout coverContainer;
    private final View coverView;
    private final View moreArea;
    private final ImageView exclusiveIcon;
    private final ImageView praiseIcon;
    private final View commentButton;
    private final ImageView playButton;
    private final TextView titleView;
    private final TextView durationView;
    private final TextView sourceView;
    private final TextView commentCountView;
    private final TextView praiseCountView;
    private final TextView viewCountView;
    /**
     * Last height computed by the posted resize; it stays zero until that first runs.
     */
    private int coverHeight;
    private ImageView shareIcon;
    private TextView dismissView;
    private LinearLayout dismissContainer;
    /**
     * The list given to the latest update call, kept by reference.
     */
    private List<TabItem.ItemContent<Video>> items;

    VideoFeedHolder(View itemView,Context context) {
        super(itemView);
        coverContainer = itemView.findViewById(R.id.covercontainer);
        coverView = itemView.findViewById(R.id.cover);
        thumbView=itemView.findViewById(R.id.thumb);
        durationView= itemView.findViewById(R.id.duration);
        titleView = itemView.findViewById(R.id.title);
        viewCountView = itemView.findViewById(R.id.view_count);
        exclusiveIcon = itemView.findViewById(R.id.exclusiveIcon);
        sourceView = itemView.findViewById(R.id.source);
        commentCountView = itemView.findViewById(R.id.comment_count);
        praiseCountView = itemView.findViewById(R.id.praise_count);
        praiseIcon = itemView.findViewById(R.id.love);
        commentButton = itemView.findViewById(R.id.action_comment);
        moreArea = itemView.findViewById(R.id.more_area);
        shareIcon = itemView.findViewById(R.id.action_share);
        playButton = itemView.findViewById(R.id.play_new);
        contentArea = itemView.findViewById(R.id.content_area);
        this.dismissView = itemView.findViewById(R.id.dismiss);
        this.dismissContainer = itemView.findViewById(R.id.dismiss_container);
        this.context = context;
        setClickListeners();
    }

    private void setClickListeners() {
        playButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        moreArea.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again. With this order
        // the share icon keeps its listener but takes no taps.
        shareIcon.setClickable(false);
        shareIcon.setEnabled(false);
    }

    private void adjustCoverHeight() {
        // Posted so that the sizing runs later on the main thread, after the current bind returns,
        // rather than inside it.
        coverView.post(new Runnable() {
            @Override
            public void run() {
                // Usable height is the display height minus the status bar, divided by three. For
                // example, a 1920-pixel display with a 60-pixel status bar gives (1920 - 60) / 3 =
                // 620.
                coverHeight = (DeviceInfoUtil.getDisplayHeight(context)
                        - DeviceInfoUtil.getStatusBarHeight(context)) / 3;
                ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
                coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                coverParams.height = coverHeight;
                coverView.setLayoutParams(coverParams);

                ViewGroup.LayoutParams containerParams = coverContainer.getLayoutParams();
                containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                containerParams.height = coverHeight;
                coverContainer.setLayoutParams(containerParams);

                // The dismiss overlay gets the same height as the cover so that it fills the cover
                // area.
                ViewGroup.LayoutParams dismissParams = dismissContainer.getLayoutParams();
                dismissParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dismissParams.height = coverHeight;
                dismissContainer.setLayoutParams(dismissParams);
            }
        });
    }

    public void update(int position,List<TabItem.ItemContent<Video>> items) {
        adjustCoverHeight();
        this.items = items;
        video = items.get(position).mContent;
        exclusiveIcon.setVisibility(video.getExclusive() == 1 ? View.VISIBLE : View.GONE);
        praiseIcon.setImageResource(video.getIs_praise() == 1 ? R.drawable.collection_like_pressed_icon : R.drawable.favorite_selected);
        // Appending an empty string makes a String; passing the int alone would pick the setText
        // overload that takes a resource id.
        commentCountView.setText(video.getComment_count() + "");
        praiseCountView.setText(video.getPraise_count() + "");
        titleView.setText(video.getTitle());
        // A zero duration shows empty text instead of a formatted time.
        if (video.getDuration() != 0) {
            durationView.setText(DateUtil.formatLongToTimeStr(video.getDuration()));
        } else {
            durationView.setText("");
        }
        sourceView.setText(video.getOrigin());
        // Counts above 10000 are shown in units of 10000 with one decimal, so 123456 becomes 12.3
        // plus the unit suffix. A count of exactly 10000 or less is shown in full.
        viewCountView.setText(video.getView_count() > 10000 ? (new DecimalFormat("#.0")).format((double) video.getView_count() / 10000) + "万次播放" : video.getView_count() + "次播放");
        if (!TextUtils.isEmpty(video.getImg_thum_url())) {
            // The height read here is whatever the cover's layout params hold at this moment; the
            // resize posted at the start of update has not run yet.
            ImageLoadHelper.load(context,thumbView, video.getImg_thum_url(), DeviceInfoUtil.getDisplayWidth(context),coverView.getLayoutParams().height);
        } else {
            ImageLoadHelper.load(context,thumbView, R.drawable.default_img);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the dismiss view has a case; taps on the other registered views arrive here and
        // match none.
        switch (v.getId()) {
            case R.id.dismiss:
                ClickState.dismissClicked=true;
                dismissContainer.setVisibility(View.GONE);
                dismissView.setEnabled(false);
                break;
        }
    }
}
