/*
 * Hosts the creator-center web pages in a WebView and does the native work those pages ask for
 * through a JavaScript bridge: picking and compressing images, picking videos, opening detail
 * screens and reporting keyboard height. Picked images go to the token presenter, whose answer
 * arrives in onTokenResult and drives uploadFiles; each upload result is pushed back to the page
 * through evaluateJavascript calls. localPathMap links each batch upload key to its local file so
 * the page can ask for a retry. The shared VideoUploader's callbacks drive a native upload panel
 * shown on the creator-center page. The views must be bound in initViews before init or any
 * callback touches them.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.QNToken;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.dalterex.news.common.bean.WebJumpContent;
import com.dalterex.news.common.custom.PublishPopubWindow;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnEmptyClickFinishListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.upload.UserManager;
import app.upload.VideoUploader;

import app.presenter.UploadTokenPresenter;

import engine.PictureImageEngine;

import toast.ToastUtil;

import app.explain.PermissionCallback;

import util.ListUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import contract.PublishView2;

/**
 * Lint warnings for enabling JavaScript and adding a JavaScript interface are silenced because
 * addJsBridge exposes this activity to page scripts.
 */
@SuppressLint({"setJavaScriptEnabled", "JavascriptInterface"})
public class PublishContentActivity extends WebViewActivity implements PublishView2, VideoUploader.UploadListener {

    private View rootView;
    // Visible frame height from the previous layout pass; zero means no pass has been measured
    // yet.
    private int windowHeight = 0;//当前可视区域的高度
    // Screen density used to turn keyboard pixel heights into dp for the page; set in initViews.
    private float density;

