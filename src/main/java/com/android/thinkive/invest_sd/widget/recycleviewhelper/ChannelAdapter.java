/*
 * Adapts two lists of FristPageCicrleItemBean to one RecyclerView grid, where m is the current
 * size of the my list. Row 0 is the my header, rows 1..m are mMyChannelItems, row m+1 is the other
 * header, and the rest are mOtherChannelItems. Every position-to-index conversion subtracts 1 for
 * my items or m+2 for other items, so these offsets must change together with getItemCount and
 * getItemViewType. In edit mode, taps on other items add them to the my list and mark them added,
 * moveMyToOther removes my items, and drags through the shared ItemTouchHelper reorder the my list
 * via onItemMove. Changes are reported through OnMyChannelItemClickListener.
 */
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.invest_sd.beans.FristPageCicrleItemBean;
import com.android.thinkive.invest_sd.util.BitmapCache;
import com.android.volley.toolbox.ImageLoader;
import com.dalterex.news.common.widgets.ToastUtils;
import com.jalvirex.test.zhangshangfuzun.R;

import java.util.Iterator;
import java.util.List;

public class ChannelAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnItemMoveListener {
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Rows before the first my item: only the my header.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Header rows before the first other item, besides the my items, which is why other indexes
     * are position - m - 2.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * Milliseconds; the same value as the translate duration and the delay before follow-up
     * runnables are posted.
     */
    private static final long ANIM_TIME = 360L;
    /**
     * Milliseconds; the same value as the press time the edit-mode touch listener waits for before
     * it starts a drag.
     */
    private static final long SPACE_TIME = 100L;
    public final static int TYPE_OTHER_NAME = 4;
    /**
     * Counts getItemViewType calls that returned TYPE_OTHER_NAME. It is static, so all adapters
     * share it, and it grows on every call for a row, not once per row.
     */
    public static int COUNT_TYPE_OTHER_NAME;
    /**
     * Switches binding between the plain look and the edit look, and switches other-item taps from
     * onItemClick to moving the item. It is set by startEditMode and cleared by cancelEditMode.
     */
    public boolean isEditMode;
    /**
     * Both lists are the caller's own objects and are changed in place by moves and drags.
     */
    List<FristPageCicrleItemBean> mMyChannelItems;
    List<FristPageCicrleItemBean> mOtherChannelItems;
    ItemTouchHelper mItemTouchHelper;
    OnMyChannelItemClickListener mChannelItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created without a looper argument, so delayed runnables run on the looper of the thread that
     * built the adapter.
     */
    private Handler delayHandler = new Handler();
    /**
     * Time of the last ACTION_DOWN on a my item in edit mode, or 0 after UP or CANCEL.
     */
    long startTime;

