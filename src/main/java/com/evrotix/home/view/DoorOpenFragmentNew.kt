/*
 * Drives the door-access screen. Depending on login state, the current community and that
 * community's houses, it either shows an empty view with a call to action, or loads the
 * access-control list from DoorOpenApi into an AccessControlAdapter with an owner-card header
 * above it. initData subscribes to the community and house-list flows, the login, logout and
 * device bus events, and the shared tab LiveData, and most of these lead to refreshView(true).
 * Only loadHouseAuthState writes community, hasAuthHouse and hasHouse, so it must run before those
 * fields are read. pendingBluetoothOpen is set by pull-to-refresh and the door tab, and
 * tryAutoOpenBluetooth consumes it.
 */
package com.evrotix.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.network.RetrofitConfig
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.view.SpaceItemDecoration
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.EventReporter
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.launchAndCollectIn
import com.evrotix.home.R
import com.evrotix.home.manager.OwnerCardRequest
import com.evrotix.home.model.community.OwnerCardInfo
import com.evrotix.home.model.opendoor.AccessControlBean
import adapters.AccessControlAdapter
import api.DoorOpenApi
import bus.LiveDataBus
import click.ClickChecker
import databinding.DoorOpenBinding
import databinding.DoorOpenHeaderBinding
import helper.StatusTextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.DoorOpenViewModel

/**
 * ARouter path that callers build to reach this fragment.
 */
@Route(path = "/door_open/go/main")
class DoorOpenFragmentNew : BaseFragment<DoorOpenBinding>() {

    /**
     * Built on first use and needs requireContext(), so it is only valid once the fragment is
     * attached; loadAccessList is its only user.
     */
    private val apiService by lazy {
        RetrofitServiceManager(requireContext(), RetrofitConfig()).create(DoorOpenApi::class.java)
    }

    /**
     * Source of login state, the current community, the house list, user info and the change flows
     * used throughout.
     */
    private val loginService by lazy {
        ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
    }

    /**
     * Scoped to the hosting activity, so currentTab reflects tab selection made outside this
     * fragment.
     */
    private val viewModel: DoorOpenViewModel by activityViewModels()

    /**
     * Inflated once with no parent and never recreated; initView makes it the adapter header, and
     * the owner-card methods rewrite its views in place.
     */
    private val headerBinding by lazy {
        DoorOpenHeaderBinding.inflate(requireActivity().layoutInflater)
    }

