package app.remote

import bi.f_2
import bi.k_2
import bi.o_2
import bi.p_2
import bi.t_2
import bi.u_2
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.service.bean.CommunityCityInfo
import com.belberio.lib.common.service.bean.CommunityCustomerInfo
import com.belberio.lib.common.service.bean.ShareInviteCardModel
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.api.bean.CommunityDeleteRequest
import com.evrotix.home.api.bean.InviteConfig
import com.evrotix.home.api.bean.VisitCancelRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeResultModel
import com.evrotix.home.model.community.AddedCommunityInfo
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.CommunitySearchResult
import com.evrotix.home.model.community.DeleteRequest
import com.evrotix.home.model.community.HistoryCustomerModel
import com.evrotix.home.model.community.HouseInfo
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.InviteCardRawModel
import com.evrotix.home.model.community.OwnerCardInfo
import com.evrotix.home.model.community.TemporaryGuestAuditRequest
import com.evrotix.home.model.home.ShareInvitationRequestModel
import com.evrotix.home.view.model.AddBlackListRequest
import com.evrotix.home.view.model.AddBlackRequest
import com.evrotix.home.view.model.BlackListItem
import com.evrotix.home.view.model.DeleteBlackRequest
import java.util.HashMap
import okhttp3.z_2
import retrofit2.b0_2

interface CustomerVisitorApi {

    @f_2("/joy_community/position/building/list")
    fun getBuildingList(@t_2("communityId") communityId: String): rx.a_2<b0_2<BaseResponse<List<BuildingInfo>>>>

    @f_2("/joy_community/house/list")
    fun getBuildingHouses(
        @t_2("communityId") communityId: String,
        @t_2("buildingId") buildingId: String
    ): rx.a_2<b0_2<BaseResponse<List<HouseInfo>>>>

    @o_2("/joy_customer/visitorInfo/clientSave")
    fun saveVisitorClient(@bi.a_2 body: z_2): rx.a_2<b0_2<BaseResponse<InviteCardItemModel>>>

    @o_2("/joy_customer/visitorInfo/clientInvite")
    fun createShareInvite(@bi.a_2 body: ShareInvitationRequestModel): rx.a_2<b0_2<BaseResponse<ShareInviteCardModel>>>

    @f_2("joy_customer/visitorInfo/clientList")
    suspend fun getVisitorClientList(@u_2 pageContext: HashMap<String, Any>): ResponseResult<MultiPage<InviteCardItemModel>>

    @f_2("/joy_customer/visitorInfo/clientList")
    fun getVisitorRawList(
        @t_2("userId") userId: String,
        @t_2("orgId") orgId: String,
        @t_2("pageNum") pageNum: String,
        @t_2("pageSize") pageSize: String
    ): rx.a_2<b0_2<BaseResponse<InviteCardRawModel>>>

    @k_2("Content-Type: application/json")
    @o_2("/joy_customer/customer/community/delRelation")
    suspend fun deleteCommunityRelation(
        @bi.a_2 body: CommunityDeleteRequest
    ): ResponseResult<Any?>

    @o_2("/joy_customer/house/remember")
    suspend fun rememberHouseData(@bi.a_2 body: HashMap<String, Any>): ResponseResult<Any?>

    @o_2("/joy_customer/house/remember")
    fun rememberHouse(@bi.a_2 body: z_2): rx.a_2<BaseResponse<Any?>>

    @o_2("/joy_customer/customer/auth/save")
    fun saveCustomerAuth(@bi.a_2 body: z_2): rx.a_2<b0_2<BaseResponse<Boolean>>>

    /**
     * 查询访客车辆停车费用
     */
    @o_2("joy_customer/visitorInfo/payParkingFee")
    suspend fun payParkingFee(@bi.a_2 body: VisitQueryCarFeeRequestModel): ResponseResult<VisitQueryCarFeeResultModel>

    /**
     * 查询访客邀约信息
     */
    @f_2("joy_customer/visitorInfo/clientInfo")
    suspend fun getVisitorClientInfo(@t_2("id") id: String): ResponseResult<InviteCardItemModel>

    /**
     * 取消访客邀约
     */
    @o_2("joy_customer/visitorInfo/app/cancelInvite")
    suspend fun cancelVisitorInvite(@bi.a_2 body: VisitCancelRequestModel): ResponseResult<Boolean>

    /**
     * 获取小区客户信息
     */
    @f_2("/joy_customer/customersHouse/customer/info")
    fun getCommunityCustomerInfo(@t_2("communityId") communityId: String): kotlinx.coroutines.flow.d_2<ResponseResult<CommunityCustomerInfo>>

