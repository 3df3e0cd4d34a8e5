/*
 * Declares the member-points, sign-in and jump-url HTTP endpoints as Retrofit methods that return
 * flows of ResponseResult, which StarDetailViewModel calls through the shared instance.
 */
package com.evrotix.profile.star

import com.belberio.lib.common.service.bean.SignInModel
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface StarApi {

  /**
   * Page number and size come from the list adapter's paging state.
   */
  @GET("/usercenter/member/point/detail")
  fun pointDetail(
    @Query("pageNum") pageNum: Int,
    @Query("pageSize") pageSize: Int
  ): Flow<ResponseResult<StarListModel>>

  @GET("/usercenter/member/point/info")
  fun pointInfo(): Flow<ResponseResult<StarDetailModel>>

  @GET("/joy_community/client/signInEnTrance")
  fun signInEntrance(
    @Query("communityId") communityId: String?
  ): Flow<ResponseResult<SignInModel>>

  @GET("joy_app_client/index/getHrtJumpUrl")
  fun getJumpUrl(
    @Query("pageUrl") pageUrl: String
  ): Flow<ResponseResult<JumpUrlItem>>

  companion object {
    // Built on first access through HttpCentral and reused afterwards; Kotlin's default lazy
    // synchronizes that first creation.
    val instance: StarApi by lazy {
      HttpCentral.getCentral().createService(StarApi::class.java)
    }
  }
}
