package views;

import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import java.util.List;
import mvp.BaseView;

/** One live news item (LiveNewsPresenter, a4.LiveNewsDetailPresenter; LiveNewsDetailViewImpl). */
public interface LiveNewsDetailView extends BaseView {

    void onLoadDetail(FeLiveNewsV2 detail);

    void onLoadRelatedNews(List<FeRelatedNews> data);

    void onPostCommentSuccess();

    void onPostTopStepSuccess();
}
