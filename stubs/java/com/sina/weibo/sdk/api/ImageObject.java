// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
