// Stand-in for ShareSDK (MobTech cn.sharesdk), not served: only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class InnerShareParams {
    private final HashMap<String, Object> params = new HashMap<>();

    public void set(String key, Object value) {
        params.put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }

    public <T> T get(String key, Class<T> type) {
        Object v = params.get(key);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    public void setShareType(int type) {
        set("shareType", type);
    }

    public void setTitle(String s) {
        set("title", s);
    }

    public String getTitle() {
        return get("title", String.class);
    }

    public void setTitleUrl(String s) {
        set("titleUrl", s);
    }

    public void setText(String s) {
        set("text", s);
    }

    public String getText() {
        return get("text", String.class);
    }

    public void setUrl(String s) {
        set("url", s);
    }

    public String getUrl() {
        return get("url", String.class);
    }

    public void setImageUrl(String s) {
        set("imageUrl", s);
    }

    public String getImageUrl() {
        return get("imageUrl", String.class);
    }

    public void setImagePath(String s) {
        set("imagePath", s);
    }

    public String getImagePath() {
        return get("imagePath", String.class);
    }

    public void setImageData(Bitmap b) {
        set("imageData", b);
    }

    public void setWxMiniProgramType(int type) {
        set("wxMiniProgramType", type);
    }
}
