/*
 * Declares work-order HTTP endpoints as Retrofit suspend functions, each returning its payload
 * wrapped in ResponseResult, so calls must run inside a coroutine. GET calls pass ids, community
 * and paging values as query parameters, and POST calls send a request object as the JSON body.
 * The four create endpoints share the CreateWorkOrder body and return a String, and the four list
 * endpoints page by pageSize and pageNum. The two tree lookups send Cache-Control max-stale=86400,
 * which accepts a cached reply up to one day stale. A null workorderType or assetType drops that
 * query parameter.
 */
package app.workorder.api

import com.belberio.evrotix.work_order.bean.ChargePayRequest
import com.belberio.evrotix.work_order.bean.CommentDict
import com.belberio.evrotix.work_order.bean.CommentRequest
import com.belberio.evrotix.work_order.bean.CreateWorkOrder
import com.belberio.evrotix.work_order.bean.CrlandHouseInfo
import com.belberio.evrotix.work_order.bean.CrlandPosition
import com.belberio.evrotix.work_order.bean.CrlandProblemType
import com.belberio.evrotix.work_order.bean.NightSettings
import com.belberio.evrotix.work_order.bean.PageBean
import com.belberio.evrotix.work_order.bean.PayCallbackRequest
import com.belberio.evrotix.work_order.bean.Questionnaire
import com.belberio.evrotix.work_order.bean.WorkOrderDetail
import com.belberio.evrotix.work_order.bean.WorkOrderItem
import com.belberio.evrotix.work_order.bean.WorkOrderPayDetail
import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 工单 API 接口
 */
interface WorkOrderApi {

    /**
     * 查询工单支付详情
     */
    @GET("/joy_workorder/customer/pay_detail")
    @Headers("Content-Type: application/json")
    suspend fun getPayDetail(
        @Query("workOrderId") workOrderId: String
    ): ResponseResult<WorkOrderPayDetail>

    /**
     * 查询工单详情
     */
    @GET("/joy_workorder/customer/detail")
    @Headers("Content-Type: application/json")
    suspend fun getWorkOrderDetail(
        @Query("workOrderId") workOrderId: String
    ): ResponseResult<WorkOrderDetail>

    /**
     * 获取字典列表
     */
    @GET("/joy_workorder/dictionaries")
    @Headers("Content-Type: application/json")
    suspend fun fetchDictionaries(): ResponseResult<List<CommentDict>>

    /**
     * 提交评价
     */
    @POST("/joy_workorder/customer/comment")
    @Headers("Content-Type: application/json")
    suspend fun submitComment(@Body request: CommentRequest): ResponseResult<Boolean>


    /**
     * 发起支付，并生成支付需要的订单信息
     */
    @POST("/joy_workorder/customer/charge_pay")
    @Headers("Content-Type: application/json")
    suspend fun payCharge(@Body request: ChargePayRequest): ResponseResult<PrePayOrderModel>

    /**
     * 支付回调
     */
    @POST("/joy_workorder/customer/pay_callback")
    @Headers("Content-Type: application/json")
    suspend fun payCallback(@Body request: PayCallbackRequest): ResponseResult<Boolean>

    /**
     * 查询房产信息
     */
    @GET("joy_workorder/crland/getCrlandHouseInfo")
    @Headers("Content-Type: application/json")
    suspend fun getCrlandHouseInfo(
        @Query("houseId") houseId: String
    ): ResponseResult<CrlandHouseInfo>

    /**
     * 服务区域树
     */
    @Headers("Cache-Control: max-stale=86400")
    @GET("/joy_workorder/crland/selectCrlandPositionTree")
    suspend fun getCrlandPositionTree(): ResponseResult<List<CrlandPosition>>

    /**
     * 工单问题树
     */
    @Headers("Cache-Control: max-stale=86400")
    @GET("/joy_workorder/crland/selectCrlandOrderTypeInfoTree")
    suspend fun getCrlandOrderTypeTree(@Query("workorderType") workorderType: Int?): ResponseResult<List<CrlandProblemType>>

    /**
     * 提交报修工单
     */
    @POST("/joy_workorder/customer/create/report_repair")
    @Headers("Content-Type: application/json")
    suspend fun createReportRepair(@Body request: CreateWorkOrder): ResponseResult<String>

    /**
     * 提交投诉建议工单
     */
    @POST("/joy_workorder/customer/create/complain_suggest")
    @Headers("Content-Type: application/json")
    suspend fun createComplainSuggest(@Body request: CreateWorkOrder): ResponseResult<String>

    /**
     * 提交咨询工单
     */
    @POST("/joy_workorder/customer/create/consult")
    @Headers("Content-Type: application/json")
    suspend fun createConsult(@Body request: CreateWorkOrder): ResponseResult<String>

    /**
     * 提交保修工单
     */
    @POST("/joy_workorder/customer/create/warranty")
    @Headers("Content-Type: application/json")
    suspend fun createWarranty(@Body request: CreateWorkOrder): ResponseResult<String>

    /**
     * 分页查询社区的投诉建议
     */
    @GET("/joy_workorder/customer/list/complain_suggest")
    @Headers("Content-Type: application/json")
    suspend fun listComplainSuggest(
        @Query("communityId") communityId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseResult<PageBean<WorkOrderItem>>

    /**
     * 分页查询社区的咨询
     */
    @GET("/joy_workorder/customer/list/consult")
    @Headers("Content-Type: application/json")
    suspend fun listConsult(
        @Query("communityId") communityId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseResult<PageBean<WorkOrderItem>>

    /**
     * 分页查询社区的保修
     */
    @GET("/joy_workorder/customer/list/warranty")
    @Headers("Content-Type: application/json")
    suspend fun listWarranty(
        @Query("communityId") communityId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseResult<PageBean<WorkOrderItem>>

    /**
     * 分页查询社区的报修
     */
    @GET("/joy_workorder/customer/list/report_repair")
    @Headers("Content-Type: application/json")
    suspend fun listReportRepair(
        @Query("communityId") communityId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseResult<PageBean<WorkOrderItem>>

    /**
     * 获取夜间设置
     */
    @GET("joy_workorder/night_setting")
    suspend fun getNightSettings(
        @Query("communityId") communityId: String,
        @Query("assetType") assetType: Int?,
        @Query("assetId") assetId: String
    ): ResponseResult<NightSettings>

    /**
     * 查询是否有常规问卷
     */
    @GET("/joy_questionnaire/client/hasRegularQuestionnaire")
    suspend fun hasRegularQuestionnaire(
        @Query("communityId") communityId: String,
        @Query("workOrderId") workOrderId: String
    ): ResponseResult<Questionnaire>

    /**
     * The companion object is initialized on the first access to holder. The service is built at
     * that moment and only once.
     */
    companion object {
        // Holds the single service instance created through HttpCentral's central client, which
        // every caller shares. For example, WorkOrderApi.holder.getPayDetail(id) called from a
        // coroutine suspends until the response arrives, then yields the ResponseResult of
        // WorkOrderPayDetail.
        val holder: WorkOrderApi = HttpCentral.getCentral().createService(WorkOrderApi::class.java)
    }
}
