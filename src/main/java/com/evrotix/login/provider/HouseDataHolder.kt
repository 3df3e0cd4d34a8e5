/*
 * Keeps one user's house list in memory and in the "LoginService" preferences, and refreshes it
 * from the network in the background. getHouseList reads the stored JSON on the first call for a
 * userId and starts requestByNetwork; fresh only starts the refresh. When a refresh succeeds,
 * setHouseList replaces the cached list, and then the callback runs. Every caller shares the
 * singleton's houseList, loadedUserId and firstLoad.
 */
package com.evrotix.login.provider

import android.content.Context
import api.HouseApiService
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.base.service.bean.HouseInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import config.NetworkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HouseDataHolder private constructor() {

    companion object {
        val instance: HouseDataHolder = SingletonHolder.holder
    }

    private var houseList: List<HouseInfo>? = null
    private var firstLoad: Boolean = true
    /**
     * Records which user houseList belongs to, so that switching users reloads the list.
     */
    private var loadedUserId: String? = null

    private object SingletonHolder {
        val holder = HouseDataHolder()
    }

    fun getHouseList(context: Context, userId: String?): List<HouseInfo>? {
        if (userId == null) {
            // A null userId gets a new empty list and does not touch the cache or the network.
            return ArrayList()
        }
        // The stored list is read and the network refresh started on the first call for each
        // userId; later calls for the same userId return the in-memory list.
        if (firstLoad || userId != loadedUserId) {
            // The list is cleared first so that a user with nothing stored gets null, not the
            // previous user's houses.
            houseList = null
            loadedUserId = userId
            val sp = SPUtils.getInstance("LoginService")
            val jsonArray = sp.getString("HouseList_$userId")
            if (jsonArray != null && jsonArray.isNotEmpty()) {
                houseList = Gson().fromJson(jsonArray, Array<HouseInfo>::class.java)?.toList()
                Logger.debug("LoginService", "getHouseList ${houseList?.size} from jsonArray ${jsonArray}")
            }
            firstLoad = false
            // The refresh finishes asynchronously, so this call returns the stored list, which may
            // be null, and later calls see the refreshed one.
            requestByNetwork(context, userId)
        }
        return houseList
    }

    fun fresh(context: Context, userId: String?, callBack: ((List<HouseInfo>) -> Unit) = {}) {
        requestByNetwork(context, userId, callBack)
    }

    fun requestByNetwork(context: Context, userId: String?, callBack: ((List<HouseInfo>) -> Unit) = {}) {
        val houseApi =
            RetrofitServiceManager(context, NetworkConfig()).create(HouseApiService::class.java)
        GlobalScope.launch {
            val rsp = withContext(Dispatchers.IO) {
                val result = try {
                    houseApi.getHouseList()
                } catch (throwable: Throwable) {
                    Logger.error("apiCall", "request error", throwable)
                    // Failures become a response object, so the warning branch below logs them
                    // instead of the coroutine throwing.
                    return@withContext ApiException.from(throwable).toResponse()
                }
                // 登录失效时取消当前请求
                if (result.code == 100401) {
                    Logger.debug("apiCall", "request auth invalid")
                    // Cancelling here makes withContext end with cancellation, so code 100401
                    // skips both the success and the warning handling.
                    cancel()
                }
                result
            }

            if (rsp.isSuccess) {
                // A successful response with null data leaves the cache alone and skips the
                // callback.
                rsp.data?.let { houseList ->
                    setHouseList(houseList, userId)
                    callBack(houseList)
                }
            } else {
                Logger.warn(
                    "LoginService",
                    "getHouseList errCode:${rsp.code}, errMsg:${rsp.message}"
                )
            }
        }
    }

    fun setHouseList(houseList: List<HouseInfo>, userId: String?) {
        Logger.debug("LoginService", "setHouseList ${houseList.size}")
        if (userId == null) {
            return
        }
        this.houseList = houseList
        // An empty list replaces the in-memory copy but keeps the stored one, so the next first
        // load for that user reads the older stored list.
        if (houseList.isNotEmpty()) {
            // 存入sp
            val jsonArray = Gson().toJson(houseList.toTypedArray(), Array<HouseInfo>::class.java)
            Logger.debug("LoginService", "setHouseList $jsonArray")
            SPUtils.getInstance("LoginService").put("HouseList_$userId", jsonArray)
        }

    }
}
