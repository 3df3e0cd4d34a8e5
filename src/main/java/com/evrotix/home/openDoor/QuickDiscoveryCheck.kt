/*
 * Runs the Bluetooth permission, Bluetooth enable and location checks in that order. It stops at
 * the first check that fails and starts quick discovery only after all three pass.
 */
package com.evrotix.home.openDoor

import android.content.Context

internal suspend fun startQuickDiscoveryCheck(
    context: Context,
    userClick: Boolean,
    model: DoorOpenViewModel
) {
    if (!DoorOpenConstants.checkAndRequestBTPermission(context, userClick)) {
        return
    }


    if (!DoorOpenConstants.checkAndRequestBTEnable(context, userClick)) {
        return
    }

    if (!DoorOpenConstants.checkAndRequestBTForGPS(context, userClick)) {
        return
    }

    model.startQuickDiscoveryFromCompanion(context, userClick)
}
