/*
 * Shows a list of CaiYouBean posts in a RecyclerView, with an image-grid layout for obj_type 0 and
 * a video or news-card layout for every other type. onBindViewHolder first picks the delete or
 * follow control, then calls bindCommonViews for the shared header, text, counters and first
 * sub-comment, then fills the media area for the type. The expand state (openCell) and the
 * long-text flag (textLong) are stored on each bean, so they survive view recycling. Taps go to
 * listener interfaces set through the setters. Only the person and expand listeners are
 * null-checked, so the others must be set before items are shown and tapped.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.CYCommentBean;
import com.dalterex.news.common.bean.CaiYouBean;
import com.dalterex.news.common.bean.CaiYouNews;
import com.dalterex.news.common.bean.CaiYouSub;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.IdentityImageView;
import com.dalterex.news.common.widgets.MultiImageView;
import com.dalterex.news.common.widgets.SpannableBuilder;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.ui.activity.CaiYouPersonInforActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.upload.UserManager;

import util.ListUtil;

public class CaiyouAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every bind. getItems returns this same instance, so callers that change it
     * directly must notify the adapter themselves.
     */
    private ArrayList<CaiYouBean> items = new ArrayList<>();
    /**
     * Package-visible because DeleteClickListener uses it to build its popup.
     */
    Context context;
    /**
     * Avatar edge length in pixels, converted from 28dp once in the constructor.
     */
    private final int avatarSize;
    private final BitmapDrawable defaultIcon;
    private OnCommentActionListener actionListener;
    private OnAttentionClickListener attentionListener;
    private OnPicClickListener picListener;
    private OnVideoClickListener videoListener;
    private OnNewsClickListener newsListener;
    private OnExpandChangeListener expandListener;
    private OnCellClickListener cellClickListener;
    /**
     * Package-visible so DeleteClickListener and DeleteItemClickListener can call it directly.
     */
    OnDeleteListener deleteListener;
    private OnPersonClickListener personListener;
    private OnSubCommentListener commentListener;

    public interface OnPersonClickListener {
        void onPersonClick(CaiYouBean bean);
    }

    /**
     * onDeleteRequest fires as soon as the delete icon is tapped, before the popup shows.
     * onDeleteConfirm fires only when the popup's option is chosen, with the bind-time position.
     */
    public interface OnDeleteListener {
        void onDeleteRequest(int id);

        void onDeleteConfirm(CaiYouBean bean, int position);
    }

    /**
     * Receives the bind-time position, the bean id and the new state: true after expand, false
     * after collapse.
     */
    public interface OnExpandChangeListener {
        void onExpandChanged(int position, int id, boolean expand);
    }

    /**
     * type is 0 for the action bar, 1 for the comment bar and 2 for the more icon, as set in
     * bindCommonViews.
     */
    public interface OnCommentActionListener {
        void onCommentActionClick(CaiYouBean bean, int position, View view, int type);
    }

    /**
     * onUserClick comes from the clickable commenter name. onSubCommentClick comes from a tap on
     * the sub-comment line, always with commentId 0 and type 2.
     */
    public interface OnSubCommentListener {
        void onUserClick(int userId);

        void onSubCommentClick(CaiYouBean bean, int position, int commentId, int type, View view);
    }

    public interface OnAttentionClickListener {
        void onAttentionClick(CaiYouBean bean, View view);
    }

    /**
     * Receives the tapped image index, the bean's picture list and the bean id.
     */
    public interface OnPicClickListener {
        void onPicClick(CaiYouBean videoBean, int index, List<String> pics, int caiyouId);
    }

    /**
     * link_type equals the bean's obj_type, which is 1 or 2 when this is called.
     */
    public interface OnNewsClickListener {
        void onNewsClick(int link_type, CaiYouBean bean);
    }

    public interface OnVideoClickListener {
        void onVideoClick(CaiYouSub sub);
    }

    public interface OnCellClickListener {
        void onCellClick(CaiYouBean bean, int position, View view);
    }

    public void setAttentionClickListener(OnAttentionClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    public void setCommentActionListener(OnCommentActionListener onCommentActionListener) {
        this.actionListener = onCommentActionListener;
    }

    public void setPicClickListener(OnPicClickListener picClickListener) {
        this.picListener = picClickListener;
    }

    /**
     * Computes the avatar size and decodes the default header bitmap once per adapter, then sizes
     * the drawable to a square of avatarSize.
     */
    public CaiyouAdapter(Context context) {
        this.context = context;
        avatarSize = DeviceInfoUtil.dp2px(context, 28);
        defaultIcon = new BitmapDrawable(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.defaultheader));
        defaultIcon.setBounds(0, 0, avatarSize, avatarSize);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CaiYouBean bean = items.get(position);
        if (bean.getObj_type() == 0) {
            return 1;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderOrigin, final int position) {
        final CaiYouBean bean = items.get(position);
        BaseViewHolder holder = (BaseViewHolder) holderOrigin;
        //若当前用户为自己，不显示关注按钮，显示删除按钮；若用户非自己，隐藏删除按钮，显示关注按钮
        String working_user_id = "" + bean.getUser_id();
        String user_id = "" + UserManager.getInstance().getUserInfo().getUser_id();
        if (working_user_id.equals(user_id)) {
            holder.attentionView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            // The listener captures the bean and this bind-time position for the later delete
            // confirmation.
            holder.deleteView.setOnClickListener(new DeleteClickListener(this, bean, position));
        } else {
            holder.deleteView.setVisibility(View.GONE);
            holder.attentionView.setVisibility(View.VISIBLE);
            // Label, color and background all come from is_attention. This way a recycled view
            // never mixes the followed and not-followed looks.
            holder.attentionView.setText(bean.is_attention() ? "已关注" : "+ 关注");
            holder.attentionView.setTextColor(context.getResources().getColor(bean.is_attention() ? R.color.text_black_6 : R.color.fheadline_orange));
            holder.attentionView.setBackgroundResource(bean.is_attention() ? R.drawable.shadow_text_view_default : R.drawable.shadow_text_view);
            holder.attentionView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attentionListener.onAttentionClick(bean, v);
                        }
                    }
            );
        }

        if (bean.getObj_type() == 0) {  //图片模块，区分单图/多图
            ImageViewHolder holderImage = (ImageViewHolder) holder;
            bindCommonViews(holderImage, position);
            ArrayList<String> pic_address = bean.getPic_address();
            // A null or empty picture list hides the grid entirely.
            if (!ListUtil.isEmpty(pic_address)) {
                holderImage.images.setVisibility(View.VISIBLE);
                // Only a single image gets an explicit size, from comment_data's width and height.
                // With several images, MultiImageView gets no size from here.
                if (pic_address.size() == 1) {
                    CaiYouSub comment_data = bean.getComment_data();
                    if (comment_data != null)
                        holderImage.images.setImageSize(comment_data.getImg_width(), comment_data.getImg_height());
                }
                holderImage.images.setList(pic_address);
                holderImage.images.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int imgIndex) {
                        // The click reads pic_address from the bean again at tap time and passes
                        // the tapped index with it.
                        picListener.onPicClick(bean, imgIndex, bean.getPic_address(), bean.getId());
                    }
                });
            } else {
                holderImage.images.setVisibility(View.GONE);
            }
        } else {   //视频模块
            VideoViewHolder holderVideo = (VideoViewHolder) holder;

            bindCommonViews(holderVideo, position);

            // Types 1 and 2 are link cards without a play icon. They take their cover and title
            // from comment_data's news object.
            if (bean.getObj_type() == 1 ||
                    bean.getObj_type() == 2) {
                holderVideo.playIcon.setVisibility(View.GONE);
                CaiYouSub caiYouSub = bean.getComment_data();
                // Returning here skips only the media area, because bindCommonViews has already
                // run.
                if (caiYouSub == null) return;
                CaiYouNews news = caiYouSub.getNews();
                if (news == null) return;
                // The cover stays null when the news item has no thumbnails, and that null is
                // handed to loadChoice.
                String _video_cover = null;
                if (!ListUtil.isEmpty(news.getThumbnail())) {
                    _video_cover = news.getThumbnail().get(0);
                }
                String _video_title = news.getTitle();
                ImageLoadHelper.loadChoice(context, holderVideo.thumbnail, _video_cover);
                // Only type 1 titles have HTML tags stripped. Type 2 titles are shown as given.
                if (bean.getObj_type() == 1) {
                    _video_title = HtmlUtil.removeHtmlTag(_video_title);
                }
                holderVideo.videoTitle.setText(_video_title);
                holderVideo.videoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // obj_type is read from the bean at tap time and passed on as the link
                        // type.
                        if (bean.getObj_type() == 1) {
                            newsListener.onNewsClick(1, bean);
                        } else if (bean.getObj_type() == 2) {
                            newsListener.onNewsClick(2, bean);
                        }
                    }
                });
            } else {
                // Any type other than 1 and 2 is treated as a playable video and gets the play
                // icon.
                holderVideo.playIcon.setVisibility(View.VISIBLE);
                // As in the news branch above, a missing comment_data returns early.
                if (bean.getComment_data() == null) return;
                // The thumbnail loads from the first img_thum_url entry only when the list is
                // non-empty. Otherwise the view keeps whatever image it had.
                if (!ListUtil.isEmpty(bean.getComment_data().getImg_thum_url())) {
                    Glide.with(context).load(bean.getComment_data().getImg_thum_url().get(0)).into(holderVideo.thumbnail);
                }
                holderVideo.videoTitle.setText(bean.getComment_data().getVideo_title());
                holderVideo.videoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bean's comment_data, read at tap time, to the video listener.
                        videoListener.onVideoClick(bean.getComment_data());
                    }
                });
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 inflates the image layout. Any other value, in practice 4, inflates the video
        // layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caiyou_with_images, parent, false);
            return new ImageViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caoyou_with_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    class ImageViewHolder extends BaseViewHolder {
        MultiImageView images;

        public ImageViewHolder(View itemView) {
            super(itemView);
            images = (MultiImageView) itemView.findViewById(R.id.images);
        }
    }

    class VideoViewHolder extends BaseViewHolder {


        RelativeLayout videoContainer;
        ImageView thumbnail;
        TextView videoTitle;
        ImageView playIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.video_container);
            thumbnail = (ImageView) itemView.findViewById(R.id.video_thumb);
            videoTitle = (TextView) itemView.findViewById(R.id.video_owner);
            playIcon = (ImageView) itemView.findViewById(R.id.play_icon);
        }
    }

    /**
     * Every mutator calls notifyDataSetChanged. Listeners capture positions at bind time, so the
     * full rebind refreshes them after a shift.
     */
    public void appendItems(ArrayList<CaiYouBean> cyList) {
        items.addAll(cyList);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every existing item. For example, prepending 3 items moves the
     * old item 0 to 3, and the full rebind updates the captured positions.
     */
    public void prependItems(List<CaiYouBean> caiyouBeanList) {
        items.addAll(0, caiyouBeanList);
        notifyDataSetChanged();
    }

    /**
     * Clears first and then copies, so the list keeps its identity for anyone holding getItems.
     */
    public void replaceAll(List<CaiYouBean> caiYouBeanList) {
        items.clear();
        items.addAll(caiYouBeanList);
        notifyDataSetChanged();
    }

    /**
     * Binds the views shared by both layouts. It reads the bean from items by position, which is
     * the same bean onBindViewHolder uses.
     */
    private void bindCommonViews(final BaseViewHolder holder, int position) {
        final CaiYouBean bean = getItems().get(position);
        //头像部分
        ImageLoadHelper.cashLoad(context, holder.avatar.getBigCircleImageView(), bean.getCommentator_avatar());
        // The VIP badge is hidden explicitly in the else branch, so a recycled holder doesn't keep
        // a previous item's badge.
        if (bean.isVip()) {
            holder.avatar.getSmallCircleImageView().setVisibility(View.VISIBLE);
            holder.avatar.getSmallCircleImageView().setImageResource(R.drawable.vip_icon);
        } else {
            holder.avatar.getSmallCircleImageView().setVisibility(View.GONE);
        }

        holder.nameView.setText(bean.getCommentator_name());

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen with the bind-time position under "cellForIndexPath"
                // and the bean as a Serializable extra under "bean". Then it notifies
                // personListener only if one is set.
                Intent intent = new Intent(context, CaiYouPersonInforActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cellForIndexPath", position);
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
                //点击头像进入个人界面
                if (personListener != null)
                    personListener.onPersonClick(bean);
            }
        });

        // Shows the relative time between now and audit_time (taken as epoch milliseconds by new
        // Date(long)), followed by the origin IP address.
        holder.timeView.setText(DateUtil.compareDate(new Date(), new Date(bean.getAudit_time()))
                + " · 来自" + bean.getOrigin_Ip_address());

        // A '%' not followed by two hex digits becomes "%25", so URLDecoder can parse the text.
        // '+' becomes "%2B", so it stays a plus and isn't turned into a space. For example,
        // "50%+off" becomes "50%25%2Boff" and decodes back to "50%+off". The emptiness test
        // decodes without the plus escape, which does not change whether the result is empty.
        final String content = URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")).isEmpty() ? "" :
                HtmlUtil.removeHtmlTag(URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
        // Removes the previous bind's listener from the observer before a new one is installed,
        // and clears the holder field.
        if (holder.preDrawListener != null) {
            holder.shortContentView.getViewTreeObserver().removeOnPreDrawListener(holder.preDrawListener);
            holder.preDrawListener = null;
        }
        // When the decoded content is empty, only the type label shows, at 17sp in text_black_5.
        // The full view is cleared and hidden, and no pre-draw or expand handling is installed.
        if (URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")).isEmpty()) {
            String tail = getTypeLabel(bean.getObj_type());
            holder.shortContentView.setVisibility(View.VISIBLE);
            holder.shortContentView.setText(tail);
            holder.shortContentView.setTextSize(17);
            holder.shortContentView.setTextColor(context.getResources().getColor(R.color.text_black_5));
            holder.fullContentView.setText(null);
            holder.fullContentView.setVisibility(View.GONE);
        } else {
            // The first visibility comes from the bean's openCell. The pre-draw pass then corrects
            // it once the line count is known.
            if (bean.isOpenCell()) {
                holder.shortContentView.setVisibility(View.GONE);
                holder.fullContentView.setVisibility(View.VISIBLE);
            } else {
                holder.shortContentView.setVisibility(View.VISIBLE);
                holder.fullContentView.setVisibility(View.GONE);
            }
            // Taps on either text view go to cellClickListener with the bind-time position.
            holder.shortContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cellClickListener.onCellClick(bean, position, v);
                }
            });
            holder.fullContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cellClickListener.onCellClick(bean, position, v);
                }
            });

            final String tail = getTypeLabel(bean.getObj_type());
            // The short text is the content followed by the type label in text_black_5.
            holder.shortContentView.setText(SpannableBuilder.create(context).append(content, R.font.pingfang_sc_regular, R.color.text_black).append(tail, R.font.pingfang_sc_regular, R.color.text_black_5).build());
            // The full text adds the same content and label, plus a fixed three-character run in
            // fheadline_orange.
            holder.fullContentView.setText(SpannableBuilder.create(context).append(content, R.font.pingfang_sc_regular, R.color.text_black).append(tail, R.font.pingfang_sc_regular, R.color.text_black_5).append("占位占", R.font.pingfang_sc_regular, R.color.fheadline_orange).build());
            // A new pre-draw listener is added on every bind, replacing the holder's previous one,
            // and it returns true on every frame. The line count is only known after layout, so
            // the short/long decision and the expand/collapse buttons are settled here and not at
            // bind time.
            holder.shortContentView.getViewTreeObserver().addOnPreDrawListener(holder.preDrawListener =
                    new ViewTreeObserver.OnPreDrawListener() {
                        // The bean and both views are captured when the listener is created, for
                        // the same position as this bind.
                        CaiYouBean bean = getItems().get(position);
                        TextView shortView = holder.shortContentView;
                        TextView fullView = holder.fullContentView;

                        @Override
                        public boolean onPreDraw() {
                            // A listener left on the window's observer after a rebind removes itself.
                            if (holder.preDrawListener != this) {
                                shortView.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                            // The line count comes from the short view after layout. For example,
                            // 5 lines while collapsed clamp to 3 and show expand; 2 lines hide
                            // both buttons; 5 lines while open show the full view and collapse.
                            int line_count = holder.shortContentView.getLineCount();
                            if (line_count > 3 && !bean.isOpenCell()) {
                                shortView.setMaxLines(3);
                                holder.expandView.setVisibility(View.VISIBLE);
                                holder.collapseView.setVisibility(View.GONE);
                                shortView.setVisibility(View.VISIBLE);
                                fullView.setVisibility(View.GONE);
                                // textLong marks the text as long enough to fold. The expand click
                                // checks this flag before acting.
                                bean.setTextLong(true);
                            } else if (line_count <= 3) {
                                holder.expandView.setVisibility(View.GONE);
                                holder.collapseView.setVisibility(View.GONE);
                                bean.setTextLong(false);
                            } else if (line_count > 3 && bean.isOpenCell()) {
                                shortView.setVisibility(View.GONE);
                                fullView.setVisibility(View.VISIBLE);
                                bean.setTextLong(true);
                                holder.expandView.setVisibility(View.GONE);
                                holder.collapseView.setVisibility(View.VISIBLE);
                            }

                            return true;
                        }
                    }
            );

            // 展开状态
            holder.expandView.setOnClickListener(new View.OnClickListener() {
                // Expands only when the bean is collapsed and was marked long by the pre-draw
                // pass. Setting openCell on the bean makes later binds and pre-draw passes keep it
                // expanded.
                CaiYouBean bean = getItems().get(position);
                TextView shortView = holder.shortContentView;
                TextView fullView = holder.fullContentView;

                @Override
                public void onClick(View v) {
                    if (!bean.isOpenCell() && bean.isTextLong()) {
                        holder.expandView.setVisibility(View.GONE);
                        holder.collapseView.setVisibility(View.VISIBLE);
                        fullView.setVisibility(View.VISIBLE);
                        shortView.setVisibility(View.GONE);
                        bean.setOpenCell(true);
                        if (expandListener != null) {
                            expandListener.onExpandChanged(position, bean.getId(), true);
                        }
                    }
                }
            });

            // 折叠状态
            holder.collapseView.setOnClickListener(new View.OnClickListener() {
                CaiYouBean bean = getItems().get(position);
                TextView shortView = holder.shortContentView;
                TextView fullView = holder.fullContentView;

                @Override
                public void onClick(View v) {
                    // Collapses only from the open state. Clearing openCell on the bean makes the
                    // next pre-draw pass clamp the text to 3 lines again.
                    if (bean.isOpenCell()) {
                        holder.expandView.setVisibility(View.VISIBLE);
                        holder.collapseView.setVisibility(View.GONE);
                        fullView.setVisibility(View.GONE);
                        shortView.setVisibility(View.VISIBLE);
                        bean.setOpenCell(false);
                        if (expandListener != null) {
                            expandListener.onExpandChanged(position, bean.getId(), false);
                        }
                    }
                }
            });
        }

        //点赞量初始化
        holder.likeCountView.setText(bean.getPraise_count() == 0 ? "" : "" + bean.getPraise_count());
        holder.likeView.setLiked(bean.isIs_praised());

        // The count is capped for display. For example, 150 shows "99+", 99 shows "99" and 0 shows
        // blank.
        if (bean.getComment_count() != 0) {
            holder.commentCountView.setText(bean.getComment_count() > 99 ? "99+" : "" + bean.getComment_count());
        } else {
            holder.commentCountView.setText("");
        }

        // The three tap targets share one callback and are told apart by the type argument 0, 1 or
        // 2.
        holder.actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCommentActionClick(bean, position, v, 0);
            }
        });
        holder.commentBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCommentActionClick(bean, position, v, 1);
            }
        });
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCommentActionClick(bean, position, v, 2);
            }
        });

        List<CYCommentBean> commentList = bean.getSecond_level_comments();
        // A null or empty list hides the sub-comment line.
        if (ListUtil.isEmpty(commentList)) {
            // 隐藏评论区域
            holder.subCommentView.setVisibility(View.GONE);
        } else {
            holder.subCommentView.setVisibility(View.VISIBLE);
            // Only the first second-level comment is shown, however many there are.
            CYCommentBean cyCommentBean = commentList.get(0);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Builds a clickable name, then " : ", then the content decoded with the same percent
            // and plus escaping as the post body.
            spannableStringBuilder.append(buildClickableName(cyCommentBean.getName(), cyCommentBean.getUser_id()));
            spannableStringBuilder.append(" : ");
            spannableStringBuilder.append(URLDecoder.decode(cyCommentBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
            spannableStringBuilder.append(" ");
            holder.subCommentView.setText(spannableStringBuilder);
            holder.subCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always reports commentId 0 and type 2 for a tap on the sub-comment line.
                    commentListener.onSubCommentClick(bean, position, 0, 2, v);
                }
            });
        }

    }

    /**
     * Maps obj_type 0 to 3 to a label starting with a space and a '#'. Any other type gets an
     * empty string, so appending it adds nothing.
     */
    private String getTypeLabel(int obj_type) {
        String tail="";
        switch (obj_type) {
            case 0:
                tail = " #分享观点";
                break;
            case 1:
                tail = " #分享快讯";
                break;
            case 2:
                tail = " #分享文章";
                break;
            case 3:
                tail = " #分享视频";
                break;
        }
        return tail;
    }


    public void setSubCommentListener(OnSubCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setExpandChangeListener(OnExpandChangeListener expandChangeListener) {
        this.expandListener = expandChangeListener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CaiYouBean> getItems() {
        return items;
    }

    /**
     * Wraps the whole name in a ClickableSpan drawn without underline. A tap passes userId to
     * commentListener.onUserClick.
     */
    public SpannableString buildClickableName(String name, final int userId) {
        SpannableString spanStr = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Opaque ARGB color: alpha FF, then the RGB value 0080AB.
                ds.setColor(0xFF0080AB);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                commentListener.onUserClick(userId);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the name is not added to
        // the span.
        spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    /**
     * Finds every shared view once per holder. Both layouts must contain all of these ids, because
     * the subclasses only add their media views.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        IdentityImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView fullContentView;
        TextView shortContentView;
        TextView expandView;
        TextView collapseView;
        ImageView deleteView;
        TextView attentionView;

        LinearLayout commentBar;
        public TextView likeCountView;
        TextView commentCountView;
        ImageView shareIcon;
        public DYLikeView likeView;
        ImageView moreIcon;
        RelativeLayout actionBar;
        TextView subCommentView;
        /**
         * The listener installed by the latest bind. onPreDraw compares itself with this field to
         * detect that it is stale and remove itself.
         */
        ViewTreeObserver.OnPreDrawListener preDrawListener;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Stores the holder on its item view under the R.id.comment_content key.
            itemView.setTag(R.id.comment_content, this);
            avatar = (IdentityImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
            attentionView = (TextView) itemView.findViewById(R.id.attention);
            fullContentView = (TextView) itemView.findViewById(R.id.full_content);
            shortContentView = (TextView) itemView.findViewById(R.id.short_content);
            expandView = (TextView) itemView.findViewById(R.id.expand);
            collapseView = (TextView) itemView.findViewById(R.id.collapse);

            actionBar = (RelativeLayout) itemView.findViewById(R.id.action_bar);
            commentBar = (LinearLayout) itemView.findViewById(R.id.comment_bar);
            moreIcon = (ImageView) itemView.findViewById(R.id.more_icon);
            likeView = (DYLikeView) itemView.findViewById(R.id.like_view);
            likeCountView = (TextView) itemView.findViewById(R.id.like_count);
            shareIcon = (ImageView) itemView.findViewById(R.id.share_icon);

            commentCountView = (TextView) itemView.findViewById(R.id.comment_count);
            subCommentView = (TextView) itemView.findViewById(R.id.sub_comment_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses getAdapterPosition at tap time, not a bind-time position, for both the
                    // bean lookup and the reported position.
                    cellClickListener.onCellClick(items.get(getAdapterPosition()), getAdapterPosition(), v);
                }
            });
        }
    }

    /**
     * Must be set before the user taps their own delete icon, because both delete listener classes
     * call it without a null check.
     */
    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPersonClickListener(OnPersonClickListener listener) {
        this.personListener = listener;
    }

    public void setNewsClickListener(OnNewsClickListener listener) {
        this.newsListener = listener;
    }

    /**
     * Used by row taps and by taps on both content text views.
     */
    public void setCellClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    /**
     * Used only by the video branch, for types other than 0, 1 and 2.
     */
    public void setVideoClickListener(OnVideoClickListener listener) {
        this.videoListener = listener;
    }
}
