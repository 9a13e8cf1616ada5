package b4;

import com.library.thrift.api.service.thrift.gen.FeNote;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import java.util.List;
import mvp.BaseView;

/** The note list (a4.NoteListPresenter). */
public interface NoteListView extends BaseView {

    void onNotesLoaded(List<FeNote> notes);

    void onMoreNotesLoaded(List<FeNote> notes);

    void onRequestFailed(Throwable throwable, FeStatus status);
}
