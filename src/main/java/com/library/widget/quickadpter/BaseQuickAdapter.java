package com.library.widget.quickadpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用 adapter: 持有数据列表, 由 convert 绑定一条数据; 条目点击回调带位置.
 */
public abstract class BaseQuickAdapter<T, H extends QuickViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    protected final Context context;
    protected int layoutResId;
    protected final List<T> data;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public BaseQuickAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this(context, multiItemTypeSupport, null);
    }

    public BaseQuickAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport, List<T> data) {
        this(context, 0, data);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiItemTypeSupport != null) {
            return mMultiItemTypeSupport.getItemViewType(position, data.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport != null ? mMultiItemTypeSupport.getLayoutId(viewType) : layoutResId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new QuickViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        convert((H) holder, getItem(position));
    }

    protected abstract void convert(H helper, T item);

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && v.getTag() instanceof Integer) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null && v.getTag() instanceof Integer) {
            onItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
            return true;
        }
        return false;
    }

    /** 该类型的条目是否作为分组头悬停在列表顶部 (见 PinnedHeaderItemDecoration) */
    public boolean isPinnedViewType(int viewType) {
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<T> getData() {
        return data;
    }

    public void add(T elem) {
        data.add(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> elem) {
        data.addAll(elem);
        notifyDataSetChanged();
    }

    /** onlyInserted 为 true 时只通知新加入的条目, 已显示的条目不重新绑定 */
    public void addAll(List<? extends T> elem, boolean onlyInserted) {
        if (!onlyInserted) {
            addAll(elem);
            return;
        }
        int start = data.size();
        data.addAll(elem);
        notifyItemRangeInserted(start, elem.size());
    }

    public void addEleToFirst(T elem) {
        addEleToPosition(elem, 0);
    }

    public void addEleToPosition(T elem, int position) {
        data.add(position, elem);
        notifyDataSetChanged();
    }

    public void addAllToFirst(List<? extends T> elem) {
        addAllToPosition(0, elem);
    }

    /** 插入推荐条目, 不刷新: 调用方插完一批后自己 notifyDataSetChanged */
    public void addEleToPositionRecommend(T elem, int position) {
        data.add(position, elem);
    }

    /** 清空后只留 elem 一条 */
    public void clearReplace(T elem) {
        data.clear();
        data.add(elem);
        notifyDataSetChanged();
    }

    /** 删掉从 position 起的 elem.size() 条 */
    public void removeAll(int position, List<? extends T> elem) {
        data.subList(position, position + elem.size()).clear();
        notifyDataSetChanged();
    }

    public void addAllToPosition(int position, List<? extends T> elem) {
        data.addAll(position, elem);
        notifyDataSetChanged();
    }

    public void set(T oldElem, T newElem) {
        set(data.indexOf(oldElem), newElem);
    }

    public void set(int index, T elem) {
        data.set(index, elem);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    /** 删除一条并只刷新它之后的条目 */
    public void removeAndFresh(int index) {
        data.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, data.size() - index);
    }

    public void replaceAll(List<? extends T> elem) {
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }

    /** 换成 first 在前, 其后是 elem */
    public void replaceAll(T first, List<? extends T> elem) {
        data.clear();
        data.add(first);
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public int getItemPosition(T elem) {
        return data.indexOf(elem);
    }

    public boolean contains(T elem) {
        return data.contains(elem);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