    private val adapter by lazy {
        AccessControlAdapter().apply {
            addChildClickViewIds(
                R.id.expandView,
                R.id.keyGroup
            )
            // Only the two ids registered above reach this listener.
            setOnItemChildClickListener { _, view, position ->
                // skip fast repeated clicks
                if (ClickChecker.isFastClick()) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.expandView -> {
                        // Marks the row expanded and redraws every row; nothing here sets it back
                        // to false.
                        getItem(position).isExpend = true
                        notifyDataSetChanged()
                        EventReporter.onEvent("X12002002")
                    }

                    R.id.keyGroup -> {
                        // getItem(position) is used directly as the row index for this door.
                        val door = getItem(position)
                        Logger.info(logTag, "click keyGroup to open ${door.name}")
                        door.open(
                            hostActivity()
                        )
                        EventReporter.onEvent("X12002005")
                    }
                }
            }
        }

    }

    /**
     * Hands the list view to BaseFragment.
     */
    override fun getRecyclerView(): RecyclerView {
        return vBinding.recyclerView
    }

    /**
     * Calls super, then stops device discovery through IDeviceService.
     */
    override fun L0() {
        super.L0()
        val deviceService = ARouter.getInstance().navigation(IDeviceService::class.java) as IDeviceService
        Logger.info(logTag, "cancelDiscovery")
        deviceService.cancelDiscovery()
    }

    /**
     * Inflated without attaching; the fragment framework attaches the returned root.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DoorOpenBinding {
        return DoorOpenBinding.inflate(inflater, container, false)
    }

   

    /**
     * Current community from loginService; null when none is selected, which sends a null id to
     * the list request and "" to the owner-card calls.
     */
    private var community: CommunityInfo? = null

    /**
     * True when a house in the current community is authorized; selects the list branch of
     * refreshView.
     */
    private var hasAuthHouse: Boolean = false
    /**
     * True when a house in the current community is bound; used only when hasAuthHouse is false.
     */
    private var hasHouse: Boolean = false

    /**
     * Used when the list request fails or returns no rows. The default hidden=false shows the
     * explain group and hides the title, and an empty list clears any rows from a previous load.
     */
    private fun showEmptyState() {
        vBinding.refreshLayout.isRefreshing = false
        vBinding.toolbar.title = getString(R.string.door_access_control_list)
        highlightMenuItem?.isVisible = false
        updateHeaderVisibility()
        adapter.setNewInstance(arrayListOf())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadAccessList() {
        Logger.debug(logTag, "request")
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    apiService.getAccessControlList(community?.communityId)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.create(e).toResult()
                }
            }
            // Stops the spinner for every outcome.
            vBinding.refreshLayout.isRefreshing = false
            var validList: List<AccessControlBean>? = null
            if (result.isSuccess()) {
                validList = result.data
            }
            // A successful response with no rows takes the same path as a failure.
            if (!validList.isNullOrEmpty()) {
                vBinding.toolbar.title = getString(R.string.myfamily_open_door)
                // Worked out before the hasType filter, so a row dropped by the filter still
                // counts: for a list holding one Bluetooth row and one untyped non-Bluetooth row,
                // the menu is shown but only the Bluetooth row is listed.
                highlightMenuItem?.isVisible = validList.any { !it.isBluetoothType() }
                updateHeaderVisibility(true)
                validList = validList
                    .filter { it.hasType() }
                // Each row's Bluetooth state is refreshed before the adapter shows it.
                validList.forEach { it.refreshBluetoothState() }
                adapter.setNewInstance(validList.toMutableList())
                // Must follow setNewInstance because the auto-open searches adapter.data.
                tryAutoOpenBluetooth()
            } else {
                Logger.info(logTag, "getAccessControlList fail:${result.message}")
                showEmptyState()
            }
        }
    }

    /**
     * One-shot request to auto-open the first Bluetooth door after the next list load or on the
     * door tab.
     */
    private var pendingBluetoothOpen = false
    /**
     * Cancels the current owner-card subscription; replaced on each request and cleared in
     * onDestroy.
     */
    private var ownerCardDispose: (() -> Unit)? = null

    /**
     * Clears the flag before posting, so a second call within the delay posts nothing. If the
     * adapter has no Bluetooth row at that point, the request is used up and nothing opens.
     */
    private fun tryAutoOpenBluetooth() {
        if (pendingBluetoothOpen) {
            pendingBluetoothOpen = false
            Logger.info(logTag, "auto open bluetooth")
            vBinding.root.postDelayed({
                // After the 500 ms delay, returns early if the fragment is no longer attached to
                // an activity.
                val activity = activity ?: return@postDelayed
                adapter.data.find { it.isBluetoothType() }?.open(activity, forceOpen = false)
            }, 500L)
        }
    }
    /**
     * With checkAuth false (pull-to-refresh), the cached flags from the last loadHouseAuthState
     * decide the branch.
     */
    fun refreshView(checkAuth: Boolean = false) {
        Logger.debug(logTag, "fresh")
        if (checkAuth) loadHouseAuthState()
        if (hasAuthHouse) {
            setContentVisible(false)
            loadAccessList()
        } else {
            setContentVisible(true)
            // The empty view has three states: not logged in, no bound house, or bound but not yet
            // authorized.
            if (!loginService.isLogin()) {
                vBinding.emptyView.emptyText.setText(R.string.home_door_open_you_have_not_logined)
                vBinding.emptyView.emptyButton.visibility = View.VISIBLE
                vBinding.emptyView.emptyButton.setText(R.string.home_door_open_tologin)
                vBinding.emptyView.emptyButton.setOnClickListener {
                    ARouter.getInstance().build("/main/go/welcome").navigation()
                }
            } else if (hasHouse == false) {
                vBinding.emptyView.emptyText.setText(R.string.home_door_open_have_not_community)
                vBinding.emptyView.emptyButton.visibility = View.VISIBLE
                vBinding.emptyView.emptyButton.setText(R.string.home_door_open_tochoose)
                vBinding.emptyView.emptyButton.setOnClickListener {
                    // With a community selected, its id and name go to the city chooser; otherwise
                    // the community chooser opens.
                    if (community != null) {
                        ARouter.getInstance().build("/home/go/choose_city").withString(
                            "community_id",
                            community?.communityId
                        ).withString("page_from", "communityItem")
                            .withString("community_name", community?.communityName).navigation()
                    } else {
                        ARouter.getInstance().build("/community/go/choose").navigation()
                    }
                }
            } else {
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                vBinding.emptyView.emptyText.setText(R.string.door_access_control_waiting)
                vBinding.emptyView.emptyButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Set in initView; until then the ?. writes elsewhere do nothing.
     */
    private var highlightMenuItem: MenuItem? = null

    /**
     * Both flags are reset first, so with no community or a null house list both stay false. Each
     * flag needs a house whose communityId equals the current one.
     */
    fun loadHouseAuthState() {
        hasAuthHouse = false
        hasHouse = false
        community = loginService.getCurrentCommunity()
        if (community != null) {
            loginService.getHouseList()?.let { houseInfoList ->
                hasAuthHouse =
                    houseInfoList.any { it.communityId == community?.communityId && it.isAuthorized }
                hasHouse =
                    houseInfoList.any { it.communityId == community?.communityId && it.isBound }
            }
        }
        Logger.info(logTag, "freshDate community=$community hasAuthHouse=$hasAuthHouse hasHouse=$hasHouse")
    }
    /**
     * Does nothing without user info. Cancelling the previous subscription first means only the
     * latest response writes the header.
     */
    private fun loadOwnerCardInfo() {
        val ownerInfo = loginService.getUserInfo()
        if (ownerInfo != null) {
            ownerCardDispose?.invoke()
            OwnerCardRequest(requireContext())
                .getOwnerCardInfo(ownerInfo.userId, community?.communityId ?:"")
                .subscribe({ cardInfoList ->
                    Logger.info(logTag, "getOwnerCardInfo code:${cardInfoList.code}, msg:${cardInfoList.message}")
                    if (!cardInfoList.isSuccess()) {
                        Logger.warn(logTag, "getOwnerInfo fail:${cardInfoList.code}, ${cardInfoList.message}")
                        showDefaultHouseInfo(community)
                    } else {
                        // The response data is cast to a nullable list of OwnerCardInfo.
                        val cardInfoList = cardInfoList.data as List<OwnerCardInfo>?
                        if (cardInfoList.isNullOrEmpty()) {
                            Logger.warn(logTag, "cardInfoList is empty")
                            showDefaultHouseInfo(community)
                        } else {
                            // Only the first card is used.
                            val ownerCardInfo = cardInfoList.firstOrNull() ?: return@subscribe
                            Logger.info(logTag, "customType:${ownerCardInfo.customType}")
                            // The house must match both the current community and the first card's
                            // houseId; with no match, the default header is shown.
                            val houseInfo = loginService.getHouseList()
                                ?.filter {
                                    it.communityId == (community?.communityId ?: "")
                                }?.filter {
                                    it.houseId == ownerCardInfo.houseId
                                }?.firstOrNull()
                            if (houseInfo != null) {
                                headerBinding.avatar.setImageResource(R.drawable.ic_owner_avatar)
                                headerBinding.ownerName.text = ownerCardInfo.ownerName
                                headerBinding.houseAddress.text = "${ownerCardInfo.communityName}${ownerCardInfo.houseName}"
                                // An auditStatus of "1" shows the fixed pending label and pending
                                // drawables, whatever the customType.
                                if (houseInfo.auditStatus == "1") {
                                    headerBinding.identityStatus.text =
                                        "\u00B7 待审核"
                                    headerBinding.cardLayout.setBackgroundResource(R.drawable.bg_card_pending)
                                    headerBinding.cardIcon.setImageResource(R.drawable.ic_card_pending)
                                } else {
                                    headerBinding.identityStatus.text = StatusTextHelper.identityName(ownerCardInfo.customType.toInt())
                                    // customType "3" picks the type-three drawables; any other
                                    // value uses the default ones.
                                    if (ownerCardInfo.customType == "3") {
                                        headerBinding.cardLayout.setBackgroundResource(R.drawable.bg_card_type_three)
                                        headerBinding.cardIcon.setImageResource(R.drawable.ic_card_type_three)
                                    } else {
                                        headerBinding.cardLayout.setBackgroundResource(R.drawable.bg_card_default)
                                        headerBinding.cardIcon.setImageResource(R.drawable.ic_card_default)
                                    }

                                }
                            } else {
                                Logger.warn(logTag, "filterHouseInfo is empty")
                                showDefaultHouseInfo(community)
                            }
                        }
                    }
                }, { error ->
                    showDefaultHouseInfo(community)
                    Logger.warn(logTag, "getOwnerInfo errMsg:${error.message}")
                }).let { subscription -> ownerCardDispose = { subscription.unsubscribe() } }
        }
    }

    /**
     * Fallback header built from the first house in the given community, the user's name and the
     * house's identityType. If the community has no house, the header keeps whatever it showed
     * before.
     */
    private fun showDefaultHouseInfo(community: CommunityInfo?) {
        val ownerInfo = loginService.getUserInfo()
        val houseInfo = loginService.getHouseList()
            ?.filter {
                it.communityId == (community?.communityId ?: "")
            }?.firstOrNull()
        if (houseInfo != null) {
            headerBinding.avatar.setImageResource(R.drawable.ic_owner_avatar)
            headerBinding.ownerName.text = ownerInfo?.name ?: ""
            headerBinding.houseAddress.text = "${community?.communityName ?: ""}${houseInfo.houseName}"
            if (houseInfo.auditStatus == "1") {
                headerBinding.identityStatus.text = "\u00B7 待审核"
                headerBinding.cardLayout.setBackgroundResource(R.drawable.bg_card_pending)
                headerBinding.cardIcon.setImageResource(R.drawable.ic_card_pending)
            } else {
                headerBinding.identityStatus.text = StatusTextHelper.identityName(houseInfo.identityType.toInt())
                if (houseInfo.identityType == "3") {
                    headerBinding.cardLayout.setBackgroundResource(R.drawable.bg_card_type_three)
                    headerBinding.cardIcon.setImageResource(R.drawable.ic_card_type_three)
                } else {
                    headerBinding.cardLayout.setBackgroundResource(R.drawable.bg_card_default)
                    headerBinding.cardIcon.setImageResource(R.drawable.ic_card_default)
                }
            }
        }

    }

    /**
     * Also hides the binding's own empty view, on top of what BaseFragment hides.
     */
    override fun hideEmptyView() {
        super.hideEmptyView()
        vBinding.emptyView.root.visibility = View.GONE
    }

    /**
     * The parameter refers to the empty view: true shows it, hides the list and toolbar, and
     * disables pull-to-refresh; false does the reverse.
     */
    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            vBinding.emptyView.root.visibility = View.VISIBLE
            vBinding.recyclerView.visibility = View.GONE
            vBinding.toolbar.visibility = View.GONE
            vBinding.toolbar.title = getString(R.string.door_access_control_list)
            highlightMenuItem?.isVisible = false
            vBinding.refreshLayout.isEnabled = false
        } else {
            hideEmptyView()
            vBinding.recyclerView.visibility = View.VISIBLE
            vBinding.toolbar.visibility = View.VISIBLE
            vBinding.refreshLayout.isEnabled = true
        }
    }
    /**
     * hidden=true is passed after a successful list load and swaps the explain group for the
     * title. Every call also starts a new owner-card request.
     */
    private fun updateHeaderVisibility(hidden: Boolean = false) {
        loadOwnerCardInfo()
        headerBinding.explainGroup.visibility = if (hidden) View.GONE else View.VISIBLE
        headerBinding.doorOpenTitle.visibility = if (hidden) View.VISIBLE else View.GONE
    }

    override fun initData() {
        // An emission from either flow triggers a full refresh with the auth state reloaded.
        merge(loginService.communityFlow(), loginService.houseListFlow())
            .launchAndCollectIn(lifecycleScope) {
                Logger.info(logTag, "communityFlow or houseListFlow update $it")
                refreshView(true)
            }
        
        LiveDataBus.observe("logout", this) {
            Logger.info(logTag, "LiveDataBus EVENT_LOGOUT")
            refreshView(true)
        }
        LiveDataBus.observe("login", this) {
            Logger.info(logTag, "LiveDataBus EVENT_LOGIN")
            refreshView(true)
        }
        LiveDataBus.observe("device_update", this) {
            Logger.info(logTag, "LiveDataBus device update")
            refreshView(true)
        }
        // Observed on this fragment's lifecycle, like the bus observers above.
        viewModel.currentTab.observe(this) { tab ->
            Logger.info(logTag, "observe currentTab $tab")
            // Arms the auto-open only when the door tab is selected and the community has an
            // authorized house.
            if (tab == CustomTabView.TabId.TAB_DOOR && hasAuthHouse) {
                pendingBluetoothOpen = true
                tryAutoOpenBluetooth()
            }
        }
        LiveDataBus.observe("device_status_update", this) {
            Logger.info(logTag, "notifyDataSetChanged")
            // Repaints the existing rows only; nothing is fetched.
            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Top padding equal to the status-bar height keeps the content below it.
        vBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        vBinding.toolbar.inflateMenu(R.menu.menu_door_open)
        highlightMenuItem = vBinding.toolbar.menu.findItem(R.id.menu_highlight)
        highlightMenuItem?.isVisible = false
        vBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_highlight) {
                ARouter.getInstance().build("/door/go/door/highlight").navigation()
                EventReporter.onEvent("X12002003")
            }
            // Returning true consumes every menu click, including ids other than the highlight
            // item.
            true
        }
        val root = headerBinding.root

        // The header is attached before the adapter is set on the RecyclerView.
        adapter.setHeaderView(root)
        // Discovery is cancelled and the view refreshed from cached flags. The flag is set after
        // refreshView returns but before the launched request completes, so the load it starts can
        // still use it. When there is no authorized house, the flag stays armed for a later load.
        vBinding.refreshLayout.setOnRefreshListener {
            loginService.refreshData()
            (ARouter.getInstance().navigation(IDeviceService::class.java) as IDeviceService).apply {
                Logger.info(logTag, "cancelDiscovery")
                cancelDiscovery()
            }
            refreshView()
            EventReporter.onEvent("X12001004")
            pendingBluetoothOpen = true
        }
        vBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        vBinding.recyclerView.addItemDecoration(
            SpaceItemDecoration(20f)
        )
        vBinding.recyclerView.adapter = adapter
    }

    /**
     * Cancels any owner-card request still running so its callback cannot write to the header
     * after destruction.
     */
    override fun onDestroy() {
        ownerCardDispose?.invoke()
        ownerCardDispose = null
        super.onDestroy()
    }

    companion object
}
