/*
 * Holds the state behind a profile screen: nickname, member-star points, a top menu, "my
 * services", "my orders" and a bottom list menu, exposed as LiveData values and lazily created
 * list adapters. loadProfileData starts the independent loads, each in its own viewModelScope
 * coroutine that calls the API on Dispatchers.IO and then updates adapters and LiveData back on
 * the scope's dispatcher. Item taps go through shared handlers that open a router string, send
 * tracking events and, for profile items, report the item key through the constructor callback.
 * profileItems is shared by the order list and the "all orders" button.
 */
package com.evrotix.profile

import profile.adapter.MyServiceAdapter
import profile.adapter.ProfileItemAdapter
import profile.adapter.ProfileShortAdapter
import profile.adapter.TopMenuAdapter
import profile.adapter.TopMenuGridAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import profile.binding.MemberTipBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.MemberPointInfo
import com.belberio.lib.common.utils.CommunityConfig
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.formatPhoneWithCode
import com.evrotix.profile.api.ProfileApiService
import com.evrotix.profile.api.bean.MyServiceItem
import com.evrotix.profile.api.bean.TopMenuItem
import delegate.LazyServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtil

/**
 * The callback receives the key of each tapped profile item, or an empty string when the item has
 * none; it runs after any navigation has been started.
 */
class ProfileViewModel(private val callback: (String) -> Unit) : ViewModel() {

    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    val profileService: IProfileService by LazyServiceDelegate(null, IProfileService::class)

    /**
     * Built on first access from loginService; loadProfileData collects its request flow and
     * refreshBottomMenu feeds it the fixed menu items.
     */
    val listMenuController: BottomListMenuController by lazy {
        BottomListMenuController(loginService)
    }


    /**
     * Starts as the logged-out placeholder and is replaced by refreshNickname with the value
     * resolveNickname returns.
     */
    val nickname = MutableLiveData("请登录")
    val memberPointInfo = MutableLiveData<MemberPointInfo?>()
    /**
     * Shown only for non-members; refreshPointsInfo clears it to an empty string when isMember is
     * true.
     */
    val pointsText = MutableLiveData("0")

    //是否是会员
    val isMember: Boolean
        get() = memberPointInfo.value?.showErrorTips == true

    //会员等级文案
    val memberLevelText = MutableLiveData("颗会员星")

    /**
     * True only while loadCardUrl waits for its request, and set back to false before the result
     * is handled, whether or not it succeeded.
     */
    val cardLoading = MutableLiveData(false)

    /**
     * Set by updateMyServiceList to true when the new list has at least one item and false when it
     * is empty.
     */
    val myServiceEmpty = MutableLiveData(false)

