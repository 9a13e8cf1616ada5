package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 底部分享面板: 列出分享平台, 点击交给外部的 OnItemClickListener; 平台的分享结果经 ShareCallBackInterface 回报.
 */
public class ShareDialog extends Dialog {
    private final GridView gridView;
    private final List<SharePlatform> platforms = new ArrayList<>();
    private ShareCallBackInterface shareCallBack;
    /** 下一次分享成功时回调一次; 调用方只新建对话框来登记它, 故为静态 */
    private static ShareSucess shareSucess;
    private Boolean isCollect;
    private boolean showBlack;
    private Integer isBlack;
    private int currentChannel;
    private int shareType;

    public ShareDialog(Context context) {
        super(context);
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        platforms.add(new SharePlatform("微信", Wechat.NAME));
        platforms.add(new SharePlatform("朋友圈", WechatMoments.NAME));
        platforms.add(new SharePlatform("QQ", QQ.NAME));
        platforms.add(new SharePlatform("QQ空间", QZone.NAME));
        platforms.add(new SharePlatform("微博", SinaWeibo.NAME));
        gridView.setAdapter(new ArrayAdapter<SharePlatform>(context, android.R.layout.simple_list_item_1, platforms) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(14);
                view.setPadding(0, 24, 0, 24);
                view.setText(getItem(position).label);
                return view;
            }
        });
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 24, 0, 24);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareCallBack != null) {
                    shareCallBack.onClickCancel();
                }
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(gridView);
        root.addView(cancel);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ShareDialog(Context context, Boolean isCollect) {
        this(context);
        setIsCollect(isCollect);
    }

    public ShareDialog(Context context, boolean showBlack, Integer isBlack) {
        this(context);
        setIsBlack(showBlack, isBlack);
    }

    public ShareDialog(Context context, Boolean isCollect, boolean showBlack, Integer isBlack) {
        this(context);
        setIsCollect(isCollect);
        setIsBlack(showBlack, isBlack);
    }

    public void setIsCollect(Boolean isCollect) {
        this.isCollect = isCollect;
        listActions();
    }

    public void setIsBlack(boolean showBlack, Integer isBlack) {
        this.showBlack = showBlack;
        this.isBlack = isBlack;
        listActions();
    }

    /**
     * 五个平台之后的操作项, 按分享类型排列 (位置 5 起), 与 NBaseActivity 的分享处理为各类型记下的项目及各调用方按位置的处理一致;
     * 收藏和拉黑的文字随对话框的标记.
     */
    private void listActions() {
        platforms.subList(5, platforms.size()).clear();
        String collect = isCollect != null && isCollect ? "取消收藏" : "收藏";
        String black = isBlack != null && isBlack == 1 ? "取消拉黑" : "拉黑";
        switch (shareType) {
            case 2:
                addActions("财友圈", collect, "举报");
                break;
            case 3:
                addActions("财友圈", "分享图片", "举报", "字体大小");
                break;
            case 5:
                addActions("财友圈", "举报");
                break;
            case 51:
                addActions("财友圈", "举报");
                if (showBlack) addActions(black);
                break;
            case 6:
                addActions("抖音", "财友圈", "举报");
                break;
            case 8:
                addActions("分享图片", "举报");
                break;
            case 9:
                addActions("财友圈", "分享图片", collect, "举报", "字体");
                if (showBlack) addActions(black);
                break;
            case 10:
                addActions("举报");
                break;
        }
        ((ArrayAdapter<?>) gridView.getAdapter()).notifyDataSetChanged();
    }

    private void addActions(String... labels) {
        for (String label : labels) {
            platforms.add(new SharePlatform(label, null));
        }
    }

    public void setCurrentChannel(int channel) {
        this.currentChannel = channel;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
        listActions();
    }

    public void setShareCallBack(ShareCallBackInterface shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public void setOnListenShareSucess(ShareSucess listener) {
        shareSucess = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /**
     * 分享前按平台整理参数: 微博把链接并入正文; 平台的分享结果转给 ShareCallBackInterface.
     */
    public void formatParams(Platform.ShareParams params, final Platform platform, int channel) {
        if (SinaWeibo.NAME.equals(platform.getName()) && params.getUrl() != null) {
            params.setText((params.getText() == null ? "" : params.getText()) + " " + params.getUrl());
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> hashMap) {
                if (shareCallBack != null) {
                    shareCallBack.onSuccess(platform.getName(), "分享成功");
                }
                if (shareSucess != null) {
                    ShareSucess listener = shareSucess;
                    shareSucess = null;
                    listener.shareSucess();
                }
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                if (shareCallBack != null) {
                    shareCallBack.onFaile(platform.getName(), "分享失败");
                }
            }

            @Override
            public void onCancel(Platform p, int action) {
                if (shareCallBack != null) {
                    shareCallBack.onCancel(platform.getName(), "取消分享");
                }
            }
        });
    }

    /** 直接分享到指定平台 */
    public void share(Platform.ShareParams params, String platformName, int channel) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            formatParams(params, platform, channel);
            platform.share(params);
        }
    }

    public interface ShareSucess {
        void shareSucess();
    }

    public interface ShareCallBackInterface {
        void onSuccess(String platformName, String hint);

        void onFaile(String platformName, String hint);

        void onCancel(String platformName, String hint);

        void onClickCancel();
    }

    public static class SharePlatform {
        private final String label;
        private final String name;

        SharePlatform(String label, String name) {
            this.label = label;
            this.name = name;
        }

        public Platform getPlatform() {
            return name == null ? null : ShareSDK.getPlatform(name);
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
