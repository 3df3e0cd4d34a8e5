/*
 * Holds one resource configuration in memory: init restores it from the JSON kept in SPUtils, the
 * three getters read it, and refresh replaces both memory and disk after a successful request on
 * an IO coroutine. Until init or a refresh finishes, every getter returns null. Banners are not
 * cached, so each call makes a new request.
 */
package com.belberio.evrotix.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.service.api.ResConfigApiService
import com.belberio.evrotix.service.api.ResConfigBean
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.banner.BannerRequest
import com.belberio.lib.common.service.IResConfigService
import com.belberio.lib.common.service.bean.MallResInfo
import com.belberio.lib.common.service.bean.SplashResInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The app's resource configuration (splash ad, mall entry, gray mode) and its banners. The last
 * configuration is kept on disk, so a cold start reads it at once while refresh fetches the next.
 */
@Route(path = "/main/service/resConfig")
class ResConfigService : IResConfigService {
    /**
     * Written by init on the caller's thread and by refresh on an IO thread.
     */
    private var resConfig: ResConfigBean? = null

    companion object {
        const val TAG = "ResConfigService"
        private const val KEY_RES_CONFIG = "res_config"
    }

    override fun init(context: Context?) {
        val stored = SPUtils.getInstance().getString(KEY_RES_CONFIG, "")
        if (stored.isNotEmpty()) {
            // Unreadable JSON is logged and leaves resConfig null, and the bad entry stays stored
            // until a successful refresh overwrites it.
            resConfig = try {
                GsonAccessor.getSafeGson().fromJson(stored, ResConfigBean::class.java)
            } catch (e: Exception) {
                Logger.warn(TAG, "stored config unreadable: ${e.message}")
                null
            }
        }
    }

    override fun getSplashRes(): SplashResInfo? = resConfig?.splashRes

    override fun getMallRes(): MallResInfo? = resConfig?.mallRes

    /**
     * Null means no configuration is loaded, which callers can tell apart from false.
     */
    override fun grayTurnOn(): Boolean? = resConfig?.grayTurnOn

    /**
     * A failed request gives an empty list, so callers drop banners they showed before.
     */
    override fun banner(communityId: String, bannerFrom: Int): Flow<ArrayList<BannerModel>> =
        banners(communityId, listOf(bannerFrom)).map { it[bannerFrom] ?: arrayListOf() }

    /**
     * All positions go in one request, and a response without data becomes an empty map, so banner
     * then yields an empty list for its position.
     */
    override fun banners(communityId: String, bannerFroms: List<Int>): Flow<Map<Int, ArrayList<BannerModel>>> =
        ResConfigApiService.getService().fetchBannerList(BannerRequest(communityId, bannerFroms))
            .map { it.data?.bannersMap ?: emptyMap() }

    /**
     * Only a successful answer replaces the configuration; a failure keeps the last one.
     */
    override fun refresh() {
        // Each call starts its own scope with no owner, so nothing cancels it, and overlapping
        // refreshes can finish in any order with the last one winning.
        CoroutineScope(Dispatchers.IO).launch {
            val result: ResponseResult<ResConfigBean> = try {
                ResConfigApiService.getService().getResConfig()
            } catch (e: Throwable) {
                Logger.error("apiCall", "request error", e)
                // A thrown error becomes a failed ResponseResult, so both paths reach the single
                // success check below.
                ApiException.from(e).toResponseResult()
            }
            if (result.isSuccess()) {
                Logger.info(TAG, "config: ${result.data}")
                resConfig = result.data
                // The JSON written here is what init reads on the next cold start.
                SPUtils.getInstance().put(KEY_RES_CONFIG, GsonAccessor.getSafeGson().toJson(result.data))
            } else {
                Logger.warn(TAG, "${result.message}[${result.code}]")
            }
        }
    }
}
