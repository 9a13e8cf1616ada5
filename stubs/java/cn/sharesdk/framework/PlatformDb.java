// Stand-in for ShareSDK (MobTech cn.sharesdk), not served: only the members this app calls.
// Nobody is signed in here: every value is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
