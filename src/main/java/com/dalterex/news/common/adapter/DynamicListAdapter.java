package com.dalterex.news.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.CaiYouBean;
import com.dalterex.news.common.bean.CaiYouUserInfor;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's posts on the profile page (CaiYouPersonInforActivity): CaiyouAdapter's rows under a
 * header view. The header takes the first entry of the data list, and a bean with obj_type 666
 * is an empty filler row. The page's listeners are handed to CaiyouAdapter's own listeners.
 */
public class DynamicListAdapter extends CaiyouAdapter {

    /** The tag key the profile page reads a row's DynamicViewHolder under. */
    static final int HOLDER_TAG = 2131297723;

    private static final int TYPE_HEADER = 100;
    private static final int TYPE_EMPTY = 666;

    private final boolean showAttention;
    private View headerView;
    private DynamicAdapterListener adapterListener;
    private UserClickListener userClickListener;
    private ItemDetailListener itemDetailListener;

    public interface ImageClickListener {
        void onImageClick(int position, List<String> images, int caiyouId);
    }

    public interface RelatedNewsClickListener {
        void onRelatedNewsClick(int type, CaiYouBean bean);
    }

    public interface MenuActionListener {
        void onMenuClick(int caiyouId);

        void onDeleteClick(CaiYouBean bean);
    }

    public interface PraiseCommentShareListener {
        void onAction(CaiYouBean bean, int position, View view, int type);
    }

    public interface ItemDetailListener {
        void onItemClick(CaiYouBean bean, int position, View view);
    }

    public interface UserClickListener {
        void onUserClick(int uid);
    }

    public interface DynamicAdapterListener {
        void onInfluenceClick();

        void onGiveClick();

        void onHeadClick();

        void onTodayGiftClick();

        void onFansClick();
    }

    /** The praise views of one row, kept on the row view under HOLDER_TAG. */
    public static class DynamicViewHolder {
        public final TextView praiseCountText;
        public final DYLikeView praiseButton;

        DynamicViewHolder(TextView praiseCountText, DYLikeView praiseButton) {
            this.praiseCountText = praiseCountText;
            this.praiseButton = praiseButton;
        }
    }

    /**
     * Profile actions of the header, also set on the page's own profile views when the user has no
     * posts: the head area, the three counters (fans, influence, today's gifts) and the give bar.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.other_info_root) {
                adapterListener.onHeadClick();
            } else if (id == R.id.pinglun) {
                adapterListener.onFansClick();
            } else if (id == R.id.dianzan) {
                adapterListener.onInfluenceClick();
            } else if (id == R.id.share) {
                adapterListener.onTodayGiftClick();
            } else if (id == R.id.line_action) {
                adapterListener.onGiveClick();
            }
        }
    };

    public DynamicListAdapter(Context context, boolean showAttention) {
        super(context);
        this.showAttention = showAttention;
        setSubCommentListener(new OnSubCommentListener() {
            @Override
            public void onUserClick(int userId) {
                userClickListener.onUserClick(userId);
            }

            @Override
            public void onSubCommentClick(CaiYouBean bean, int position, int commentId, int type, View view) {
                itemDetailListener.onItemClick(bean, position, view);
            }
        });
    }

    public List<CaiYouBean> getDataList() {
        return getItems();
    }

    public View getHeaderView() {
        return headerView;
    }

    /** Puts the header view above the posts; it takes the first entry of the data list. */
    public void addHeaderView(View view) {
        headerView = view;
        View root = view.findViewById(R.id.other_info_root);
        root.setOnClickListener(clickListener);
        getItems().add(0, new CaiYouBean());
        notifyDataSetChanged();
    }

    /** Shows a freshly loaded profile: its posts replace the ones shown, under the header. */
    public void setUserInfo(CaiYouUserInfor userInfo) {
        List<CaiYouBean> items = new ArrayList<>();
        if (headerView != null) {
            items.add(getItems().get(0));
        }
        items.addAll(userInfo.getDynamic_list());
        replaceAll(items);
    }

    public void addData(List<CaiYouBean> list) {
        getItems().addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (getItems().get(position).getObj_type() == TYPE_EMPTY) {
            return TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        BaseViewHolder row = (BaseViewHolder) holder;
        holder.itemView.setTag(HOLDER_TAG, new DynamicViewHolder(row.likeCountView, row.likeView));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_EMPTY) {
            return;
        }
        super.onBindViewHolder(holder, position);
        if (!showAttention) {
            ((BaseViewHolder) holder).attentionView.setVisibility(View.GONE);
        }
    }

    public void setAdapterListener(DynamicAdapterListener listener) {
        this.adapterListener = listener;
    }

    public void setOnExpandChangeListener(OnExpandChangeListener listener) {
        setExpandChangeListener(listener);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        setVideoClickListener(listener);
    }

    public void setImageClickListener(final ImageClickListener listener) {
        setPicClickListener(new OnPicClickListener() {
            @Override
            public void onPicClick(CaiYouBean bean, int index, List<String> pics, int caiyouId) {
                listener.onImageClick(index, pics, caiyouId);
            }
        });
    }

    public void setRelatedNewsClickListener(final RelatedNewsClickListener listener) {
        setNewsClickListener(new OnNewsClickListener() {
            @Override
            public void onNewsClick(int linkType, CaiYouBean bean) {
                listener.onRelatedNewsClick(linkType, bean);
            }
        });
    }

    public void setMenuActionListener(final MenuActionListener listener) {
        setDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteRequest(int id) {
                listener.onMenuClick(id);
            }

            @Override
            public void onDeleteConfirm(CaiYouBean bean, int position) {
                listener.onDeleteClick(bean);
            }
        });
    }

    public void setPraiseCommentShareListener(final PraiseCommentShareListener listener) {
        setCommentActionListener(new OnCommentActionListener() {
            @Override
            public void onCommentActionClick(CaiYouBean bean, int position, View view, int type) {
                listener.onAction(bean, position, view, type);
            }
        });
    }

    public void setItemDetailListener(final ItemDetailListener listener) {
        this.itemDetailListener = listener;
        setCellClickListener(new OnCellClickListener() {
            @Override
            public void onCellClick(CaiYouBean bean, int position, View view) {
                listener.onItemClick(bean, position, view);
            }
        });
    }

    public void setUserClickListener(final UserClickListener listener) {
        this.userClickListener = listener;
        setPersonClickListener(new OnPersonClickListener() {
            @Override
            public void onPersonClick(CaiYouBean bean) {
                listener.onUserClick(bean.getUser_id());
            }
        });
    }
}
