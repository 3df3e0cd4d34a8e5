/*
 * Declares the Retrofit endpoints for goods passes: apply, owner audit, leave confirmation, paged
 * records, detail, owner phone numbers and WeChat notify data. Every call returns a Flow of
 * ResponseResult. Request bodies are LicenceRecord or ApproveInfo, and passId is the usual query
 * key. One shared implementation is reached through instance.
 */
package com.evrotix.home.licence.service

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface GoodsLicenceService {

    // 放行条申请提交
    @POST("/joy_customer/propertyPass/apply")
    fun applyPass(@Body goods: LicenceRecord): Flow<ResponseResult<ApproveInfo>>

    // 放行条申请审批
    @PUT("/joy_customer/propertyPass/ownerAudit")
    fun ownerAudit(@Body approveInfo: ApproveInfo): Flow<ResponseResult<LicenceRecord>>

    // 确认离开
    @PUT("/joy_customer/propertyPass/leave2Confirm")
    fun leaveToConfirm(@Body approveInfo: ApproveInfo): Flow<ResponseResult<LicenceRecord>>

    /**
     * pageNum selects the page, and the records arrive wrapped in MultiPage.
     */
    @GET("/joy_customer/propertyPass/myRecords")
    fun getMyRecords(
        @Query("pageNum") pageNum: Int
    ): Flow<ResponseResult<MultiPage<LicenceRecord>>>

    @GET("/joy_customer/propertyPass/myApplyDetail")
    fun getMyApplyDetail(@Query("passId") passId: String, @Query("type") type: Int): Flow<ResponseResult<LicenceRecord>>

    // 根据passId查询业主手机号码
    @GET("/joy_customer/propertyPass/ownersMobile")
    fun getOwnersMobile(@Query("passId") passId: String): Flow<ResponseResult<List<TelephoneInfo>>>

    // 获取微信通知信息
    @GET("/joy_customer/propertyPass/weChatNofityInfo")
    fun getWeChatNotifyInfo(@Query("passId") passId: String): Flow<ResponseResult<WechatInfo>>

    companion object {
        // Built by HttpCentral on first access. Kotlin's default lazy is synchronized, so
        // concurrent first calls share one instance.
        val instance: GoodsLicenceService by lazy {
            HttpCentral.getCentral().createService(GoodsLicenceService::class.java)
        }
    }

}
