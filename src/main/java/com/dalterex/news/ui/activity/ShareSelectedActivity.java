/*
 * Renders a list of selected articles as one shareable image. initViews reads the SelectData
 * passed as the "data" intent extra and inflates one row per item into the article list. onClick
 * turns the rl_container view into a JPEG. The save button keeps that file and publishes it to the
 * media store; the share buttons write it temporarily for a ShareSDK platform, whose listener
 * deletes it. The save, share and delete steps match those of the full-image share screen; only
 * the content binding differs.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.SelectData;
import com.dalterex.news.common.tool.util.BitmapUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import toast.ToastUtil;
import util.ListUtil;

public class ShareSelectedActivity extends NBaseActivity {
    private SelectData selectData;
    /**
     * The view that saveViewAsImage draws; it is assigned in initViews only after the "data" extra
     * has been found.
     */
    private RelativeLayout container;
    private LayoutInflater inflater;
    /**
     * Row views of the item being bound. They are reassigned on every pass of the loop in
     * initViews, so afterwards they refer to the last row.
     */
    private ImageView typeIcon;
    private ImageView avatar;
    private TextView titleText;
    private TextView summaryText;
    private TextView originText;
    private TextView timeText;

    /**
     * view转图片
     */
    private String saveViewAsImage(boolean isSaveImg) {
        // Returns the written file's absolute path, or an empty string when opening or writing
        // throws. isSaveImg false writes a temporary share copy under external storage, while true
        // writes to the app's external Downloads folder and publishes the image.
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(container);
        File rootPath;
        if (!isSaveImg) {
            rootPath = new File(Environment.getExternalStorageDirectory(),
                    getResources().getString(R.string.app_name));
        } else {
            rootPath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    getResources().getString(R.string.app_name));
        }
        // If the folder cannot be made, the stream below fails and the method returns an empty
        // string.
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }
        // Saves made in different milliseconds get distinct names.
        File file = new File(rootPath,
                System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Only the save path inserts the image into the media store and broadcasts a scan of
            // the folder; an insert failure is logged and the path is still returned.
            if (isSaveImg) {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + rootPath.getAbsolutePath())));
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Deletes the temporary share image if it still exists.
     */
    private void deletePictureFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private void share(String name) {
        // A temporary image is rendered first; every listener callback below removes it once the
        // platform reports back.
        final String imagePath = saveViewAsImage(false);
        // An empty path means the image could not be written.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show(R.string.toast_share_failed);
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImagePath(imagePath);
        // name comes from onClick and is Wechat.NAME, WechatMoments.NAME or QQ.NAME.
        Platform platform = ShareSDK.getPlatform(name);
        //当没安装微信或者微信版本低时
        if (!platform.isClientValid()) {
            ToastUtil.show(R.string.toast_no_install);
            return;
        }
        //回调信息，可以在这里获取详细的分享信息
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Completion deletes the file silently; error and cancel also show a toast.
                deletePictureFile(imagePath);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show(R.string.toast_share_failed);
                deletePictureFile(imagePath);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show(R.string.toast_share_cancel);
                deletePictureFile(imagePath);
            }
        });
        platform.share(shareParams);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Spacer height equals the status bar height, in line with the immersive mode set in
        // onCreate.
        View view = getView(R.id.view_empty);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int statusBarHeight = DeviceInfoUtil.getStatusBarHeight(this);
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
        // Binding stops when the intent carries no "data" extra.
        selectData = (SelectData) getIntent().getSerializableExtra("data");
        if (selectData == null) {
            return;
        }
        // Rows go into container_article, while the saved image is taken from rl_container.
        LinearLayout mListContainer = getView(R.id.container_article);
        container = getView(R.id.rl_container);
        inflater = LayoutInflater.from(this);
        if (selectData == null || ListUtil.isEmpty(selectData.getData())) {
            return;
        }
        // One row per item, added in list order.
        for (SelectBean bean : selectData.getData()) {
            // Inflated with no parent, so the row root's XML layout params are not applied;
            // addView gives it the container's default params.
            View itemView = inflater.inflate(R.layout.item_selected_image_small, null, false);
            typeIcon = itemView.findViewById(R.id.iv_type_icon);
            avatar = itemView.findViewById(R.id.iv_avatar);
            titleText = itemView.findViewById(R.id.tv_text_title);
            summaryText = itemView.findViewById(R.id.tv_summary);
            originText = itemView.findViewById(R.id.tv_origin);
            timeText = itemView.findViewById(R.id.tv_pubtime);
            // The avatar is loaded only when a URL is present.
            if (!TextUtils.isEmpty(bean.getOrigin_avatar())) {
                ImageLoadHelper.loadSimple(this, avatar, bean.getOrigin_avatar(), R.drawable.altas_buyu_icon);
            }
            // The threshold is 24*60*60*1000 = 86,400,000 ms. An item published two hours ago
            // differs by 7,200,000 ms and shows its relative time; one from two days ago hides the
            // time. A pub_time later than now gives a negative difference and is shown.
            if ((System.currentTimeMillis() - bean.getPub_time()) < 24 * 60 * 60 * 1000L) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
            } else {
                timeText.setVisibility(View.GONE);
            }
            originText.setText(bean.getOrigin());
            // Every item must have a template; a non-empty summary is shown trimmed, and an empty
            // one hides the view.
            String summary = bean.getTemplate().getSummary();
            if (TextUtils.isEmpty(summary)) {
                summaryText.setVisibility(View.GONE);
            } else {
                summaryText.setText(summary.trim());
            }
            // Types "2" and "3" show their own icon and prefix the title with ten spaces. Any
            // other type hides the icon and shows the plain title; since each row is freshly
            // inflated, hiding affects only that row.
            if (bean.getObj_type().equals("2")) {
                typeIcon.setImageResource(R.drawable.blue_brief);
                titleText.setText("          " + bean.getTitle());
            } else if (bean.getObj_type().equals("3")) {
                typeIcon.setImageResource(R.drawable.blue_contro);
                titleText.setText("          " + bean.getTitle());
            } else {
                typeIcon.setVisibility(View.GONE);
                titleText.setText(bean.getTitle());
            }
            mListContainer.addView(itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // name stays empty for back and save, so share runs only for the three platform buttons.
        String name = "";
        switch (view.getId()) {
            case R.id.iv_left_click:
                super.onBackClicked();
                break;
            case R.id.tv_share_save:
                // The toast appears only when a path was returned; a failed save shows nothing.
                String path = saveViewAsImage(true);
                if (!TextUtils.isEmpty(path)) {
                    ToastUtil.show(R.string.share_save_to);
                }
                break;
            // default is taken only when no case matches, wherever it stands in the switch.
            default:
                break;
            case R.id.iv_share_wechat:
                name = Wechat.NAME;
                break;
            case R.id.iv_share_wechat_moment:
                name = WechatMoments.NAME;
                break;
            case R.id.iv_share_qq:
                name = QQ.NAME;
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            share(name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive status bar applied after the base activity's onCreate.
        StatusBarUtil.immersive(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id looked up in initViews and setListeners.
        return R.layout.activity_share_selected_news;
    }

    @Override
    protected void setListeners() {
        // Back, the three share buttons and save all route to onClick.
        getView(R.id.iv_left_click).setOnClickListener(this);
        getView(R.id.iv_share_wechat).setOnClickListener(this);
        getView(R.id.iv_share_wechat_moment).setOnClickListener(this);
        getView(R.id.iv_share_qq).setOnClickListener(this);
        getView(R.id.tv_share_save).setOnClickListener(this);
    }
}
