/*
 * Keeps the signed-in user's session, current community, house list, face-key flags and dark-theme
 * flag in memory, mirrored to the app store. It is exposed to other modules as an ARouter service.
 * init must run first: it sets the context that the lazy house holder needs, then fresh rebuilds
 * state from the store and starts server syncs. login writes the store and reruns fresh; logout
 * and an empty setNewToken both go through loginOutReset. Changing community goes through
 * updateCurrCommunity, which persists the choice per user and reloads that community's face key
 * and dark theme. Results are published through StateFlows and EventBus string events.
 */
package com.evrotix.login.service

import android.content.Context
import app.event.ConsumableEvent
import app.event.EventBus
import app.util.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.model.CommunityChangeInfo
import com.belberio.lib.common.model.UnAuthAssetInfo
import com.belberio.lib.common.service.ILikeService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.login.api.CommunityApiService
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.api.bean.DarkThemeInfo
import com.evrotix.login.api.bean.FaceKeyInfo
import com.evrotix.login.bean.SelectCommunity
import com.evrotix.login.manager.LoginManager
import com.evrotix.login.provider.HouseListDataHolder
import com.tencent.bugly.crashreport.CrashReport
import com.belberio.evrotix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/login/service", name = "LoginExportService")
class LoginService : ILoginService {

    /**
     * Set only by init; houseListDataHolder reads it lazily, so any house call before init fails.
     */
    private lateinit var context: Context
    /**
     * The plain field and the flow below are always assigned together so synchronous getters and
     * collectors agree.
     */
    private var userInfo: UserInfo? = null
    private var _userInfo = MutableStateFlow<UserInfo?>(null)
    /**
     * Same pairing as userInfo; updateCurrCommunity and loginOutReset are the only places that
     * write both.
     */
    private var currCommunity: CommunityInfo? = null
    private val _currentCommunity = MutableStateFlow<CommunityInfo?>(null)
    private val houseListDataHolder by lazy { HouseListDataHolder(context) }
    private val _housesFlow = MutableStateFlow<List<HouseInfo>>(emptyList())
    /**
     * Face-key flags for the current user and community; enable and isFirst read it, so it is null
     * (both false) until loaded.
     */
    private var faceKeyInfo: FaceKeyInfo? = null

    /**
     * Set from the server's unauthenticated-asset check; reset to false on init, on every
     * community change and after a successful logout.
     */
    private val _isUnAsset = MutableStateFlow(false)
    private val isUnAsset = _isUnAsset.asStateFlow()

    /**
     * Only updateDarkTheme changes this, which also persists it per user and community.
     */
    private var isDarkTheme = false
    private var isLogin = false
    /**
     * Starts empty, so collectors see "" until fresh or setNewToken supplies a stored token.
     */
    private val tokenFlow = MutableStateFlow("")

    /**
     * The community, face-key and dark-theme keys get suffixed with the user id (and community
     * id), so each account keeps its own choices across logins.
     */
    companion object {
        private const val TAG = "LoginService"
        private const val USER_INFO = "user_info"
        private const val TOKEN = "token"
        private const val COMMUNITY_INFO = "community_info"
        private const val FACE_KEY = "face_key"
        private const val LOGIN_STATUS = "login_status"
        private const val DARK_THEME = "dark_theme"
    }