    val myServiceAdapter: MyServiceAdapter by lazy {
        MyServiceAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as MyServiceItem
                (item.getRouter() ?: "").toSchemeRouter().addAccessToken().start()
                // Tracking positions are 1-based, so the first tile is reported as 1.
                ReportManager.EventTracker.trackPersonalPageButtonClick(buttonName = item.getTitle() , buttonAreaType = "我的服务" , position + 1)
                // The extra application event is sent only when the item's event id is non-null
                // and non-empty.
                item.getEventId()?.takeIf { it.isNotEmpty() }?.let {
                    ReportManager.trackEventWithApplication(it)
                }
            }
        }
    }

    val myOrderEmpty = MutableLiveData(false)

    val myOrderAdapter: ProfileItemAdapter by lazy {
        ProfileItemAdapter().apply {
            // Besides the shared profile-item handling, which navigates and fires the callback,
            // this also sends the order event and the 1-based click position.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as ProfileItem
                onProfileItemClick(item)
                ReportManager.EventTracker.trackEvent(view.context, "X13013002", mapOf("title" to item.title.toString()))
                ReportManager.EventTracker.trackPersonalPageButtonClick(buttonName = item.title, buttonAreaType = "我的订单", position + 1)
            }
        }
    }

    /**
     * Rebuilds the order row from profileItems. The "allOrder" entry is left out of the row but
     * stays in profileItems for onAllOrderClick, and non-e-commerce communities get an empty list
     * whatever profileItems holds.
     */
    private fun updateMyOrderList() {
        val isEcommerce = CommunityConfig.isEcommerceCommunity(loginService.getCurrCommunity()?.communityId)
        val list = if (isEcommerce) {
            profileItems.filter { it.key != "allOrder" }.toMutableList()
        } else {
            ArrayList()
        }
        myOrderAdapter.setNewInstance(list)
        // True only when the community is e-commerce and profileItems has at least one entry, the
        // "allOrder" entry included.
        myOrderEmpty.value = if (isEcommerce && profileItems.isNotEmpty()) true else false
    }

    private fun updateMyServiceList(list: List<MyServiceItem>) {
        // Copies the input into a new list, so the adapter is never handed the caller's list.
        val newList = ArrayList<MyServiceItem>()
        newList.addAll(list)
        myServiceAdapter.setNewInstance(newList)
        myServiceEmpty.value = if (newList.isNotEmpty()) true else false
    }


    /**
     * The LiveData updates happen inside the callback that profileService.refreshPoint invokes.
     * memberPointInfo is written first because isMember and pointsValue read it back on the next
     * lines.
     */
    fun refreshPointsInfo() {
        profileService.refreshPoint {
            memberPointInfo.value = it
            //是否会员
            if (isMember) {
                this.pointsText.value = ""
                // Members see the balance tip text in place of a number, or an empty string when
                // the info or tip is null.
                this.memberLevelText.value = it?.pointBalanceTips ?: ""
            } else {
                this.pointsText.value = pointsValue
                this.memberLevelText.value = "颗会员星"
            }
        }
    }


    /**
     * Falls back to 0 when there is no info or no balance, so a null result shows "0".
     */
    private val pointsValue: String
        get() = "${memberPointInfo.value?.pointsBalance ?: 0}"

    fun refreshNickname() {
        nickname.value = resolveNickname()
    }

    /**
     * Tries the nickname first, then the user name, then the mobile number formatted with its
     * prefix. If the prefix is null that branch yields null and the login placeholder is returned;
     * the same happens when there is no user.
     */
    fun resolveNickname(): String {
        loginService.getUserInfo()?.let { user ->
            val name = when {
                user.nickName.isNotEmpty() -> user.nickName
                user.userName.isNotEmpty() -> user.userName
                else -> user.prefix?.formatPhoneWithCode(user.mobile)
            }
            if (name != null) {
                return name
            }
        }
        return "请登录"
    }

    val menuAdapterHorizontal: TopMenuGridAdapter by lazy {
        TopMenuGridAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as TopMenuItem
                onTopMenuItemClick(item, position)
            }
        }
    }

    val topMenuCount = MutableLiveData(0)

    /**
     * Used for short menus; loadTopMenu routes five or more items to menuAdapterHorizontal
     * instead.
     */
    val menuAdapter: TopMenuAdapter by lazy {
        TopMenuAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as TopMenuItem
                onTopMenuItemClick(item, position)
            }
        }
    }

    fun loadTopMenu() {
        viewModelScope.launch {
            // Any thrown error is logged and wrapped into a failed result, so the code below
            // always gets a result object and never sees the exception.
            val result = withContext(Dispatchers.IO) {
                try {
                    ProfileApiService.instance.getMyPageTopMenuList(
                        loginService.getCurrCommunity()?.communityId ?: "",
                        if (loginService.isDarkTheme()) "luxury" else "default"
                    )
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.wrap(e).toResponseResult()
                }
            }
            if (result.isSuccess) {
                result.data?.let {
                    // The size picks the layout: 4 items go to menuAdapter, 5 or more go to the
                    // grid adapter. The adapter not chosen keeps whatever it held before.
                    if (it.size >= 5) {
                        menuAdapterHorizontal.setList(it)
                    } else {
                        menuAdapter.setList(it)
                    }
                    // Updated only when data is non-null; a failed request leaves the old count in
                    // place.
                    topMenuCount.value = it.size
                }
            } else {
                Logger.error("ProfileViewModel", "getTopMenu error:${result.message}")
            }
        }
    }


    /**
     * Filled only by loadMyOrderList and cleared on every successful load, or when the user is
     * logged out or the community is not e-commerce.
     */
    private val profileItems = mutableListOf<ProfileItem>()

    private fun onTopMenuItemClick(item: TopMenuItem, position: Int) {
        item.extra?.getEventId()?.let { ReportManager.trackEventWithApplication(it) }
        ReportManager.EventTracker.trackPersonalPageButtonClick(buttonName = item.title, buttonAreaType = "积分权益", position + 1)
        // Joint-card items first write false under the current user id in the app store, then
        // either show the item's expiry message or, when it is empty, fetch the jump URL through
        // loadCardUrl.
        if (item.type == "JOINT_CARD_RIGHTS") {
            //记录当前用户缓存卡包的ID
            val userId = (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).getUserInfo()?.userId
            userId?.also { getAppStore().putBoolean(it, false) }
            if (!item.extra?.getExpMsg().isNullOrEmpty()) {
                ToastUtil.showToastWithDetail(item.extra?.getExpMsg())
            } else {
                loadCardUrl()
            }
        } else {
            (item.appPath ?: "").toSchemeRouter().addAccessToken().start()
        }
    }

    /**
     * Starts the top menu, service and order loads without waiting for each other, so they may
     * finish in any order. The bottom menu is refilled on every emission of the controller's flow.
     */
    fun loadProfileData() {
        Logger.debug("ProfileViewModel", "request")
        loadTopMenu()
        loadMyServiceList()
        loadMyOrderList()
        listMenuController.request().collectIn(viewModelScope) { profileList ->
            Logger.info("ProfileViewModel", "profileList.size: ${profileList.size}")
            profileAdapter.setList(profileList)
        }
    }

    val profileAdapter: ProfileShortAdapter by lazy {
        ProfileShortAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as ProfileItem
                onProfileItemClick(item)
            }
        }
    }

    fun loadCardUrl() {
        viewModelScope.launch {
            cardLoading.value = true
            val result = withContext(Dispatchers.IO) {
                try {
                    ProfileApiService.instance.getJointCardJumpUrl()
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.wrap(e).toResponseResult()
                }
            }
            cardLoading.value = false
            if (result.isSuccess) {
                // A successful response with null data, or with data whose app path is null, shows
                // the same generic error toast.
                result.data?.let {
                    if (it.getAppPath() != null) {
                        (it.getAppPath() ?: "").toSchemeRouter().addAccessToken().start()
                    } else {
                        ToastUtil.showToastWithDetail("服务异常，请稍后再试。")
                    }
                } ?: run {
                    ToastUtil.showToastWithDetail("服务异常，请稍后再试。")
                }
            } else {
                // On failure the server message is shown to the user and also logged.
                ToastUtil.showToastWithDetail(result.message)
                Logger.error("ProfileViewModel", "getCardJumpUrl error:${result.message}")
            }
        }
    }


    private fun onProfileItemClick(item: ProfileItem) {
        // Paths that start with "/" go through ARouter with the login_check flag set; any other
        // non-empty router string is opened as a scheme link with the access token.
        if (item.router?.isNotEmpty() == true) {
            if (item.router.startsWith("/")) {
                ARouter.getInstance()
                    .build(item.router).withBoolean("login_check", true)
                    .navigation()
            } else {
                (item.router ?: "").toSchemeRouter().addAccessToken().start()
            }
        }
        // Runs even when the item has no router, so the owner is told about every tap.
        callback(item.key ?: "")
    }

    fun loadMyOrderList() {
        viewModelScope.launch {
            val isEcommerce = CommunityConfig.isEcommerceCommunity(loginService.getCurrCommunity()?.communityId)
            // When logged out or not an e-commerce community, nothing is requested; the order list
            // is emptied at once and the coroutine ends early.
            if (!loginService.isLogin() || !isEcommerce) {
                profileItems.clear()
                updateMyOrderList()
                return@launch
            }
            val result = withContext(Dispatchers.IO) {
                try {
                    ProfileApiService.instance.getOrderCount()
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.wrap(e).toResponseResult()
                }
            }
            // A failed request only logs, so the previous profileItems and order row stay on
            // screen.
            if (result.isSuccess) {
                profileItems.clear()
                result.data?.map { it.toProfileItem() }?.let { profileItems.addAll(it) }
                updateMyOrderList()
            } else {
                Logger.error("ProfileViewModel", "getMyOrder error:${result.message}")
            }
        }
    }

    fun loadMyServiceList() {
        viewModelScope.launch {
            val communityId = loginService.getCurrCommunity()?.communityId
            val result = withContext(Dispatchers.IO) {
                try {
                    ProfileApiService.instance.getMyService(communityId ?: "")
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.wrap(e).toResponseResult()
                }
            }
            // A success with null data leaves the service list unchanged; only a failed request
            // falls back to the defaults.
            if (result.isSuccess) {
                Logger.info("ProfileViewModel", "getMyService size:${result.data?.size}")
                result.data?.let { updateMyServiceList(it) }
            } else {
                Logger.error("ProfileViewModel", "getMyService e:${result.message}")
                loadDefaultServices()
            }
        }
    }

    private fun loadDefaultServices() {
        // Defaults are used only when the adapter is empty, so a failed refresh never replaces
        // services that were already loaded.
        if (myServiceAdapter.data.size > 0) {
            return
        }
        val defaultList = ArrayList<MyServiceItem>().apply {
            add(MyServiceItem(title = Utils.getApp().getString(ProfileStringRes.myHouse), iconLocalUrl = "ic_my_house", router = "evrotix://native_page?needLogin=1&jump_url=%2Fhouse%2Fgo%2Fmy_house", eventId = "X13003001"))
            add(MyServiceItem(title = Utils.getApp().getString(ProfileStringRes.myActivity), iconLocalUrl = "ic_my_activity", router = "evrotix://native_page?needLogin=1&type=1&jump_url=%2Fhome%2Fgo%2Fcommunity_activity"))
        }
        updateMyServiceList(defaultList)
    }

    fun onAllOrderClick(view: View) {
        Logger.debug("ProfileViewModel", "onClickAllOrder")
        // Navigates only when the "allOrder" item exists and has a non-empty router; the tab click
        // is tracked either way.
        val temp = profileItems.firstOrNull { it.key == "allOrder" }?.takeIf { !it.router.isNullOrEmpty() }
        temp?.let { (it.router ?: "").toSchemeRouter().addAccessToken().start() }
        ReportManager.trackTabClick(afterTabName = "全部", afterSubTabName = "我的订单")
    }

    fun onMemberPointsClick(view: View) {
        // Uses the same showErrorTips test as isMember: when it is true a dialog explains the tip,
        // otherwise the points introduction page opens and a click at position 3 is tracked.
        if (memberPointInfo.value?.showErrorTips == true) {
            if (view.context is Activity) {
                showMemberTipDialog(view.context as Activity)
            }
        } else {
            "/h5-v1/act/member-points/introduce".resolveSchemeRouter().start()
            ReportManager.EventTracker.trackPersonalPageButtonClick(buttonName = "会员星说明", buttonAreaType = "个人信息", 3)
        }
    }

    fun updateAboutItem(hasNewVersion: Boolean) {
        // Only the first item with key "about" is changed, and just that row is redrawn; nothing
        // happens if no such item is in the list.
        profileAdapter.data.firstOrNull { it.key == "about" }?.let {
            it.tag = if (hasNewVersion) "新版本" else null
            profileAdapter.notifyItemChanged(profileAdapter.data.indexOf(it))
        }
    }

    fun showMemberTipDialog(activity: Activity) {
        // Returns at once for a finishing or destroyed activity, and no dialog is shown when
        // memberPointInfo is null.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        memberPointInfo.value?.let {
            val content = MemberTipBinding.inflate(LayoutInflater.from(activity))
            content.content.text = it.popupContent
            MaterialDialog(activity).show {
                title(text = it.popupTitle)
                customView(view = content.root)
                positiveButton(res = ProfileStringRes.confirm) { dismiss() }

                // The dialog can only be closed with the confirm button. Passing the activity as
                // lifecycle owner, when it is one, ties the dialog to that activity's lifecycle.
                cancelable(false)
                cancelOnTouchOutside(false)
                lifecycleOwner(activity as? LifecycleOwner)

            }
        }
    }

    fun refreshBottomMenu() {
        // ProfileItem.getMenuItems is called twice, so the controller and the adapter each get the
        // list from a separate call.
        listMenuController.addProfileItems(ProfileItem.getMenuItems())
        profileAdapter.setList(ProfileItem.getMenuItems())
    }


    companion object
}
