package app.remote

import bi.f_2
import bi.o_2
import bi.t_2
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.api.bean.PageRequest
import com.evrotix.home.model.community.ServiceGuideItem
import com.evrotix.home.model.home.CommunityActivityBean

interface CommunityActivityApi {
    @f_2("/joy_community/activity/client/v2/communityActivities")
    fun getCommunityActivities(@t_2("communityId") communityId: String, @t_2("pageNum") pageNum: Int, @t_2("pageSize") pageSize: Int): rx.a_2<BaseResponse<CommunityActivityBean>>

    @f_2("/joy_community/activity/client/v2/myActivities")
    fun getMyActivities(@t_2("pageNum") pageNum: Int, @t_2("pageSize") pageSize: Int): rx.a_2<BaseResponse<CommunityActivityBean>>

    @f_2("/joy_community/activity/client/checkIsCommunityLeader")
    suspend fun checkIsCommunityLeader(@t_2("communityId") communityId: String): ResponseResult<Boolean>

    @o_2("/joy_community/activity/client/communityLeader/pageList")
    fun getCommunityLeaderPageList(@bi.a_2 request: PageRequest): rx.a_2<BaseResponse<CommunityActivityBean>>

    @f_2("/joy_community/activity/client/signQrCode")
    suspend fun signQrCode(@t_2("activityId") activityId: String): ResponseResult<String>

    //获取服务指南
    @f_2("/joy_system/guide/client/app/page")
    suspend fun getServiceGuidePage(
        @t_2("orgId") orgId: String,
        @t_2("pageNum") pageNum: Int,
        @t_2("pageSize") pageSize: Int
    ): ResponseResult<MultiPage<ServiceGuideItem>>

    companion object {
        val api: CommunityActivityApi =
            HttpCentral.getCentral().createService(CommunityActivityApi::class.java)
    }
}
