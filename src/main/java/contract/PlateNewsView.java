package contract;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CityPlate;
import com.dalterex.news.common.bean.PlateNewsModule;
import java.util.List;
import mvp.BaseView;

/** Car channel results grouped by plate: plates, plate news, banners and ads (PlateNewsPresenter). */
public interface PlateNewsView extends BaseView {

    void onPlatesLoaded(boolean refresh, List<CityPlate> result, String msg);

    void onPlateNewsLoaded(boolean refresh, boolean success, List<PlateNewsModule> result, String msg);

    void onBannersLoaded(List<BannerNews> result);

    void onBannersFailed();

    void onAdLoaded(String slot, ADData result);
}
