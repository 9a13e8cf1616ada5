/*
 * Binds a list of NewsBean items to list rows in three layouts (no image, one image, three
 * images), chosen from each item's data type. getView inflates a layout and caches its views in a
 * ViewHolder the first time, and reuses the holder for recycled rows. It wires a two-step hide
 * control on each row: the first tap slides out a label, and tapping that label removes the item
 * and refreshes the list. On every call it then fills in the title, source, comment count, time,
 * collect marker, badge and images. Callers change the data through addItems, updateItem,
 * removeItem and clearItems and call notifyDataSetChanged themselves; only the in-row removal
 * notifies on its own.
 */
package com.dalterex.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.NewsBean;
import com.dalterex.news.R;
import com.dalterex.tool.ToolImage;
import com.dalterex.ui.MyImageview;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;

public class NewsListViewAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Backing list for all rows. getItems returns this same instance, so outside changes to it
	 * change what the adapter shows.
	 */
	private ArrayList<NewsBean> mItems = new ArrayList<NewsBean>();
	private int mChannelId;
	private DisplayImageOptions mOptions;
	private ImageLoader universalimageloader;

	/**
	 * These values must match what NewsBean.getDataType returns, because getItemViewType passes
	 * that value through unchanged; TYPE_COUNT tells the ListView that 0 to 2 are the only types.
	 */
	private static final int TYPE_NO_IMAGE = 0;
	private static final int TYPE_SINGEI_IMAGE = 1;
	private static final int TYPE_MULTI_IMAGE = 2;
	private static final int TYPE_COUNT = 3;
	/**
	 * One toggle per layout, held on the adapter rather than per row, so every row of that layout
	 * flips the same flag.
	 */
	private boolean isCancel;
	private boolean isNoPicCancel;
	private boolean isThreeCancel;
    /**
     * Read once in the constructor and used only to detect a 1080 by 1920 display in getView.
     */
    private int screenWidth;
    private int screenHeight;

	public NewsListViewAdapter(Context context, int channelId) {
		mContext = context;
		mChannelId = channelId;
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.placeholder_image)
				.showImageOnFail(R.drawable.placeholder_image)
				.showImageForEmptyUri(R.drawable.placeholder_image)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// getView displays network images through this loader instance.
		universalimageloader = ToolImage.initImageLoader(mContext);

        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// getItem and getItemViewType both index mItems, so position must be below getCount.
		final NewsBean nb_item = getItem(position);
		int type = getItemViewType(position);
		// Night mode is read from preferences on every bind, so a change shows on rows as they are
		// next drawn.
		Boolean isNight = SharedPrefsUtil.getBoolean(mContext, "isNightMode",
				false);
        // The ListView only hands back a recycled view of the same type, because getViewTypeCount
        // and getItemViewType split the rows into types, so the holder fields set here match the
        // layout.
        if (convertView == null) {
			holder = new ViewHolder();
			// The holder's item is also reassigned on the recycle path, so the remove listener
			// below always removes the item bound to the row now, not the one it was inflated for.
			holder.item = nb_item;
			switch (type) {
			case TYPE_NO_IMAGE: {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_item_news_no_image, null);
				holder.item_del = (MyImageview) convertView
						.findViewById(R.id.multi_del);
				holder.news_time = (TextView) convertView
						.findViewById(R.id.news_time);
				holder.time_image = (ImageView) convertView
						.findViewById(R.id.time_image);
				holder.news_unlike = (TextView) convertView
						.findViewById(R.id.multi_tv);
				holder.news_unlike.setVisibility(View.INVISIBLE);
				holder.news_time.setVisibility(View.VISIBLE);
				holder.time_image.setVisibility(View.VISIBLE);
				// Final copy so the anonymous listeners can capture this row's holder.
				final ViewHolder itemHolder = holder;
				holder.item_del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// While the flag is false, the tap shows the label, hides the time and
						// slides the label 90 px left over 200 ms. Otherwise it restores the time
						// and slides the label back to 0.
						if (!isNoPicCancel) {
							itemHolder.news_unlike.setVisibility(View.VISIBLE);
							itemHolder.news_time.setVisibility(View.INVISIBLE);
							itemHolder.time_image
									.setVisibility(View.INVISIBLE);
							ObjectAnimator
									.ofFloat(itemHolder.news_unlike,
											"TranslationX", -90)
									.setDuration(200).start();
						} else {
							itemHolder.news_time.setVisibility(View.VISIBLE);
							itemHolder.time_image.setVisibility(View.VISIBLE);
							ObjectAnimator.ofFloat(itemHolder.news_unlike,
									"TranslationX", 0).setDuration(200).start();
							// A second animator, with the default duration, also runs back to 0;
							// its end callback hides the label once the slide back finishes.
							ObjectAnimator oa = ObjectAnimator.ofFloat(
									itemHolder.news_unlike, "TRANSLATIONX", 0);
							oa.addListener(new Animator.AnimatorListener() {

								@Override
								public void onAnimationStart(Animator arg0) {

								}

								@Override
								public void onAnimationRepeat(Animator arg0) {

								}

								@Override
								public void onAnimationEnd(Animator arg0) {
									itemHolder.news_unlike
											.setVisibility(View.INVISIBLE);
								}

								@Override
								public void onAnimationCancel(Animator arg0) {

								}
							});
							oa.start();
						}
						// Flipped after either branch, so successive taps alternate between
						// showing and hiding.
						isNoPicCancel = !isNoPicCancel;
					}
				});
				holder.news_unlike.setVisibility(View.INVISIBLE);
				holder.news_unlike.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping the label removes the bound item and refreshes the list. It then
						// hides the label and moves it back to 0 so that the view starts clean
						// when it is recycled.
						removeItem(itemHolder.getItem());
						notifyDataSetChanged();
						itemHolder.news_unlike.setVisibility(View.INVISIBLE);
						ObjectAnimator
								.ofFloat(itemHolder.news_unlike,
										"TranslationX", 0).setDuration(200)
								.start();
					}
				});

				break;
			}
			// Same control as the no-image row, but this layout uses the id_del and id_tv ids and
			// the isCancel flag.
			case TYPE_SINGEI_IMAGE: {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_item_news_singe_image, null);
				holder.news_img = (ImageView) convertView
						.findViewById(R.id.news_img);
				holder.news_time = (TextView) convertView
						.findViewById(R.id.news_time);
				holder.time_image = (ImageView) convertView
						.findViewById(R.id.time_image);
				holder.item_del = (MyImageview) convertView
						.findViewById(R.id.id_del);
				holder.news_unlike = (TextView) convertView
						.findViewById(R.id.id_tv);
				holder.news_time.setVisibility(View.VISIBLE);
				holder.time_image.setVisibility(View.VISIBLE);
				holder.news_unlike.setVisibility(View.INVISIBLE);
				final ViewHolder itemHolder = holder;
				holder.item_del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isCancel) {
							itemHolder.news_unlike.setVisibility(View.VISIBLE);
							itemHolder.news_time.setVisibility(View.INVISIBLE);
							itemHolder.time_image
									.setVisibility(View.INVISIBLE);
							ObjectAnimator
									.ofFloat(itemHolder.news_unlike,
											"TranslationX", -90)
									.setDuration(200).start();
						} else {
							itemHolder.news_time.setVisibility(View.VISIBLE);
							itemHolder.time_image.setVisibility(View.VISIBLE);
							ObjectAnimator.ofFloat(itemHolder.news_unlike,
									"TranslationX", 0).setDuration(200).start();
							ObjectAnimator oa = ObjectAnimator.ofFloat(
									itemHolder.news_unlike, "TRANSLATIONX", 0);
							oa.addListener(new Animator.AnimatorListener() {

								@Override
								public void onAnimationStart(Animator arg0) {

								}

								@Override
								public void onAnimationRepeat(Animator arg0) {

								}

								@Override
								public void onAnimationEnd(Animator arg0) {
									itemHolder.news_unlike
											.setVisibility(View.INVISIBLE);
								}

								@Override
								public void onAnimationCancel(Animator arg0) {

								}
							});
							oa.start();
						}
						isCancel = !isCancel;
					}
				});
				holder.news_unlike.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						removeItem(itemHolder.getItem());
						notifyDataSetChanged();
						// Unlike the no-image branch, this listener also makes the time views
						// visible again right away.
						itemHolder.news_time.setVisibility(View.VISIBLE);
						itemHolder.time_image.setVisibility(View.VISIBLE);
						itemHolder.news_unlike.setVisibility(View.INVISIBLE);
						ObjectAnimator
								.ofFloat(itemHolder.news_unlike,
										"TranslationX", 0).setDuration(200)
								.start();
					}
				});
				break;
			}
			// The three-image layout shares the multi_del and multi_tv ids with the no-image
			// layout, but it toggles its own isThreeCancel flag.
			case TYPE_MULTI_IMAGE: {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_item_news_multi_image, null);
				holder.news_img_left = (ImageView) convertView
						.findViewById(R.id.news_img_left);
				holder.news_img_middle = (ImageView) convertView
						.findViewById(R.id.news_img_middle);
				holder.news_img_right = (ImageView) convertView
						.findViewById(R.id.news_img_right);
				holder.news_time = (TextView) convertView
						.findViewById(R.id.news_time);
				holder.time_image = (ImageView) convertView
						.findViewById(R.id.time_image);
				holder.item_del = (MyImageview) convertView
						.findViewById(R.id.multi_del);
				holder.news_unlike = (TextView) convertView
						.findViewById(R.id.multi_tv);
				holder.news_unlike.setVisibility(View.INVISIBLE);
				holder.news_time.setVisibility(View.VISIBLE);
				holder.time_image.setVisibility(View.VISIBLE);
				final ViewHolder itemHolder = holder;
				holder.item_del.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isThreeCancel) {
							itemHolder.news_unlike.setVisibility(View.VISIBLE);
							itemHolder.news_time.setVisibility(View.INVISIBLE);
							itemHolder.time_image
									.setVisibility(View.INVISIBLE);
							ObjectAnimator
									.ofFloat(itemHolder.news_unlike,
											"TranslationX", -90)
									.setDuration(200).start();
						} else {
							itemHolder.news_time.setVisibility(View.VISIBLE);
							itemHolder.time_image.setVisibility(View.VISIBLE);
							ObjectAnimator.ofFloat(itemHolder.news_unlike,
									"TranslationX", 0).setDuration(200).start();
							ObjectAnimator oa = ObjectAnimator.ofFloat(
									itemHolder.news_unlike, "TRANSLATIONX", 0);
							oa.addListener(new Animator.AnimatorListener() {

								@Override
								public void onAnimationStart(Animator arg0) {

								}

								@Override
								public void onAnimationRepeat(Animator arg0) {

								}

								@Override
								public void onAnimationEnd(Animator arg0) {
									itemHolder.news_unlike
											.setVisibility(View.INVISIBLE);
								}

								@Override
								public void onAnimationCancel(Animator arg0) {

								}
							});
							oa.start();
						}
						isThreeCancel = !isThreeCancel;
					}
				});
				holder.news_unlike.setVisibility(View.INVISIBLE);
				holder.news_time.setVisibility(View.VISIBLE);
				holder.time_image.setVisibility(View.VISIBLE);
				holder.news_unlike.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						removeItem(itemHolder.getItem());
						notifyDataSetChanged();
						itemHolder.news_unlike.setVisibility(View.INVISIBLE);
						itemHolder.news_time.setVisibility(View.VISIBLE);
						itemHolder.time_image.setVisibility(View.VISIBLE);
						ObjectAnimator
								.ofFloat(itemHolder.news_unlike,
										"TranslationX", 0).setDuration(200)
								.start();
					}
				});
				break;
			}
			default:
				break;
			}

			// These views exist in all three layouts, so they are looked up after the switch;
			// news_time is looked up again from the same id.
			holder.topic_icon = (ImageView) convertView
					.findViewById(R.id.topic_image);
			holder.news_title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.divider_line = (View) convertView
					.findViewById(R.id.divider_line);
			holder.news_source = (TextView) convertView
					.findViewById(R.id.news_source);
			holder.news_comment = (TextView) convertView
					.findViewById(R.id.news_comment);
			holder.news_time = (TextView) convertView
					.findViewById(R.id.news_time);
			holder.news_tag = (ImageView) convertView
					.findViewById(R.id.news_tag);
			holder.source_image = (ImageView) convertView
					.findViewById(R.id.source_image);
			holder.news_comment_icon = (ImageView) convertView
					.findViewById(R.id.news_comment_icon);
			// Stored so the recycle branch below can retrieve the holder without more findViewById
			// calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.item = nb_item;
			// 将动画还原
			if (holder.news_unlike != null) {
				// Only visibility is reset here; the label's translation keeps whatever value its
				// last animation left.
				holder.news_unlike.setVisibility(View.INVISIBLE);
				holder.news_time.setVisibility(View.VISIBLE);
				holder.time_image.setVisibility(View.VISIBLE);
			}

		}
		// When true, rows show local placeholder drawables (a night variant in night mode) instead
		// of loading image URLs.
		Boolean imageModel = SharedPrefsUtil.getBoolean(mContext, "imageModel",
				false);
        // Only an exact 1080 by 1920 display changes the title size; Utils.px2sp converts 54 px to
        // the sp unit that setTextSize expects.
        if (screenWidth == 1080&&screenHeight == 1920){
            holder.news_title.setTextSize(Utils.px2sp(mContext, 54));
        }

		// Reset on every bind because the expert branch below turns recycled rows red.
		holder.news_source.setTextColor(0xffacacac);
		switch (type) {
		case TYPE_NO_IMAGE:
			break;
		case TYPE_SINGEI_IMAGE:
			// 加载图片
			if (imageModel) {
				if (isNight) {
					holder.news_img
							.setImageResource(R.drawable.placeholder_image_night);
				} else {
					holder.news_img
							.setImageResource(R.drawable.placeholder_image);
				}
			} else {
				// Uses the first URL, so a single-image item needs at least one entry in
				// getImgUrl; the three-image case below reads indexes 0 to 2 and needs three.
				universalimageloader.displayImage(mItems.get(position)
						.getImgUrl().get(0), holder.news_img,
						ToolImage.getFadeOptions(R.drawable.placeholder_image,
								R.drawable.placeholder_image,
								R.drawable.placeholder_image));
			}
			break;
		case TYPE_MULTI_IMAGE:
			// 加载图片
			if (imageModel) {
				if (isNight) {
					holder.news_img_left
							.setImageResource(R.drawable.placeholder_image_night);
					holder.news_img_middle
							.setImageResource(R.drawable.placeholder_image_night);
					holder.news_img_right
							.setImageResource(R.drawable.placeholder_image_night);
				} else {
					holder.news_img_left
							.setImageResource(R.drawable.placeholder_image);
					holder.news_img_middle
							.setImageResource(R.drawable.placeholder_image);
					holder.news_img_right
							.setImageResource(R.drawable.placeholder_image);
				}
			} else {
				universalimageloader.displayImage(mItems.get(position)
						.getImgUrl().get(0), holder.news_img_left,
						ToolImage.getFadeOptions(R.drawable.placeholder_image,
								R.drawable.placeholder_image,
								R.drawable.placeholder_image));
				universalimageloader.displayImage(mItems.get(position)
						.getImgUrl().get(1), holder.news_img_middle,
						ToolImage.getFadeOptions(R.drawable.placeholder_image,
								R.drawable.placeholder_image,
								R.drawable.placeholder_image));
				universalimageloader.displayImage(mItems.get(position)
						.getImgUrl().get(2), holder.news_img_right,
						ToolImage.getFadeOptions(R.drawable.placeholder_image,
								R.drawable.placeholder_image,
								R.drawable.placeholder_image));

			}
			break;
		default:
			break;
		}

		if (isNight) {
		}
		// An isRead value of 1 picks the read colours and anything else the unread ones, with
		// literal ARGB colours in night mode and colour resources by day.
		if (mItems.get(position).getIsRead() == 1) {
			// 已读文章颜色
			if (isNight) {
				holder.news_title.setTextColor(0xff222222);
			} else {
				holder.news_title.setTextColor(mContext.getResources().getColor(
						R.color.is_read));
			}
		} else {
			if (isNight) {
				holder.news_title.setTextColor(0xffacacac);
			} else {
				holder.news_title.setTextColor(mContext.getResources().getColor(
						R.color.list_title));
			}
		}

		String title = mItems.get(position).getNewsTitle();
		holder.news_title.setText(title);
		holder.news_source.setText(mItems.get(position).getSource());
		// equals is called on the source, so getSource must not return null; an empty source uses
		// INVISIBLE, which keeps its space in the layout.
		if (mItems.get(position).getSource().equals("")) {
			holder.news_source.setVisibility(View.INVISIBLE);
		} else {
			holder.news_source.setVisibility(View.VISIBLE);
		}
		// A zero count hides both the number and its icon with GONE, so they take no space.
		if (mItems.get(position).getCommentCount() == 0) {
			holder.news_comment.setVisibility(View.GONE);
			holder.news_comment_icon.setVisibility(View.GONE);
		} else {
			holder.news_comment.setVisibility(View.VISIBLE);
			holder.news_comment_icon.setVisibility(View.VISIBLE);
		}
		// Appending "" turns the int into a String, so setText(CharSequence) is called and not the
		// setText(int) overload that takes a resource id.
		holder.news_comment.setText(mItems.get(position).getCommentCount() + "");

		// Unboxing the Long throws NullPointerException if the item has no time; Utils.compareDate
		// gets the current time first and the news time second.
		Long date = mItems.get(position).getNewsTime();
		Date d = new Date(date.longValue());
		holder.news_time.setText(Utils.compareDate(new Date(), d));
		if (mItems.get(position).getIsCollect() == 1) {
			holder.news_tag.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.collect_list));
		} else {
			holder.news_tag.setImageDrawable(null);
		}
		// The item's type chooses the badge: 3 shows the topic icon and hides the source image, 2
		// shows recommended_image, 1 shows hot_image, and any other value shows source1.
		if (mItems.get(position).getType() == 3) {// 专题
			holder.topic_icon.setVisibility(View.VISIBLE);
			holder.source_image.setVisibility(View.INVISIBLE);
		} else if (mItems.get(position).getType() == 2) {
			holder.topic_icon.setVisibility(View.INVISIBLE);
			holder.source_image.setVisibility(View.VISIBLE);
			holder.source_image.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.recommended_image));
		} else if (mItems.get(position).getType() == 1) {// 头条新闻
			holder.topic_icon.setVisibility(View.INVISIBLE);
			holder.source_image.setVisibility(View.VISIBLE);
			holder.source_image.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.hot_image));
		} else {
			holder.topic_icon.setVisibility(View.INVISIBLE);
			holder.source_image.setVisibility(View.VISIBLE);
			holder.source_image.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.source1));
		}
		// Runs after the type-based badge, so a non-empty expert name overrides it with
		// recommended_image and replaces the source text with a fixed red, bold label.
		if (StringTool.isNotEmpty(mItems.get(position).getExpertsUserName())) {
			holder.source_image.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.recommended_image));
			String expert_name = mItems.get(position).getExpertsUserName()
					+ "专家推荐";
			holder.news_source.setText("专家推荐");
			holder.news_source.setTextColor(Color.parseColor("#FF0000"));
			holder.news_source.getPaint().setFakeBoldText(true);
		}
		return convertView;
	}

	/**
	 * A loadType of 0 puts the batch in front of the current items, and any other value appends
	 * it. Either way the caller must call notifyDataSetChanged.
	 */
	public void addItems(ArrayList<NewsBean> dataList, int loadType) {
		if (loadType == 0) {// 加载最新
			mItems.addAll(0, dataList);
		} else {
			mItems.addAll(dataList);
		}
	}

	/**
	 * ArrayList.remove(Object) removes only the first element equal to the item, and it does
	 * nothing if there is no match.
	 */
	public void removeItem(NewsBean item) {
		mItems.remove(item);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids never tell rows apart.
		return 0;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The data type is returned unchanged, so it must stay in the 0 to 2 range that
		// getViewTypeCount declares.
		NewsBean mapDetailBean = getItem(position);
		return mapDetailBean.getDataType();
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public NewsBean getItem(int position) {
		return mItems.get(position);
	}

	public ArrayList<NewsBean> getItems() {
		return mItems;
	}

	public void clearItems() {
		mItems.clear();
	}

	/**
	 * Holds one row's views plus the item currently bound to it. Fields for a layout the row
	 * doesn't use stay null.
	 */
	public class ViewHolder {
		public ImageView topic_icon;
		public ImageView news_img;
		public ImageView news_img_left;
		public ImageView news_img_middle;
		public ImageView news_img_right;
		public TextView news_source;
		public ImageView news_tag;
		public TextView news_title;
		public TextView news_comment;
		public ImageView news_comment_icon;
		public TextView news_time;
		public View divider_line;
		public int data_type;
		public ImageView time_image;
		public MyImageview item_del;
		public TextView news_unlike;
		public ImageView source_image;
		public NewsBean item;

		public NewsBean getItem() {
			return item;
		}

		public ViewHolder() {
		}

	}

	/**
	 * id is a list index, not a news id; ArrayList.set throws IndexOutOfBoundsException when it is
	 * out of range, and the caller must notify afterwards.
	 */
	public void updateItem(int id, NewsBean nb) {
		mItems.set(id, nb);
	}

}
