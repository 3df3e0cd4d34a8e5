/*
 * Keeps per-user house and parking-place lists in two in-memory maps, backed by JSON in the
 * SPUtils store "LoginService", and refreshes both from the community API. getHouseList returns
 * the in-memory copy; on the first miss for a user it loads the stored JSON and starts a
 * background refresh. fresh always starts that refresh. A refresh fetches houses and then parking
 * places, and stores each successful result in memory and on disk. It then calls back with the
 * house list. getParkingList never starts a request, so its data arrives only through house
 * refreshes.
 */
package com.evrotix.login.provider

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.login.api.CommunityApiService
import app.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * 负责房屋列表加载、缓存
 *
 */
class HouseListDataHolder(private val context: Context) {
    // 按用户ID缓存房屋列表
    private val houseListCache = ConcurrentHashMap<String, List<HouseInfo>>()

    // 按用户ID缓存车位列表
    private val parkingListCache = ConcurrentHashMap<String, List<ParkingPlaceInfo>>()


    /**
     * 刷新房屋列表
     * fresh表示： 1. 通过网络请求获取最新的房屋列表， 2. 返回缓存的房屋列表。
     */
    fun fresh(userId: String?, callBack: (houseList: List<HouseInfo>) -> Unit = {}) {
        Logger.info("LoginService", "HouseListDataHolder fresh")
        // Skips the memory check, so every call starts a new request. The callback runs on an IO
        // thread after both the house and parking calls finish.
        requestByNetwork(userId, callBack)
    }

    /**
     * 获取当前用户可用的房屋列表
     */
    fun getHouseList(userId: String?, callBack: (houseList: List<HouseInfo>) -> Unit = {}): List<HouseInfo> {
        // A null user gets a new empty list, and nothing is cached or requested.
        if (userId == null) {
            return mutableListOf()
        }
        var houseList = houseListCache[userId]

        // Only the first lookup per user reads storage and starts a request. For a user with
        // nothing stored, [] is returned now and the network list comes later through callBack.
        if (houseList == null) {
            // 1. 通过登录的用户ID，获取从缓存中加载的当前用户的房屋列表
            houseList = loadHouseListFromCache(userId) ?: mutableListOf()
            Logger.info("LoginService", "HouseListDataHolder requestByCache houseList:${houseList.size}")
            // Caching before the request starts means later calls return this list instead of
            // launching another request.
            houseListCache[userId] = houseList

            // 2. 通过网络请求刷新当前的房屋列表
            requestByNetwork(userId, callBack)
        }

        // This may be the stored list; fresher data reaches the caller only through callBack.
        return houseList;
    }

    private fun houseListKey(userId: String?): String {
        // For example, user "42" maps to "HouseList_42".
        return  "HouseList_$userId"
    }

    /**
     * 获取当前用户可用的车位列表
     */
    fun getParkingList(userId: String?, callBack: (parkingList: List<ParkingPlaceInfo>) -> Unit = {}): List<ParkingPlaceInfo> {
        if (userId == null) {
            return mutableListOf()
        }

        var parkingList = parkingListCache[userId]

        // Unlike getHouseList, a miss here only reads storage and starts no request.
        if (parkingList == null) {
            // 1. 通过登录的用户ID，获取从缓存中加载的当前用户的车位列表
            parkingList = loadParkingListFromCache(userId) ?: mutableListOf()
            Logger.info("LoginService", "HouseListDataHolder requestParkingByCache parkingList:${parkingList.size}")
            parkingListCache[userId] = parkingList
        }

        return parkingList
    }

    private fun parkingListKey(userId: String?): String {
        return "ParkingList_$userId"
    }

    private suspend fun requestParkingList(userId: String?) {
        // Any Throwable from the call is turned by ApiException.from into a failed result, so
        // nothing propagates. A failure only logs and leaves both caches as they were.
        val parkingList: ResponseResult<List<ParkingPlaceInfo>> = withContext(Dispatchers.IO) {
            try {
                apiService.getOtherParkingPlaces()
            } catch (e: Throwable) {
                Logger.exception("apiCall", "request error", e)
                ApiException.from(e).toResponseResult()
            }
        }
        if (parkingList.isSuccess()) {
            Logger.info("LoginService", "HouseListDataHolder requestByNetwork otherParking:${parkingList.data?.size}")
            // A success with null data also leaves the cache untouched.
            parkingList.data?.let {
                setParkingList(it, userId)
            }
        } else {
            Logger.error("LoginService", "HouseListDataHolder getHouseList errCode:${parkingList.code}, errMsg:${parkingList.message}")
        }
    }

