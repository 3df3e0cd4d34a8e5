/*
 * Wraps the CustomerVisitorApi Retrofit service for community, building, house, owner,
 * document-type and visitor invite-card requests. Each Observable method makes one API call,
 * passes it through applyIoMainSchedulers (inherited from RxSchedulerHelper) and maps it with a
 * lambda from the companion object. Most of those lambdas unwrap a Retrofit Response into its
 * BaseResponse body. Methods that post an object serialize it to JSON with Gson first. Callers can
 * chain through checkNetwork, which yields this service or null, so a call written as
 * checkNetwork()?.request() is skipped when offline.
 */
package com.evrotix.home.manager

import android.content.Context
import app.remote.CustomerVisitorApi
import app.util.AppConfig
import app.util.NetworkUtil
import app.util.ToastUtil
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.bean.CommunityCustomerInfo
import com.belberio.lib.common.service.bean.ShareInviteCardModel
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.RxSchedulerHelper
import com.google.gson.Gson
import com.evrotix.home.model.community.AddedCommunityInfo
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.CommunitySearchResult
import com.evrotix.home.model.community.HouseAuthInfo
import com.evrotix.home.model.community.HouseInfo
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.InviteCardRawModel
import com.evrotix.home.model.community.InviteCardRequestModel
import com.evrotix.home.model.community.OwnerCardInfo
import com.evrotix.home.model.home.ShareInvitationRequestModel
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import rx.Observable
import java.util.HashMap

class CommunityService(private val context: Context): RxSchedulerHelper() {

    /**
     * The !! makes construction fail with a NullPointerException if createService returns null, so
     * every method below can use communityApi without null checks.
     */
    private val communityApi = RetrofitServiceManager(context, BaseUrlProvider()).createService(CustomerVisitorApi::class.java)!!

    /**
     * All four arguments are nullable and are forwarded unchanged, so any missing filter or paging
     * value goes to the API as null.
     */
    fun getInviteCardList(userId: String?, orgId: String?, pageNum: String?, pageSize: String?): Observable<BaseResponse<InviteCardRawModel>> {
        return applyIoMainSchedulers(communityApi.getVisitorRawList(userId, orgId, pageNum, pageSize)).map(mapInviteCardList)
    }

    fun getOwnerInfo(mobileNumber: String, communityId: String?): Observable<BaseResponse<List<OwnerCardInfo>>> {
        return applyIoMainSchedulers(communityApi.getCustomerList(mobileNumber, communityId)).map(mapOwnerInfo)
    }

    /**
     * The whole HouseAuthInfo object is sent as a JSON request body, so its Gson field names must
     * match what saveCustomerAuth expects.
     */
    fun houseAuthorize(info: HouseAuthInfo): Observable<BaseResponse<Boolean>> {
        val gson = Gson()
        val jsonStr = gson.toJson(info)
        val body = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(communityApi.saveCustomerAuth(body)).map(mapHouseAuthorize)
    }

    fun houseInfoQuery(communityId: String, buildingId: String): Observable<BaseResponse<List<HouseInfo>>> {
        return applyIoMainSchedulers(communityApi.getBuildingHouses(communityId, buildingId)).map(mapHouseInfo)
    }

    /**
     * Like houseAuthorize, this serializes the request model with Gson and posts it as
     * application/json.
     */
    fun inviteCardSave(request: InviteCardRequestModel): Observable<BaseResponse<InviteCardItemModel>> {
        val jsonStr = Gson().toJson(request)
        val body = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(communityApi.saveVisitorClient(body)).map(mapInviteCardSave)
    }

    /**
     * mapDictionary takes a BaseResponse rather than a Response, so getDocumentTypes already
     * yields the parsed body and the mapping returns it unchanged.
     */
    fun searchDictionary(): Observable<BaseResponse<List<DocumentType>>> = applyIoMainSchedulers(communityApi.getDocumentTypes()).map(mapDictionary)

    fun shareInviteCard(visitorId: String, inviteType: Int): Observable<BaseResponse<ShareInviteCardModel>> = applyIoMainSchedulers(communityApi.createShareInvite(ShareInvitationRequestModel(visitorId, inviteType))).map(mapShareInviteCard)

