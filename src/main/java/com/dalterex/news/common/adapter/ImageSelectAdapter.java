/*
 * Shows the user's chosen pictures in a list that ends with an add cell while fewer than maxCount
 * are chosen. setImages copies the caller's list, appends a placeholder Image for the add cell
 * when there is room, and resets base64Cache to one null slot per real picture. Binding a picture
 * whose id is 0 loads it as a bitmap, shows it, and stores a JPEG Base64 copy in base64Cache at
 * the same index; pictures with other ids are only displayed. Clicks on the add cell, a row or a
 * delete icon go to OnPicActionListener, and a delete also drops that index's cache slot.
 */
package com.dalterex.news.common.adapter;

import com.dalterex.news.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalterex.news.common.entry.Image;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.SelectedPicViewHolder> {
    private LayoutInflater inflater;
    private List<Image> images;
    private Context context;
    private int maxCount;
    private OnPicActionListener actionListener;
    private boolean hasAddButton;
    /**
     * Used only for pictures with a nonzero id: they are center-cropped, kept out of the disk
     * cache, but allowed in the memory cache.
     */
    RequestOptions requestOptions = new RequestOptions();
    /**
     * Aligned with images minus the add cell; a slot stays null until its bitmap has been encoded.
     */
    private List<String> base64Cache;

    public ImageSelectAdapter(Context context, List<Image> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses at JPEG quality 30; Base64.DEFAULT wraps the output in lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        String base64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return base64;
    }

    @Override
    public int getItemCount() {
        // Includes the add cell when it is shown, e.g. 3 pictures with maxCount 9 give 4 items.
        return images.size();
    }

    public boolean isAddButtonShown() {
        return hasAddButton;
    }

    /**
     * Returns the live cache, so entries may still be null while loads are pending.
     */
    public List<String> getBase64List() {
        return base64Cache;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.item_selected_pic, parent, false));
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView picView;
        private ImageView deleteView;
        /**
         * Set only when a picture cell is bound, and read by the row click handler.
         */
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iw_night_mode);
            deleteView = itemView.findViewById(R.id.iw_bindWechat);
        }

        public void bind(final int index) {
            itemView.setOnClickListener(this);
            final Image image = images.get(index);
            // The add cell is always last, and its placeholder Image is never loaded.
            if (hasAddButton && index == getItemCount() - 1) {
                picView.setImageResource(R.mipmap.shell_ic_add_picture);
                picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onItemClick(v, index);
                    }
                });
                deleteView.setVisibility(View.GONE);
            } else {
                if (image.getId() == 0) {
                    // The cache in place at bind time is captured, so a bitmap arriving after
                    // setImages has replaced the cache is not written into the new list.
                    final List<String> cache = base64Cache;
                    Glide.with(context)
                            .asBitmap()
                            .load(image.getPath())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (cache == base64Cache) {
                                        base64Cache.set(index, encodeBitmapToBase64(resource));
                                    }
                                    Glide.with(context).load(resource).into(picView);
                                }
                            });
                } else {
                    Glide.with(context)
                            .load(image.getPath())
                            .apply(requestOptions)
                            .into(picView);
                }
                position = index;
                deleteView.setVisibility(View.VISIBLE);
                // Clears any add-cell handler a recycled holder may still carry.
                picView.setOnClickListener(null);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the slot shifts later entries down one index; the adapter's own
                        // images list is left unchanged here.
                        base64Cache.remove(index);
                        actionListener.onPhotoRemoved(v, index);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onItemClick(v, position);
            }
        }
    }

    public void setImages(List<Image> newImages) {
        images = new ArrayList<>(newImages);
        // Before the placeholder is added, the count equals newImages.size(). With maxCount 3,
        // three pictures get no add cell and two pictures get one.
        if (getItemCount() < maxCount) {
            images.add(new Image());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        // Sized to the real pictures only, with every entry null.
        List strings = Arrays.asList(new String[newImages.size()]);
        base64Cache = new ArrayList<>(strings);
        notifyDataSetChanged();
    }

    public interface OnPicActionListener {
        void onPhotoRemoved(View v, int position);

        void onItemClick(View v, int position);
    }

    public void setOnPicActionListener(OnPicActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
