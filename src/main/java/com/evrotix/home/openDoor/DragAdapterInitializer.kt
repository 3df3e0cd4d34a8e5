/*
 * Builds the access device adapter with dragging set up: a DragListener toggles each row's drag
 * indicator, and drag moves are limited to the START and END directions.
 */
package com.evrotix.home.openDoor

import androidx.recyclerview.widget.ItemTouchHelper
import opendoor.AccessDeviceAdapter

object DragAdapterInitializer : () -> AccessDeviceAdapter {

    override fun invoke(): AccessDeviceAdapter {
        return AccessDeviceAdapter().apply {
            draggableModule.setOnItemDragListener(DragListener())
            draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        }
    }
}
