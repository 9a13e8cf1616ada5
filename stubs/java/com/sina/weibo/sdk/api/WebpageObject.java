// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
