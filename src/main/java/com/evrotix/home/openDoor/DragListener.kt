/*
 * Shows a row's drag indicator when a drag on that row starts and hides it when the drag ends.
 */
package com.evrotix.home.openDoor

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.utils.Logger
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.belberio.evrotix.R

class DragListener : OnItemDragListener {
    // Drag ended: hide the drag indicator again
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not a BaseViewHolder fail the as? cast, so only the log line runs and
        // their indicator is left untouched.
        Logger.e("DoorOpenViewModel", "drag end")
        (viewHolder as? BaseViewHolder)?.setVisible(R.id.dragIndicator, false)
    }

    /**
     * Nothing happens while the item moves; only the start and end of a drag change the view.
     */
    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        sourcePosition: Int,
        target: RecyclerView.ViewHolder,
        targetPosition: Int
    ) {
    }

    // Drag started: show the drag indicator
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Logger.e("DoorOpenViewModel", "drag start")
        (viewHolder as? BaseViewHolder)?.setVisible(R.id.dragIndicator, true)
    }
}
