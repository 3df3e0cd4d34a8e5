package com.belberio.lib.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.WidgetInfoBinding

/**
 * Lists the found widget classes by name.
 */
class WidgetListAdapter(private val data: List<WidgetItem>) : RecyclerView.Adapter<WidgetInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetInfoViewHolder =
        WidgetInfoViewHolder(WidgetInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: WidgetInfoViewHolder, position: Int) {
        holder.viewBinding.widgetName.text = data[position].name
    }
}
