// Stand-in for ShareSDK (MobTech cn.sharesdk), not served: only the members this app calls.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
