package view;

import com.dalterex.news.common.bean.ChannelType;
import java.util.List;
import mvp.BaseView;

/** Profession list and character submit (ProfessionPresenter). */
public interface ChannelDataListener extends BaseView {

    void onChannelTypesLoaded(boolean success, List<ChannelType> channelTypes);

    void onCharactersSubmitted(boolean success, String msg);
}
