/*
 * Renders one selected article as a shareable card and turns that card into a JPEG. initViews
 * reads the SelectData passed as the "data" intent extra and fills the card from its first item:
 * cover image, avatar, title, summary, source, a QR code for the article and any template
 * comments. onClick routes the header buttons. Saving and sharing both go through saveViewAsImage,
 * which draws the container view into an image file. The save button keeps that file and publishes
 * it to the media store, while share hands a temporary file to the chosen ShareSDK platform and
 * deletes it when the platform reports back.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ChoiceComment;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.SelectData;
import com.dalterex.news.common.bean.Template;
import com.dalterex.news.common.tool.util.BitmapUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.QRUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.library.custom.CircleImageView;
import com.dalterex.news.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import toast.ToastUtil;
import app.upload.UserManager;
import util.ListUtil;

public class ShareChoiceFullImgActivity extends NBaseActivity {
    /**
     * Article data read from the intent in initViews; only its first item is rendered on the card.
     */
    private SelectData selectData;
    /**
     * The view that saveViewAsImage draws into the bitmap; it is looked up in initViews only after
     * the "data" extra has been found.
     */
    private ConstraintLayout container;
    /**
     * Inflater for the per-comment rows, created in initViews.
     */
    private LayoutInflater inflater;

    /**
     * view转图片
     */
    private String saveViewAsImage( boolean isSaveImg) {
        // Returns the absolute path of the written JPEG, or an empty string if opening or writing
        // the file throws; callers treat the empty string as failure. With isSaveImg false the
        // image is a temporary copy for sharing, placed in an app-named folder in external
        // storage. With true it goes to an app-named folder in the app's external Downloads
        // directory and is then published.
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(container);
        File rootPath;
        if (!isSaveImg) {
            rootPath = new File(Environment.getExternalStorageDirectory(),
                    getResources().getString(R.string.app_name));
        } else {
            rootPath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    getResources().getString(R.string.app_name));
        }
        // If the folder cannot be created, opening the stream below throws FileNotFoundException
        // and the method returns an empty string.
        if (!rootPath.exists()) {
            rootPath.mkdir();
        }
        // A millisecond-timestamp name such as <millis>.jpg gives saves made in different
        // milliseconds distinct files.
        File file = new File(rootPath,
                System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // path is returned, so a reader of the path sees the complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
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
        // Reached only when creating or writing the file threw.
        return "";
    }

    /**
     * Removes a temporary share image; a path that no longer exists is ignored.
     */
    private void deletePictureFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private void share(String name) {
        // The image is written first, then the target client is checked, and the listener deletes
        // the file once the platform finishes, fails or is cancelled.
        final String imagePath = saveViewAsImage(false);
        // An empty path means the image could not be written, so nothing is shared.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.show(R.string.toast_share_failed);
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImagePath(imagePath);
        // name is one of Wechat.NAME, WechatMoments.NAME or QQ.NAME, as chosen in onClick.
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
                // Success deletes the file without a toast; error and cancel show a toast first.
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
        // Called after the listener is set, so every outcome of this share reaches it.
        platform.share(shareParams);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The spacer view is sized to the status bar height, in line with the immersive mode set
        // in onCreate.
        View view = getView(R.id.view_empty);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int statusBarHeight = DeviceInfoUtil.getStatusBarHeight(this);
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
        selectData = (SelectData) getIntent().getSerializableExtra("data");
        // Without the "data" extra nothing on the card is bound.
        if (selectData == null) {
            return;
        }
        container = getView(R.id.container);
        inflater = LayoutInflater.from(this);
        LinearLayout mLovelyTemplate = findViewById(R.id.view_lovely_template_comment);
        CircleImageView mLovelyTemplate_avatar = findViewById(R.id.iv_lovely_tmeplate_avatar);
        ImageView mImgIcon = findViewById(R.id.iv_img_icon);
        TextView mLovelyTemplate_title = findViewById(R.id.tv_text_title);
        TextView mLovelyTemplate_summary = findViewById(R.id.tv_summary);
        TextView mLovelyTemplate_source = findViewById(R.id.tv_origin);
        // Only the first item is used; an empty or null list leaves the card unbound.
        if (!ListUtil.isEmpty(selectData.getData())) {
            SelectBean part = selectData.getData().get(0);
            ImageView mQRcode = getView(R.id.iv_qrcode);
            // 62 dp converted to pixels gives the width and height of the square QR bitmap.
            int qrsize = DeviceInfoUtil.dp2px(this, 62);
            String url = "http://webapp.newsportal.example/article/" + part.getObj_id() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
            try {
                // encode("['") yields "%5B%27" and encode("']") yields "%27%5D", so the query
                // becomes ?path=%5B%27/scene/articleDetail%27%5D. If the encoding threw, the URL
                // would keep no query.
                url = url + "?path=" + URLEncoder.encode("['", "UTF-8")
                        + "/scene/articleDetail" + URLEncoder.encode("']", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Bitmap mQrcodeBitmap = QRUtil.createQRCodeBitmap(url, qrsize, qrsize,
                    "UTF-8", "L", "0",
                    Color.BLACK, Color.WHITE,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher), 0.2f);
            mQRcode.setImageBitmap(mQrcodeBitmap);
            Template template = part.getTemplate();
            // Only the first image is shown, so the item's image list must not be empty.
            ImageLoadHelper.loadChoice(this, mImgIcon, part.getImages().get(0));
            // The avatar is loaded only when a URL exists; otherwise the view keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(part.getOrigin_avatar())) {
                ImageLoadHelper.loadSimple(this, mLovelyTemplate_avatar, part.getOrigin_avatar(), R.drawable.altas_buyu_icon);
            }
            mLovelyTemplate_title.setText(part.getTitle());
            // An empty summary hides its view rather than showing a blank line.
            if (TextUtils.isEmpty(template.getSummary())) {
                mLovelyTemplate_summary.setVisibility(View.GONE);
            } else {
                mLovelyTemplate_summary.setText(template.getSummary());
            }
            mLovelyTemplate_source.setText(part.getOrigin());
            List<ChoiceComment> comments = template.getComment();
            // No comments hides the whole block; otherwise one row per comment is appended in list
            // order.
            if (ListUtil.isEmpty(comments)) {
                mLovelyTemplate.setVisibility(View.GONE);
            } else {
                mLovelyTemplate.setVisibility(View.VISIBLE);
                for (ChoiceComment comment : comments) {
                    View commentView = inflater.inflate(R.layout.item_choice_lovely_comment, null, false);
                    TextView comment_content = commentView.findViewById(R.id.tv_lovely_comment_content);
                    // Before decoding, every '%' not followed by two hex digits becomes "%25" and
                    // every '+' becomes "%2B", so stray signs survive and decode does not throw or
                    // turn '+' into a space. Example: "100% ok+1" becomes "100%25 ok%2B1" and
                    // decodes back to "100% ok+1", while "caf%C3%A9" is left as is and decodes to
                    // "café".
                    String content = comment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
                    String contentUtf8;
                    contentUtf8 = URLDecoder.decode(content);
                    // The name and decoded content are wrapped in a font tag and parsed by
                    // Html.fromHtml, so any markup inside them is interpreted as well.
                    String comment_text = "<font color=\"#D5DBE3\" >" + comment.getName() + "：" + contentUtf8 + "</font>";
                    comment_content.setText(Html.fromHtml(comment_text));
                    mLovelyTemplate.addView(commentView);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // name stays empty for the back and save buttons, so share runs only for the three
        // platform buttons.
        String name = "";
        switch (view.getId()) {
            case R.id.iv_left_click:
                super.onBackClicked();
                break;
            case R.id.tv_share_save:
                // The save button keeps the file; the toast appears only when a path came back, so
                // a failed save is silent.
                String path = saveViewAsImage(true);
                if (!TextUtils.isEmpty(path)) {
                    ToastUtil.show(R.string.share_save_to);
                }
                break;
            // Case order does not matter in a switch; default is taken only when no other id
            // matches.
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
        // Immersive mode is applied after super.onCreate, once the base activity has set up the
        // window.
        StatusBarUtil.immersive(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id looked up in initViews and setListeners.
        return R.layout.activity_share_choice_fullimg;
    }

    @Override
    protected void setListeners() {
        // All five buttons route to onClick, which tells them apart by id.
        getView(R.id.iv_left_click).setOnClickListener(this);
        getView(R.id.iv_share_wechat).setOnClickListener(this);
        getView(R.id.iv_share_wechat_moment).setOnClickListener(this);
        getView(R.id.iv_share_qq).setOnClickListener(this);
        getView(R.id.tv_share_save).setOnClickListener(this);
    }
}
