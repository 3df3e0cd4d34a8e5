/*
 * Takes each emitted device list and marks every device adapter row whose supportsRemote() is true
 * as found or not, refreshing only rows whose state changed.
 */
package com.evrotix.home.openDoor

import app.device.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector

class SelectionCollector(private val model: DoorOpenViewModel) : FlowCollector<List<DeviceInfo>> {

    override suspend fun emit(value: List<DeviceInfo>) {
        syncSelection(value)
    }

    private fun syncSelection(selection: List<DeviceInfo>) {
        model.deviceAdapter.data.forEachIndexed { idx, item ->
            if (item.supportsRemote()) {
                // A row counts as found when any emitted device shares its id; with emitted ids
                // [A], a row with id B that was marked found becomes not found.
                val found = selection.any { it.deviceId == item.getDeviceId() }
                // Comparing first means rows whose state did not change are not redrawn on each
                // emission.
                if (item.isBtFound() != found) {
                    item.setBtFound(found)
                    model.deviceAdapter.notifyItemChanged(idx)
                }
            }
        }
    }
}
