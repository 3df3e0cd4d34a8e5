/*
 * Declares a single Retrofit suspend call that fetches the current member's point information,
 * wrapped in ResponseResult.
 */
package com.evrotix.profile.api

import retrofit2.http.GET

import com.belberio.lib.common.service.bean.MemberPointInfo
import com.belberio.lib.network.ResponseResult

interface MemberApiService {
    /**
     * 查询会员信息
     */
    @GET("/usercenter/member/queryMemberInfo")
    suspend fun queryMemberInfo(): ResponseResult<MemberPointInfo>
}