    override fun init(context: Context?) {
        Logger.info(TAG, "init")
        try {
            // A null context throws here; the catch logs it and reports it to Bugly instead of
            // propagating.
            this.context = context!!
            _isUnAsset.value = false
            fresh()
        } catch (e: Throwable) {
            Logger.error(TAG, "init error:${e.message}")
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * The order matters: status first, then user, token and community, because the later steps
     * build keys from userInfo and need currCommunity to be set.
     */
    private fun fresh() {
        val store = getAppStore()
        isLogin = store.getBoolean(LOGIN_STATUS, false)
        if (!isLogin) {
            Logger.info(TAG, "fresh isLogin:$isLogin")
            return
        }
        userInfo = store.getObject(USER_INFO, UserInfo::class.java)
        _userInfo.value = userInfo
        updateTokenCache(store.getString(TOKEN, ""))
        // With no stored user there is no key to look up, so the community stays null.
        currCommunity = userInfo?.userId?.let {
            store.getObject("${COMMUNITY_INFO}_${it}", CommunityInfo::class.java)
        }
        _currentCommunity.value = currCommunity
        Logger.info(TAG, "fresh isLogin:${isLogin} ${userInfo?.getDisplayName()} ${currCommunity?.communityName}")
        // 同步社区信息
        syncRememberCommunity();
        // Reads the cached theme only; the server value arrives later through
        // updateCurrCommunity's checkDarkTheme.
        darkThemeCache()
        // The returned list seeds the flow at once; the callback overwrites it when the holder
        // delivers its list.
        _housesFlow.value = houseListDataHolder.getHouseList(userInfo?.userId) {
            Logger.info(TAG, "callback houseList.size:${it.size}")
            _housesFlow.value = it;
        }
    }

    override fun isLogin(): Boolean {
        return isLogin
    }

    /**
     * Codes: 1 = empty id, 2 = no house in that community, 3 = houses but none authorised, 0 = at
     * least one authorised. Example: "c1" with two houses, neither passing hasAuthStatusTwo, gives
     * 3.
     */
    override fun currentHouseStatus(communityId: String): Int {
        return if (communityId.isNotEmpty()) {
            if (getHouseListByCommunityId(communityId).isNotEmpty()) {
                if (hasAuthHouse(communityId)) {
                    0
                } else {
                    3
                }
            } else {
                2
            }
        } else {
            1
        }
    }

    override fun houseRefresh(callBack: ((List<HouseInfo>) -> Unit)?) {
        Logger.info(TAG, "houseRefresh isLogin:${isLogin()}")
        if (!isLogin()) {
            return
        }
        // After a reload the face key and the unauthenticated-asset check run again, since either
        // may depend on the new houses.
        houseListDataHolder.fresh(userInfo?.userId) {
            Logger.info(TAG, "houseRefresh houseList.size ${it.size}")
            _housesFlow.value = it
            callBack?.invoke(it)
            freshFaceKey()
            getAutoCheck()
        }

    }

    override fun currentCommunityFlow(): StateFlow<CommunityInfo?> = _currentCommunity.asStateFlow()

    override fun currentUserInfoFlow(): StateFlow<UserInfo?> = _userInfo.asStateFlow()

    override fun getCurrCommunity(): CommunityInfo? {
        return currCommunity
    }

    /**
     * One entry per house, then duplicates are dropped by communityId, keeping the first. Example:
     * houses in A, A, B give [A, B].
     */
    override fun getCommunityList(isAuth: Boolean): List<CommunityInfo> {
        val infos = mutableListOf<CommunityInfo>()
        getHouseList(isAuth).forEach {
            infos.add(CommunityInfo(it.authCommunityId, it.authCommunityName))
        }
        val set = HashSet<String>()
        return infos.filter { set.add(it.communityId) };
    }

    override fun getHouseList(isAuth: Boolean): List<HouseInfo> {
        Logger.info(TAG, "getHouseList isLogin:${isLogin()}, isAuth:${isAuth}")
        if (!isLogin()) {
            return mutableListOf()
        }

        // Authorised means hasAuthStatusTwo; both branches read the holder's list for the current
        // user.
        return if (isAuth) {
            houseListDataHolder.getHouseList(userInfo?.userId).filter { it.hasAuthStatusTwo() }
                .toList()
        } else {
            houseListDataHolder.getHouseList(userInfo?.userId)
        }
    }

    override fun getHouseListByCommunityId(communityId: String?): List<HouseInfo> {
        return getHouseList()
            .filter { it.authCommunityId == communityId }
            .toList()
    }

    override fun getHouseListFlow(): Flow<List<HouseInfo>> = _housesFlow

    /**
     * Unlike getHouseList, this does not check isLogin; it relies on the holder for a null userId.
     */
    override fun getParkingList(isAuth: Boolean): List<ParkingPlaceInfo> {
        return houseListDataHolder.getParkingList(userInfo?.userId)
            .filter {
                if (isAuth) {
                    it.isAuthorized
                } else {
                    true
                }
            }.toList()
    }

    override fun getToken(): String {
        // Reads the store directly instead of tokenFlow, so it reflects writes made by login and
        // setNewToken immediately.
        return getAppStore().getString(TOKEN, "") ?: ""
    }

    override fun getTokenFlow(): Flow<String> {
        return tokenFlow
    }

    override fun getUserInfo(): UserInfo? {
        return userInfo
    }

    override fun hasAuthHouse(communityId: String?): Boolean {
        // Scans all authorised houses without stopping early; a null communityId matches only
        // houses whose authCommunityId is null.
        var has = false
        getHouseList(isAuth = true).forEach {
            if (it.authCommunityId == communityId) {
                has = true
            }
        }
        return has
    }

    fun login(userInfo: UserInfo, token: String) {
        Logger.info(TAG, "login userId:${userInfo.userId}")
        // The store must be written before fresh, because fresh reads the login flag, user and
        // token back from it.
        val store = getAppStore()
        store.putObject(USER_INFO, userInfo)
        store.putString(TOKEN, token)
        store.putBoolean(LOGIN_STATUS, true)
        store.putString("telephone",userInfo.mobile)
        // "LoginService@" labels the expression; the call is a plain fresh().
        LoginService@ fresh()
        houseListDataHolder.fresh(userInfo.userId) {
            _housesFlow.value = it;
            // 登录后，查询是否有未认证的资产
            getAutoCheck()
        }

        // Sent right away, before the house callback above has necessarily run.
        EventBus.send("login")
    }

    override fun logout(callBack: () -> Unit) {
        Logger.info(TAG, "logout")
        // Both outcomes clear local state; only the success path also resets the asset flag and
        // dark theme.
        LoginManager(context).logOut().subscribe({ success ->
            Logger.info(TAG, "logout result:$success")
            loginOutReset(callBack)
            _isUnAsset.value = false
            updateDarkTheme(false)
        }, {
            Logger.error(TAG, "logout failed, errMsg:${it.message}")
            loginOutReset(callBack)
        })
    }

    /**
     * Removes only user, status and token; the per-user community, face-key and dark-theme keys
     * stay, so the same account gets them back on its next login.
     */
    private fun loginOutReset(callBack: () -> Unit = {}) {
        Logger.info(TAG, "loginOutReset")
        isLogin = false
        userInfo = null
        _userInfo.value = null
        currCommunity = null
        _currentCommunity.value = null
        _housesFlow.value = emptyList()
        faceKeyInfo = null
        val store = getAppStore()
        store.remove(USER_INFO)
        store.remove(LOGIN_STATUS)
        store.remove(TOKEN)
        // Commits after the three removals so they are written together.
        store.commit()
        updateTokenCache("")
        EventBus.send("logout")
        // 清理点赞缓存
        (ARouter.getInstance().navigation(ILikeService::class.java) as ILikeService).clean();
        callBack.invoke()
    }

    /**
     * Does nothing when logged out. The local state and store are updated first, then the server
     * is told, then listeners are notified. A null type becomes "".
     */
    override fun setCurrCommunity(community: CommunityInfo, type: String?, isRecordNum: Boolean) {
        if (!isLogin()) {
            return
        }
        Logger.info(TAG, "setCurrCommunity $community")
        _isUnAsset.value = false
        updateCurrCommunity(community)
        setRememberCommunity(community.communityId)
        EventBus.send("community_change", ConsumableEvent(value = CommunityChangeInfo(community, type.orEmpty(), isRecordNum)))
    }

    /**
     * 服务端修改社区
     */
    private fun setRememberCommunity(communityId: String) {
        Logger.debug(TAG, "setRememberCommunity $communityId")
        // Uses a new Default-dispatcher scope, and the result is only logged, so a failed request
        // leaves the server's choice unchanged without notice.
        CommunityApiService.getInstance().rememberHouse(mapOf("communityId" to communityId))
            .collectIn(CoroutineScope(Dispatchers.Default)) {
                Logger.debug(TAG, "setRememberCommunity end")
            }
    }

    /**
     * 同步服务端记住的社区
     */
    private fun syncRememberCommunity() {
        // A valid community remembered by the server wins. Otherwise houses are reloaded and the
        // first one passing hasAuthStatusTwo is chosen. If none exists, the stored community is
        // cleared.
        if (!isLogin()) {
            return
        }
        Logger.debug(TAG, "syncRememberCommunity")
        CoroutineScope(Dispatchers.Default).launch {
            val res: ResponseResult<SelectCommunity> = withContext(Dispatchers.Default) {
                try {
                    CommunityApiService.getInstance().getRememberedCommunity()
                } catch (e: Throwable) {
                    Logger.logException("apiCall", "request error", e)
                    // Exceptions become a failed ResponseResult, so the isSuccess check below
                    // handles them like server errors.
                    ApiException.create(e).toResponseResult()
                }
            }
            if (!res.isSuccess) {
                Logger.error(TAG, "getRememberCommunity errMsg:${res.message}")
                return@launch
            }
            // State updates run on Main so flows and store writes happen on the UI thread.
            withContext(Dispatchers.Main) {
                val remembered = res.data?.let {
                    if (it.hasValidCommunity()) it else null
                }?.toCommunityInfo()
                Logger.info(TAG, "getRememberCommunity data:${remembered}")

                if (remembered != null) {
                    updateCurrCommunity(remembered);
                    getAutoCheck()
                } else {
                    houseRefresh {
                        Logger.info(TAG, "houseRefresh")
                        val communityInfo = it.find { h -> h.hasAuthStatusTwo() }?.toCommunityInfo()
                        if (communityInfo != null) {
                            // Going through setCurrCommunity also saves the pick on the server and
                            // sends community_change.
                            setCurrCommunity(communityInfo)
                        } else {
                            updateCurrCommunity(communityInfo)
                        }
                    }
                };
            }
        }
    }

    /**
     * 刷新社区：当前社区为空，或 isRefreshHouse 为 true 且当前社区下没有房产时，重新选择社区。
     */
    override fun communityRefresh(isRefreshHouse: Boolean) {
        // Example: the current community is empty and the houses are H1 (status one) and H2
        // (status two). H1 is picked first, then replaced by H2, because an authorised house takes
        // priority.
        Logger.info(TAG, "communityRefresh isLogin:${isLogin}")
        if (!isLogin()) {
            return
        }
        var communityId = currCommunity?.communityId;

        if (communityId.isNullOrEmpty() || (isRefreshHouse && getHouseListByCommunityId(communityId).isEmpty())) {
            var houseInfo = getHouseList().filter { it.isAuthStatusOneOrTwo() }.toList().getOrNull(0)
            // 优先使用已认证房产所在的社区
            houseInfo = getHouseList(true).getOrNull(0) ?: houseInfo
            if (houseInfo != null) {
                val communityInfo = CommunityInfo(houseInfo.authCommunityId, houseInfo.authCommunityName)
                Logger.info(TAG, "communityRefresh setCurrCommunity:${communityInfo}")
                setCurrCommunity(communityInfo);
            }
        }
    }


    /**
     * The key uses the current userId, so the choice is stored per account. A null community
     * deletes the key and skips the face-key and theme loads.
     */
    internal fun updateCurrCommunity(currCommunity: CommunityInfo?) {
        Logger.debug(TAG, "updateCurrCommunity $currCommunity")
        this@LoginService.currCommunity = currCommunity
        _currentCommunity.value = currCommunity;
        val store = getAppStore()
        val key = "${COMMUNITY_INFO}_${userInfo?.userId}"
        currCommunity?.let {
            store.putObject(key, it)
            freshFaceKey()
            checkDarkTheme()
        } ?: store.remove(key)
    }


    override fun updateUserInfo(info: UserInfo) {
        userInfo = info
        _userInfo.value = info
        getAppStore().putObject(USER_INFO, info)
        EventBus.send("update_user_info")
    }

    /**
     * The cached value is loaded first so enable and isFirst answer at once. The network result is
     * applied only if the community has not changed meanwhile, but it is always stored under the
     * key for the community it was requested for.
     */
    private fun freshFaceKey() {
        if (userInfo == null || currCommunity == null) {
            return;
        }
        faceKeyCache()
        val communityId = currCommunity?.communityId
        val key = "${FACE_KEY}_${userInfo?.userId}_${communityId}"
        CoroutineScope(Dispatchers.Default).launch {
            val res: ResponseResult<FaceKeyInfo> = withContext(Dispatchers.Default) {
                try {
                    LoginApiService.getInstance().getFaceKeyInfo(communityId ?: "")
                } catch (e: Throwable) {
                    Logger.logException("apiCall", "request error", e)
                    ApiException.create(e).toResponseResult()
                }
            }
            if (communityId == currCommunity?.communityId) faceKeyInfo = res.data
            Logger.debug(TAG, "freshFaceKey ${currCommunity} ${faceKeyInfo}")
            res.data?.let { getAppStore().putObject(key, it) }
        }
    }

    private fun faceKeyCache() {
        if (userInfo == null || currCommunity == null) {
            return;
        }
        val key = "${FACE_KEY}_${userInfo?.userId}_${currCommunity?.communityId}"
        faceKeyInfo = getAppStore().getObject(key, FaceKeyInfo::class.java)
        Logger.debug(TAG, "faceKeyCache ${currCommunity} ${faceKeyInfo}")
    }

    /**
     * Logged-out users are sent to the welcome route. Codes 1 and 2 show the authorisation dialog,
     * 3 shows a toast, and only 0 runs callback.
     */
    override fun checkHousePermission(context: Context, callback: () -> Unit) {
        if (!isLogin()) {
            ARouter.getInstance().build("/login/go/welcome").navigation();
            return
        }
        when (currentHouseStatus()) {
            1, 2 -> showAuthHouseDialog(getCurrCommunity(), context)
            3 -> ToastUtil.showToastRes(context, R.string.CHECK_CHOOSE_SERVICE)
            else -> callback.invoke()
        }
    }

    /**
     * type is ignored; both flags come from the single face-key record for the current community.
     */
    override fun enable(type: String): Boolean {
        return faceKeyInfo?.isEnabled ?: false
    }

    override fun isFirst(type: String): Boolean {
        return faceKeyInfo?.isEnabledWithoutFace ?: false
    }

    override fun isUnAsset(): StateFlow<Boolean> = isUnAsset

    /**
     * 查询是否有未认证的资产
     */
    internal fun getAutoCheck() {
        // A failed request leaves the previous flag untouched; only a success overwrites it, with
        // a missing payload treated as false.
        if (userInfo == null) {
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            val res: ResponseResult<UnAuthAssetInfo> = withContext(Dispatchers.Default) {
                try {
                    LoginApiService.getInstance().hasUnAuthAsset()
                } catch (e: Throwable) {
                    Logger.logException("apiCall", "request error", e)
                    ApiException.create(e).toResponseResult()
                }
            }
            if (res.isSuccess) {
                _isUnAsset.value = res.data?.hasUnAsset ?: false
            }
            Logger.debug(TAG, "getAutoCheck ${res.data}")
        }
    }

    override fun isDarkTheme(): Boolean {
        return isDarkTheme
    }

    /**
     * 本地记录的深色模式
     */
    private fun darkThemeCache() {
        // Needs both user and community, because the flag is stored per pair.
        if (userInfo == null || currCommunity == null) {
            return;
        }
        val key = "${DARK_THEME}_${userInfo?.userId}_${currCommunity?.communityId}"
        updateDarkTheme(getAppStore().getBoolean(key, false))
    }

    /**
     * 服务端同步的深色模式
     */
    private fun checkDarkTheme() {
        // A failed request yields null data and so counts as light. The result is dropped if the
        // community changed while the request was running.
        if (userInfo == null || currCommunity == null) {
            return;
        }
        val communityId = currCommunity?.communityId
        CoroutineScope(Dispatchers.Default).launch {
            val res: ResponseResult<DarkThemeInfo> = withContext(Dispatchers.Default) {
                try {
                    LoginApiService.getInstance().getSkinTheme(communityId ?: "")
                } catch (e: Throwable) {
                    Logger.logException("apiCall", "request error", e)
                    ApiException.create(e).toResponseResult()
                }
            }
            val isDark = res.data?.isDarkTheme()
                ?: false
            Logger.debug(TAG, "${currCommunity} checkDarkTheme ${isDark}")
            if (communityId == currCommunity?.communityId) updateDarkTheme(isDark)
        }
    }

    private fun updateDarkTheme(isDark: Boolean) {
        // Unchanged values skip the store write and the dark_theme_changed event, so repeated
        // checks do not spam listeners.
        if (isDarkTheme != isDark) {
            isDarkTheme = isDark;
            // 更新本地数据
            val key = "${DARK_THEME}_${userInfo?.userId}_${currCommunity?.communityId}"
            getAppStore().putBoolean(key, isDark)
            EventBus.send("dark_theme_changed")
            Logger.debug(TAG, "${currCommunity} updateDarkTheme ${isDark}")
        } else {
            Logger.debug(TAG, "${currCommunity}  pass updateDarkTheme ${isDark}")
        }
    }

    private fun updateTokenCache(token: String?) {
        // Null is ignored so the flow keeps its last value; an empty string is still published,
        // which is how loginOutReset clears it.
        if (token != null) {
            tokenFlow.value = token
        }
    }

    override fun setNewToken(token: String) {
        // An empty token triggers a local-only logout, without the server call made by
        // logout.
        if (!token.isNullOrEmpty()) {
            getAppStore().putString(TOKEN, token)
            updateTokenCache(token)
        } else {
            loginOutReset()
        }
    }
}
