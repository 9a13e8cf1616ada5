/*
 * Feeds a RecyclerView with a mixed comment feed. Each row is either a top "detail" post (a shared
 * viewpoint with images, a shared flash news item or article, or a shared video) or an ordinary
 * comment with its nested third-level replies. The items list holds both kinds: getItemViewType
 * sorts them into type codes, onCreateViewHolder picks a holder class for each code, and
 * onBindViewHolder fills that holder. User actions never change the data here. Instead they are
 * passed to listener interfaces that the host registers through the setters, except that an avatar
 * tap also opens the profile screen. The positions handed to listeners are captured at bind time,
 * so any change to the list has to go through addItems, addItemToTop or remove to keep them
 * current.
 */
package com.dalterex.news.common.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.common.bean.CaiYouCommentBean;
import com.dalterex.news.common.bean.CaiYouCommentDetailBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CaiYouCommentTopDataBean;
import com.dalterex.news.common.bean.CaiYouNews;
import com.dalterex.news.common.bean.CommentItem;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.IdentityImageView;
import com.dalterex.news.common.widgets.MultiImageView;
import com.dalterex.news.common.widgets.SpannableBuilder;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.CommentsDetailView;
import com.dalterex.news.ui.activity.CaiYouPersonInforActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.upload.UserManager;

import util.ListUtil;

import toast.ToastUtil;

public class CaiYouCommemtListAdapter extends RecyclerView.Adapter {
    /**
     * The single backing list for every row. It may only hold CaiYouCommentDetailBean and
     * CaiYouCommentListBean objects, because getItemViewType and onBindViewHolder cast anything
     * that is not a detail bean to a list bean.
     */
    private ArrayList items = new ArrayList<>();
    private Context context;
    private final BitmapDrawable defaultAvatar;
    private final int avatarSize;
    private ItemListener itemListener;
    private ReplyListener replyListener;
    private OptionListener optionListener;
    private FollowListener followListener;
    private ContentListener contentListener;
    private NewsClickListener newsListener;

