/*
 * Shows a grid of images with an optional trailing "add" cell, and keeps a separate list of Base64
 * JPEG strings for images loaded from a network path. setImages copies the input, appends a
 * placeholder Image while below maxCount, and resets the encoded list. bind then shows either the
 * add icon or the image through Glide; for network images it fills in the matching encoded slot
 * once the bitmap arrives. Cell taps and delete taps go to the single ImageGridListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalterex.news.R;
import com.dalterex.news.common.entry.Image;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageGridViewHolder> {

    private List<Image> images;
    private List<String> encodedImages;
    private Context context;
    private int maxCount;
    private boolean showAddButton;
    private LayoutInflater inflater;

    private ImageGridListener listener;

    /**
     * Center-crop, no disk cache, memory cache still allowed; applied only to images whose id is
     * nonzero.
     */
    RequestOptions requestOptions = new RequestOptions();

    public ImageGridAdapter(Context context, List<Image> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        this.setImages(images);
        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
    }

    /**
     * Compresses at JPEG quality 30 and returns the bytes as Base64 with the default flags, which
     * insert line breaks into long output.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public ImageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageGridViewHolder(inflater.inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageGridViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(List<Image> images) {
        // Copied, so appending the placeholder leaves the caller's list unchanged.
        this.images = new ArrayList<>(images);
        // At this point the count is the number of real images; with maxCount 9 and 3 images the
        // grid gets 4 cells, the last being the add button, while 9 images give 9 cells and no
        // button.
        if (this.getItemCount() < maxCount) {
            this.images.add(new Image());
            showAddButton = true;
        } else {
            showAddButton = false;
        }
        // Starts with one null per image in the argument, placeholder excluded; only network
        // images get a string later.
        encodedImages = new ArrayList<>(Arrays.asList(new String[images.size()]));
        this.notifyDataSetChanged();
    }

    public boolean isAddButtonShown() {
        return showAddButton;
    }

    public List<String> getEncodedImages() {
        return encodedImages;
    }

    public void setOnItemClickListener(ImageGridListener imageGridListener) {
        listener = imageGridListener;
    }

    public interface ImageGridListener {
        void onItemClick(View view, int pos);

        void onDeleteClick(View view, int pos);
    }

    public class ImageGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView thumbnail;
        private ImageView deleteButton;
        /**
         * Position reported by the whole-cell click; it is recorded only when a real image is
         * bound, not for the add cell.
         */
        private int position;

        public ImageGridViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            deleteButton = (ImageView) itemView.findViewById(R.id.btnDelete);
        }

        public void bind(final int position) {
            // The holder handles cell clicks itself and reports the recorded position only if a
            // listener is set.
            itemView.setOnClickListener(this);
            final Image image = images.get(position);
            // The add cell is always the last one and exists only while showAddButton is true.
            if (showAddButton && position == getItemCount() - 1) {
                thumbnail.setImageResource(R.mipmap.ef_ic_add_image);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
                deleteButton.setVisibility(View.GONE);
            } else {
                if (image.getId() == 0) {//富文本网络图片
                    // The bitmap is fetched first so it can be encoded before it is shown.
                    Glide.with(context).asBitmap().load(image.getPath()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The image's current slots are looked up when the load finishes, since
                            // the list may have shifted or been reset since bind time.
                            for (int i = 0; i < images.size() && i < encodedImages.size(); i++) {
                                if (image.equals(images.get(i))) {
                                    // Every slot whose Image is equal to the loaded one gets the
                                    // same encoded string.
                                    encodedImages.set(i, encodeBitmap(resource));
                                }
                            }
                            // The downloaded bitmap is handed back to Glide for display instead of
                            // loading the path a second time.
                            Glide.with(context).load(resource).into(thumbnail);
                        }
                    });
                } else {
                    Glide.with(context).load(image.getPath()).apply(requestOptions).into(thumbnail);
                }
                this.position = position;
                deleteButton.setVisibility(View.VISIBLE);
                // Clears the add-cell listener that a reused holder may still carry.
                thumbnail.setOnClickListener(null);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The encoded entry is removed before the listener runs, so the listener
                        // sees the shorter list; the images list itself is not changed here.
                        encodedImages.remove(position);
                        listener.onDeleteClick(v, position);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }
}
