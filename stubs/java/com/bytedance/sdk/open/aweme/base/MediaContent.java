// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served: only the members this app calls.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public Object mMediaObject;
}
