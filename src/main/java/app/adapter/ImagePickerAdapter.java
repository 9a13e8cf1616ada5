/*
 * Shows local image files with an optional header row in front and tracks which images the user
 * has ticked. When a header is set, adapter positions run one higher than image indices;
 * getImagePosition and clearPreviousSelection convert between the two. Tapping a check mark adds
 * the image to selectedImages or removes it. In single-choice mode the earlier pick is replaced;
 * otherwise selection stops at maxCount. Each change is reported to the SelectionListener.
 * setImages replaces the list and redraws every row but keeps the current selection.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.common.entry.Image;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.widgets.ToastUtils;

import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    /**
     * The header belongs to this adapter instance; the holder constructor compares against it.
     */
    private View headerView;
    /**
     * When true, picking an image replaces the earlier pick instead of adding to it.
     */
    private boolean singleChoice;

    public void setImages(ArrayList<Image> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    private ArrayList<Image> images;
    /**
     * Kept in the order images were picked; getSelectedImages hands out this same list.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    /**
     * In multi-choice mode a negative value removes the cap, while 0 makes the first tap hit the
     * limit message straight away.
     */
    private int maxCount;

    public void setHeaderListener(HeaderClickListener headerListener) {
        this.headerListener = headerListener;
    }

    private HeaderClickListener headerListener;
    private final RequestOptions requestOptions;
    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Layout position minus one when a header exists; with a header, layout position 3 is images
     * index 2.
     */
    public int getImagePosition(RecyclerView.ViewHolder holder) {
        int pos = holder.getLayoutPosition();
        if (headerView != null) {
            pos--;
        }

        return pos;
    }

    public interface HeaderClickListener {
        void onHeaderClick();
    }

    public ImagePickerAdapter(Context context, int maxCount, boolean singleChoice) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.singleChoice = singleChoice;
        requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Position 0 has type 0 only when a header is set, so onBindViewHolder skips the header row.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) return 0;
        return 1;
    }

    /**
     * Removes the single earlier pick and redraws its row, adding 1 for the header. If that image
     * is no longer in images, the selection is left as it is. The SelectionListener is not told
     * about the removal.
     */
    private void clearPreviousSelection() {
        if (images != null && selectedImages.size() == 1) {
            Image previous = selectedImages.get(0);
            int previousPos = images.indexOf(previous);
            if (previousPos != -1) {
                selectedImages.clear();
                notifyItemChanged(headerView != null ? previousPos + 1 : previousPos);
            }
        }
    }

    private void selectImage(Image image) {
        selectedImages.add(image);
        if (selectionListener != null) {
            // The count passed is the size after the image was added.
            selectionListener.onSelectionChanged(image, true, selectedImages.size());
        }
    }

    private void deselectImage(Image image) {
        selectedImages.remove(image);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, false, selectedImages.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null image list gives zero rows even when a header is set; otherwise the header adds
        // one row.
        return images == null ? 0 : images.size() + (headerView != null ? 1 : 0);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view itself becomes the holder's itemView, and the holder constructor
        // recognises it and skips its view lookups.
        if (headerView != null && viewType == 0) {
            return new ImageViewHolder(headerView);
        }
        View itemView = inflater.inflate(R.layout.item_choose_picture, parent, false);
        ImageViewHolder holder = new ImageViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            return;
        }

        final Image image = images.get(getImagePosition(holder));

        // Rows whose image is null or unnamed return before loading, so a reused holder keeps its
        // previous thumbnail and handlers.
        if (image == null || image.getName() == null) {
            return;
        }
        Glide.with(context).load(new File(image.getPath()))
                .apply(requestOptions)
                .into(holder.thumbnail);
        // The check-mark state is redrawn on every bind, because holders are reused across images.
        if (selectedImages != null) {
            // 更新单个ItemView的选中状态
            updateCheckState(holder, selectedImages.contains(image));
            // 注册选中事件
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedImages == null) {
                        return;
                    }
                    if (image == null) {
                        return;
                    }
                    // 已经选中？移除之
                    if (selectedImages.contains(image)) {
                        deselectImage(image);
                        updateCheckState(holder, false);
                    } else {
                        // 单选？
                        if (singleChoice) {
                            clearPreviousSelection();
                            selectImage(image);
                            updateCheckState(holder, true);
                        } else { // 多选
                            // 已经达到最大选中数？
                            if (selectedImages.size() == maxCount) {
                                // The limit message goes through ToastUtils or ToastUtil depending
                                // on NotificationUtils.is8848Phone(), and both include maxCount.
                                if (NotificationUtils.is8848Phone()) {
                                    ToastUtils.makeText(context, "最多只能选择" + maxCount + "张图片哦", Toast.LENGTH_LONG).show();
                                } else {
                                    ToastUtil.show("最多只能选择" + maxCount + "张图片哦~");
                                }
                            } else if (maxCount <= 0 || selectedImages.size() < maxCount) {
                                selectImage(image);
                                updateCheckState(holder, true);
                            }
                        }
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 条目点击暂不处理
                }
            });
        }
    }

    /**
     * Returns the live list, so changes the caller makes show up in the adapter's check marks on
     * the next bind.
     */
    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }


    private void updateCheckState(ImageViewHolder holder, boolean selected) {
        if (selected) {
            holder.checkBox.setImageResource(R.mipmap.ef_image_selected);
        } else {
            holder.checkBox.setImageResource(R.mipmap.ef_image_unselected);
        }
    }

    /**
     * The view must be non-null. notifyItemInserted(0) shifts every image row down by one. The
     * click reads headerListener only when a click happens, so setHeaderListener works whether it
     * is called before or after this method.
     */
    public void setHeaderView(View view) {
        headerView = view;
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerListener != null)
                    headerListener.onHeaderClick();
            }
        });
        this.notifyItemInserted(0);
    }

    public interface ItemCallback {

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView checkBox;

        public ImageViewHolder(View itemView) {
            super(itemView);

            // For the header neither view is looked up, so thumbnail and checkBox stay null;
            // onBindViewHolder returns early for type 0 and never reaches them.
            if (itemView == headerView) {
                return;
            }
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            checkBox = (ImageView) itemView.findViewById(R.id.checkmarkImageView);
        }
    }


    public interface SelectionListener {
        /**
         * 当图片选中状态改变后
         *
         * @param image    哪个图片的选中状态改变？
         * @param selected 是否选中？
         * @param count    当前已经选中的数量
         */
        void onSelectionChanged(Image image, boolean selected, int count);
    }
}
