package n3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;

/** One note row of the note list (R.layout.item_note). */
public class NoteViewHolder extends RecyclerView.ViewHolder {

    public TextView timeText;
    public TextView contentText;
    public TextView remarkText;
    public View remarkLayout;
    public View editRemarkButton;
    public View addNoteButton;
    public View moreButton;
    public View deleteButton;

    public NoteViewHolder(View itemView) {
        super(itemView);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        remarkText = (TextView) itemView.findViewById(R.id.tv_remark);
        remarkLayout = itemView.findViewById(R.id.ll_remark);
        editRemarkButton = itemView.findViewById(R.id.iv_edit_remark);
        addNoteButton = itemView.findViewById(R.id.tv_add_note);
        moreButton = itemView.findViewById(R.id.iv_more);
        deleteButton = itemView.findViewById(R.id.tv_delete);
    }
}
