package n3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.library.thrift.api.service.thrift.gen.FeNote;

import java.util.List;

/** Adapter of the note list; the host binds each row in onBindItem. */
public abstract class NoteAdapter extends RecyclerView.Adapter<NoteViewHolder> {

    private Context context;
    private List<FeNote> notes;

    public NoteAdapter(Context context, List<FeNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    public abstract void onBindItem(NoteViewHolder holder);

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        onBindItem(holder);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public FeNote getItem(int position) {
        return notes.get(position);
    }

    public void addAll(List<FeNote> list) {
        notes.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(FeNote note) {
        notes.remove(note);
        notifyDataSetChanged();
    }

    public void clear() {
        notes.clear();
        notifyDataSetChanged();
    }
}
