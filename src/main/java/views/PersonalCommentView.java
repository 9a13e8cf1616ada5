package views;

import com.library.thrift.api.service.thrift.gen.PersonalCommentResult;
import mvp.BaseView;

/** A user's comments page by page, and deleting one (PersonalCommentPresenter). */
public interface PersonalCommentView extends BaseView {

    void onPersonalCommentsLoaded(PersonalCommentResult result);

    void onFetchFailed();

    void onCommentDeleted(int position);
}
