/*
 * Collects a description and a cover image for a chosen video, then hands the video path, text,
 * cover path and dimensions to VideoUploader and closes. initViews reads the video path and size
 * from the intent and fills in a missing size through loadVideoSize. It also decodes the first
 * video frame with Glide and writes it through saveVideoThumbnail to set coverPath. The coverReady
 * flag is shared by every cover route: openPictureSelector clears it, and the frame grab, the
 * gallery pick and the cancel each set it again. onRightClicked refuses to publish until
 * coverReady is true.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import engine.PictureImageEngine;

import toast.ToastUtil;

import app.upload.VideoUploader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PSActManager;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Expects intent extras "edit_id", "title", "path", "alailable_path", "width" and "height", and a
 * layout holding iv_cover, description_edit and back_btn.
 */
public class PublishVideoActivity extends NBaseActivity {


    private EditText descriptionEdit;
    private RoundCornerImageView coverView;
    /**
     * Intent extra "edit_id", 0 when absent; it is passed to the uploader unchanged and, when not
     * -1, lets the "title" extra prefill the description.
     */
    private int editId;
    /**
     * Path given to Glide for the first-frame cover and to the uploader; loadVideoSize probes the
     * separate "alailable_path" extra instead.
     */
    private String videoPath;
    /**
     * Gate checked by onRightClicked. It starts false, so publishing waits for the first-frame
     * thumbnail, and it is false again from the moment openPictureSelector runs until a cover is
     * saved, taken from compression, or the picker is cancelled.
     */
    private boolean coverReady;

    /**
     * Cover file handed to the uploader; it stays null if no cover was ever written, and a failed
     * save leaves the previous value in place.
     */
    private String coverPath;
    /**
     * Pixel size of the video, 0 when unknown; it chooses the portrait cover shape and is
     * forwarded to the uploader.
     */
    private int videoWidth;
    private int videoHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    /**
     * Asks PictureSelector's MediaUtils for the size of the video at availablePath and overwrites
     * only positive dimensions, so a zero from the probe keeps the intent value. The callback
     * carries no data (null); the caller reads videoWidth and videoHeight from the fields.
     */
    private void loadVideoSize(String availablePath, OnCallbackListener<int[]> callback) {
        MediaUtils.getVideoSize(getApplicationContext(), availablePath, new OnCallbackListener<MediaExtraInfo>() {
            @Override
            public void onCall(MediaExtraInfo data) {
                if (data.getWidth() > 0) {
                    videoWidth = data.getWidth();
                }
                if (data.getHeight() > 0){
                    videoHeight = data.getHeight();
                }

                if (callback != null){
                    callback.onCall(null);
                }
            }
        });
    }

    /** 封面存成 JPEG (PictureSelector 的缩略图目录), 回调文件路径; 写不出时回调 null */
    private void saveVideoThumbnail(Bitmap bitmap, OnCallbackListener<String> callback) {
        // The millisecond timestamp in the name keeps a later save, such as a cover picked from
        // the gallery, from overwriting an earlier file.
        File file = new File(PictureFileUtils.getVideoThumbnailDir(this), "thumbnail_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 80 on the 0 to 100 JPEG scale; try-with-resources closes the stream before
            // the success callback runs, so the path handed on points at a closed file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            callback.onCall(null);
            return;
        }
        // The callback runs on the calling thread before this method returns, on both the failure
        // and the success route.
        callback.onCall(file.getAbsolutePath());
    }

