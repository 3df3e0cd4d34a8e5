/*
 * Lists TypeItem entries by their wordName and forwards row taps to an optional listener
 * registered through setItemClickListener. The listener is read only when a tap happens, so
 * setting or clearing it later also affects rows already bound.
 */
package com.evrotix.home.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.common.model.TypeItem
import com.belberio.evrotix.R

class TypeItemAdapter(private val context: Context, private val items: List<TypeItem>) :
    RecyclerView.Adapter<TypeItemAdapter.TypeItemViewHolder>() {

    /**
     * Receives this adapter, the tapped row layout and the row's position.
     */
    interface OnItemClickListener {
        fun onItemClick(adapter: RecyclerView.Adapter<TypeItemViewHolder>, view: View, position: Int)
    }

    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TypeItemViewHolder, position: Int) {
        val typeItem = items[position]
        holder.titleView.text = typeItem.wordName

        // The click reports the position passed in at bind time. While the listener is null, taps
        // do nothing.
        holder.itemLayout.setOnClickListener {
            listener?.onItemClick(this, holder.itemLayout, position)
        }

    }

    // Inflate the layout for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_type_name, parent, false)
        return TypeItemViewHolder(view)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    // Holds the views of one item
    class TypeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * If either view is missing, findViewById returns null and the !! throws, so
         * item_type_name must contain both ids.
         */
        val titleView: TextView = view.findViewById(R.id.tvTypeName)!!
        val itemLayout: ConstraintLayout = view.findViewById(R.id.clItem)!!
    }
}
