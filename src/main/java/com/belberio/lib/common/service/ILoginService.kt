/*
 * ARouter provider that holds the session: token, user, selected community, houses and parking
 * places. It offers snapshot getters alongside flows that observers can collect.
 * ChargeCheckService calls isLogin before sending its request and routes to the login welcome page
 * when it returns false.
 */
package com.belberio.lib.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.common.service.bean.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ILoginService : IProvider {

    companion object {
        /**
         * Default type key used by enable and isFirst when the caller passes no type.
         */
        const val TYPE_FACE_KEY = "face_key"
    }

    fun getToken(): String

    fun getTokenFlow(): Flow<String>

    fun setNewToken(newToken: String)

    fun communityRefresh(isAsset: Boolean = false)

    fun currentCommunityFlow(): StateFlow<CommunityInfo?>

    fun getCommunityList(isAuth: Boolean): List<CommunityInfo>

    fun getCurrCommunity(): CommunityInfo?

    fun setCurrCommunity(data: CommunityInfo, source: String? = null, needNoticeCommunity: Boolean = false)

    fun currentUserInfoFlow(): StateFlow<UserInfo?>

    fun updateUserInfo(data: UserInfo)

    fun getUserInfo(): UserInfo?

    fun logout(callback: () -> Unit = {})

    fun getHouseList(isAuth: Boolean = false): List<HouseInfo>

    fun getHouseListFlow(): Flow<List<HouseInfo>>

    fun hasAuthHouse(communityId: String?): Boolean

    /**
     * The default argument calls getCurrCommunity on each call that omits it. With no current
     * community, the id falls back to an empty string.
     */
    fun currentHouseStatus(communityId: String = getCurrCommunity()?.communityId ?: ""): Int

    fun checkHousePermission(context: Context, auth: () -> Unit)

    fun getHouseListByCommunityId(communityId: String?): List<HouseInfo>

    fun getParkingList(isAuth: Boolean = false): List<ParkingPlaceInfo>

    fun houseRefresh(callback: ((houseList: List<HouseInfo>) -> Unit)? = null)

    fun enable(type: String = TYPE_FACE_KEY): Boolean

    fun isFirst(type: String = TYPE_FACE_KEY): Boolean

    fun isDarkTheme(): Boolean

    fun isLogin(): Boolean

    fun isUnAsset(): Flow<Boolean?>
}
