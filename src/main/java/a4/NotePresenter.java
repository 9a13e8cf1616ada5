package a4;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_NOTE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNote;

import b4.NoteEditView;
import n3.NoteViewHolder;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * Adds a note taken from a briefing, deletes one, and sets the remark written under it.
 */
public class NotePresenter extends BasePresenterImpl {

    private NoteEditView view;
    private CommonModel model;

    public NotePresenter(Context context, NoteEditView view) {
        super(context);
        this.view = view;
        this.model = new CommonModel(mContext);
    }

    public void addNote(FE_NOTE_TYPE type, long newsId, String content, String remark) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type.getValue() + "");
        builder.add("obj_id", newsId + "");
        builder.add("content", content == null ? "" : content);
        builder.add("remark", remark == null ? "" : remark);
        post("fe-add-note", builder, new Result() {
            @Override
            void onResult(boolean success, String message) {
                if (success) {
                    view.onMessage(message);
                } else {
                    view.onError(null, null, message);
                }
            }
        });
    }

    public void deleteNote(long noteId, final FeNote note) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("note_id", noteId + "");
        post("fe-delete-note", builder, new Result() {
            @Override
            void onResult(boolean success, String message) {
                if (success) {
                    view.onNoteDeleted(message, note);
                } else {
                    view.onError(null, null, message);
                }
            }
        });
    }

    public void updateRemark(long noteId, String remark, final NoteViewHolder holder) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("note_id", noteId + "");
        builder.add("remark", remark);
        post("fe-update-note-remark", builder, new Result() {
            @Override
            void onResult(boolean success, String message) {
                view.onCommentSent(message, holder, success);
            }
        });
    }

    private void post(String path, FormBody.Builder builder, final Result result) {
        view.add(onUi(model.postData("", ApiConfig.baseUrl + path, builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e, null, e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    result.onResult(object.getBoolean("success"), object.optString("message"));
                } catch (JSONException e) {
                    view.onError(e, null, e.getMessage());
                }
            }
        }));
    }

    private abstract static class Result {
        abstract void onResult(boolean success, String message);
    }
}
