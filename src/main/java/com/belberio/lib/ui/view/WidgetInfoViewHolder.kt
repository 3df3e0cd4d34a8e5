/*
 * A RecyclerView holder whose WidgetInfoBinding is bound to its item view on first access.
 */
package com.belberio.lib.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.WidgetInfoBinding

class WidgetInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding by lazy {
        WidgetInfoBinding.bind(view)
    }
}
