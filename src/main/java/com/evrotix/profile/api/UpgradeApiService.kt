/*
 * Declares one endpoint that fetches version information, plus a shared service instance that is
 * created lazily through HttpCentral the first time it is read.
 */
package com.evrotix.profile.api

import retrofit2.http.GET

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.profile.upgrade.VersionInfo

/**
 * @Description: 版本升级相关api
 */
interface UpgradeApiService {

    @GET("/joy_system/version_info")
    suspend fun getVersionInfo(): ResponseResult<VersionInfo>

    companion object {
        val instance by lazy {
            HttpCentral.getCentral().createService(UpgradeApiService::class.java)
        }
    }
}
