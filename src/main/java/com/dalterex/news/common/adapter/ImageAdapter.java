/*
 * Shows a grid of images loaded from file paths, optionally preceded by a header view, and tracks
 * which images the user has checked. A header shifts every image down one adapter position, so
 * getItemCount, getDataPosition, onCreateViewHolder and clearSelection all apply the same one-slot
 * offset. Tapping a cell's check icon toggles that image in selectedImages. In single-select mode
 * the previous choice is cleared first; otherwise adding stops at maxSelectCount with a toast.
 * Each add or remove is reported, with the new count, to the optional selection listener.
 */
package com.dalterex.news.common.adapter;

import com.dalterex.news.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.common.entry.Image;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.widgets.ToastUtils;
import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for picking images. With a header set, position 0 is view type 0 and binds nothing.
 * Every other position maps into images through getDataPosition.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private @Nullable
    OnHeaderClickListener headerClickListener;
    private @Nullable
    OnSelectionChangeListener selectionListener;
    private ArrayList<Image> images;
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Shared by every thumbnail load; the constructor turns disk caching off on it, so thumbnails
     * are not written to Glide's disk cache.
     */
    private final RequestOptions requestOptions;
    /**
     * Each instance of this adapter has its own header, and ImageViewHolder compares against it.
     */
    private View headerView;
    private boolean singleSelect;//是否单选
    private int maxSelectCount;

    public ImageAdapter(Context context, int maxSelectCount, boolean singleSelect) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.maxSelectCount = maxSelectCount;
        this.singleSelect = singleSelect;
        requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setImages is called.
        int count = images == null ? 0 : images.size();
        // Example: 20 images plus a header give 21 items.
        return headerView != null ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 only when a header has been set.
        if (headerView != null && position == 0) return 0;
        else return 1;
    }

    /**
     * Maps a holder's current layout position to an index in images. With a header, layout
     * position 3 maps to images index 2, and the header itself would map to -1.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView != null ? position - 1 : position;
    }

    public ArrayList<Image> getSelectedImages() {
        // Returns the live list, so changes the caller makes also change which images the adapter
        // shows as checked.
        return selectedImages;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            return;
        }
        // The index comes from the holder's layout position through getDataPosition rather than
        // from the position argument.
        final Image image = images.get(getDataPosition(holder));
        if (image == null || image.getPath() == null)
            return;
        Glide.with(context)
                .load(new File(image.getPath()))
                .apply(requestOptions)
                .into(holder.thumbnailView);
        if (selectedImages == null)
            return;
        // Membership is tested through contains, so it follows Image.equals. The icon is
        // recomputed on every bind, so a recycled holder does not keep a stale check.
        updateCheckState(holder, selectedImages.contains(image));
        // The listener captures this bind's image and holder and is replaced on each rebind.
        holder.checkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages == null) {
                    return;
                }
                if (image == null)
                    return;
                if (selectedImages.contains(image)) {
                    removeSelected(image);
                    updateCheckState(holder, false);
                } else {
                    // Single-select replaces the current choice: clearSelection empties the list
                    // and redraws the old cell before the new image is added.
                    if (singleSelect) {
                        clearSelection();
                        addSelected(image);
                        updateCheckState(holder, true);
                    } else {
                        // When the list is full, the user gets a toast naming the limit; which
                        // toast helper is used depends on NotificationUtils.is8848Phone().
                        // Example: with maxSelectCount 9 and nine images checked, a tenth tap only
                        // shows the toast.
                        if (selectedImages.size() == maxSelectCount) {
                            if (NotificationUtils.is8848Phone()) {
                                ToastUtils.makeText(context, "最多只能选择" + maxSelectCount + "张图片哦", Toast.LENGTH_LONG).show();
                            } else {
                                ToastUtil.show("最多只能选择" + maxSelectCount + "张图片哦~");
                            }
                            return;
                        }
                        // A positive limit also blocks adding when the list is already larger than
                        // the limit. A negative limit matches neither check, so selection is then
                        // unbounded.
                        if (maxSelectCount > 0 && selectedImages.size() >= maxSelectCount)
                            return;
                        addSelected(image);
                        updateCheckState(holder, true);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // item clicks are consumed without any further action
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Without a header, every position gets an inflated item view.
        if (headerView != null && viewType == 0) {
            // The header holder wraps the single shared header view and looks up no child views.
            return new ImageViewHolder(headerView);
        } else {
            // Inflated with the parent for layout params but not attached; RecyclerView attaches
            // it itself.
            view = inflater.inflate(R.layout.item_image_select_grid, parent, false);
        }
        return new ImageViewHolder(view);
    }

    /**
     * Keeps the caller's list itself and leaves selectedImages as is, so checked images stay
     * checked if the new list holds equal entries.
     */
    public void setImages(ArrayList<Image> newImages) {
        this.images = newImages;
        notifyDataSetChanged();
    }

    public interface ImageAdapterCallback {
    }

    /**
     * The click handler reads headerClickListener at click time, so the listener may be set before
     * or after the header. Position 0 is then reported as inserted, which shifts all image cells
     * down by one.
     */
    public void setHeaderView(View view) {
        headerView = view;
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick();
                }
            }
        });
        notifyItemInserted(0);
    }

    /**
     * Acts only when exactly one image is selected and it is still present in images. The adapter
     * position adds the header offset, so images index 4 becomes position 5, and that cell redraws
     * unchecked.
     */
    private void clearSelection() {
        if (images != null && selectedImages.size() == 1) {
            int position = images.indexOf(selectedImages.get(0));
            if (position != -1) {
                selectedImages.clear();
                notifyItemChanged(headerView != null ? position + 1 : position);
            }
        }
    }

    /**
     * Listeners receive the image, whether it was added, and the selection size after the change;
     * removeSelected follows the same pattern with false.
     */
    private void addSelected(Image image) {
        selectedImages.add(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, true, selectedImages.size());
        }
    }

    private void removeSelected(Image image) {
        selectedImages.remove(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, false, selectedImages.size());
        }
    }

    private void updateCheckState(ImageViewHolder holder, boolean isChecked) {
        if (isChecked) {
            holder.checkView.setImageResource(R.mipmap.shell_ic_image_checked);
        } else {
            holder.checkView.setImageResource(R.mipmap.shell_ic_image_unchecked);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        ImageView checkView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Compared by identity with this adapter's header, so the header holder skips the
            // lookups and its thumbnailView and checkView stay null.
            if (itemView == headerView) {
                return;
            }
            thumbnailView = itemView.findViewById(R.id.iw_night_mode);
            checkView = itemView.findViewById(R.id.know);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setSelectionListener(@Nullable OnSelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(Image image, boolean isSelected, int selectCount);
    }
}
