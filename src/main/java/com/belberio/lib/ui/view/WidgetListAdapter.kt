/*
 * Binds each WidgetItem of the given list to one inflated WidgetInfoBinding row. The list is kept
 * as passed in, and the row count is its size.
 */
package com.belberio.lib.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.WidgetInfoBinding

/**
 * Rows of the debug widget list: "id  class name".
 */
class WidgetListAdapter(private val items: List<WidgetItem>) : RecyclerView.Adapter<WidgetInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WidgetInfoViewHolder(WidgetInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: WidgetInfoViewHolder, position: Int) {
        val item = items[position]
        // The id and name are joined by two spaces, e.g. "3  Name".
        holder.viewBinding.widgetName.text = "${item.id}  ${item.name}"
    }

    override fun getItemCount() = items.size
}
