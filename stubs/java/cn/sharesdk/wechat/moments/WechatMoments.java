// Stand-in for ShareSDK (MobTech cn.sharesdk), not served: only the members this app calls.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