    /**
     * For communityId "42", the body sent is {"communityId":"42"}. A one-entry map is used so the
     * JSON has that single key.
     */
    fun switchCommunitySync(communityId: String): Observable<BaseResponse<Any>> {
        val body = HashMap<String, String>()
        body["communityId"] = communityId
        val jsonStr = Gson().toJson(body)
        val requestBody = jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(communityApi.rememberHouse(requestBody)).map(mapSwitchCommunity)
    }

    fun addCommunity(communityId: String): Observable<BaseResponse<String>> {
        return applyIoMainSchedulers(communityApi.addCommunity(communityId)).map(mapAddCommunity)
    }

    fun buildingInfoQuery(communityId: String): Observable<BaseResponse<List<BuildingInfo>>> = applyIoMainSchedulers(communityApi.getBuildingList(communityId)).map(mapBuildingInfo)

    // Returns null after notifying the user when no network is available.
    fun checkNetwork(callback: (() -> Unit)? = null): CommunityService? {
        // In debug builds this fails fast when the context is not a BaseActivity, before the
        // no-network path below needs that cast.
        if (AppConfig.debug && context !is BaseActivity) {
            throw Exception("checkNetwork: context is not activity!")
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastWithDetail("网络异常，请检查网络后重试！")
            (context as BaseActivity).hideStateView()
            callback?.invoke()
            return null
        }
        return this
    }

    /**
     * cityName defaults to null, so callers may search by community name alone. The fixed 1 is
     * always passed as the last API argument.
     */
    fun communitySearch(cityName: String? = null, communityName: String?, pageNum: String, pageSize: String): Observable<BaseResponse<CommunitySearchResult>> {
        return applyIoMainSchedulers(communityApi.searchCommunities(cityName, communityName, pageNum, pageSize, 1)).map(mapCommunitySearch)
    }

    fun getCommunityList(): Observable<BaseResponse<List<AddedCommunityInfo>>> = applyIoMainSchedulers(communityApi.getAddedCommunities()).map(mapCommunityList)

    /**
     * Unlike the other methods, this returns the API's Flow directly, with no scheduler wrapping
     * or mapping.
     */
    fun getCustomerInfo(communityId: String): Flow<ResponseResult<CommunityCustomerInfo>> {
        return communityApi.getCommunityCustomerInfo(communityId)
    }

    companion object {
        /**
         * Retrofit's Response.body() is null when the HTTP status is not successful, so
         * Observables built with these mappers can emit null instead of a BaseResponse.
         */
        private val mapInviteCardList = { response: Response<BaseResponse<InviteCardRawModel>> ->
            response.body()
        }
        private val mapOwnerInfo = { response: Response<BaseResponse<List<OwnerCardInfo>>> ->
            response.body()
        }
        private val mapHouseAuthorize = { response: Response<BaseResponse<Boolean>> ->
            response.body()
        }
        private val mapHouseInfo = { response: Response<BaseResponse<List<HouseInfo>>> ->
            response.body()
        }
        private val mapInviteCardSave = { response: Response<BaseResponse<InviteCardItemModel>> ->
            response.body()
        }
        private val mapInviteCardDetail = { response: Response<BaseResponse<InviteCardItemModel>> ->
            response.body()
        }

        /**
         * This mapper and mapSwitchCommunity are identity functions because their API methods
         * return BaseResponse directly. They keep the same map step as the other methods.
         */
        private val mapDictionary = { response: BaseResponse<List<DocumentType>> ->
            response
        }

        private val mapShareInviteCard = { response: Response<BaseResponse<ShareInviteCardModel>> ->
            response.body()
        }

        /**
         * rememberHouse therefore has to return BaseResponse<Any> rather than a Response wrapper.
         */
        private val mapSwitchCommunity = { response: BaseResponse<Any> ->
            response
        }

        private val mapAddCommunity = { response: Response<BaseResponse<String>> ->
            response.body()
        }

        private val mapBuildingInfo = { response: Response<BaseResponse<List<BuildingInfo>>> ->
            response.body()
        }

        private val mapCommunitySearch = { response: Response<BaseResponse<CommunitySearchResult>> ->
            response.body()
        }

        /**
         * This is used by getCommunityList and unwraps the list of already added communities from
         * the response body.
         */
        private val mapCommunityList = { response: Response<BaseResponse<List<AddedCommunityInfo>>> ->
            response.body()
        }
    }
}
