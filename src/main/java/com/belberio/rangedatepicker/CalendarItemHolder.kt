/*
 * Base view holder whose subclasses render one CalendarEntity and pass actions to a callback.
 */
package com.belberio.rangedatepicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CalendarItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CalendarEntity, actionListener: (CalendarEntity, Int) -> Unit)
}
