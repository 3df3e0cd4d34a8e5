/*
 * Declares the Retrofit endpoints for the house and decoration screens, together with the
 * Gson-mapped paging wrappers that the page query returns. Callers share one service object
 * through the companion instance. The suspend functions return a single ResponseResult directly.
 * The page and detail calls instead return a Flow, which the caller must collect. A page arrives
 * as PageContext: its items each wrap one typed cardItem, and nextPage carries the paging position
 * the server sends back.
 */
package com.evrotix.home.api

import com.belberio.lib.common.model.PageRequest
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.google.gson.annotations.SerializedName
import com.evrotix.home.api.bean.DecorateStatusRequest
import com.evrotix.home.decorate.bean.DecorateDetail
import com.evrotix.home.decorate.bean.DecorateItem
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DecorateApiService {

    /**
     * createService runs once, the first time the companion is accessed, and every later read of
     * instance returns that same object.
     */
    companion object {
        val instance: DecorateApiService =
            HttpCentral.getCentral().createService(DecorateApiService::class.java)
    }

    /**
     * query my house info with remote service
     */
    @GET("/joy_customer/house/myHouseInfo")
    suspend fun getMyHouseInfo(): ResponseResult<MyHouseInfo>


    /**
     * The body is the library's PageRequest, not the bean with the same name in
     * com.evrotix.home.api.bean.
     */
    @POST("joy_customer/customer/fitment/customer/page")
    fun queryDecoratePage(@Body request: PageRequest): Flow<ResponseResult<PageContext<DecorateItem>>>

    /**
     * The id travels as a query string after the trailing slash; for example, id 42 requests
     * detail/?id=42.
     */
    @GET("joy_customer/customer/fitment/customer/detail/")
    fun getDecorateDetail(@Query("id") id: String): Flow<ResponseResult<DecorateDetail>>

    /**
     * DecorateStatusRequest.create builds this body with status -1 and turns a null id into an
     * empty string.
     */
    @POST("/joy_customer/customer/fitment/status")
    suspend fun updateDecorateStatus(@Body request: DecorateStatusRequest?): ResponseResult<Boolean>

    /**
     * The communityId goes out as a query parameter, and the reply is a single Boolean wrapped in
     * ResponseResult.
     */
    @GET("joy_customer/customer/fitment/customer/community/solution/exist")
    suspend fun checkCommunityExist(@Query("communityId") communityId: String): ResponseResult<Boolean>

    /**
     * Gson fills both fields from the JSON keys items and nextPageContext, and leaves a field null
     * when its key is absent.
     */
    class PageContext<T> : Serializable {
        @SerializedName("items")
        var items: List<PageItems<T>>? = null

        @SerializedName("nextPageContext")
        var nextPage: NextPage? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageContext<*>) return false

            if (items != other.items) return false
            if (nextPage != other.nextPage) return false

            return true
        }

        // A null field counts as 0, so a context with both fields null hashes to 0, which agrees
        // with equals.
        override fun hashCode(): Int {
            var result = items?.hashCode() ?: 0
            result = 31 * result + (nextPage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PageContext(items=$items, nextPage=$nextPage)"
        }
    }

    /**
     * Only pageNum is readable from outside. pageSize is private, but Gson still fills it and it
     * takes part in equals, hashCode and toString.
     */
    class NextPage : Serializable {
        @SerializedName("pageNum")
        var pageNum: Int = 0

        @SerializedName("pageSize")
        private var pageSize: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NextPage) return false

            if (pageSize != other.pageSize) return false
            if (pageNum != other.pageNum) return false

            return true
        }

        /**
         * Example: pageSize 10 and pageNum 2 give 31*10+2 = 312. pageSize is the first factor even
         * though pageNum is declared first.
         */
        override fun hashCode(): Int {
            var result = pageSize
            result = 31 * result + pageNum
            return result
        }

        override fun toString(): String {
            return "NextPage(pageSize=$pageSize, pageNum=$pageNum)"
        }
    }

    /**
     * One entry of a page. cardItem is deserialized as T, and cardType and styleType are nullable
     * Ints that stay null when missing from the JSON.
     */
    class PageItems<T> : Serializable {
        @SerializedName("cardItem")
        var cardItem: T? = null

        @SerializedName("cardType")
        var cardType: Int? = null

        @SerializedName("styleType")
        var styleType: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageItems<*>) return false

            if (cardItem != other.cardItem) return false
            if (cardType != other.cardType) return false
            if (styleType != other.styleType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cardItem?.hashCode() ?: 0
            result = 31 * result + (cardType?.hashCode() ?: 0)
            result = 31 * result + (styleType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PageItems(cardItem=$cardItem, cardType=$cardType, styleType=$styleType)"
        }
    }
}
