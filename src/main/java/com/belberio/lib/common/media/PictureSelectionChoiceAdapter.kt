/*
 * Shows a list of text choices in material-dialogs list item rows and passes the tapped row's
 * position and text to the selection callback.
 */
package com.belberio.lib.common.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.R
import ui.view.setDebouncedClickListener

class PictureSelectionChoiceAdapter(
    private val context: Context,
    private val items: List<CharSequence>? = null,
    private val disabledIndices: IntArray? = null,
    private val selection: ((Int, CharSequence) -> Unit)? = null
) : RecyclerView.Adapter<PictureSelectionChoiceAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Relies on the inflated md_listitem layout holding an md_title view, and the !! throws if
         * it does not.
         */
        val textView: TextView = view.findViewById<TextView>(R.id.md_title)!!
    }

    /**
     * A null items list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items?.get(position)
        holder.textView.setDebouncedClickListener {
            // Passes the position captured when the row was bound, and turns the text into a
            // String before calling the callback.
            selection?.invoke(position, items?.get(position).toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.md_listitem, parent, false)
        return ViewHolder(view)
    }
}
