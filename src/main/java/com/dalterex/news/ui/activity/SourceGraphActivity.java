/*
 * Full-screen gallery that pages through the image URLs in the "bannerImages" extra, starting at
 * "index". The user can save the current page's image to external storage and the media store.
 * initPager must run before initListeners, because the listeners use the views and imageCount it
 * sets. Two page-change listeners work side by side: one reports swipes by comparing with
 * currentIndex, and the other refreshes the page counter. Saving, by button or long press, loads
 * the current item as a bitmap through Glide and passes it to saveBitmap. Page show, dismiss, back
 * and swipes are each sent to the behaviour tracker.
 */
package com.dalterex.news.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import toast.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dalterex.news.R;
import com.dalterex.news.common.custom.TouchImageView.ExtendedViewPager;
import com.dalterex.news.common.custom.TouchImageView.TouchImageView;
import com.dalterex.news.common.impl.OnPageChangeImpl;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.db.EventBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.tracking.BehaviorTracker;

public class SourceGraphActivity extends Activity {
    private boolean saveEnabled = true;

    private TextView pageCounter;
    private ExtendedViewPager viewPager;
    private View saveButton;

    /**
     * Number of URLs, used as the denominator of the page counter.
     */
    private int imageCount;
    private List<String> imageUrls;
    /**
     * Last selected page; compared with each new position to tell the swipe direction.
     */
    private int currentIndex;
    private Target glideTarget;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveImage();
        }
    };

    private void saveImage() {
        // Always saves the item at the pager's current position, whatever view started it. The
        // bitmap arrives asynchronously and is then written by saveBitmap.
        Glide.with(this).asBitmap().load(imageUrls.get(viewPager.getCurrentItem())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveBitmap(SourceGraphActivity.this, resource);
            }
        });
    }

    private void initPager() {
        pageCounter = (TextView) findViewById(R.id.page_counter);
        viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
        saveButton = findViewById(R.id.save_button);

        Bundle bd = getIntent().getExtras();
        // Without extras the pager gets no adapter and the counters keep their defaults.
        if (bd == null) {
            return;
        }

        currentIndex = bd.getInt("index");
        // Needs an ArrayList<String> under "bannerImages"; its size sets the page count.
        imageUrls = (ArrayList<String>) bd.getSerializable("bannerImages");
        imageCount = imageUrls.size();

        viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
        // The start page is set before the listener is added, so the first jump is not reported as
        // a swipe.
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A higher position counts as leftSwipe and a lower one as rightSwipe: 2 to 3 is
                // leftSwipe, 3 to 2 is rightSwipe. Each event carries the new page's URL and
                // index.
                if (currentIndex != position) {
                    if (currentIndex < position) {
                        trackEvent("pg_bigImage", "leftSwipe", "swipe_image_left", JsonUtil.getJsonStr("url", imageUrls.get(position), "index", position));
                    } else if (currentIndex > position) {
                        trackEvent("pg_bigImage", "rightSwipe", "swipe_image_right", JsonUtil.getJsonStr("url", imageUrls.get(position), "index", position));
                    }
                }
                // currentIndex is updated on every selection, and the pager's tag mirrors the same
                // position.
                currentIndex = position;
                viewPager.setTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updatePageCounter(int pos, int max) {
        // Shows the position over the total, for example "3/7".
        pageCounter.setText(pos + "/" + max);
    }

    public void back(View v) {
        trackEvent("pg_bigImage", "click", "click_pg_bigImage_back", null);
        onBackPressed();
    }

    protected void trackEvent(String page, String eventType, String objId, String data) {
        EventBean bean = new EventBean();
        bean.setPage(page);
        bean.setEventType(eventType);
        bean.setObj_id(objId);
        // Data is attached only when non-empty, so null sends an event with no payload.
        if (!TextUtils.isEmpty(data)) {
            bean.setData(data);
        }
        BehaviorTracker.getInstance().track(this, bean);
    }

    /**
     * Creates one zoomable view per page and removes it again in destroyItem; the pager decides
     * which positions stay alive.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private List<String> urls;

        public ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            TouchImageView imageView = new TouchImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setTag(position);
            ImageLoadHelper.loadWithNoProcess_NoPlaceholder(SourceGraphActivity.this, imageView, urls.get(position));

            // The view is added to the container before it is returned, and destroyItem takes it
            // back out.
            container.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Logs the URL at this view's position, but saveImage saves whatever item the
                    // pager currently shows.
                    trackEvent("pg_bigImage", "longClick", "longClick_save", JsonUtil.getJsonStr("url", urls.get(position)));
                    saveImage();
                    // Returning true consumes the long press.
                    return true;
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == object;
        }
    }

    protected void initListeners() {
        saveButton.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(new OnPageChangeImpl() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Adds 1 to the scrolled page index for display, so page 0 of 5 shows 1/5.
                updatePageCounter(arg0 + 1, imageCount);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen flags are set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_source_graph);

        // Must come first: initListeners uses saveButton, viewPager and imageCount from initPager.
        initPager();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (glideTarget != null) {
            Glide.with(this).pauseRequests();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看大图");
        MobclickAgent.onPause(this);
        // Dismiss is reported on every pause, so it also fires when another screen covers this
        // one.
        trackEvent("pg_bigImage", "pageDismiss", "pg_bigImage_dismiss", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查看大图");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // pageShow is sent on every start, pairing with the dismiss in onPause.
        trackEvent("pg_bigImage", "pageShow", "pg_bigImage_show", null);
    }

    public void saveBitmap(Context context, Bitmap bmp) {//传入Bitmap对象
        // Images go to a folder named after the app at the external storage root; mkdir creates
        // only that last level.
        File appDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamps give successive saves distinct file names.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Encoded as JPEG at quality 100, whatever the source format was.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the write fails, the method returns without notifying the gallery or showing the
            // toast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Registers the saved file with the media store under fileName; a failure here is only
            // logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
//发送保存图片后的广播
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir.getAbsolutePath())));
        // The success toast shows whenever the file was written, even if the media store step
        // failed.
        ToastUtil.showResource(R.string.saved_to_gallery);
    }
}
