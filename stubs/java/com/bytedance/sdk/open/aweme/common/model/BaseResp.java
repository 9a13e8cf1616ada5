// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), not served: only the members this app calls.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
