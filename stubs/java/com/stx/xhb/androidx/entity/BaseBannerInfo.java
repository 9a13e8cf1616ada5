// Stand-in for XBanner (com.stx.xhb.androidx), not served: the banner item contract the app implements.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