    // Runs on every global layout of the content view and infers whether the soft keyboard opened
    // or closed from how far the visible frame is cut short.
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            rootView.getWindowVisibleDisplayFrame(r);
            //获取可视部分的高度
            int screenHeight = r.height();
            // The first pass only records a baseline, so a page that opens with no keyboard sends
            // no event.
            if (windowHeight == 0) {
                //第一次显示，不考虑键盘弹出
                windowHeight = screenHeight;
                return;
            }
            //根据窗口高度判断键盘状态
            int heightDifference = rootView.getHeight() - r.bottom;
            // More than 15% of the root height counts as a keyboard; with a 2000 px root, a bottom
            // of 1200 gives 800 > 300, so it is shown.
            boolean isKeyboardShown = heightDifference > rootView.getHeight() * 0.15;
            if (isKeyboardShown) {
                notifyKeyboardHeight(heightDifference);
            } else {
                // When no keyboard is detected, the page is told only if the visible height
                // changed, such as right after the keyboard closes, not on every layout.
                if (windowHeight != screenHeight) {
                    notifyKeyboardHeight(heightDifference);
                }
            }
            windowHeight = screenHeight;
        }
    };

    // Calls the page's keyboardHeightChange with a height in dp.
    private void notifyKeyboardHeight(int heightDifference) {
        String param;
        // Positive pixel heights are divided by density and truncated; 800 px at density 2.75
        // becomes 290. Zero or negative values are passed through unchanged.
        if (heightDifference > 0) {
            param = String.valueOf((int) (heightDifference / density));
        } else {
            param = String.valueOf(heightDifference);
        }
        String content = "keyboardHeightChange(" + param + ")";
        webView.evaluateJavascript("javascript:" + content, null);
    }

    // Sends one image's upload result to the page as a JSON string inside single quotes;
    // HostCompletionHandler uses status 1 with the public URL for success and 0 with a null URL
    // for failure.
    private void notifyImageStatus(String key, int status, String url) {
        String param = JsonUtil.getJsonStr("key", key, "status", status, "url", url);
        String content = "feAppToJsImageStatusChange('" + param + "')";
        webView.evaluateJavascript("javascript:" + content, null);
    }

    // Sends the cover image URL to the page; the cover upload sends an empty string when it fails.
    private void notifyCoverUrl(String path) {
        String content = "feAppToJsArticleCover('" + path + "')";
        webView.evaluateJavascript("javascript:" + content, null);
    }

    // Sends the batch's upload keys as a JavaScript array literal, so the page can match later
    // per-key status calls to its placeholders.
    private void notifyImageUrls(List<String> keys) {
        String content = "feAppToJsArticleImage(" + toJsonArray(keys) + ")";
        webView.evaluateJavascript("javascript:" + content, null);
    }

    private String toJsonArray(List<String> list) {
        JSONArray array = new JSONArray();
        for (String key : list) {
            array.put(key);
        }
        return array.toString();
    }

    // Asks guests to log in first; otherwise shows the publish popup anchored to the tapped view.
    private void showPublishMenu(View view) {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        PublishPopubWindow mPopubWindow = new PublishPopubWindow(this);
        mPopubWindow.showUp2(view);
        mPopubWindow.setOnItemCellClick(new PublishPopubWindow.OnItemClick() {
            @Override
            public void itemClick(int position) {
                // Items 0 and 1 open a new instance of this activity on the discussion or article
                // editor page with the right-hand title controls hidden.
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.publisher.example/fe_creator_center/index.html#/pages/dispatches/discuss");
                    bundle.putBoolean("hide_right", true);
                    GOTO(PublishContentActivity.class, bundle);
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.publisher.example/fe_creator_center/releaseArticle/index.html");
                    bundle.putBoolean("hide_right", true);
                    GOTO(PublishContentActivity.class, bundle);
                } else {
                    // Any other item starts a new video; -1 as the edit id means no existing video
                    // is being edited.
                    openVideoSelector(-1, null);
                }
            }
        });
    }

    // Opens a multi-select gallery with at most maxSelectNum images; singleImage decides whether
    // the result becomes a cover upload or a batch of article images.
    private void openImageSelector(int maxSelectNum, boolean singleImage) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // 标题栏背景设置
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleDefaultText("选择图片");
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setTitleBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBarStyle.setPreviewTitleBackgroundColor(Color.parseColor("#333333"));
        titleBarStyle.setTitleTextColor(Color.parseColor("#000000"));
        titleBarStyle.setTitleCancelTextColor(Color.parseColor("#0080AB"));
        selectorStyle.setTitleBarStyle(titleBarStyle);
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectBackground(R.drawable.pic_selected2);
        selectMainStyle.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(this, 7));
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewSelectBackground(R.drawable.pic_unselect2);
        selectMainStyle.setPreviewSelectText("选择");
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setPreviewBackgroundColor(Color.parseColor("#333333"));
        selectMainStyle.setMainListBackgroundColor(Color.parseColor("#FFFFFF"));
        selectMainStyle.setSelectNormalBackgroundResources(R.color.user_c_select_main_style);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Compresses the picked images into the app's external cache directory; an
                        // ignoreBy threshold of 0 leaves no file below the size limit, so every
                        // image is compressed.
                        Luban.with(context).load(source).setTargetDir(getExternalCacheDir().getAbsolutePath()).ignoreBy(0).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onSuccess(String source, File compressFile) {
                                // 压缩成功后返回压缩后的图片文件
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                // 压缩失败时不返回压缩文件
                                if (call != null) {
                                    // On compression failure the callback gets null in place of a
                                    // compressed path.
                                    call.onCallback(source, null);
                                }
                            }

                            @Override
                            public void onStart() {
                            }
                        }).launch();
                    }
                })
                .setMaxSelectNum(maxSelectNum)
                .setImageEngine(PictureImageEngine.createEngine())
                .setSelectorUIStyle(selectorStyle)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, final String[] permissionArray, final OnRequestPermissionListener call) {
                        String part1 = permissionArray[0].equals(Manifest.permission.CAMERA) ? "相机权限" : "存储权限";
                        String part2 = permissionArray[0].equals(Manifest.permission.CAMERA) ? "当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像" : "当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。";
                        String part3 = permissionArray[0].equals(Manifest.permission.CAMERA) ? "以拍摄视频" : "以查看图片";
                        ExplainPermissionActivity.Companion.start(PublishContentActivity.this, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                            @Override
                            public void onCallback(final Boolean isTrue) {
                                // The selector's permission callback runs only when the user
                                // agrees on the explanation screen; a refusal leaves the request
                                // unanswered.
                                if (isTrue) {
                                    call.onCall(permissionArray, true);
                                }
                            }
                        }, new ExplainBean(part1, part2, part3, permissionArray));

                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // Returning false reports the permissions as not granted to the selector.
                        return false;
                    }
                })
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选： SelectModeConfig.MULTIPLE
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The selected paths are not uploaded here; the presenter first fetches an
                        // upload token, and the result returns through onTokenResult.
                        if (!ListUtil.isEmpty(result)) {
                            if (singleImage) {
                                // A cover takes only the first selected image, since
                                // jsCallAndroidForSelectCover opens the selector with a maximum of
                                // 1.
                                publishPresenter.requestUploadToken(result.get(0).getAvailablePath());
                            } else {
                                ArrayList<String> paths = new ArrayList<>(result.size());
                                for (LocalMedia media : result) {
                                    paths.add(media.getAvailablePath());
                                }
                                publishPresenter.requestUploadTokens(paths);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    // Opens a single-choice video gallery and passes the chosen video to PublishVideoActivity;
    // editId is -1 for a new video, otherwise the id of the video being edited together with its
    // title.
    private void openVideoSelector(final int editId, final String title) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // 标题栏背景设置
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleDefaultText("选择视频");
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setTitleBackgroundColor(Color.parseColor("#333333"));
        selectorStyle.setTitleBarStyle(titleBarStyle);
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setMainListBackgroundColor(Color.parseColor("#333333"));
        selectMainStyle.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(this, 7));
        selectorStyle.setSelectMainStyle(selectMainStyle);
        final OnEmptyClickFinishListener emptyClickFinishListener = new OnEmptyClickFinishListener() {
                    @Override
                    public void onSelectMedia(LocalMedia media) {
                        Bundle bundle = new Bundle();
                        // The edit id and title are sent only when editing, so the next screen can
                        // tell the two cases apart by the missing edit_id.
                        if (editId != -1) {
                            bundle.putInt("edit_id", editId);
                            bundle.putString("title", title);
                        }
                        // Both the original path and the available path are passed, along with the
                        // pixel size, under the keys the next screen reads.
                        bundle.putString("path", media.getPath());
                        bundle.putString("alailable_path", media.getAvailablePath());
                        bundle.putInt("width", media.getWidth());
                        bundle.putInt("height", media.getHeight());
                        GOTO(PublishVideoActivity.class, bundle);
                    }
                };
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureImageEngine.createEngine())
                .setSelectorUIStyle(selectorStyle)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, final String[] permissionArray, final OnRequestPermissionListener call) {
                        String part1 = permissionArray[0].equals(Manifest.permission.CAMERA) ? "相机权限" : "存储权限";
                        String part2 = permissionArray[0].equals(Manifest.permission.CAMERA) ? "当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像" : "当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。";
                        String part3 = permissionArray[0].equals(Manifest.permission.CAMERA) ? "以拍摄视频" : "以查看图片";
                        ExplainPermissionActivity.Companion.start(PublishContentActivity.this, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                            @Override
                            public void onCallback(final Boolean isTrue) {
                                if (isTrue) {
                                    call.onCall(permissionArray, true);
                                }
                            }
                        }, new ExplainBean(part1, part2, part3, permissionArray));

                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        return false;
                    }
                })
                .isVideoPauseResumePlay(true)
                .isAutoVideoPlay(true)
                .isFilterSizeDuration(true)//按大小和时长过滤视频
                .isEmptyResultReturn(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With single selection and direct return, only the first item is used; an
                        // empty list does nothing.
                        if (!result.isEmpty()) emptyClickFinishListener.onSelectMedia(result.get(0));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    // Left empty so page titles never replace the native title; init hides the title view anyway.
    @Override
    protected void updateTitle(String title) {

    }

    // Adjusts the native chrome for each loaded page: the creator-center page gets the publish
    // button, a light status bar and the upload panel when an upload is active.
    @Override
    protected void onPageLoaded(WebView view, String url) {
        if (url.equals("http://webapp.publisher.example/fe_creator_center/index.html#/pages/creatorCenter/index")) {
            publishButton.setVisibility(View.VISIBLE);
            BarUtils.setStatusBarColor(PublishContentActivity.this, Color.parseColor("#f2f2f6"), true);
            // A positive uploader state means a video job exists, so its panel is shown again when
            // returning to this page.
            if (VideoUploader.getInstance().getState() > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
            } else {
                uploadLayout.setVisibility(View.GONE);
            }
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            // The root page and auth pages draw under a transparent status bar (color 0) with no
            // top placeholder; other pages use -1, opaque white, and keep the placeholder.
            if (url.equals("http://webapp.publisher.example/fe_creator_center/index.html#/") || url.contains("http://webapp.publisher.example/fe_creator_center/index.html#/pages/auth/")) {
                placeholderView.setVisibility(View.GONE);
                BarUtils.setStatusBarColor(this, 0, true);
            } else {
                BarUtils.setStatusBarColor(this, -1, true);
                placeholderView.setVisibility(View.VISIBLE);
            }
            // The upload panel and publish button belong only to the creator-center page.
            uploadLayout.setVisibility(View.GONE);
            publishButton.setVisibility(View.GONE);
        }
    }

    // Shows the retry and close buttons with a red failure message and hides the progress bar.
    @Override
    public void onUploadError() {
        closeBut.setVisibility(View.VISIBLE);
        cancelBut.setVisibility(View.VISIBLE);
        uploadingTitle.setText("视频上传失败");
        uploadingTipText.setText("请检查网络设置后重试~！");
        uploadingTipText.setTextColor(Color.parseColor("#F82830"));
        uploadProgress.setProgress(0);
        progressText.setText("");
        uploadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onUploadStarted() {
        uploadingTitle.setText("视频正在上传中");
        uploadingTipText.setText("原创视频可以获得更多推荐哦~！");
        uploadingTipText.setTextColor(Color.parseColor("#999999"));
        closeBut.setVisibility(View.GONE);
        cancelBut.setVisibility(View.GONE);
    }

    @Override
    public void onPublishSuccess() {
        uploadProgress.setProgress(100);
        progressText.setText("100%");
        uploadLayout.setVisibility(View.GONE);
    }

    // Progress is capped at 99 so 100% appears only after onPublishSuccess; 100 or more from the
    // uploader still shows 99%.
    @Override
    public void onProgress(int percent) {
        if (percent > 99) {
            percent = 99;
        }
        uploadProgress.setProgress(percent);
        uploadProgress.setVisibility(View.VISIBLE);
        progressText.setText(percent + "%");
    }

    // A finished file upload still shows 99% because publishing has not been confirmed yet.
    @Override
    public void onUploadSuccess() {
        uploadProgress.setProgress(99);
        progressText.setText("99%");
        uploadProgress.setVisibility(View.VISIBLE);
    }

    // Shows the panel for a new job, loads the thumbnail's first frame as the cover, and clears
    // progress and buttons from any earlier job.
    @Override
    public void onPrepared(String thumbnail) {
        uploadLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(thumbnail).apply(
                new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverImage);
        uploadingTitle.setText("视频正在上传中");
        uploadingTipText.setText("原创视频可以获得更多推荐哦~！");
        uploadingTipText.setTextColor(Color.parseColor("#999999"));
        progressText.setText("");
        uploadProgress.setProgress(0);
        uploadProgress.setVisibility(View.GONE);
        cancelBut.setVisibility(View.GONE);
        closeBut.setVisibility(View.GONE);
    }

    // Called when the uploader drops its job; the panel is hidden.
    @Override
    public void onReset() {
        uploadLayout.setVisibility(View.GONE);
    }


    private RoundCornerImageView coverImage;
    private RelativeLayout uploadLayout;
    private TextView progressText;
    private TextView uploadingTitle;
    private TextView uploadingTipText;
    private ProgressBar uploadProgress;
    private ImageView cancelBut;
    private ImageView closeBut;
    private ImageView publishButton;
    private View placeholderView;

    // Fetches upload tokens; its answers come back through onTokenResult.
    private UploadTokenPresenter publishPresenter;
    // Uploads files to storage; stays null if the recorder directory cannot be created.
    private UploadManager uploadManager;

    @Override
    protected void init() {
        super.init();

        // Shown or hidden per page in onPageLoaded to reserve space below the status bar.
        placeholderView = getView(R.id.top_placeholder);

        // Only the creator-center page listens to the uploader, so only that instance shows live
        // video progress.
        if (url.equals("http://webapp.publisher.example/fe_creator_center/index.html#/pages/creatorCenter/index")) {
            VideoUploader.getInstance().addListener(this);
            VideoPublishBean bean = VideoUploader.getInstance().getPublishBean();
            if (bean != null) {
                int state = bean.getCurrentState();
                // Restores the panel for a job that started before this screen opened; states 6
                // and 8 also get the in-progress text and hidden buttons, while other positive
                // states keep the layout defaults.
                if (state > 0) {
                    uploadLayout.setVisibility(View.VISIBLE);
                    Glide.with(PublishContentActivity.this).load(bean.getThumbnail()).apply(
                            new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverImage);
                    if (state == 6) {
                        uploadingTitle.setText("视频正在上传中");
                        uploadingTipText.setText("原创视频可以获得更多推荐哦~！");
                        uploadingTipText.setTextColor(Color.parseColor("#999999"));
                        closeBut.setVisibility(View.GONE);
                        cancelBut.setVisibility(View.GONE);
                    } else if (state == 8) {
                        uploadingTitle.setText("视频正在上传中");
                        uploadingTipText.setText("原创视频可以获得更多推荐哦~！");
                        uploadingTipText.setTextColor(Color.parseColor("#999999"));
                        closeBut.setVisibility(View.GONE);
                        cancelBut.setVisibility(View.GONE);
                    }
                }
            }
        }
        titleView.setVisibility(View.GONE);
        publishPresenter = new UploadTokenPresenter(this, this, "publish_content");
        try {
            // The recorder saves upload progress on disk so a large upload can resume after an
            // interruption.
            FileRecorder fileRecorder = new FileRecorder(Utils.sdkDirectory() + "/recorder");
            // Files larger than 4 MB go through chunked, resumable upload with chunks sent
            // concurrently; smaller files are sent in one request.
            Configuration config = new Configuration.Builder().putThreshold(4 * 1024 * 1024)
                    .useConcurrentResumeUpload(true)
                    .recorder(fileRecorder)
                    .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
                    .build();
            uploadManager = new UploadManager(config);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Density is read before the keyboard listener is attached, so the first height sent to
        // the page is already in dp.
        density = DeviceInfoUtil.getDensity(this);
        publishButton = getView(R.id.publish_but);
        uploadLayout = getView(R.id.uploading_layout);
        coverImage = getView(R.id.uploadingImg);
        progressText = getView(R.id.uploading_progress2);
        uploadingTitle = getView(R.id.uploading_title);
        uploadingTipText = getView(R.id.uploading_tip_text);
        cancelBut = getView(R.id.cancel_but);
        closeBut = getView(R.id.close_but);
        uploadProgress = getView(R.id.uploading_progress);
        // The keyboard listener measures against the activity's content view; onDestroy removes it
        // again.
        rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

    }

    @Override
    protected void addJsBridge() {
        // Every @JavascriptInterface method below becomes callable from page scripts as
        // androidApp; the WebView calls them on its own background thread, not the main thread.
        webView.addJavascriptInterface(this, "androidApp");
    }

    @JavascriptInterface
    public void jsCallAndroidForPushDetail(String jsonStr) {
        WebJumpContent content = JSON.parseObject(jsonStr, WebJumpContent.class);
        final String obj_type = content.getType();
        String status = content.getStatus();
        switch (obj_type) {
            case "discuss":
                Bundle bundle = new Bundle();
                // A released discussion opens its public detail; any other status opens the
                // author's own detail screen.
                if (status.equals("released")) {
                    bundle.putInt("dynamic_id", content.getObjID());
                    GOTO(CaiYouCommentDetailNewActivity.class, bundle);
                } else {
                    bundle.putInt("obj_id", content.getObjID());
                    GOTO(MyProduceDiscussDetailActivity.class, bundle);
                }
                break;
            case "news":
                bundle = new Bundle();
                // Only released news has a native detail screen; other statuses are ignored.
                if (status.equals("released")) {
                    bundle.putLong("newsId", content.getObjID());
                    GOTO(NewsDetailActivity.class, bundle);
                }
                break;
            case "video":
                // Builds a single-item list for the video player from the page's fields; position
                // 0 and channel -1 do not tie it to any channel list.
                Video video = new Video();
                video.setId(content.getObjID());
                video.setUrl(content.getVideoUrl());
                video.setWidth(content.getVideoWidth());
                video.setHeight(content.getVideoHeight());
                video.setTitle(content.getTitle());
                Intent intent = new Intent(this, TikTok2Activity.class);
                intent.putExtra("video", video);
                intent.putExtra("from", "web页");
                intent.putExtra("video_channel_id", -1);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
        }
    }

    @JavascriptInterface
    public void jsCallAndroidForSelectImage(int max) {
        openImageSelector(max, false);
    }

    @JavascriptInterface
    public void jsCallAndroidForSelectCover(String[] images) {
        // When the article already has images, the user picks the cover from those network images
        // or a local one in another screen, whose answer comes back in onActivityResult under
        // request code 3.
        if (images != null && images.length > 0) {
            Intent intent = new Intent(this, SelectNetAndLocalImageActivity.class);
            intent.putExtra("net_image_list", images);
            startActivityForResult(intent, 3);
        } else {
            openImageSelector(1, true);
        }

    }

    @JavascriptInterface
    public void jsCallAndroidForVideoEdit(int id, String title) {
        openVideoSelector(id, title);
    }

    @JavascriptInterface
    public void jsCallAndroidForFinishPage() {
        finish();
    }

    @JavascriptInterface
    public void jsCallAndroidForReUploadImage(String key) {
        if (!TextUtils.isEmpty(key)) {
            String path = localPathMap.get(key);
            if (!TextUtils.isEmpty(path)) {
                // Type 2 uploads again under the same key, so the page's placeholder for that key
                // gets the new status.
                publishPresenter.fetchUploadToken(key, path, 2);
            }
        }
    }

    @JavascriptInterface
    public void jsCallAndroidForPubNews() {
        // Records an analytics event when the page publishes news; the next method does the same
        // for a discussion.
        MobclickAgent.onEvent(this, "user_pub_news");
    }

    @JavascriptInterface
    public void jsCallAndroidForPubDiscuss() {
        MobclickAgent.onEvent(this, "user_pub_discuss");
    }

    @Override
    public void onTokenResult(boolean isSuccess, QNToken data, String errorMsg, ArrayList<String> key, String spec, int type, String path) {
        if (isSuccess) {
            uploadFiles(spec, type, data, key, path);
        } else {
            if (type == 1) {
                dismissLoading();
            }
            ToastUtil.show(errorMsg);
        }
    }

    // Maps each upload key to its local path; filled by batch uploads and cleared for a key when
    // its upload succeeds.
    private HashMap<String, String> localPathMap = new HashMap<>();

    // type 1 为封面上传，type 2 为按已有 key 重新上传，其余为批量上传文章图片
    private void uploadFiles(String spec, int type, QNToken qnToken, ArrayList<String> path, final String pathSingle) {
        // Cover and retry requests carry one file in pathSingle; the batch branch uses the list in
        // path instead.
        if (type == 1 || type == 2) {
            if (!TextUtils.isEmpty(pathSingle)) {
                Uri uri;
                // Content URIs are used as given; on Android 10 and newer a plain file URI is
                // used; on Android 7 to 9 the FileProvider is used; older versions use a file URI.
                // The Android 10 check must come before the Android 7 check.
                if (PictureMimeType.isContent(pathSingle)) {
                    uri = Uri.parse(pathSingle);
                } else if (SdkVersionUtils.isQ()) {
                    uri = Uri.fromFile(new File(pathSingle));
                } else if (SdkVersionUtils.isMaxN()) {
                    uri = FileProvider.getUriForFile(PublishContentActivity.this, getPackageName() + ".provider", new File(pathSingle));
                } else {
                    uri = Uri.fromFile(new File(pathSingle));
                }
                // A retry with a key reports through HostCompletionHandler like a batch image;
                // anything else is treated as a cover with a fresh key.
                if (type == 2 && !TextUtils.isEmpty(spec)) {
                    uploadManager.put(uri, getContentResolver(), spec, qnToken.getUploadToken(), new HostCompletionHandler(qnToken.getHostName()), null);
                } else {
                    // The cover key is the current milliseconds, an underscore and the user id.
                    String filekey = System.currentTimeMillis() + "_" + UserManager.getInstance().getUserInfo().getUser_id();
                    uploadManager.put(uri, getContentResolver(), filekey, qnToken.getUploadToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info != null && info.isOK()) {
                                // The cover's public URL is the token's host name, a slash and the
                                // stored key.
                                notifyCoverUrl(qnToken.getHostName() + "/" + key);
                            } else {
                                notifyCoverUrl("");
                            }
                            dismissLoading();
                        }
                    }, null);
                }
            } else {
                if (type == 1) {
                    dismissLoading();
                }
                ToastUtil.show("文件不存在");
            }
        } else {
            // Batch uploads start one after another, each under a new key, and the page is told
            // about all keys at once.
            ArrayList<String> keyList = new ArrayList<>();
            HostCompletionHandler hostCompletionHandler = new HostCompletionHandler(qnToken.getHostName());
            for (int i = 0, size = path.size(); i < size; i++) {
                String p = path.get(i);
                // Empty paths are skipped but still use an index, so the keys stay distinct.
                if (TextUtils.isEmpty(p)) {
                    continue;
                }
                Uri uri;
                if (PictureMimeType.isContent(p)) {
                    uri = Uri.parse(p);
                } else if (SdkVersionUtils.isQ()) {
                    uri = Uri.fromFile(new File(p));
                } else if (SdkVersionUtils.isMaxN()) {
                    uri = FileProvider.getUriForFile(PublishContentActivity.this, getPackageName() + ".provider", new File(p));
                } else {
                    uri = Uri.fromFile(new File(p));
                }
                // The index is added to the milliseconds before text is joined; at 1000 ms with i
                // = 2 and user 42 the key is "1002_42", so keys made in the same millisecond still
                // differ.
                String key = System.currentTimeMillis() + i + "_" + UserManager.getInstance().getUserInfo().getUser_id();
                keyList.add(key);
                // The local path is kept until the upload succeeds, so
                // jsCallAndroidForReUploadImage can send it again.
                localPathMap.put(key, p);
                uploadManager.put(uri, getContentResolver(), key, qnToken.getUploadToken(), hostCompletionHandler, null);
            }
            // The keys are sent after the uploads start but before they finish; each key's outcome
            // follows later through notifyImageStatus.
            notifyImageUrls(keyList);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the cover picker, matched only when its result code is also 3; every
        // other result goes to the base class.
        if (requestCode == 3 && requestCode == resultCode) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                // A path starting with http is an image already online and becomes the cover as
                // is; a local path is uploaded first.
                if (path.startsWith("http")) {
                    notifyCoverUrl(path);
                } else {
                    publishPresenter.requestUploadToken(path);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Reports each finished image upload to the page, using the host name of the token that
    // uploaded it to build the public URL.
    private class HostCompletionHandler implements UpCompletionHandler {

        private String hostName;

        public HostCompletionHandler(String hostName) {
            this.hostName = hostName;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info != null && info.isOK()) {
                notifyImageStatus(key, 1, hostName + "/" + key);
                // Only successful keys are removed, so failed ones stay ready for a retry from the
                // page.
                localPathMap.remove(key);
            } else {
                notifyImageStatus(key, 0, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both listeners so neither the layout observer nor the shared uploader keeps
        // calling this finished activity.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        VideoUploader.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // This button retries a failed video upload, while the close button hides the panel and
        // clears the uploader's job.
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoUploader.getInstance().retry();
            }
        });
        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadLayout.setVisibility(View.GONE);
                VideoUploader.getInstance().reset();
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new post can be started only when the uploader is idle (state 0), so at most
                // one video job runs at a time.
                if (VideoUploader.getInstance().getState() != 0) {
                    ToastUtil.show("请等待当前视频发布完成");
                } else {
                    showPublishMenu(view);
                }
            }
        });
    }
}
