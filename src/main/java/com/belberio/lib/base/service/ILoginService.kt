/*
 * Declares the ARouter-provided login service that other code looks up for session state: login
 * status, token, user info, the current community and house lists. It also has calls to update,
 * refresh or clear that state, and token changes can be observed as a Flow.
 */
package com.belberio.lib.base.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.base.service.bean.CommunityInfo
import com.belberio.lib.base.service.bean.HouseInfo
import com.belberio.lib.base.service.bean.UserInfo
import kotlinx.coroutines.flow.Flow

interface ILoginService : IProvider {

    /**
     * The SchemeRouter global interceptor reads this and blocks routing while it is false.
     */
    val isLoggedIn: Boolean
    
    /**
     * The SchemeRouter access_token provider returns this for http(s) evrotix links.
     */
    val accessToken: String?

    val userInfo: UserInfo?

    fun observeToken(): Flow<String?>

    /**
     * 注销
     */
    fun logout(callback: () -> Unit = {})

    /**
     * 加载当前房屋列表
     */
    fun loadHouseList(callback: (List<HouseInfo>) -> Unit)

    /**
     * 更新 token
     */
    fun updateToken(token: String?)

    /**
     * 返回当前业主房屋列表
     */
    fun getHouseList(isAuth: Boolean = false): List<HouseInfo>

    /**
     * 返回当前小区
     */
    fun getCurrCommunity(): CommunityInfo

    /**
     * 是否是当前选择小区
     */
    fun isInCommunity(communityId: String): Boolean

    /**
     * 切换当前小区
     */
    fun setCurrCommunity(community: CommunityInfo, houseId: String? = null, refresh: Boolean = false)

    /**
     * 清除用户信息缓存
     */
    fun clearUserCache()

    fun refreshUserInfo()

    fun updateUserInfo(userInfo: UserInfo)
}
