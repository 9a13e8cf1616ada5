// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
