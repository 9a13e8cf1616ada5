/*
 * Shows one of the user's own discussions together with its review status, text and images.
 * initViews reads "obj_id" from the intent and asks OpenNewsPresenter for the details, and
 * onDiscussLoaded fills in the views when they arrive. Tapping an image opens ImagePreview at that
 * image; its download button first asks for storage permission through ExplainPermissionActivity
 * and saves the picture only when the permission is granted.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.shinichi.library.ImagePreview;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.DiscussInfo;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.widgets.MultiImageView;

import java.util.ArrayList;
import java.util.List;

import app.explain.PermissionCallback;
import views.DiscussDetailView;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.view.listener.OnDownloadClickListener;
import app.presenter.OpenNewsPresenter;
import util.ListUtil;

public class MyProduceDiscussDetailActivity extends NBaseActivity implements DiscussDetailView {


    private TextView statusText, contentText;
    private MultiImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_produce_discuss_detail;
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, and the request is still made with that id.
        int obj_id = getIntent().getIntExtra("obj_id", 0);
        OpenNewsPresenter presenter = new OpenNewsPresenter(this, this, "my_discuss_detail");
        presenter.loadOpenNewsDetail(obj_id);

        statusText = (TextView) getView(R.id.tv_obj_status);
        contentText = (TextView) getView(R.id.tv_content);
        imageView = (MultiImageView) getView(R.id.thumbnail);
    }

    @Override
    public void onDiscussLoaded(boolean isSuccess, DiscussInfo discussInfo, String string) {
        // A failed or null result leaves the screen as it is, with no message shown.
        if (isSuccess && discussInfo != null) {
            int obj_status = discussInfo.getObj_status();

            String status = "";
            // Only statuses -1, 0 and 2 have labels; any other value leaves the label empty in the
            // status sentence.
            switch (obj_status) {
                case -1:
                    status = "已下架";
                    break;
                case 0:
                    status = "审核中";
                    break;
                case 2:
                    status = "未通过";
                    break;
            }
            statusText.setText("当前讨论" + status + "，仅自己可见");
            contentText.setText(discussInfo.getContent());

            final ArrayList<String> thumbnails = discussInfo.getThumbnail();
            if (!ListUtil.isEmpty(thumbnails)) {
                imageView.setVisibility(View.VISIBLE);
                // Only a single image is sized from the media width and height; several images use
                // MultiImageView's own layout.
                if (thumbnails.size() == 1) {
                    imageView.setImageSize(discussInfo.getMedia_width(), discussInfo.getMedia_height());
                }
                imageView.setList(thumbnails);
                imageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The final thumbnails list is captured here, so the preview shows the
                        // same list that was shown on screen.
                        previewImage(position, thumbnails);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void previewImage(int position, List<String> thumbnails) {
        ImagePreview.getInstance().setContext(this).setIndex(position).setImageList(thumbnails).setDownloadClickListener(new OnDownloadClickListener() {

            @Override
            public void onClick(final Activity activity, View view, final int position) {
                // The cast assumes the preview screen passed in is a FragmentActivity, since the
                // permission screen is started from it.
                ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean result) {
                        if (result) {
                            // Uses the position given to the download click, the image being
                            // viewed then, not the index the preview opened at.
                            DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, thumbnails.get(position));
                        }
                    }
                }, new ExplainBean("存储权限", "“示例应用”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }

            @Override
            public boolean isInterceptDownload() {
                return true;
            }

        }).start();
    }


}
