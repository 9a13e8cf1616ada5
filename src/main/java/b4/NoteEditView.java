package b4;

import com.library.thrift.api.service.thrift.gen.FeNote;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import mvp.BaseView;
import n3.NoteViewHolder;

/** Adding, deleting and remarking notes (a4.NotePresenter). */
public interface NoteEditView extends BaseView {

    void onMessage(String message);

    void onError(Throwable throwable, FeStatus status, String message);

    void onNoteDeleted(String message, FeNote note);

    void onCommentSent(String message, NoteViewHolder holder, boolean isSuccess);
}
