/*
 * Sends an elevator release request exactly as given, with no view model needed; any Throwable is
 * logged and returned as a failed ResponseResult instead of being thrown.
 */
package com.evrotix.home.openDoor

import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService
import com.evrotix.home.openDoor.model.ElevatorRequest

suspend fun requestRelease(request: ElevatorRequest): ResponseResult<Boolean> =
    try {
        DoorOpenApiService.instance.releaseElevator(request)
    } catch (e: Throwable) {
        Logger.error("apiCall", "request error", e)
        ApiException.from(e).toResponseResult()
    }