    public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<FristPageCicrleItemBean> myChannelItems, List<FristPageCicrleItemBean> otherChannelItems) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = itemTouchHelper;
        this.mMyChannelItems = myChannelItems;
        this.mOtherChannelItems = otherChannelItems;
    }

    /**
     * Snapshots view as a bitmap from its drawing cache and adds it to parent as an ImageView of
     * the same size. The old cache is destroyed first so the snapshot shows the current drawing.
     * The left margin is the view's screen x and the top margin is its offset below the
     * RecyclerView's top. Example: a view at screen (40, 500) in a RecyclerView at screen y 300
     * gets margins 40 and 200.
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] recyclerLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerLocation);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layoutParams.setMargins(viewLocation[0], viewLocation[1] - recyclerLocation[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        // Types 1 and 0 are Animation.RELATIVE_TO_SELF and Animation.ABSOLUTE, so the view starts
        // where it is and ends targetX and targetY pixels away. fillAfter keeps it there after the
        // 360 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 0, targetX, 1, 0.0F, 0, targetY);
        translateAnimation.setDuration(360L);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Removes the tapped my item; its index is the position minus the my header, so a tap at
     * position 2 removes index 1. Any other item with the same image_name gets is_default 0 so it
     * binds as addable again. After notifyItemRemoved it posts ChannelAdapter$9 360 ms later and
     * tells the listener.
     */
    final void moveMyToOther(MyViewHolder myHolder) {
        int position = myHolder.getAdapterPosition();
        int index = position - 1;
        FristPageCicrleItemBean bean;
        Iterator<FristPageCicrleItemBean> iterator;
        FristPageCicrleItemBean otherBean;
        // An index past the end of the my list returns without any change.
        if (index <= -1 + this.mMyChannelItems.size()) {
            bean = this.mMyChannelItems.get(index);
            iterator = this.mOtherChannelItems.iterator();
            while (iterator.hasNext()) {
                otherBean = iterator.next();
                // Matching is by image_name equality, so every other item sharing that name is
                // cleared, not just one.
                if (bean.getImage_name().equals(otherBean.getImage_name())) {
                    otherBean.setIs_default(0);
                }
            }
        } else {
            return;
        }
        this.mMyChannelItems.remove(index);
        notifyItemRemoved(position);
        this.delayHandler.postDelayed(new ChannelAdapter$9(this), 360L);
        if (this.mChannelItemClickListener != null) {
            this.mChannelItemClickListener.onItemAddDelClik();
        }

    }

    /**
     * Adds a tapped other item to the end of the my list but leaves it in the other list, marked
     * is_default 1 so it binds with the added badge.
     */
    final void moveOtherToMy(OtherViewHolder otherHolder) {
        int position = otherHolder.getAdapterPosition();
        // skip the two header rows and the "my" items
        int index = position - this.mMyChannelItems.size() - 2;
        FristPageCicrleItemBean bean;
        // An index past the end of the other list does nothing and shows nothing.
        if (index <= -1 + this.mOtherChannelItems.size()) {
            // The my list is capped at 15; at the cap the item is not added and the listener is
            // not told.
            if (this.mMyChannelItems.size() >= 15) {
                ToastUtils.makeText(this.mContext, "当前最多支持定制15个！", 0).show();
            } else {
                bean = this.mOtherChannelItems.get(index);
                // An item already added only gets a toast, yet the listener below is still called.
                if (bean.getIs_default() == 1) {
                    ToastUtils.makeText(this.mContext, "已添加至我的应用！", 0).show();
                } else {
                    bean.setIs_default(1);
                    this.mMyChannelItems.add(bean);
                    // My items occupy positions 1..m, so the appended item's position equals the
                    // new size.
                    notifyItemInserted(this.mMyChannelItems.size());
                    // The insertion shifts every later row down by one, so the tapped row now sits
                    // at position + 1 and is rebound to show the added badge. Example: with 3 my
                    // items, a tap at 7 inserts at 4 and rebinds 8.
                    notifyItemChanged(position + 1);
                }
                if (this.mChannelItemClickListener != null) {
                    this.mChannelItemClickListener.onItemAddDelClik();
                }
            }
        }
    }

    /**
     * Posts ChannelAdapter$10 with the original position 360 ms later, and only when
     * processItemRemoveAdd moved an item.
     */
    private void moveOtherToMyWithDelay(OtherViewHolder otherHolder) {
        final int position = processItemRemoveAdd(otherHolder);
        if (position != -1) {
            this.delayHandler.postDelayed(new ChannelAdapter$10(this, position), 360L);
        }
    }

    /**
     * Moves the bean from the other list to the end of the my list without notifying the adapter.
     * Returns the tapped position, or -1 when the index is past the other list.
     */
    private int processItemRemoveAdd(OtherViewHolder otherHolder) {
        int position = otherHolder.getAdapterPosition();
        int index = position - this.mMyChannelItems.size() - 2;
        if (index > -1 + this.mOtherChannelItems.size()) {
            position = -1;
        } else {
            FristPageCicrleItemBean bean = this.mOtherChannelItems.get(index);
            this.mOtherChannelItems.remove(index);
            this.mMyChannelItems.add(bean);
        }
        return position;
    }

    /**
     * Animates a mirror in the RecyclerView's parent while the real view is hidden. targetX and
     * targetY are in the view's parent coordinates, so the shift is their difference from getLeft
     * and getTop. ChannelAdapter$8 is given the parent, the mirror and the view.
     */
    private void startAnimation(RecyclerView recyclerView, View view, float targetX, float targetY) {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        ImageView mirrorView = addMirrorView(parent, recyclerView, view);
        Animation animation = getTranslateAnimator(targetX - view.getLeft(), targetY - view.getTop());
        view.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new ChannelAdapter$8(this, parent, mirrorView, view));
    }

    /**
     * Clears edit mode and rebinds every row, so edit icons hide and backgrounds turn transparent.
     */
    public void cancelEditMode(RecyclerView recyclerView) {
        this.isEditMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists.
        return 2 + (this.mMyChannelItems.size() + this.mOtherChannelItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With m my items, 0 is the my header, 1..m are my items, m+1 is the other header, and
        // later rows are other items. For m = 3, position 4 is the other header and position 5 is
        // other index 0.
        int viewType;
        if (position == 0) {
            viewType = 0;
        } else if (position == 1 + this.mMyChannelItems.size()) {
            viewType = 2;
        } else if ((position > 0) && (position < 1 + this.mMyChannelItems.size())) {
            viewType = 1;
        } else {
            FristPageCicrleItemBean bean = this.mOtherChannelItems.get(position - (2 + this.mMyChannelItems.size()));
            // Other items without an image resource become group-name rows (TYPE_OTHER_NAME) that
            // show only group_name.
            if (bean.getImage_res() <= 0) {
                viewType = TYPE_OTHER_NAME;
                COUNT_TYPE_OTHER_NAME = 1 + COUNT_TYPE_OTHER_NAME;
            } else {
                viewType = 3;
            }
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if ((viewHolder instanceof MyViewHolder)) {
            MyViewHolder myHolder = (MyViewHolder) viewHolder;
            // Minus 1 for the my header.
            FristPageCicrleItemBean bean = this.mMyChannelItems.get(position - 1);
            myHolder.textView.setText(bean.getImage_name());
            myHolder.iv_app.setImageResource(bean.getImage_res());
            if (this.isEditMode) {
                myHolder.imgEdit.setVisibility(View.VISIBLE);
                myHolder.rl_root.setBackgroundResource(R.drawable.ic_menu_edit_bg);
            } else {
                myHolder.imgEdit.setVisibility(View.INVISIBLE);
                myHolder.rl_root.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if ((viewHolder instanceof OtherViewHolder)) {
            OtherViewHolder otherHolder = (OtherViewHolder) viewHolder;
            // Minus m and the two headers.
            FristPageCicrleItemBean bean = this.mOtherChannelItems.get(position - this.mMyChannelItems.size() - 2);
            otherHolder.textView.setText(bean.getImage_name());
            otherHolder.iv_app.setImageResource(bean.getImage_res());
            if (this.isEditMode) {
                // In edit mode the badge shows whether the item is already in the my list
                // (is_default 1).
                if (bean.getIs_default() == 1) {
                    otherHolder.imgEdit.setImageResource(R.drawable.ic_menu_edit_added);
                } else {
                    otherHolder.imgEdit.setImageResource(R.drawable.ic_menu_edit_add);
                }
                otherHolder.imgEdit.setVisibility(View.VISIBLE);
                otherHolder.rl_root.setBackgroundResource(R.drawable.ic_menu_edit_bg);
            } else {
                otherHolder.imgEdit.setVisibility(View.INVISIBLE);
                otherHolder.rl_root.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if ((viewHolder instanceof OtherHeaderViewHolder)) {
            OtherHeaderViewHolder headerHolder = (OtherHeaderViewHolder) viewHolder;
            // Group-name rows are other items too, so they use the same m + 2 offset.
            FristPageCicrleItemBean bean = this.mOtherChannelItems.get(position - this.mMyChannelItems.size() - 2);
            headerHolder.textView.setText(bean.getGroup_name());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Cases match getItemViewType: 0 my header, 1 my item, 2 other header, 3 other item with
        // an image, 4 group-name row. Any other type returns null.
        switch (viewType) {
            case 0:
                View myHeaderView = this.mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                viewHolder = new MyChannelHeaderViewHolder(myHeaderView);
                break;
            case 1:
                View myView = this.mInflater.inflate(R.layout.item_my, parent, false);
                final  MyViewHolder holder = new MyViewHolder(myView);
                holder.imgEdit.setOnClickListener(new ChannelAdapter$1(this, holder, parent));
                holder.itemView.setOnClickListener(new ChannelAdapter$2(this, holder));
                // The listener hears only the long press that enters edit mode.
                // mItemTouchHelper.startDrag(holder) is called on every long press. Returning true
                // consumes the press.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if ((!ChannelAdapter.this.isEditMode) && (ChannelAdapter.this.mChannelItemClickListener != null)) {
                            ChannelAdapter.this.mChannelItemClickListener.onItemLongClik();
                        }
                        ChannelAdapter.this.mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (ChannelAdapter.this.isEditMode) {
                            // Masked actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL.
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case 2:
                                    // a move held longer than the press delay starts dragging
                                    if (System.currentTimeMillis() - ChannelAdapter.this.startTime > 100L) {
                                        ChannelAdapter.this.mItemTouchHelper.startDrag(holder);
                                    }
                                    break;
                                case 1:
                                case 3:
                                    ChannelAdapter.this.startTime = 0L;
                                    break;
                                case 0:

                                    ChannelAdapter.this.startTime = System.currentTimeMillis();
                                    break;

                            }

                        }

                        // Returning false leaves the event to the click and long-click listeners.
                        return false;
                    }
                });
                viewHolder = holder;
                break;
            case 2:
                View otherHeaderView = this.mInflater.inflate(R.layout.item_other_channel_header, parent, false);
                // The other header needs no binding, so a plain holder is enough and
                // onBindViewHolder passes over it.
                viewHolder = new RecyclerView.ViewHolder(otherHeaderView) {
                };
                break;
            case 3:
                View otherView = this.mInflater.inflate(R.layout.item_my, parent, false);
                final  OtherViewHolder holder1 = new OtherViewHolder(otherView);
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder1.getAdapterPosition();
                        if (ChannelAdapter.this.isEditMode) {
                            // The parent passed to onCreateViewHolder is the RecyclerView itself,
                            // so the cast holds.
                            RecyclerView recyclerView = (RecyclerView) parent;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            View currentView = layoutManager.findViewByPosition(position);
                            // -1 + (m + 1) is position m, the last my item; the check below tests
                            // whether that row's view is a current child of the RecyclerView.
                            View lastMyView = layoutManager.findViewByPosition(-1 + (ChannelAdapter.this.mMyChannelItems.size() + 1));
                            if (recyclerView.indexOfChild(lastMyView) >= 0) {
                                int left = lastMyView.getLeft();
                                int top = lastMyView.getTop();
                                int nextPosition = -1 + (ChannelAdapter.this.mMyChannelItems.size() + 2);
                                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                                int spanCount = gridLayoutManager.getSpanCount();
                                // (m + 1 - 1) % spanCount == 0 holds when m is a multiple of the
                                // span count, that is, when the my rows are full and a new item
                                // would start a row.
                                if ((nextPosition - 1) % spanCount == 0) {
                                    View nextView = layoutManager.findViewByPosition(nextPosition);
                                    int nextLeft = nextView.getLeft();
                                    int nextTop = nextView.getTop();
                                } else {
                                    int targetX = left + lastMyView.getWidth();
                                    if (gridLayoutManager.findLastVisibleItemPosition() == -1 + ChannelAdapter.this.getItemCount()) {
                                        int lastOtherIndex = -1 + ChannelAdapter.this.getItemCount() - ChannelAdapter.this.mMyChannelItems.size() - 2;
                                        if (lastOtherIndex % spanCount == 0) {
                                            if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {
                                                if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                    int targetY = -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop() + top;
                                                }
                                            } else {
                                                int targetY = lastMyView.getHeight() + top;
                                            }
                                        }
                                    } else {
                                        System.out.println("current--No");
                                    }
                                }
                                // The move runs in every case, including when the tapped row is the
                                // last visible one, does not start a row, and the new my item would
                                // not start a row.
                                ChannelAdapter.this.moveOtherToMy(holder1);
                            } else {
                                ChannelAdapter.this.moveOtherToMy(holder1);
                            }
                        } else {
                            // Outside edit mode a tap reports the other bean, found with the m + 2
                            // offset.
                            ChannelAdapter.this.mChannelItemClickListener.onItemClick(ChannelAdapter.this.mOtherChannelItems.get(position - ChannelAdapter.this.mMyChannelItems.size() - 2));

                        }
                    }
                });
                holder1.itemView.setOnLongClickListener(new ChannelAdapter$7(this));
                viewHolder = holder1;
                break;
            case 4:
                // Group-name rows reuse the my header layout and are bound through its tv text
                // view.
                View otherNameView = this.mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                viewHolder = new OtherHeaderViewHolder(otherNameView);
                break;

        }

        return viewHolder;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        FristPageCicrleItemBean bean = this.mMyChannelItems.get(fromPosition - 1);
        this.mMyChannelItems.remove(fromPosition - 1);
        this.mMyChannelItems.add(toPosition - 1, bean);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * A null path shows the bundled ic_menu_test image. Otherwise the URL is the configured
     * URL_FRIST_IMAGEGD address plus the path, loaded by a new Volley ImageLoader over the app's
     * request queue and BitmapCache. It shows nothing while loading and circular_corner_white on
     * error.
     */
    public void setImage(ImageView imageView, String imagePath) {
        if (imagePath == null) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.ic_menu_test));
        } else {
            String url = ConfigManager.getInstance(this.mContext).getAddressConfigValue("URL_FRIST_IMAGEGD") + imagePath;
            ImageLoader imageLoader = new ImageLoader(ThinkiveInitializer.getInstance().getRequestQueue(), BitmapCache.getInstance(this.mContext));
            imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, R.drawable.circular_corner_white));
        }
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    /**
     * Vibrates for 200 ms through the system vibrator service, then rebinds every row to show edit
     * icons and badges.
     */
    public void startEditMode(RecyclerView recyclerView) {
        this.isEditMode = true;
        ((Vibrator) this.mContext.getSystemService("vibrator")).vibrate(200L);
        notifyDataSetChanged();

    }

    /**
     * onItemAddDelClik fires after my-list additions and removals, and also when an already-added
     * item is tapped. onItemLongClik fires on a long press outside edit mode, and onItemClick on a
     * tap of an other item outside edit mode.
     */
    public static abstract interface OnMyChannelItemClickListener {
        public abstract void onItemClick(FristPageCicrleItemBean bean);

        public abstract void onItemAddDelClik();

        public abstract void onItemLongClik();
    }

    /**
     * Holder for my items; onItemSelected and onItemFinish swap its background between
     * bg_channel_p and bg_channel.
     */
    class MyViewHolder
            extends RecyclerView.ViewHolder
            implements OnDragVHListener {
        /**
         * Holds the same view as the inherited itemView field.
         */
        private View itemView;
        private ImageView iv_app;
        private TextView textView;
        private ImageView imgEdit;
        private RelativeLayout rl_root;

        public MyViewHolder(View item) {
            super(item);
            this.itemView = item;
            this.textView = ((TextView) item.findViewById(R.id.tv));
            this.imgEdit = ((ImageView) item.findViewById(R.id.img_edit));
            this.iv_app = ((ImageView) item.findViewById(R.id.iv_app));
            this.rl_root = ((RelativeLayout) item.findViewById(R.id.rl_root));
        }

        @Override
        public void onItemFinish() {
            this.itemView.setBackgroundResource(R.drawable.bg_channel);
        }

        @Override
        public void onItemSelected() {
            this.itemView.setBackgroundResource(R.drawable.bg_channel_p);
        }
    }

    /**
     * Holder for group-name rows (type 4), which show group_name.
     */
    class OtherHeaderViewHolder
            extends RecyclerView.ViewHolder {
        private TextView textView;

        public OtherHeaderViewHolder(View item) {
            super(item);
            this.textView = ((TextView) item.findViewById(R.id.tv));
        }
    }


    /**
     * Holder for other items with an image; it uses the same layout and fields as MyViewHolder but
     * has no drag callbacks.
     */
    class OtherViewHolder
            extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_app;
        private TextView textView;
        private ImageView imgEdit;
        private RelativeLayout rl_root;


        public OtherViewHolder(View item) {
            super(item);
            this.itemView = item;
            this.textView = ((TextView) item.findViewById(R.id.tv));
            this.imgEdit = ((ImageView) item.findViewById(R.id.img_edit));
            this.iv_app = ((ImageView) item.findViewById(R.id.iv_app));
            this.rl_root = ((RelativeLayout) item.findViewById(R.id.rl_root));
        }
    }

    /**
     * The my header needs no binding, so the holder keeps only the view.
     */
    class MyChannelHeaderViewHolder
            extends RecyclerView.ViewHolder {
        public MyChannelHeaderViewHolder(View item) {
            super(item);

        }
    }
}
