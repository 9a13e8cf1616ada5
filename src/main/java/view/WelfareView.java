package view;

import com.dalterex.news.app.view.WelfareDetailView;
import com.dalterex.news.common.bean.Welfare;
import java.util.List;

/** A page of the welfare or life-product list (WelfarePresenter.loadWelfares / loadProducts). */
public interface WelfareView extends WelfareDetailView {

    void onDataLoaded(boolean hasNetWork, List<Welfare> data, String result);
}
