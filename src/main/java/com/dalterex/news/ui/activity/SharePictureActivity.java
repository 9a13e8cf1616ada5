/*
 * Renders a flash news item from the launching intent as a shareable card, then turns that card's
 * view into a JPEG, either to hand to a ShareSDK platform or to keep in the device gallery.
 * initViews reads the FlashData extra and fills the time, title and body views, and onClick maps
 * each button to a platform name or to a save. Sharing and saving both go through saveViewAsImage,
 * which draws shareLayout, so the views must be filled before either runs. Each share callback
 * logs the outcome with the item id and deletes the image file written for that share.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import toast.ToastUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.tool.util.BitmapUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SharePictureActivity extends NBaseActivity {


    /**
     * Root of the card that is drawn into the bitmap; it is only assigned when the intent carries
     * flash data.
     */
    private RelativeLayout shareLayout;
    /**
     * Item read from the "flashdata" extra in initViews; the share callbacks and the save click
     * read its id from here.
     */
    private FlashData flashData;
    private TextView contentView;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_picture;
    }

    /**
     * 删除文件
     */
    private void deleteImageFile(String filePath) {
        // A missing file is skipped, and the result of delete is not checked.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 分享
     */
    private void shareToPlatform(String platformName) {
        // Writes the card with isSave false, so the file stays out of the gallery. The path is
        // final so the callbacks can delete it, and it is empty if writing failed.
        final String imagePath = saveViewAsImage(false);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(2);
        sp.setImagePath(imagePath);
        // Looks up the platform by the name chosen in onClick. If its client app is not installed,
        // the user is told and nothing is shared or logged.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (!platform.isClientValid()) {
            ToastUtil.showRes(R.string.no_client_found);
            return;
        }
        MobclickAgent.onEvent(this, "live_share_pic");
        // Every callback deletes the image written above, so the file lasts only until the
        // platform reports success, error or cancel.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                statisticsHelper.recordShareResult("lives", "" + flashData.getId());
                statisticsHelper.recordEvent("share", "lives", "" + flashData.getId());
                deleteImageFile(imagePath);
                // Logs the outcome as a JSON string built from alternating key and value arguments
                // with result "success"; onError and onCancel log "failure" and "cancel" the same
                // way.
                recordBehaviorWithPageName("pg_live_image_share", "thirdCallback", "callback_share", JsonUtil.getJsonStr("liveid", flashData.getId(), "platform", platform.getName(), "result", "success"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showRes(R.string.share_failed);
                deleteImageFile(imagePath);
                recordBehaviorWithPageName("pg_live_image_share", "thirdCallback", "callback_share", JsonUtil.getJsonStr("liveid", flashData.getId(), "platform", platform.getName(), "result", "failure"));

            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showRes(R.string.share_cacel);
                deleteImageFile(imagePath);
                recordBehaviorWithPageName("pg_live_image_share", "thirdCallback", "callback_share", JsonUtil.getJsonStr("liveid", flashData.getId(), "platform", platform.getName(), "result", "cancel"));


            }
        });
        platform.share(sp);

    }

    /**
     * 保存分享图片
     */
    private String saveViewAsImage(boolean isSave) {
        // Draws the current state of shareLayout, so the texts set in initViews appear in the
        // image.
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(shareLayout);
        // Images go into a folder named by the app_name string under the external storage root,
        // and mkdir creates only this one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp name keeps images written at different moments apart.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Only the download click passes true. It registers the file with the media store and
            // then broadcasts a media scan request for the folder.
            if (isSave) {
                //保存数据库
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //更新图库
                Uri uri = Uri.parse("file://" + appDir.getAbsolutePath());
                Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
                sendBroadcast(intent);
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A write error is printed and the empty string is returned, which the save click checks
        // with TextUtils.isEmpty before it shows its toast.
        return "";
    }

    @Override
    protected void initViews() {
        flashData = (FlashData) getIntent().getSerializableExtra("flashdata");
        // Without flash data no view is looked up and no click listener is set.
        if (flashData != null) {
            shareLayout = (RelativeLayout) findViewById(R.id.ll_all);
            RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.rl);
            TextView timeView = (TextView) getView(R.id.time);
            contentView = (TextView) getView(R.id.content);
            titleView = (TextView) getView(R.id.title);
            // The time line is the weekday from DateUtil followed by the full publication
            // timestamp.
            timeView.setText(DateUtil.getWeekFromTime(flashData.getPub_time()) + " " + DateUtil.format(flashData.getPub_time(), "yyyy-MM-dd HH:mm:ss"));
            String content = flashData.getContent();
            // Content of the form "【title】body" is split into a title and body; text without "【"
            // followed by a "】" shows only the body and hides the title view.
            int titleBegin = content.indexOf("【");
            // For "【Rates】Bank holds", titleBegin is 0 and titleEnd is 6, giving the title "Rates"
            // and the body "Bank holds"; starting the search after titleBegin skips any "】" that
            // comes before the "【".
            int titleEnd = content.indexOf("】", titleBegin + 1);
            if (titleBegin >= 0 && titleEnd >= 0) {
                titleView.setText(HtmlUtil.removeHtmlTag(content.substring(titleBegin + 1, titleEnd)));
                contentView.setText(HtmlUtil.removeHtmlTag(content.substring(titleEnd + 1)));
            } else {
                titleView.setVisibility(View.GONE);
                contentView.setText(HtmlUtil.removeHtmlTag(content));
            }
            getView(R.id.back).setOnClickListener(this);
            getView(R.id.weixin).setOnClickListener(this);
            getView(R.id.wx_qzone).setOnClickListener(this);
            getView(R.id.qq).setOnClickListener(this);
            getView(R.id.download).setOnClickListener(this);

        }

    }


    @Override
    public void onClick(View view) {
        // Stays empty for back and download, so only the three share buttons reach shareToPlatform
        // below.
        String platformName = "";
        switch (view.getId()) {
            case R.id.back:
                super.onBackClicked();
                break;
            case R.id.weixin:
                //微信
                platformName = Wechat.NAME;
                break;
            case R.id.wx_qzone:
                //朋友圈
                platformName = WechatMoments.NAME;
                break;
            case R.id.qq:
                //QQ
                platformName = QQ.NAME;
                break;
            case R.id.download:
                //保存本地
                recordBehaviorWithPageName("pg_live_image_share", "click", "click_save_image", JsonUtil.getJsonStr("liveid", flashData.getId()));
                String path = saveViewAsImage(true);
                if (!TextUtils.isEmpty(path)) {
                    ToastUtil.showRes(R.string.have_saved_local);
                }
                break;
        }
        // The click is logged after shareToPlatform returns, whether or not its client check
        // passed.
        if (!TextUtils.isEmpty(platformName)&&flashData != null) {
            shareToPlatform(platformName);
            recordBehaviorWithPageName("pg_live_image_share", "click", "click_share", JsonUtil.getJsonStr("liveid", flashData.getId(), "platform", platformName));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent pairs this onPageEnd with the onPageStart in onResume by the same page
        // name.
        MobclickAgent.onPageEnd("分享图片");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("分享图片");
        MobclickAgent.onResume(this);
    }

}
