/*
 * Builds a grouped list of live items in which each group's header type decides everything. Type 0
 * is a single banner row. Types 1 and 2 are full-width ongoing and scheduled items. Type 3 is a
 * half-width replay item. getChildViewType returns the header type, so the grouped base adapter
 * passes that same number to getChildLayout and to onBindChildViewHolder as viewType. Image and
 * banner heights come from the screen width, read once in the constructor, less fixed dp insets.
 * Every user action goes to one LiveActionListener, which must be set before any row is tapped.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalterex.news.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.GroupEntity;
import com.dalterex.news.common.bean.LiveBean;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.CountDownTextView;
import com.stx.xhb.androidx.XBanner;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveGroupAdapter extends GroupedRecyclerViewAdapter {
    protected List<GroupEntity> groups;
    private LiveActionListener listener;
    /**
     * Read once in the constructor and used for all later height calculations.
     */
    private final int screenWidth;
    /**
     * 28 dp in pixels, subtracted from the screen width before the banner and full-width image
     * heights are computed.
     */
    private final float itemPadding;

    public LiveGroupAdapter(Context context, List<GroupEntity> groups) {
        super(context);
        this.groups = groups;
        // The field mContext comes from the superclass and is used as the context here.
        DisplayMetrics milive = mContext.getResources().getDisplayMetrics();
        screenWidth = milive.widthPixels;
        itemPadding = DeviceInfoUtil.dp2px(mContext, 28);
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.live_layout_grouped_item_header;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        List<LiveBean> children = groups.get(groupPosition).getChildrens();
        // A banner group always has one child row holding the whole banner, however many entries
        // it has; other groups get one row per child.
        if (groups.get(groupPosition).getHeaderType() == 0) {
            return 1;
        } else {
            return children.size();
        }
    }

    /**
     * The type passed in is the header type returned by getChildViewType, so the banner, replay grid and list
     * layouts follow groups 0, 3 and the rest.
     */
    @Override
    public int getChildLayout(int groupType) {
        if (groupType == 0) {
            return R.layout.live_item_livelist_grid;
        } else if (groupType == 3) {
            return R.layout.live_item_livelist;
        } else {
            return R.layout.live_item_livelist_list_video;
        }
    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, int groupPosition, final int childPosition, final int viewType) {
        // Stores the holder as the row's tag so code holding only the view can find it.
        holder.itemView.setTag(holder);
        GroupEntity groupEntity = groups.get(groupPosition);
        int headerType = groupEntity.getHeaderType();
        if (headerType == 0) {
            // In banner groups the children are BannerNews entries, not LiveBean.
            List<BannerNews> banner = groupEntity.getChildrens();
            XBanner xBanner;
            // One entry uses a separate banner view and item layout with autoplay off; two or more
            // use the other view with autoplay on.
            if (banner.size() == 1) {
                xBanner = (XBanner) holder.getView(R.id.banner_one);
                holder.setVisible(R.id.banner_more,false);
                holder.setVisible(R.id.banner_one,true);
            } else {
                xBanner = (XBanner) holder.getView(R.id.banner_more);
                holder.setVisible(R.id.banner_one,false);
                holder.setVisible(R.id.banner_more,true);
            }
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) xBanner.getLayoutParams();
            // 0.399 of the inset width; on a 1080 px screen with 28 dp equal to 84 px, (1080 - 84)
            // * 0.399 gives 397 px.
            linearParams.height = (int) ((screenWidth- itemPadding) * 0.399);
            xBanner.setLayoutParams(linearParams);
            xBanner.setAutoPlayAble(banner.size() > 1 ? true : false);
            xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    if (model instanceof BannerNews) {
                        // Only BannerNews models reach the listener; other model types are
                        // ignored.
                        listener.onBannerClick((BannerNews) model);
                    }
                }
            });

            // A new banner adapter is created and attached on every bind of the banner row.
            BannerAdapter adapter = new BannerAdapter(mContext);
            xBanner.loadImage(adapter);
            if (banner.size() == 1) {
                xBanner.setBannerData(R.layout.live_item_banner_one, banner);
            } else {
                xBanner.setBannerData(R.layout.live_item_banner, banner);
            }
        } else {
            final LiveBean live = (LiveBean) groupEntity.getChildrens().get(childPosition);
            ImageView ivDraw = (ImageView) holder.getView(R.id.ivDraw);
            ViewGroup.LayoutParams lp = ivDraw.getLayoutParams();

            holder.setText(R.id.title, live.getTitle());

            if (headerType == 1 || headerType == 2) {
                // A 16:9 height from the inset width; (1080 - 84) * 0.5625 gives 560 px.
                lp.height = (int) ((screenWidth - itemPadding) * 0.5625);
                if (!TextUtils.isEmpty(live.getThumbnail_url())) {
                    // The load is sized to the display width less 28 dp and the computed height.
                    ImageLoadHelper.loadWH(mContext, (ImageView) holder.getView(R.id.ivDraw), live.getThumbnail_url(), DeviceInfoUtil.getDisplayWidth(mContext) - DeviceInfoUtil.dp2px(mContext, 28), lp.height );
                } else {
                    ImageLoadHelper.load(mContext, (ImageView) holder.getView(R.id.ivDraw), R.mipmap.live_default);
                }
                // The start time in DateUtil's default format, followed by "~" and the end time as
                // HH:mm only when the end time is nonzero.
                holder.setText(R.id.time, DateUtil.format(live.getStart_time()) + (live.getEnd_time() == 0 ? "" : "~" + DateUtil.format(live.getEnd_time(), "HH:mm")));
                if (headerType == 1) { //直播中
                    //直播中显示
                    holder.setVisible(R.id.tvShow, true);
                    holder.setVisible(R.id.live_play_anim, true);
                    holder.setVisible(R.id.tvReserve, false);
                    holder.setVisible(R.id.preview, false);

                    holder.setVisible(R.id.time_reserve, false);
                    ImageView bgAnimation = (ImageView) holder.getView(R.id.iv_bg);
                    // The background drawable is cast to AnimationDrawable and started only if one
                    // is present.
                    AnimationDrawable animation = (AnimationDrawable) bgAnimation.getDrawable();
                    if (animation != null) {
                        animation.start();
                    }
                    holder.getView(R.id.live_play_anim).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPlayClick(live);
                        }
                    });
                } else { //预约中
                    View tvReserve = holder.getView(R.id.tvReserve);
                    holder.setVisible(R.id.tvShow, false);
                    holder.setVisible(R.id.live_play_anim, false);
                    holder.setVisible(R.id.preview, true);
                    // The label reflects isReserve(): one text when the user has reserved, another
                    // otherwise.
                    holder.setText(R.id.preview, live.isReserve() ? "已预约" : "预约中");
                    if (live.isReserve()) {
                        tvReserve.setVisibility(View.GONE);
                        final CountDownTextView countDownTextView = (CountDownTextView) holder.getView(R.id.time_reserve);
                        holder.setVisible(R.id.time_reserve,true);
                        // Cancels any countdown left on this reused view before a new one starts.
                        countDownTextView.cancel(); //取消之前的倒计时
                        countDownTextView.setCountDownText("距开播 ", "")
                                .setCloseKeepCountDown(false).setCountDownClickable(false)
                                .setShowFormatTime(true)//显示时分秒的时间格式
                                .setIntervalUnit(TimeUnit.SECONDS)//设置按照秒级别展示数据
                                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                                    @Override
                                    public void onFinish() {
                                        countDownTextView.setText("00:00:00");
                                    }
                                });//监听结束
                        // Seconds until the start, from the millisecond difference; a start 90,000
                        // ms away gives 90.
                        countDownTextView.startCountDown((live.getStart_time() - System.currentTimeMillis()) / 1000);//开启倒计时
                    } else {
                        tvReserve.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.time_reserve,false);
                        // Only unreserved scheduled items show the reserve button and get this
                        // handler.
                        tvReserve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The positions and view type identify the row, so the caller can
                                // update that one item.
                                listener.onReserveClick(live, groupPosition, childPosition, viewType);
                            }
                        });
                    }
                }
            } else if (headerType == 3) {
                // Two columns: screen width less 40 dp, halved, then made 16:9; (1080 - 120) / 2 *
                // 0.5625 gives 270 px.
                lp.height = (int) ((screenWidth - DeviceInfoUtil.dp2px(mContext, 40)) / 2f * 0.5625);
                if (!TextUtils.isEmpty(live.getThumbnail_url())) {
                    ImageLoadHelper.loadWH(mContext, (ImageView) holder.getView(R.id.ivDraw), live.getThumbnail_url(), (DeviceInfoUtil.getDisplayWidth(mContext) - DeviceInfoUtil.dp2px(mContext, 40)) / 2, lp.height);
                } else {
                    ImageLoadHelper.load(mContext, (ImageView) holder.getView(R.id.ivDraw), R.mipmap.live_default);
                }


                // Items with a playback URL are labelled as replays, and the rest as ended.
                String tv = TextUtils.isEmpty(live.getPlayback_url()) ? "已结束" :  "回放";
                holder.setText(R.id.tvValue, tv);
                holder.setBackgroundRes(R.id.tvValue, R.drawable.item_time_bg);

                int countNum = live.getCount_num();
                // Shows one decimal only when it is nonzero: 12,345 becomes "1.2w", 20,500 becomes
                // "2w", 1,500 becomes "1.5k", and 999 stays "999".
                if ( countNum >= 10000) {
                    if (countNum % 10000 / 1000 > 0) {
                        holder.setText(R.id.tvLocation, String.format("%.1f", countNum / 10000f) + "w 观看");
                    } else {
                        holder.setText(R.id.tvLocation, String.format("%d", countNum / 10000) + "w 观看");
                    }
                } else if (countNum >= 1000) {
                    if (countNum % 1000 / 100 > 0) {
                        holder.setText(R.id.tvLocation, String.format("%.1f", countNum / 1000f) + "k 观看");
                    } else {
                        holder.setText(R.id.tvLocation, String.format("%d", countNum / 1000) + "k 观看");
                    }
                } else {
                    holder.setText(R.id.tvLocation, countNum + " 观看");
                }

            }
            // Every non-banner row reports its LiveBean to onItemClick when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(live);

                }
            });
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        int headerType=groups.get(groupPosition).getHeaderType();
        // Type 1 gets the live title image, type 2 the reserve image, and any other type the
        // replay image; type 0 groups never reach here because hasHeader is false for them.
        holder.setImageResource(R.id.live_state,(headerType==1?R.mipmap.live_bg_title_live:(headerType==2?R.mipmap.live_bg_title_reserve:R.mipmap.live_bg_title_replay)));
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        if (groups.get(groupPosition).getHeaderType() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // The header type doubles as the child view type, so every child in a group shares one
        // layout.
        return groups.get(groupPosition).getHeaderType();
    }

    public void setListener(LiveActionListener listener) {
        this.listener = listener;
    }

    public interface LiveActionListener {

        void onPlayClick(LiveBean live);

        void onItemClick(LiveBean live);

        void onBannerClick(BannerNews bannerNews);

        void onReserveClick(LiveBean live, int groupPosition, int childPosition, int viewType);
    }

}
