package core.feature.news.mvp.view;

import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.SelectData;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.util.List;

import mvp.BaseView;

/** 精选 list (ChoicenessFragment): what SelectedPresenter hands back. */
public interface SelectedView extends BaseView {

    void onBannersLoaded(boolean success, List<BannerNews> bannerNewsList);

    void onSelectedLoaded(boolean success, List<SelectData> selectDataList, String start_time);

    void onMoreSelectedLoaded(boolean success, List<SelectData> selectDataList, String start_time);

    void onStatusLoaded(FeStatus data);

    void onFlashNewsLoaded(List<FeLiveNewsV2> feLiveNewsV2s);

    void onConfigLoaded(boolean isShowTab, AllConfig allConfig, String error);

    void onAdsLoaded(String template, boolean success, List<CommonAD> commonADList);
}
