/*
 * Declares the Retrofit POST endpoint that looks up organization info by community id and returns
 * a Flow, plus one shared service instance created through HttpCentral.
 */
package com.belberio.lib.common.organization

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 组织信息相关接口
 */
interface OrgInfoApi {
    @POST("/joy_openservice/openservice/community/getOrgInfoByCommunityId")
    fun fetchOrgInfoByCommunity(
        @Body request: OrgInfoRequest
    ): Flow<ResponseResult<OrgInfoBean>>

    companion object {
        val api: OrgInfoApi = HttpCentral.getCentral().createService(OrgInfoApi::class.java)
    }
}
