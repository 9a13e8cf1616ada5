/*
 * Builds a shareable image from a prepared view and either hands it to a ShareSDK platform or
 * saves it to the public Pictures folder. Subclasses supply the layout and set shareView,
 * contentType and contentId during view setup. They may also override canShare and onPreShare.
 * onClick sends each share button through onPreShare, shareToWechat and finish, and sends the
 * download button through canShare, a storage-permission flow and saveShareImage(true). A share
 * copy is written to the app's private Downloads folder and is deleted by the platform listener on
 * every outcome, while gallery copies are kept and handed to the media scanner.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.BitmapUtil;
import com.dalterex.news.common.tool.util.PermissionUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.PermissionDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import rx.Subscriber;

import media.MediaScanner;
import permission.PermissionRequester;
import toast.ToastUtil;

public abstract class ShareBaseActivity extends NBaseActivity {

    /**
     * Read only by the completion callback in shareToWechat; subclasses assign them before any
     * share button can be tapped.
     */
    protected String contentType;
    protected String contentId;

    /**
     * Created on the first download tap made without permission and reused afterwards, so its
     * agree listener is attached only once.
     */
    private PermissionDialog permissionDialog;

    /**
     * The view that saveShareImage draws into the image; subclasses must assign it during view
     * setup, before any share or download click.
     */
    public View shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void setListeners() {
        // Every subclass layout needs all six ids, and every click lands in onClick.
        getView(R.id.iv_close).setOnClickListener(this);
        getView(R.id.ll_wechat_friend).setOnClickListener(this);
        getView(R.id.ll_wechat_circle).setOnClickListener(this);
        getView(R.id.ll_qq).setOnClickListener(this);
        getView(R.id.ll_download).setOnClickListener(this);
        getView(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Removes the temporary share file once the platform reports a result; a file that is already
     * gone is skipped.
     */
    private void deleteImageFile(String path) {
        File shareImage = new File(path);
        if (shareImage.exists()) {
            shareImage.delete();
        }
    }

    /**
     * Shares the captured image to the ShareSDK platform named by platform; onClick passes all
     * three of its platform names here. If the client app is not installed, a toast is shown and
     * nothing is written to disk. The listener is attached before share is called so that the
     * result reaches it.
     */
    private void shareToWechat(String platform) {
        Platform wechatFriend = ShareSDK.getPlatform(platform);

        if (!wechatFriend.isClientValid()) {
            ToastUtil.show(R.string.wechat_pls_install);
            return;
        }

        // showGallery false writes to app-private storage, so no storage permission is needed and
        // no media scan runs.
        final String imagePath = saveShareImage(false);

        Platform.ShareParams image = new Platform.ShareParams();
        image.setShareType(Platform.SHARE_IMAGE);
        image.setImagePath(imagePath);

        // All three outcomes delete imagePath, so the file exists only while the share is in
        // progress; only onComplete records statistics.
        wechatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // contentId + "" turns a null id into the string "null" instead of passing null.
                statisticsHelper.recordEvent("share", contentType, contentId + "");
                statisticsHelper.recordShareResult(contentType, contentId + "");

                deleteImageFile(imagePath);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show(R.string.wechat_share_fail);
                deleteImageFile(imagePath);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show(R.string.wechat_share_cancel);
                deleteImageFile(imagePath);
            }
        });
        wechatFriend.share(image);
    }

    // Captures the share view into a new JPEG file; returns its path, or "" on failure
    private String saveShareImage(boolean showGallery) {
        // Draws shareView as it appears right now, which is why subclasses hold back saving until
        // their images or charts have finished loading.
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(shareView);

        File shareImage;
        // false selects the app-specific Downloads folder, which needs no runtime permission; true
        // selects the public Pictures folder, which is why the download path asks for
        // WRITE_EXTERNAL_STORAGE first. Both use a subfolder named after the app_name string.
        if (!showGallery) {
            shareImage = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getResources().getString(R.string.app_name));
        } else {
            shareImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        }
        if (!shareImage.exists()) {
            shareImage.mkdir();
        }

        // A millisecond-timestamp name keeps saves made in different milliseconds from overwriting
        // each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(shareImage, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is JPEG's maximum. The stream is flushed and closed before the path is
            // returned, so the file is complete when the platform or scanner reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            if (showGallery) {
                // Let the media scanner index the saved image
                new MediaScanner(this, file.getAbsolutePath(), new MediaScanner.ScanListener() {
                    @Override
                    public void onScanFinish() {
                    }
                });
                return file.getAbsolutePath();
            }

            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onClick(View view) {
        // Close and back leave without sharing. Each share button runs the onPreShare hook, starts
        // the share and finishes this screen at once; the platform result arrives later through
        // the listener set in shareToWechat.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_back:
                super.onBackClicked();
                break;
            case R.id.ll_wechat_friend:
                onPreShare();
                shareToWechat(Wechat.NAME);
                finish();
                break;
            case R.id.ll_wechat_circle:
                onPreShare();
                shareToWechat(WechatMoments.NAME);
                finish();
                break;
            case R.id.ll_qq:
                onPreShare();
                shareToWechat(QQ.NAME);
                finish();
                break;
            case R.id.ll_download:
                // Only the download path consults canShare; the share buttons do not.
                if (!canShare()) {
                    return;
                }

                // When permission is already granted, the else branch below saves straight to the
                // gallery.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // No rationale to show and denied at least twice: hand over to PermissionUtils
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            SharepreferenceUtils.builder(ShareBaseActivity.this).getInt("PERMISSION_WRITE_EXTERNAL_STORAGE") >= 2) {
                        PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        return;
                    }

                    if (permissionDialog == null) {
                        permissionDialog = new PermissionDialog(this, R.string.storage_permission_title, R.string.storage_permission_content);
                        // Agreeing in the explanation dialog starts the system permission request;
                        // the dialog itself is shown on every tap made without permission.
                        permissionDialog.setAgreeListener(new PermissionDialog.PermissionListener() {
                            @Override
                            public void onDissmiss() {
                                new PermissionRequester(ShareBaseActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Subscriber<Boolean>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onNext(Boolean isSuccess) {
                                                // Granted saves to the gallery. Denied shows a toast
                                                // and raises the stored denial count, which the
                                                // check above reads on the next tap. For example,
                                                // the count goes 0 to 1 and then 1 to 2, after which
                                                // the dialog is skipped once the system stops
                                                // offering a rationale.
                                                if (isSuccess) {
                                                    if (!TextUtils.isEmpty(saveShareImage(true))) {
                                                        ToastUtil.show(R.string.save_success);
                                                    }
                                                } else {
                                                    ToastUtil.show(R.string.storage_deny);

                                                    int count = SharepreferenceUtils.builder(ShareBaseActivity.this).getInt("PERMISSION_WRITE_EXTERNAL_STORAGE");
                                                    count++;
                                                    SharepreferenceUtils.builder(ShareBaseActivity.this).putInt("PERMISSION_WRITE_EXTERNAL_STORAGE", count);
                                                }
                                            }
                                        });
                            }
                        });
                    }
                    permissionDialog.show();
                } else {
                    if (!TextUtils.isEmpty(saveShareImage(true))) {
                        ToastUtil.show(R.string.save_success);
                    }
                }
                break;
        }
    }

    /**
     * Checked only before a download; a false result stops it silently, so overrides show their
     * own message.
     */
    protected boolean canShare() {
        return true;
    }

    /**
     * Runs before each share-button share, so subclasses can log analytics.
     */
    protected void onPreShare() {

    }
}
