/*
 * Exposes community data as flows, found by routing at "/community/service". Authorized assets
 * come from CustomerVisitorApi, the community list is derived from those assets, and customer info
 * comes from a lazily built CommunityService. Each failed result is logged under TAG and emitted
 * as null, so collectors must handle null values.
 */
package com.evrotix.home.manager

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.bean.CommunityCustomerInfo
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.orEmpty
import com.belberio.lib.utils.Logger
import com.evrotix.payment.api.bean.AuthorizedAssetInfo
import app.remote.CustomerVisitorApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Route(path = "/community/service")
class CommunityServiceImpl : ICommunityService {
    /**
     * Nothing to set up here, because the service below is created on first use.
     */
    override fun init(context: Context?) {

    }

    val TAG = CommunityServiceImpl::class.java.simpleName

    /**
     * Built on the first getCommunityCustomerInfo call, using the application context.
     */
    private val service by lazy {
        CommunityService(Utils.getApp())
    }

    /**
     * Each emitted result becomes its data on success, or null after logging the message.
     */
    override fun getAuthAssetList(communityId: String?): Flow<AuthorizedAssetInfo?> {
        return CustomerVisitorApi.api.getAuthorizedAssets(communityId).map { result ->
            if (result.isSuccess()){
                result.data
            } else {
                Logger.e(TAG, "getAuthAssetList failed:${result.message}")
                null
            }
        }
    }

    /**
     * Emits null when the asset info or its list is missing. For example, assets with ids A, B, A
     * yield two entries, A then B.
     */
    override fun getCommunityList(communityId: String?): Flow<List<CommunityInfo>?> {
        return getAuthAssetList(communityId).map { result ->
            // one entry per community, first occurrence wins
            result?.authAssetList?.map {
                CommunityInfo(it.communityId.orEmpty(), it.communityName.orEmpty())
            }?.distinctBy { info -> info.communityId }
        }
    }

    /**
     * Unlike getAuthAssetList, this logs the result code rather than the message.
     */
    override fun getCommunityCustomerInfo(communityId: String): Flow<CommunityCustomerInfo?> {
        return service.getCustomerInfo(communityId).map { result ->
            if (result.isSuccess()){
                result.data
            } else {
                Logger.e(TAG, "getCommunityCustomerInfo failed:${result.code}")
                null
            }
        }
    }
}
