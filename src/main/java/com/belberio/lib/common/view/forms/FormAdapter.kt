/*
 * RecyclerView adapter that shows a list of AvatarItem rows followed by one add slot, which is
 * present only while the list is below its cap. The adapter owns the list: getItems hands out the
 * same instance, and a delete tap removes the item here after telling the listener. Call
 * setListener before rows are bound, because item clicks are wired only when a listener exists at
 * bind time.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.image.glide.GlideUtil
import model.AvatarItem
import com.belberio.evrotix.R

class FormAdapter(private val context: Context) : RecyclerView.Adapter<FormAdapter.FormViewHolder>() {

    companion object {
        private const val TYPE_ADD = 1
        private const val TYPE_INFO = 2
    }

    private val items = arrayListOf<AvatarItem>()
    private var listener: FormListener? = null
    /**
     * The default cap is 5. setMaxItemCount sends no notify call, so a new cap shows up only on
     * the next refresh.
     */
    private var maxItemCount = 5

    // The slot right after the last item holds the add button
    private fun isAddButtonPosition(position: Int): Boolean {
        return position == items.size
    }

    override fun getItemCount(): Int {
        // With a cap of 5, three items give four rows (the last is the add slot), while five items
        // give five rows and no add slot.
        return if (items.size < maxItemCount) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddButtonPosition(position)) TYPE_ADD else TYPE_INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.form_item, parent, false)
        return FormViewHolder(view)
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        // The add slot reuses the item layout. It shows the add icon and hides the delete and
        // label views.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.iconView.setImageResource(R.drawable.add_icon)
            holder.iconView.setOnClickListener {
                listener?.onAddClick(items, this)
            }
            holder.deleteView.visibility = View.INVISIBLE
            holder.labelView.visibility = View.INVISIBLE
        } else {
            val item = items[position]
            GlideUtil.loadImageDefault(context, holder.iconView, item.url.orEmpty())
            holder.labelView.text = item.desc
            holder.deleteView.setOnClickListener {
                // The position is read at tap time because earlier removals can shift rows.
                // NO_POSITION, meaning the row is being removed, is ignored.
                holder.absoluteAdapterPosition.takeIf { index -> index != RecyclerView.NO_POSITION }
                    ?.run positionRun@{
                        if (items.size > this) {
                            // The listener sees the item before it leaves the list.
                            listener?.onItemDeleted(items[this])
                            items.removeAt(this)
                            notifyItemRemoved(this)
                            // A full list had no add slot; the removal brings it back.
                            if (items.size == maxItemCount - 1) notifyItemInserted(items.size)
                            // Rebinds the rows from the removed index onward, which have shifted
                            // up by one.
                            notifyItemRangeChanged(this, items.size)
                        }
                    }
            }
            // Rows bound while no listener is set get no click handler until they are rebound.
            if (listener != null) {
                holder.itemView.setOnClickListener {
                    val p = holder.absoluteAdapterPosition
                    // The position is read when the row is tapped, so it is current after any
                    // removals.
                    listener?.onItemClick(it, p, this)
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class FormViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions throw if form_item lacks any of these ids.
         */
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.form_icon)!!
        val deleteView: ImageView = itemView.findViewById<ImageView>(R.id.form_delete)!!
        val labelView: TextView = itemView.findViewById<TextView>(R.id.form_label)!!
    }

    fun setListener(listener: FormListener?) {
        this.listener = listener
    }

    fun setMaxItemCount(maxItemCount: Int) {
        this.maxItemCount = maxItemCount
    }

    /**
     * Returns the adapter's own list rather than a copy. A caller that changes it must issue the
     * matching notify calls.
     */
    fun getItems(): ArrayList<AvatarItem> {
        return items
    }
}
