/*
 * Requests a QR code string for the current community; an absent community id becomes an empty
 * string, and any Throwable becomes a logged, failed ResponseResult.
 */
package com.evrotix.home.openDoor

import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService

suspend fun DoorOpenViewModel.requestQrcode(): ResponseResult<String> =
    try {
        DoorOpenApiService.instance.getQrCode(getCommunityLiveData().value?.communityId ?: "")
    } catch (e: Throwable) {
        Logger.error("apiCall", "request error", e)
        ApiException.from(e).toResponseResult()
    }