    /**
     * 查询客户列表
     */
    @f_2("/joy_customer/customersHouse/getCustomerList")
    fun getCustomerList(@t_2("mobileNumber") mobileNumber: String, @t_2("communityId") communityId: String): rx.a_2<b0_2<BaseResponse<List<OwnerCardInfo>>>>

    /**
     * 历史邀约访客列表
     */
    @f_2("joy_customer/visitorInfo/listHistoryInvite")
    suspend fun listHistoryInvites(@t_2("communityId") communityId: String): ResponseResult<HistoryCustomerModel>

    /**
     * 审批临时客人
     */
    @p_2("joy_customer/visitorInfo/household/audit")
    suspend fun auditTemporaryGuest(@bi.a_2 request: TemporaryGuestAuditRequest): ResponseResult<Int>

    @f_2("/charge/common/authAssetList")
    fun getAuthorizedAssets(@t_2("communityId") communityId: String): kotlinx.coroutines.flow.d_2<ResponseResult<com.evrotix.payment.api.bean.AuthorizedAssetInfo>>

    /**
     * 添加小区
     */
    @o_2("/joy_customer/customer/community")
    fun addCommunity(@t_2("communityId") communityId: String): rx.a_2<b0_2<BaseResponse<String>>>

    /**
     * 小区推广状态检查
     */
    @f_2("joy_community/community/spread/check")
    suspend fun checkCommunitySpread(@t_2("communityId") communityId: String): ResponseResult<Boolean>

    /**
     * 获取邀约配置
     */
    @f_2("joy_customer/visitorInfo/gettingInviteConfig")
    suspend fun getInviteConfig(@t_2("communityId") communityId: String): ResponseResult<InviteConfig>

    /**
     * 删除访客记录
     */
    @o_2("joy_customer/visitorInfo/deleteVisitorRecord")
    suspend fun deleteVisitorRecord(@bi.a_2 request: DeleteRequest): ResponseResult<Boolean>

    /**
     * 批量添加黑名单
     */
    @o_2("/joy_customer/blacklist/batchAdd")
    fun batchAddToBlacklist(@bi.a_2 request: AddBlackListRequest): kotlinx.coroutines.flow.d_2<ResponseResult<Boolean>>

    /**
     * 添加黑名单
     */
    @o_2("/joy_customer/blacklist/add")
    fun addToBlacklist(@bi.a_2 request: AddBlackRequest): kotlinx.coroutines.flow.d_2<ResponseResult<Boolean>>

    /**
     * 显示黑名单
     */
    @o_2("/joy_customer/blacklist/list")
    fun getBlacklist(@bi.a_2 pageContext: HashMap<String, Any>): kotlinx.coroutines.flow.d_2<ResponseResult<MultiPage<BlackListItem>>>

    /**
     * 删除黑名单
     */
    @o_2("/joy_customer/blacklist/delete")
    fun deleteFromBlacklist(@bi.a_2 request: DeleteBlackRequest): kotlinx.coroutines.flow.d_2<ResponseResult<Boolean>>

    /**
     * 我添加的小区
     */
    @f_2("/joy_customer/customer/community/list")
    fun getAddedCommunities(): rx.a_2<b0_2<BaseResponse<List<AddedCommunityInfo>>>>

    @f_2("/joy_customer/customer/auth/searchDictionary")
    fun getDocumentTypes(): rx.a_2<BaseResponse<List<DocumentType>>>


    /**
     * 获取小区城市列表
     */
    @f_2("/joy_community/community/city/list")
    fun getCityList(): kotlinx.coroutines.flow.d_2<ResponseResult<CommunityCityInfo>>

     /**
     * 根据区域搜索小区
     */
    @f_2("/joy_community/community/page")
    fun searchCommunities(
        @t_2("cityName") cityName: String,
        @t_2("communityName") communityName: String,
        @t_2("pageNum") pageNum: String,
        @t_2("pageSize") pageSize: String,
        @t_2("communityStatus") communityStatus: Int
    ): rx.a_2<b0_2<BaseResponse<CommunitySearchResult>>>

    /**
     * 根据楼栋和房屋号查询
     */
    @f_2("/joy_community/house/list")
    fun getHouseSearch(@t_2("communityId") communityId: String,@t_2("buildingId") buildingId: String,@t_2("houseNum") houseNum: String): kotlinx.coroutines.flow.d_2<ResponseResult<List<HouseInfo>>>
    
    
    companion object {
        val api: CustomerVisitorApi =
            HttpCentral.getCentral().createService(CustomerVisitorApi::class.java)
    }

}
