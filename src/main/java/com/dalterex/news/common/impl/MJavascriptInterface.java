/*
 * Bridge object for a WebView's JavaScript: script passes a tapped image URL and the page's image
 * URLs, and the class opens a full-screen gallery at that image. The gallery's download button is
 * taken over by a nested listener, which first shows a storage-permission explanation screen and
 * saves the current image only if permission is granted. The two nested listeners are stored as
 * fields so release() can clear them in turn, dropping the Activity reference held for the pending
 * permission result.
 */
package com.dalterex.news.common.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import cc.shinichi.library.ImagePreview;

import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;

import java.util.Arrays;
import java.util.List;

import app.explain.PermissionCallback;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import cc.shinichi.library.view.listener.OnDownloadClickListener;

/**
 * Holds the most recent download listener, which is replaced on each openImage call.
 */
public class MJavascriptInterface {
    private Context context;
    /**
     * 实现自定义图片下载和保存
     */
    private DownloadListener mDownloadListener;

    /**
     * 需要这个Context是为了实例化图片的Activity，你懂的。
     *
     * @param context
     */
    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 监听图片的点击
     *
     * @param url
     * @param imgs
     */
    @JavascriptInterface
    public void openImage(String url, String[] imgs) {
        // The array must be non-null, because Arrays.asList rejects a null array.
        List<String> imageList = Arrays.asList(imgs);
        // If the tapped URL is not in the list, the gallery opens at the first image; for example,
        // url "b" in ["a","b","c"] gives index 1, and "z" gives 0.
        int pos = imageList.contains(url) ? imageList.indexOf(url) : 0;

        /***************** 大图浏览的关键代码开始 **************/
        mDownloadListener = new DownloadListener(imageList);
        ImagePreview.getInstance()
                // 下面的2个方法都是必须调用的
                .setContext(context).setIndex(pos).setImageList(imageList)
                // 下面的2个方法设置是否开启下载功能，和下载监听。
                .setEnableClickClose(true).setShowDownButton(true).setDownloadClickListener(mDownloadListener)
                // 下面的这个方法必须调用，赶紧开启。
                .start();
        /***************** 大图浏览的关键代码结束 **************/
    }

    /**
     * Safe to call repeatedly; after the first call the listener is null and nothing happens.
     */
    public void release() {
        if (mDownloadListener != null) {
            mDownloadListener.release();
            mDownloadListener = null;
        }
    }

    /**
     * 支持自定义下载逻辑回调
     */
    private static class DownloadListener extends OnDownloadClickListener {
        private List<String> mImgs;
        private CallbackListener mCallbackListener;

        DownloadListener(List<String> imgs) {
            this.mImgs = imgs;
        }

        // 只有自己完全接管Save过程才能设为true
        @Override
        public boolean isInterceptDownload() {
            // Returning true tells the gallery library not to run its own save, so onClick below
            // is the only download path.
            return true;
        }

        @Override
        public void onClick(Activity activity, View view, int currentIndex) {
            // A new callback replaces any earlier one, capturing the Activity, the shown index and
            // that image's URL before the permission screen is started.
            mCallbackListener = new CallbackListener(activity, currentIndex, mImgs.get(currentIndex));

            // The Activity is cast to FragmentActivity, so the gallery must be hosted by one; the
            // explanation asks for WRITE_EXTERNAL_STORAGE with a title and reason text.
            ExplainPermissionActivity.Companion.start((FragmentActivity) activity,
                    ExplainPermissionActivity.Intercept.MEDIUM,
                    mCallbackListener,
                    new ExplainBean("存储权限",
                            "“示例资讯”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容",
                            Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }


        public void release() {
            if (mCallbackListener != null) {
                mCallbackListener.release();
                mCallbackListener = null;
            }
        }

        private static class CallbackListener implements PermissionCallback<Boolean> {
            private Activity context;
            private int currentItem;
            private String url;

            public CallbackListener(Activity context, int currentItem, String url) {
                this.context = context;
                this.currentItem = currentItem;
                this.url = url;
            }

            /**
             * Only the Activity is cleared; if a grant arrives after release, downloadPicture
             * receives a null context.
             */
            public void release() {
                this.context = null;
            }

            @Override
            public void onCallback(Boolean granted) {
                // Unboxing a null Boolean here would throw, so the callback expects a definite
                // true or false.
                if (granted) {
                    DownloadPictureUtil.INSTANCE.downloadPicture(context, currentItem, url);
                }
            }

        }

    }
}