    /**
     * Sets up the adapter from the given context, which is also used later to start activities,
     * read resources and get the clipboard service.
     */
    public CaiYouCommemtListAdapter(Context context) {
        this.context = context;
        // 头像边长
        avatarSize = DeviceInfoUtil.dp2px(context, 28);
        // 加载默认头像
        defaultAvatar = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.shell_default_avatar));
        // The bounds make the drawable draw as a square of avatarSize pixels, which is 28dp after
        // conversion by dp2px.
        defaultAvatar.setBounds(0, 0, avatarSize, avatarSize);
    }

    /**
     * Holder for an ordinary comment row (view types 5 and 6), including the nested reply list
     * shown by commentsView.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        IdentityImageView avatarView;
        TextView profileView;
        public DYLikeView likeView;
        RelativeLayout moreContainer;

        public TextView likeCountView;
        LinearLayout commentListLayout;
        ImageView menuIcon;
        TextView contentView;
        CommentsDetailView commentsView;

        public CommentHolder(View itemView) {
            super(itemView);
            // Stores the holder on its own root view under caiyou_holder, so code that has only
            // the row view can get the holder back.
            itemView.setTag(R.id.caiyou_holder, this);
            nameView = (TextView) itemView.findViewById(R.id.thumb);
            avatarView = (IdentityImageView) itemView.findViewById(R.id.iv_avatar);
            profileView = (TextView) itemView.findViewById(R.id.tv_desc);
            likeView = (DYLikeView) itemView.findViewById(R.id.like_view);
            moreContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_like_count);
            commentListLayout = (LinearLayout) itemView.findViewById(R.id.ll_list_layout);
            menuIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            commentsView = (CommentsDetailView) itemView.findViewById(R.id.comments_view);
        }
    }

    /**
     * Fills the header shared by both detail holders: follow button, avatar, name, time and
     * source, reply count, and content with its share tag. It reads the bean from getItems() at
     * pos, so pos must point at a CaiYouCommentDetailBean.
     */
    private void bindCommonHeader(final BaseCommentHolder holder, int pos) {
        final CaiYouCommentDetailBean bean = (CaiYouCommentDetailBean) getItems().get(pos);

        // Starts hidden so that a recycled holder does not keep a button from an earlier row. It
        // is shown again only for other people's posts.
        holder.followButton.setVisibility(View.GONE);
        // Both ids are turned into strings before comparing, so an author id of 42 matches a
        // current user id of 42 and the button stays hidden on the user's own post.
        if (!String.valueOf(bean.getCommentator_id()).equals(UserManager.getInstance().getUserInfo().getUser_id() + "")) {
            holder.followButton.setVisibility(View.VISIBLE);
            // An is_follow value of 1 selects the followed label, colour and background, and any
            // other value selects the follow prompt. This keeps all three settings in step.
            holder.followButton.setText(bean.isIs_follow() == 1 ? "已关注" : "+ 关注");
            holder.followButton.setTextColor(context.getResources().getColor(bean.isIs_follow() == 1 ? R.color.user_c_title_follow_button : R.color.user_c_title_follow_button_2));
            holder.followButton.setBackgroundResource(bean.isIs_follow() == 1 ? R.drawable.shell_bg_followed : R.drawable.shell_bg_follow);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followListener.onFollowClick(bean, v);
                }
            });
        }

        ImageLoadHelper.cashLoad(context, holder.avatarView.getBigCircleImageView(), bean.getCommentator_avatar());
        if (bean.isVip()) {
            holder.avatarView.getSmallCircleImageView().setVisibility(View.VISIBLE);
            holder.avatarView.getSmallCircleImageView().setImageResource(R.mipmap.user_ic_cai_you_person_infor_2);
        } else {
            holder.avatarView.getSmallCircleImageView().setVisibility(View.GONE);
        }

        holder.nameView.setText(bean.getCommentator_name());
        // The listener is told first and then the profile screen is started, with the commentator
        // id passed under the "u_id" key.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentListener.onAvatarClick(bean.getCommentator_id());
                Intent intent = new Intent(context, CaiYouPersonInforActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("u_id", bean.getCommentator_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Shows the relative age of the audit time compared with now, followed by the origin
        // address the bean reports.
        holder.timeView.setText(DateUtil.compareDate(new Date(), new Date(bean.getAudit_time())) + " · 来自" + bean.getOrigin_Ip_address());
        // A count of zero shows the generic "all comments" label instead of a "0 comments" text.
        if (bean.getComment_count() == 0) {
            holder.replyCountView.setText("全部评论");
        } else {
            holder.replyCountView.setText("全部" + bean.getComment_count() + "条评论");
        }
        // Content is stored URL-encoded. Before decoding, any '%' not followed by two hex digits
        // becomes "%25" so URLDecoder does not reject it, and a literal '+' becomes "%2B" so it is
        // not turned into a space. For example, "50%+" becomes "50%25%2B" and decodes back to
        // "50%+". The one-argument decode uses the platform default charset.
        if (!TextUtils.isEmpty(URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")))){
            String sContent = URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
            // Text made only of whitespace, such as "  \n", strips to "" and is not shown, so the
            // content view is not set in that case.
            if (!stripWhitespace(sContent).isEmpty()) {
                // HTML tags are removed before display, and the share tag is added after the text
                // in its own colour.
                String showTime = HtmlUtil.removeHtmlTag(sContent);

                holder.contentView.setText((SpannableBuilder.create(context)
                        .append(showTime, R.font.pingfang_sc_regular, R.color.shell_c_time_grey)
                        .append(getShareTag(bean), R.font.pingfang_sc_regular, R.color.user_c_tab_strip_2)).build());
                // The long press copies the decoded text with its HTML tags still in it, not the
                // stripped text shown in the view.
                holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        contentListener.onContentLongClick();
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                        ToastUtil.show("已复制到粘贴板");
                        // Returning false leaves the long press unconsumed, so the view's default
                        // long-press handling can still run.
                        return false;
                    }
                });
            }

        } else {
            // With empty content the row shows only the share tag. The colour is set here because
            // no span supplies it.
            holder.contentView.setText(getShareTag(bean));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.user_c_tab_strip_2));
        }
    }

    /**
     * Maps obj_type 0, 1 and 2 to the viewpoint, flash news and article tags, and any other value
     * to the video tag. The leading space keeps the tag apart from the content it follows.
     */
    private String getShareTag(CaiYouCommentDetailBean bean) {
        String tag = "";
        if (bean.getObj_type() == 0) {
            tag = " #分享观点";
        } else if (bean.getObj_type() == 1) {
            tag = " #分享快讯";
        } else if (bean.getObj_type() == 2) {
            tag = " #分享文章";
        } else {
            tag = " #分享视频";
        }
        return tag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Detail beans with obj_type 0 get type 1 and all other detail beans get type 4, which matches
     * the holder casts in onBindViewHolder. Ordinary comments get type 5, or type 6 when they are
     * the placeholder. These four codes are the only ones returned, and each has its own branch in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof CaiYouCommentDetailBean) {
            CaiYouCommentDetailBean bean = (CaiYouCommentDetailBean) obj;
            if (bean.getObj_type() == 0) {//观点+图片
                return 1;
            }
            return 4;//快讯、文章、视频
        } else {
            // The placeholder is a list bean whose content equals the fixed marker string and
            // whose commentator name is null. getContent() must not be null here, because equals
            // is called on it.
            CaiYouCommentListBean comment = (CaiYouCommentListBean) obj;
            // 占位项（无评论）
            if (comment.getContent().equals("xxxxxxxxooooooooooo") && comment.getCommentator_name() == null) {
                return 6;
            }
        }
        return 5;
    }

    /**
     * Appends to the end and refreshes every row. The full refresh also rebinds the positions
     * captured in the click handlers.
     */
    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 moves every existing row down by one, so 3 rows at positions 0 to 2
     * become positions 1 to 3.
     */
    public void addItemToTop(Object obj) {
        this.items.add(0, obj);
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list itself, so any change a caller makes to it shows in the
     * adapter only after a notify call.
     */
    public ArrayList getItems() {
        return items;
    }

    /**
     * Returns a string with all whitespace removed, or "" when given null.
     */
    public String stripWhitespace(String str) {
        if (str != null) {
            // The \s* alternative also matches empty runs, so replaceAll removes every whitespace
            // character. The tab, CR and LF alternatives are already covered by \s.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            String strNoWhite = m.replaceAll("");
            return strNoWhite;
        }
        return "";
    }

    /**
     * Binds ordinary comments through CommentHolder, and detail beans through ImageCommentHolder
     * when obj_type is 0 or VideoCommentHolder otherwise. This is the same split getItemViewType
     * makes, so each cast matches the holder that was created.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Object obj = items.get(position);
        if (obj instanceof CaiYouCommentListBean) {
            final CaiYouCommentListBean listBean = (CaiYouCommentListBean) obj;
            // Any list bean whose content equals the marker is left unbound, so its row shows the
            // layout as inflated.
            if (listBean.getContent().equals("xxxxxxxxooooooooooo")) {
            } else {
                CommentHolder commentHolder = (CommentHolder) holder;
                ImageLoadHelper.cashLoad(context, commentHolder.avatarView.getBigCircleImageView(), listBean.getCommentator_avatar());

                if (listBean.isVip()) {
                    commentHolder.avatarView.getSmallCircleImageView().setVisibility(View.VISIBLE);
                    commentHolder.avatarView.getSmallCircleImageView().setImageResource(R.mipmap.user_ic_cai_you_person_infor_2);
                } else {
                    commentHolder.avatarView.getSmallCircleImageView().setVisibility(View.GONE);
                }
                commentHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentListener.onAvatarClick(listBean.getCommentator_id());
                        Intent intent = new Intent(context, CaiYouPersonInforActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("u_id", listBean.getCommentator_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                commentHolder.nameView.setText(listBean.getCommentator_name());
                // Text sizes are set again on every bind, so these values always apply whatever
                // the layout declares.
                commentHolder.nameView.setTextSize(14);
                commentHolder.profileView.setTextSize(13);
                commentHolder.contentView.setTextSize(16);
                // The profile line reads as profession, then " @", then company and address joined
                // directly, then " · " and the relative creation time.
                commentHolder.profileView.setText(listBean.getCommentator_profession() + " @" + listBean.getCommentator_company() + listBean.getIp_address() +

                        " · " + DateUtil.caiYoucompareDate(new Date(), new Date(listBean.getCreate_time())));
                // A praise count of zero shows an empty label instead of "0".
                commentHolder.likeCountView.setText(listBean.getPraise_count() == 0 ? "" : listBean.getPraise_count() + "");
                // Uses the same escaping of lone '%' and '+' as the detail header before
                // URL-decoding.
                commentHolder.contentView.setText(URLDecoder.decode(listBean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
                commentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time goes stale after inserts or removals
                        // until the row is rebound. addItemToTop and addItems rebind everything
                        // through notifyDataSetChanged, and remove rebinds the rows after it.
                        itemListener.onItemClick(listBean, position);
                    }
                });
                // Returning true consumes the long press, so a short click does not also fire
                // after it.
                commentHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemListener.onItemLongClick(listBean, position, v);
                        return true;
                    }
                });

                // The option type tells the two entry points apart: 0 comes from the container
                // here and 1 from the menu icon below.
                commentHolder.moreContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionListener.onOptionClick(listBean, position, v, 0);
                    }
                });

                commentHolder.menuIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionListener.onOptionClick(listBean, position, v, 1);
                    }
                });

                // The like state is always set from the bean, so a recycled row cannot keep an
                // earlier row's state.
                commentHolder.likeView.setLiked(listBean.isIs_praised());

                // Each third-level reply is turned into a CommentItem for commentsView. Rows
                // without replies hide the whole nested block.
                if (!ListUtil.isEmpty(listBean.getThird_level_comments_list())) {
                    commentHolder.commentListLayout.setVisibility(View.VISIBLE);

                    List<CommentItem> list = new ArrayList<>();
                    for (ThirdComment third : listBean.getThird_level_comments_list()) {
                        CommentItem comment = new CommentItem();
                        // A reply with no target name is a direct reply, so toReplyUser stays
                        // null. One with a target name carries the target's id and name in
                        // toReplyUser.
                        if (TextUtils.isEmpty(third.getTarget_commentator_name())) {
                            CaiYouCommentBean source = new CaiYouCommentBean();
                            source.setUser_id(listBean.getComment_id());
                            source.setName(third.getCommentator_name());
                            source.setContent(third.getContent());
                            source.setComment_id(third.getComment_id());
                            source.setIp_address(third.getIp_address());
                            comment.setUser(source);
                            comment.setToReplyUser(null);
                            comment.setId(third.getComment_id() + "");
                            comment.setContent(third.getContent());

                        } else {
                            // Here the reply's own comment id is stored as the user id, while the
                            // direct-reply branch above stores the parent comment's id.
                            CaiYouCommentBean source = new CaiYouCommentBean();
                            source.setUser_id(third.getComment_id());
                            source.setName(third.getCommentator_name());
                            source.setContent(third.getContent());
                            source.setComment_id(third.getComment_id());
                            source.setIp_address(third.getIp_address());
                            comment.setUser(source);
                            CaiYouCommentBean toReplyUser = new CaiYouCommentBean();
                            toReplyUser.setComment_id(third.getTarget_commentator_id());
                            toReplyUser.setName(third.getTarget_commentator_name());
                            comment.setToReplyUser(toReplyUser);
                            comment.setId(third.getComment_id() + "");
                            comment.setContent(third.getContent());

                        }
                        list.add(comment);
                    }
                    commentHolder.commentsView.setList(list);
                    // Each nested event is passed to replyListener with an action code: 0 for a
                    // tap, 1 for a long press (with the view), 2 for "more comments" and 3 for a
                    // name tap. The index gives the reply's place in the list.
                    commentHolder.commentsView.setOnItemClickListener(new CommentsDetailView.onItemClickListener() {
                        @Override
                        public void OnMoreCommentClick(int index) {
                            replyListener.onReplyAction(listBean, position, index, 2, null);
                        }

                        @Override
                        public void onItemClick(int index, View v) {
                            replyListener.onReplyAction(listBean, position, index, 0, null);
                        }

                        @Override
                        public void onItemLongClick(int index, View v) {
                            replyListener.onReplyAction(listBean, position, index, 1, v);
                        }

                        @Override
                        public void onNameItemClick(int index, int namePosition) {
                            replyListener.onReplyAction(listBean, position, index, 3, null);
                        }
                    });
                    // Called after setList and the listener so the nested view redraws with the
                    // new items.
                    commentHolder.commentsView.notifyDataSetChanged();
                } else {
                    commentHolder.commentListLayout.setVisibility(View.GONE);
                }

            }
        } else {
            final BaseCommentHolder viewHolder = (BaseCommentHolder) holder;
            // Detail rows always show the comment layout and hide the detail block.
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
            final CaiYouCommentDetailBean bean = (CaiYouCommentDetailBean) obj;
            if (bean.getObj_type() == 0) {
                final ImageCommentHolder itemHolder = (ImageCommentHolder) holder;
                bindCommonHeader(itemHolder, position);
                final CaiYouCommentTopDataBean data = bean.getComment_data();
                if (!ListUtil.isEmpty(data.getImg_url())) {
                    itemHolder.images.setVisibility(View.VISIBLE);
                    // Only a single image gets an explicit size from the reported width and
                    // height. Several images use MultiImageView's own layout.
                    if (data.getImg_url().size() == 1) {
                        itemHolder.images.setImageSize(data.getImg_width(), data.getImg_height());
                    }
                    itemHolder.images.setList(data.getImg_url());
                    // Inside this callback, position is the tapped image's index, not the adapter
                    // position, because the callback parameter hides the outer one.
                    itemHolder.images.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            contentListener.onImagesClick(position, data.getImg_url());
                        }
                    });
                } else {
                    itemHolder.images.setVisibility(View.GONE);
                }
            } else {
                final VideoCommentHolder videoHolder = (VideoCommentHolder) holder;
                bindCommonHeader(videoHolder, position);

                // Types 1 and 2 show a linked news item without a play icon. If the news object is
                // null, the thumbnail, title and click handler are left as they were.
                if (bean.getObj_type() == 1 || bean.getObj_type() == 2) {
                    videoHolder.playIcon.setVisibility(View.GONE);
                    CaiYouNews news = bean.getComment_data().getNews();
                    if (news != null) {
                        String image = null;
                        // Only the first thumbnail is used. A null or empty list loads null into
                        // the image view.
                        if (!ListUtil.isEmpty(news.getThumbnail())) {
                            image = news.getThumbnail().get(0);
                        }
                        String title = news.getTitle();
                        ImageLoadHelper.load(context, videoHolder.thumbnail, image);
                        // Only flash items (type 1) have HTML removed from their title. Article
                        // titles are shown as they are.
                        if (bean.getObj_type() == 1) {
                            title = HtmlUtil.removeHtmlTag(title);
                        }
                        videoHolder.titleView.setText(title);
                        // The handler passes the bean's own obj_type, 1 or 2, to the news
                        // listener.
                        videoHolder.videoContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean.getObj_type() == 1) {
                                    newsListener.onNewsClick(1, bean);
                                } else if (bean.getObj_type() == 2) {
                                    newsListener.onNewsClick(2, bean);
                                }
                            }
                        });
                    }
                } else {
                    // Every other obj_type is treated as a video: the play icon is shown, the
                    // thumbnail comes from img_thum_url, and a tap hands the data bean to
                    // onVideoClick.
                    videoHolder.playIcon.setVisibility(View.VISIBLE);
                    final CaiYouCommentTopDataBean data = bean.getComment_data();
                    Glide.with(context).load(data.getImg_thum_url()).into(videoHolder.thumbnail);
                    bindCommonHeader(videoHolder, position);
                    videoHolder.titleView.setText(data.getVideo_title());
                    videoHolder.videoContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contentListener.onVideoClick(data);
                        }
                    });
                }

            }
        }
    }

    /**
     * Types 5 and 6 inflate the same comment layout. A type 6 placeholder is never bound, so it
     * keeps the layout's default content.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View imageCommentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caiyou_comment_image, parent, false);
            return new ImageCommentHolder(imageCommentView);
        } else if (viewType == 4) {
            View videoCommentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caiyou_comment_video, parent, false);
            return new VideoCommentHolder(videoCommentView);
        } else if (viewType == 5) {
            View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caiyou_comment, parent, false);
            return new CommentHolder(commentView);
        } else if (viewType == 6) {
            View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caiyou_comment, parent, false);
            return new CommentHolder(commentView);
        }
        // Not reached in practice, because getItemViewType returns only 1, 4, 5 or 6.
        return null;
    }

    /**
     * The click handlers call their listeners directly, so each listener should be registered
     * before rows can be tapped.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setNewsListener(NewsClickListener newsListener) {
        this.newsListener = newsListener;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void remove(int pos) {
        items.remove(pos);
        // The row is signalled as removed, and the rows after it are rebound so the positions
        // captured in their listeners move up with them.
        notifyItemRemoved(pos);
        // For example, removing index 1 from 5 items leaves 4, and the rows at new indexes 1 to 3
        // are rebound, which is 4 minus 1, or 3, rows.
        notifyItemRangeChanged(pos, items.size() - pos);
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Receives taps and long presses on an ordinary comment's text, with the position captured at
     * bind time.
     */
    public interface ItemListener {
        void onItemClick(CaiYouCommentListBean bean, int position);

        void onItemLongClick(CaiYouCommentListBean bean, int position, View view);
    }

    /**
     * details is the index of the nested reply, and type is the action code 0, 1, 2 or 3 set in
     * onBindViewHolder. view is given only for a long press and is null otherwise.
     */
    public interface ReplyListener {
        void onReplyAction(CaiYouCommentListBean bean, int position, int details, int type, View view);
    }

    /**
     * type is 0 for the more container and 1 for the menu icon.
     */
    public interface OptionListener {
        void onOptionClick(CaiYouCommentListBean bean, int position, View view, int type);
    }

    /**
     * Called only from detail rows whose author is not the current user, since only those show the
     * follow button.
     */
    public interface FollowListener {
        void onFollowClick(CaiYouCommentDetailBean bean, View view);
    }

    /**
     * Covers avatar taps on both row kinds, image taps, video taps, and long presses that copy
     * detail content.
     */
    public interface ContentListener {
        void onAvatarClick(int userId);

        void onImagesClick(int index, List<String> list);

        void onVideoClick(CaiYouCommentTopDataBean dataBean);

        void onContentLongClick();
    }

    /**
     * type is 1 for flash news and 2 for articles, the same as the bean's obj_type.
     */
    public interface NewsClickListener {
        void onNewsClick(int type, CaiYouCommentDetailBean bean);
    }

    /**
     * Views shared by both detail row layouts, which bindCommonHeader fills. The detail and
     * comment layouts are toggled on every bind.
     */
    class BaseCommentHolder extends RecyclerView.ViewHolder {
        IdentityImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView followButton;
        TextView contentView;
        TextView replyCountView;
        LinearLayout detailLayout;
        LinearLayout commentLayout;

        public BaseCommentHolder(View itemView) {
            super(itemView);
            avatarView = (IdentityImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.textView);
            replyCountView = (TextView) itemView.findViewById(R.id.tv_replycount);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content_commont);
        }
    }

    /**
     * Detail holder for viewpoint posts (obj_type 0), which adds the image grid.
     */
    class ImageCommentHolder extends BaseCommentHolder {
        MultiImageView images;

        public ImageCommentHolder(View itemView) {
            super(itemView);
            images = (MultiImageView) itemView.findViewById(R.id.iv_images);
        }
    }

    /**
     * Detail holder used both for linked news (obj_type 1 or 2) and for video posts. The play icon
     * is what tells them apart on screen.
     */
    class VideoCommentHolder extends BaseCommentHolder {
        RelativeLayout videoContainer;
        ImageView thumbnail;
        ImageView playIcon;
        TextView titleView;

        public VideoCommentHolder(View itemView) {
            super(itemView);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.video_Container);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
        }
    }

}
