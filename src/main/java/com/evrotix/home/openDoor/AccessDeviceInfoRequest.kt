/*
 * Fetches the access device list for the current community; any Throwable is logged and turned
 * into a failed ResponseResult.
 */
package com.evrotix.home.openDoor

import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService
import com.evrotix.home.openDoor.model.AccessDeviceInfo

/**
 * 获取设备列表
 *
 */
suspend fun DoorOpenViewModel.requestAccessDeviceInfo(): ResponseResult<AccessDeviceInfo> =
    try {
        // With no community selected, or no id, the request is sent with an empty string as the
        // id.
        DoorOpenApiService.instance.getDoorList(getCommunityLiveData().value?.communityId ?: "")
    } catch (e: Throwable) {
        Logger.error("apiCall", "request error", e)
        ApiException.from(e).toResponseResult()
    }
