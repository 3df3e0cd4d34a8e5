/*
 * View holder whose bind does nothing, so the view keeps its inflated state.
 */
package com.belberio.rangedatepicker

import android.view.View

class NoOpCalendarItemHolder(view: View) : CalendarItemHolder(view) {
    override fun bind(item: CalendarEntity, actionListener: (CalendarEntity, Int) -> Unit) {
    }
}
