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
public abstract class BaseQuickAdapter<T, H extends QuickViewHolder> extends RecyclerView.Adapter<QuickViewHolder>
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
    public void onBindViewHolder(QuickViewHolder holder, int position) {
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

    public void addAll(List<T> elem) {
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void addEleToFirst(T elem) {
        addEleToPosition(elem, 0);
    }

    public void addEleToPosition(T elem, int position) {
        data.add(position, elem);
        notifyDataSetChanged();
    }

    public void addAllToFirst(List<T> elem) {
        addAllToPosition(0, elem);
    }

    /** 插到 position; 超出末尾时加在最后 */
    public void addEleToPositionRecommend(T elem, int position) {
        addEleToPosition(elem, Math.min(position, data.size()));
    }

    /** 保留到第一个 keep 为止, 删掉它之后的条目 */
    public void clearReplace(T keep) {
        int index = data.indexOf(keep);
        if (index >= 0) {
            data.subList(index + 1, data.size()).clear();
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        clear();
    }

    public void addAllToPosition(int position, List<T> elem) {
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

    public void replaceAll(List<T> elem) {
        data.clear();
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