    /**
     * 调用网络请求获取当前用户绑定的房屋列表
     */
    private fun requestByNetwork(userId: String?, callBack: (houseList: List<HouseInfo>) -> Unit = {}) {
        // Each call makes a new scope, and nothing here keeps the returned Job.
        CoroutineScope(Dispatchers.IO).launch {
            val houseList: ResponseResult<List<HouseInfo>> = withContext(Dispatchers.IO) {
                try {
                    apiService.getHouseList()
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            if (houseList.isSuccess()) {
                Logger.info("LoginService", "HouseListDataHolder requestByNetwork houseList:${houseList.data?.size}")
                houseList.data?.let {
                    setHouseList(it, userId)
                }
            } else {
                Logger.error("LoginService", "HouseListDataHolder getHouseList errCode:${houseList.code}, errMsg:${houseList.message}")
            }
            // The parking request runs after the house result, whether the house call succeeded or
            // failed.
            requestParkingList(userId)
            // Reads back through getHouseList so the callback sees the in-memory copy. After a
            // successful house call with a non-null user, that entry exists and no new request
            // starts.
            callBack.invoke(getHouseList(userId))
        }

    }

    private fun loadHouseListFromCache(userId: String?): List<HouseInfo>? {
        // SPUtils returns an empty string for a missing key, so the isNotEmpty check below treats
        // it as "no data".
        val jsonStr = SPUtils.getInstance("LoginService").getString(houseListKey(userId))
        Logger.info("LoginService", "HouseListDataHolder requestByCache jsonArray.size:${jsonStr?.length}")
        var houseList: MutableList<HouseInfo>? = null
        try {
            jsonStr?.let {
                if (it.isNotEmpty()) {
                    // Malformed JSON throws, is caught and logged, and the method returns null,
                    // which callers replace with an empty list.
                    houseList = Gson().fromJson(it, Array<HouseInfo>::class.java)?.toMutableList()
                }
            }
        } catch (e: Exception) {
            Logger.error("LoginService", e.message)
        }

        return houseList
    }

    private fun loadParkingListFromCache(userId: String?): List<ParkingPlaceInfo>? {
        // Same storage and parse path as loadHouseListFromCache, under the parking key.
        val jsonStr = SPUtils.getInstance("LoginService").getString(parkingListKey(userId))
        Logger.info("LoginService", "HouseListDataHolder requestByCache jsonArray.size:${jsonStr?.length}")
        var parkingList: MutableList<ParkingPlaceInfo>? = null
        try {
            jsonStr?.let {
                if (it.isNotEmpty()) {
                    parkingList = Gson().fromJson(it, Array<ParkingPlaceInfo>::class.java)?.toMutableList()
                }
            }
        } catch (e: Exception) {
            Logger.error("LoginService", e.message)
        }

        return parkingList
    }

    /**
     * 缓存当前用户的房屋列表
     */
    private fun setHouseList(houseList: List<HouseInfo>, userId: String?) {
        Logger.info("LoginService", "HouseListDataHolder setHouseList size:${houseList.size}")
        // With a null user, nothing is stored and no change event is sent.
        if (userId == null) {
            return
        }
        // Memory is replaced, and house_list_change is sent even for an empty list.
        houseListCache[userId] = houseList
        // An empty result leaves the previously stored JSON in place, so the older list reappears
        // once the in-memory map is gone.
        if (houseList.isNotEmpty()) {
            val jsonStr = Gson().toJson(houseList.toTypedArray(), Array<HouseInfo>::class.java)
            Logger.info("LoginService", "HouseListDataHolder setHouseList jsonStr:${jsonStr?.length}")
            SPUtils.getInstance("LoginService").run {
                // The old value is removed before the new JSON is written.
                remove(houseListKey(userId))
                put(houseListKey(userId), jsonStr)
            }
        }
        // 发送房屋列表变更
        EventBus.send("house_list_change")
    }

    private fun setParkingList(parkingList: List<ParkingPlaceInfo>, userId: String?) {
        Logger.info("LoginService", "HouseListDataHolder setParkingList size:${parkingList.size}")
        if (userId == null) {
            return
        }
        // Same rules as setHouseList, except that no change event is sent.
        parkingListCache[userId] = parkingList
        if (parkingList.isNotEmpty()) {
            val jsonStr = Gson().toJson(parkingList.toTypedArray(), Array<ParkingPlaceInfo>::class.java)
            Logger.info("LoginService", "HouseListDataHolder setParkingList jsonStr:${jsonStr?.length}")
            SPUtils.getInstance("LoginService").run {
                remove(parkingListKey(userId))
                put(parkingListKey(userId), jsonStr)
            }
        }
    }

    private val apiService: CommunityApiService by lazy {
        // Built on first use, which is inside a network request on an IO thread. The !! throws if
        // createService returns null.
        RetrofitServiceManager(context, BaseUrlProvider()).createService(CommunityApiService::class.java)!!
    }

    companion object {
    }
}