    @Override
    protected void initViews() {
        editId = getIntent().getIntExtra("edit_id", 0);
        String title = getIntent().getStringExtra("title");
        videoPath = getIntent().getStringExtra("path");
        String availablePath = getIntent().getStringExtra("alailable_path");
        videoWidth = getIntent().getIntExtra("width", 0);
        videoHeight = getIntent().getIntExtra("height", 0);
        // A missing or non-positive dimension triggers a probe of the file; the portrait check is
        // repeated in its callback so that a size found by the probe also reshapes the cover.
        if (videoWidth <= 0 || videoHeight <= 0){
            loadVideoSize(availablePath, new OnCallbackListener<int[]>() {
                @Override
                public void onCall(int[] data) {
                    // Example: a probe reporting 720x1280 gives height > width, so the cover
                    // becomes 135x240 dp, a 9:16 box matching the video.
                    if (videoHeight != 0 && videoWidth != 0 && videoHeight > videoWidth){
                        //竖屏视频，重新设置封面宽高
                        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                        layoutParams.width = DeviceInfoUtil.dp2px(PublishVideoActivity.this,135);
                        layoutParams.height = DeviceInfoUtil.dp2px(PublishVideoActivity.this,240);
                    }
                }
            });
        }

        titleView.setRightBackgroundResource(R.mipmap.full_titlebar_content_check_highlight,R.color.skin_color_title_bar_btn_text_orange_normal);
        coverView = (RoundCornerImageView) getView(R.id.iv_cover);
        // Uses the intent size; with both values still 0 the test is false and the layout's
        // default cover shape stays.
        if (videoHeight > videoWidth){
            //竖屏视频，重新设置封面宽高
            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.width = DeviceInfoUtil.dp2px(this,135);
            layoutParams.height = DeviceInfoUtil.dp2px(this,240);
        }

        // frame(0L) makes Glide decode the video frame at time 0 instead of treating the path as
        // an image; PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        RequestOptions options = new RequestOptions().frame(0L).centerCrop()
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(this)
                .asBitmap()
                .load(videoPath)
                .apply(options)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        coverView.setImageBitmap(bitmap);
                        // The frame is written to disk because the uploader takes a file path, not
                        // a bitmap. coverReady becomes true even when the save fails, so
                        // publishing is not blocked, and coverPath is then left as before.
                        saveVideoThumbnail(bitmap, new OnCallbackListener<String>() {
                            @Override
                            public void onCall(String data) {
                                if (data != null) {
                                    coverPath = data;
                                }
                                coverReady = true;
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        descriptionEdit = (EditText) findViewById(R.id.description_edit);
        // The text watcher is attached after this line, so a prefilled title does not switch the
        // title-bar button to its complete style until the text is next edited.
        if (editId != -1 && !TextUtils.isEmpty(title)) {
            descriptionEdit.setText(title);
        }
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a description of spaces alone keeps the unfinished
                // style, matching the trim in onRightClicked.
                if (s.toString().trim().length() >= 1) {
                    titleView.setRightBackgroundResource(R.mipmap.fullpublishtitlecomplete, R.color.skin_color_title_bar_btn_text_red_normal);
                } else {
                    titleView.setRightBackgroundResource(R.mipmap.full_titlebar_content_check_highlight, R.color.skin_color_title_bar_btn_text_orange_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRightClicked() {
        // Checks run in order: a length over 2000 characters, then cover readiness, then an empty
        // description. An empty description returns silently, with no toast.
        String title = descriptionEdit.getText().toString().trim();
        int textLength = title.length();
        if (textLength > 2000) {
            ToastUtil.show("简介长度 2000 字以内，请删减后重试");
            return;
        }
        if (!coverReady) {
            ToastUtil.show("请等待生成视频缩略图");
            return;
        }
        if (textLength >= 1) {
            // After a compressed gallery pick, coverReady is set before Glide has loaded the
            // image, so the view can still be empty at this point.
            if (coverView.getDrawable() == null) {
                ToastUtil.show("等待封面下载完成");
                return;
            }
            // Disabled only after the drawable check passes, so the user can tap again once the
            // cover has loaded.
            titleView.getRightLayout().setEnabled(false);
            MobclickAgent.onEvent(this, "user_pub_video");

            // The application instance is passed rather than this activity, because the activity
            // finishes on the next line.
            VideoUploader.getInstance().startUpload(NewsApplication.instance, videoPath, editId, title, coverPath,videoWidth,videoHeight);

            finish();
            PSActManager.getActManager().finishCurActivity();
        }
    }

    @Override
    protected void setListeners() {
        // The view with id back_btn opens the gallery to replace the cover; it does not leave the
        // screen.
        getView(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSelector();
            }
        });
    }

    private void openPictureSelector() {
        // Cleared first so that a publish tap made while picking is refused; onResult or onCancel
        // sets it again.
        coverReady = false;

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        // 标题栏样式 ———————————————
        TitleBarStyle selectMainStyle = new TitleBarStyle();

        selectMainStyle.setTitleDefaultText("选择图片");
        selectMainStyle.setHideCancelButton(true);
        selectMainStyle.setTitleBackgroundColor(Color.parseColor("#FFFFFF"));
        selectMainStyle.setPreviewTitleBackgroundColor(Color.parseColor("#333333"));
        selectMainStyle.setTitleTextColor(Color.parseColor("#000000"));
        selectMainStyle.setTitleCancelTextColor(Color.parseColor("#0080AB"));
        selectorStyle.setTitleBarStyle(selectMainStyle);

        SelectMainStyle selectMain = new SelectMainStyle();
        //选中样式
        selectMain.setSelectBackground(R.drawable.shape_check_video);
        //item 间距
        selectMain.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(this, 7.0F));
        selectMain.setPreviewSelectNumberStyle(false);
        selectMain.setPreviewSelectBackground(R.drawable.pifa_video_check_selector);
        selectMain.setPreviewSelectText("选择");
        selectMain.setPreviewDisplaySelectGallery(true);
        selectMain.setPreviewBackgroundColor(Color.parseColor("#333333"));
        selectMain.setMainListBackgroundColor(Color.parseColor("#FFFFFF"));
        selectMain.setSelectNormalBackgroundResources(R.drawable.story_check_normal);

        selectorStyle.setSelectMainStyle(selectMain);

        // Images only, one at a time. Picks are compressed through Luban into the external cache
        // dir; a failed compression reports a null path for its source, and onResult decodes the
        // original whenever compressPath is empty.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(0) sets Luban's size threshold to 0 KB, so no image is skipped
                        // for being small.
                        Luban.with(context).load(source).setTargetDir(getExternalCacheDir().getAbsolutePath()).ignoreBy(0).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    call.onCallback(source, null);
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        }).launch();
                    }
                }).setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(PictureImageEngine.getInstance())
                .setSelectorUIStyle(selectorStyle)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // SINGLE selection mode means the list holds the one pick at index 0.
                        LocalMedia localMedia = result.get(0);
                        RequestOptions options = new RequestOptions().centerCrop()
                                .format(DecodeFormat.PREFER_RGB_565);
                        // A compressed file can serve as the cover path directly, so coverReady is
                        // set at once, before the image appears in coverView.
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            coverPath = localMedia.getCompressPath();
                            coverReady = true;
                            Glide.with(PublishVideoActivity.this)
                                    .load(coverPath)
                                    .apply(options)
                                    .into(coverView);
                        }else{
                            // Without a compressed file, the image is decoded and re-saved as JPEG
                            // in the thumbnail dir, following the same route as the first-frame
                            // cover.
                            Glide.with(PublishVideoActivity.this)
                                    .asBitmap()
                                    .load(localMedia.getPath())
                                    .apply(options)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            coverView.setImageBitmap(bitmap);

                                            saveVideoThumbnail(bitmap, new OnCallbackListener<String>() {
                                                @Override
                                                public void onCall(String data) {
                                                    if (data != null) {
                                                        coverPath = data;
                                                    }
                                                    coverReady = true;
                                                }
                                            });
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling keeps whatever cover was there before, so publishing is
                        // allowed again.
                        coverReady = true;
                    }
                });
    }

}
