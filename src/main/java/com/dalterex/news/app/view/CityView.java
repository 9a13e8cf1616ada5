package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.City;
import java.util.List;
import mvp.BaseView;

/** City list result (CityPresenter). */
public interface CityView extends BaseView {

    void onLoadCitiesResult(boolean isSuccess, List<City> list, String message);
}
