package a4;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import com.library.thrift.api.service.thrift.gen.FE_NOTE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNote;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import b4.NoteListView;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import util.ApiConfig;

/**
 * The user's notes, newest first, paged by creation time; the first page is kept in Hawk so the
 * list shows before the request returns.
 */
public class NoteListPresenter extends BasePresenterImpl {

    private static final String CACHE_KEY = "note_list_cache";
    private NoteListView view;
    private CommonModel model;

    public NoteListPresenter(Context context, NoteListView view) {
        super(context);
        this.view = view;
        this.model = new CommonModel(mContext);
    }

    public void loadNotes(FE_NOTE_TYPE type, long lastTime, int limit) {
        load(type, lastTime, limit, false);
    }

    public void loadMoreNotes(FE_NOTE_TYPE type, long lastTime, int limit) {
        load(type, lastTime, limit, true);
    }

    public void loadCachedNotes() {
        List<FeNote> notes = Hawk.get(CACHE_KEY, new ArrayList<FeNote>());
        view.onNotesLoaded(notes);
    }

    public void saveNotes(List<FeNote> notes) {
        Hawk.put(CACHE_KEY, new ArrayList<>(notes));
    }

    private void load(FE_NOTE_TYPE type, long lastTime, int limit, final boolean more) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type.getValue() + "");
        builder.add("last_time", lastTime + "");
        builder.add("limit", limit + "");
        view.add(onUi(model.postData("", ApiConfig.baseUrl + "fe-note-list", builder)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onRequestFailed(e, null);
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.getBoolean("success")) {
                        view.onRequestFailed(new IllegalStateException(object.optString("message")), null);
                        return;
                    }
                    List<FeNote> notes = JSON.parseArray(object.getJSONArray("data").toString(), FeNote.class);
                    if (more) {
                        view.onMoreNotesLoaded(notes);
                    } else {
                        view.onNotesLoaded(notes);
                    }
                } catch (JSONException e) {
                    view.onRequestFailed(e, null);
                }
            }
        }));
    }
}
