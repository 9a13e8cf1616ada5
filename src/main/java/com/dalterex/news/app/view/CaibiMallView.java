package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.MallBanner;
import java.util.List;
import mvp.BaseView;

/** Coin mall banners and goods (MallPresenter). */
public interface CaibiMallView extends BaseView {

    void showBanners(List<MallBanner> banners);

    void showBannerError(String message);

    void showList(List<ExchangeRecord> list);

    void showListError(String message);
}
