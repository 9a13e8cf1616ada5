/*
 * Shows the user's collected news as a list of CollectionBean items with three row layouts chosen
 * by each item's data type: no image, one image, or three images. The context must be an Activity,
 * since the constructor reads the screen size from its window. It must also be a
 * UserCollectionActivity, because delete clicks call back into it. showDelBtn and hideDelBtn set
 * an edit flag that getView reads to show or hide each row's delete button. addItems, setItems and
 * clearItems change the list without redrawing, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.activity.UserCollectionActivity;
import com.dalterex.model.CollectionBean;
import com.dalterex.news.R;
import com.dalterex.tool.ToolImage;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;

public class UserCollectionAdapter extends BaseAdapter {
    private ArrayList<CollectionBean> mItems = new ArrayList<CollectionBean>();
    private Button curDel_btn;


    private Context mContext;
    private ImageLoader universalimageloader;
    private DisplayImageOptions mOptions;
    private String mChannelType;
    /**
     * Edit mode flag; while true, every row bound shows its delete button.
     */
    private Boolean mEditState = false;
    /**
     * Screen size in pixels, read once in the constructor and used only to choose a title size on
     * 1080x1920 screens.
     */
    private int screenWidth, screenHeight;
    float x = 0, y = 0;
    float ux = 0, uy = 0;
    ArrayList<View> arrayList = new ArrayList<>();

    private static final int TYPE_NO_IMAGE = 0;
    private static final int TYPE_SINGEI_IMAGE = 1;
    private static final int TYPE_MULTI_IMAGE = 2;
    private static final int TYPE_COUNT = 3;

    public UserCollectionAdapter(Context context, String channelType) {
        mContext = context;
        mChannelType = channelType;

        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.placeholder_image)
                .showImageForEmptyUri(R.drawable.placeholder_image)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        universalimageloader = ToolImage.initImageLoader(mContext);
        // The cast throws ClassCastException if the context is not an Activity.
        screenWidth = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getHeight();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CollectionBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The view type comes from the item's data type and must be 0, 1 or 2 so it matches the
        // layout of any recycled row Android passes in.
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_NO_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.list_item_news_no_image, null);
                    break;
                case TYPE_SINGEI_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.list_item_news_singe_image, null);
                    holder.news_img = (ImageView) convertView
                            .findViewById(R.id.news_img);
                    break;
                case TYPE_MULTI_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.list_item_news_multi_image, null);
                    holder.news_img_left = (ImageView) convertView
                            .findViewById(R.id.news_img_left);
                    holder.news_img_middle = (ImageView) convertView
                            .findViewById(R.id.news_img_middle);
                    holder.news_img_right = (ImageView) convertView
                            .findViewById(R.id.news_img_right);
                    break;

                default:
                    break;
            }

            holder.news_title = (TextView) convertView
                    .findViewById(R.id.news_title);
            holder.news_source = (TextView) convertView
                    .findViewById(R.id.news_source);
            holder.news_comment = (TextView) convertView
                    .findViewById(R.id.news_comment);
            holder.news_time = (TextView) convertView
                    .findViewById(R.id.news_time);
            holder.news_tag = (ImageView) convertView
                    .findViewById(R.id.news_tag);
            // The delete button is looked up for every layout; its visibility is set again on each
            // bind further down.
            holder.btnDel = (Button) convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only on an exact 1080x1920 screen is the title size set, to px2sp(54); on other screens
        // the layout's size stays.
        if (screenWidth == 1080 && screenHeight == 1920) {
            holder.news_title.setTextSize(Utils.px2sp(mContext, 54));
        }
        switch (type) {
            case TYPE_SINGEI_IMAGE:
                // One-image items need at least one URL and three-image items at least three,
                // shown left, middle and right in list order.
                universalimageloader.displayImage(
                        mItems.get(position).getImgUrl().get(0),
                        holder.news_img,
                        ToolImage.getFadeOptions(R.drawable.placeholder_image,
                                R.drawable.placeholder_image,
                                R.drawable.placeholder_image));
                break;
            case TYPE_MULTI_IMAGE:
                universalimageloader.displayImage(
                        mItems.get(position).getImgUrl().get(0),
                        holder.news_img_left,
                        ToolImage.getFadeOptions(R.drawable.placeholder_image,
                                R.drawable.placeholder_image,
                                R.drawable.placeholder_image));
                universalimageloader.displayImage(
                        mItems.get(position).getImgUrl().get(1),
                        holder.news_img_middle,
                        ToolImage.getFadeOptions(R.drawable.placeholder_image,
                                R.drawable.placeholder_image,
                                R.drawable.placeholder_image));
                universalimageloader.displayImage(
                        mItems.get(position).getImgUrl().get(2),
                        holder.news_img_right,
                        ToolImage.getFadeOptions(R.drawable.placeholder_image,
                                R.drawable.placeholder_image,
                                R.drawable.placeholder_image));


            // The three-image case has no break and falls into this case, which only breaks.
            case TYPE_NO_IMAGE:
                break;
        }


        String title = mItems.get(position).getTitle();
        holder.news_title.setText(title);
        holder.news_source.setText(mItems.get(position).getSourceName());
        // An empty source name removes the source text from the layout (GONE), unlike the topic
        // list, which keeps its space.
        if (mItems.get(position).getSourceName().equals("")) {
            holder.news_source.setVisibility(View.GONE);
        } else {
            holder.news_source.setVisibility(View.VISIBLE);
        }

        holder.news_comment.setText(mItems.get(position).getCommentNum() + "");

        // pubTime is read as milliseconds into a Date; compareDate gets the current time and this
        // time to produce the shown text.
        Date newsTime = new Date(mItems.get(position).getPubTime().longValue());
        holder.news_time.setText(Utils.compareDate(new Date(), newsTime));
        holder.news_time.setVisibility(View.VISIBLE);
        // The listener is set again on each bind so it captures this call's position, and a click
        // passes the item at that position to the activity's delCollection.
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curDel_btn != null) {
                    curDel_btn.setVisibility(View.GONE);
                }
                ((UserCollectionActivity) mContext).delCollection(mItems.get(position));
            }
        });
        arrayList.add(convertView);
        // Set on every bind so a recycled row follows the current edit mode, not the mode it was
        // last drawn in.
        if (mEditState) {
            holder.btnDel.setVisibility(View.VISIBLE);
        } else {
            holder.btnDel.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 点击编辑按钮，显示删除按钮
    public void showDelBtn() {
        // Takes effect only when rows are bound again, for example after notifyDataSetChanged.
        mEditState = true;
    }

    // 点击完成按钮，隐藏删除按钮
    public void hideDelBtn() {
        // Like showDelBtn, this changes nothing on screen until rows are bound again.
        mEditState = false;

    }

    /**
     * dataType 1 replaces the whole list with the batch; any other value appends it. Example: list
     * [A, B] with addItems([C], 1) gives [C], while addItems([C], 0) gives [A, B, C].
     */
    public void addItems(ArrayList<CollectionBean> items, int dataType) {

        if (dataType == 1) {
            mItems.clear();
            mItems.addAll(0, items);
        } else {
            mItems.addAll(items);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the item's data type through as the view type; it must be 0, 1 or 2 to fit
        // TYPE_COUNT.
        return getItem(position).getDataType();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    public class ViewHolder {
        Button btnDel;
        public ImageView news_img, news_img_left, news_img_middle,
                news_img_right;
        public TextView news_title;
        public TextView news_source, news_comment, news_time;
        public ImageView news_tag;
    }

    public void clearItems() {
        mItems.clear();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CollectionBean> getItems() {
        return this.mItems;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this adapter.
     */
    public void setItems(ArrayList<CollectionBean> items) {
        mItems = items;
    }
}
