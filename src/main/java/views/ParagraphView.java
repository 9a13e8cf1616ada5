package views;

import com.dalterex.news.common.bean.CustomPlate;
import mvp.BaseView;

/** Morning briefing custom plates (ParagraphPresenter). */
public interface ParagraphView extends BaseView {

    void onPlateLoaded(boolean success, CustomPlate customPlate, String message);

    void onEditResult(boolean success, String msg);
}
