/*
 * Binds explanation entries to RecyclerView rows, using the entry name plus a fixed suffix as the
 * title and its explanation as the body.
 */
package app.explain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.open.aweme.R
import com.dalterex.news.common.bean.ExplainBean

class ExplainAdapter(private var context: Context, private var items: MutableList<ExplainBean>) :
    RecyclerView.Adapter<ExplainAdapter.ExplainViewHolder>() {

    override fun onBindViewHolder(holder: ExplainViewHolder, position: Int) {
        holder.titleView.text = items[position].name + "使用说明:"
        holder.contentView.text = items[position].explain
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExplainViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(2131493189, parent, false)
        return ExplainViewHolder(view)
    }

    fun setItems(data: MutableList<ExplainBean>) {
        // Refills the constructor's list in place, so the caller's list changes too, and passing
        // that same list empties it because clearing runs first.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ExplainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views must exist in the inflated row, or the cast fails when the holder is created.
         */
        val titleView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        val contentView: TextView = itemView.findViewById<View>(R.id.tv_content) as TextView
    }
}
