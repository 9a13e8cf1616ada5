package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import engine.PictureImageEngine;
import util.ListUtil;

/**
 * Picks a cover for PublishContentActivity: one of the post's images ("net_image_list") or an
 * image from the gallery. The choice goes back as the "path" extra with result code 3.
 */
public class SelectNetAndLocalImageActivity extends NBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_net_and_local_image;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String[] images = getIntent().getStringArrayExtra("net_image_list");
        LinearLayout container = getView(R.id.container);
        int height = DeviceInfoUtil.dp2px(this, 160);
        if (images != null) {
            for (final String url : images) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                ImageLoadHelper.load(this, imageView, url);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnPath(url);
                    }
                });
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(SelectNetAndLocalImageActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(PictureImageEngine.createEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (!ListUtil.isEmpty(result)) {
                                    returnPath(result.get(0).getAvailablePath());
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    private void returnPath(String path) {
        setResult(3, new Intent().putExtra("path", path));
        finish();
    }
}
