/*
 * Base adapter for note rows: it inflates item_fm_note into a NoteHolder and leaves all binding to
 * the subclass's bindNote. Just before each bindNote call, it stores the position being bound in a
 * private field. A null note list shows no rows.
 */
package com.dalterex.news.common.adapter;

import com.dalterex.news.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.thrift.api.service.thrift.gen.FeNote;

import java.util.List;

public abstract class NoteAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<FeNote> notes;
    private Context context;
    private int position;

    public NoteAdapter(Context context, List<FeNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @Override
    public int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        bindNote((NoteHolder) holder);
    }

    @Override
    public void onClick(View v) {
        throw null;
    }

    /**
     * 绑定 handler
     *
     * @param holder
     */
    public abstract void bindNote(NoteHolder holder);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the row's root are not resolved
        // against the RecyclerView.
        return new NoteHolder(View.inflate(parent.getContext(), R.layout.item_fm_note, null));
    }


}
