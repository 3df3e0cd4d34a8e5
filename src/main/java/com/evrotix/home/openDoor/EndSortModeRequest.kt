/*
 * Sends the draggable adapter's current device order to the server for the current community; any
 * Throwable becomes a logged, failed ResponseResult.
 */
package com.evrotix.home.openDoor

import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService
import com.evrotix.home.openDoor.model.AccessDeviceSortRequest

suspend fun DoorOpenViewModel.requestEndSortMode(): ResponseResult<Boolean> =
    try {
        // Ids follow list order with null ids dropped; a missing community id is passed as null,
        // not as an empty string.
        DoorOpenApiService.instance.sortAccessDevices(
            AccessDeviceSortRequest(
                getCommunityLiveData().value?.communityId,
                dragAdapter.data.mapNotNull { it.getDeviceId() }
            )
        )
    } catch (e: Throwable) {
        Logger.error("apiCall", "request error", e)
        ApiException.from(e).toResponseResult()
    }
