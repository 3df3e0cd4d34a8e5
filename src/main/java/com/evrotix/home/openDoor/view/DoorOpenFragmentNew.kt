/*
 * Shows the access-control doors for the user's current community as a pull-to-refresh list, with
 * a header card for the user's house, or shows a placeholder with a login or authorization action
 * instead. Community and house-list flows, login, logout and device events, and swipe refresh all
 * go through refreshState, which recomputes the house flags and then either fetches the door list
 * or sets up the placeholder. A key tap that starts a Bluetooth open brings up a bottom sheet of
 * discovered devices, filled by discovery events; the chosen position goes back over the event bus
 * to open by that device. Nothing refreshes until the first onResume clears initPending, and
 * autoOpenBluetooth together with requestDone allows one automatic open per arming.
 */
package com.evrotix.home.openDoor.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.service.IDeviceService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.view.ListItemSpaceDecoration
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.openDoor.api.DoorOpenApiService
import com.evrotix.home.view.CustomTabView
import com.evrotix.home.view.adapter.ItemTextAdapter
import com.evrotix.home.viewModel.HomeViewModel
import opendoor.AccessControlAdapter
import app.event.ConsumableEvent
import app.event.EventBus
import app.device.DeviceInfo
import app.util.AppInfoUtil
import app.parking.model.ResidentTypeMapper
import com.afollestad.materialdialogs.callbacks.onDismiss
import databinding.HeaderBinding
import ui.binding.ListPageBinding
import ui.view.setDebouncedClickListener
import ui.binding.VisitorDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import com.belberio.evrotix.R

/**
 * Registered with ARouter under this path so other code can reach it by string; the class-wide
 * lint suppression covers the full-list notifyDataSetChanged redraws used below.
 */
@Route(path = "/door_open/go/old")
@SuppressLint("NotifyDataSetChanged")
class DoorOpenFragmentNew : BaseFragment<ListPageBinding>() {

    /**
     * 门禁功能api
     */
    private val apiService: DoorOpenApiService by lazy {
        HttpCentral.getCentral().createService(DoorOpenApiService::class.java)
    }
    /**
     * 登录服务
     */
    private val loginService: ILoginService by lazy {
        // Resolved on first use through ARouter's provider lookup by interface type, as is
        // deviceService below.
        ARouter.getInstance().navigation(ILoginService::class.java)
    }
    /**
     * 设备服务
     */
    private val deviceService: IDeviceService by lazy {
        ARouter.getInstance().navigation(IDeviceService::class.java)
    }
    /**
     * 首页viewModel，用于监听当前tab
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * header
     */
    private val headerBinding by lazy { HeaderBinding.inflate(requireActivity().layoutInflater).apply {
        // The header is inflated once with the activity's inflater, and that one view instance is
        // the adapter header for every refresh; the face-key button is debounced so quick repeat
        // taps navigate once.
        btnFaceKey.setDebouncedClickListener { ARouter.getInstance().build("/profile/go/faceKey").navigation() }
    } }
    /**
     * 是否第一次进入页面，如果是第一次初始化状态，不走监听刷新
      */
    private var initPending = true
    /**
     * 占位view
     */
    private val emptyViewBinding: VisitorDialogBinding by lazy { VisitorDialogBinding.bind(vBinding.stubView.inflate()) }
    /**
     * 蓝牙钥匙
     */
    private val bluetoothKeyDialogAdapter by lazy { ItemTextAdapter().apply {
        // Only the clicked position is sent, not the device; the choice handler in initData looks
        // it up again by index in this adapter's data, so the list must not be replaced between
        // the click and the handling.
        setOnItemClickListener { _, _, position ->
            EventBus.send("device_discovery_choice", ConsumableEvent(value = position))
            /**
             * 事件上报，选择蓝牙钥匙
             */
            ReportHelper.reportEvent("X12002008")
        }
    } }
    /**
     * 蓝牙钥匙
     */
    private val bluetoothKeyDialog: MaterialDialog by lazy { MaterialDialog(getHostActivity(), BottomSheet(LayoutMode.WRAP_CONTENT)).customView(R.layout.dialog_bluetooth_key).cancelable(true).onDismiss {
        // Every dismissal sends the discovery cancel event, including a device choice, because the
        // choice handler dismisses the sheet before it opens by device.
        Logger.debug(TAG, "onDismiss")
        EventBus.send("device_discovery_cancel")
    }.lifecycleOwner(this).apply {
        // Both views are looked up as nullable, so a layout without these ids gives a sheet with
        // no list or close button instead of a crash.
        val view: RecyclerView? = getCustomView().findViewById(R.id.deviceList)
        if (view != null) {
            view.addItemDecoration(ListItemSpaceDecoration(20f))
            view.adapter = bluetoothKeyDialogAdapter
        }
        val close = getCustomView().findViewById<View>(R.id.closeView)
        if (close != null) {
            close.setDebouncedClickListener {
                Logger.debug(TAG,"MaterialDialog close")
                dismiss()
            }
        }
    } }
    /**
     * 门禁适配器
     */
    private val adapter: AccessControlAdapter by lazy {
        val adapter = AccessControlAdapter()
        adapter.apply {
            // Only these two child ids reach the child click listener below; taps elsewhere on a
            // row are not handled here.
            addChildClickViewIds(R.id.expandView, R.id.keyGroup)
            // A click that AppInfoUtil.isFastClick() flags as a rapid repeat returns at once, so
            // no open or report happens for it.
            setOnItemChildClickListener { _, v, p ->
                if (AppInfoUtil.isFastClick()) {
                    return@setOnItemChildClickListener
                }
                val id = v.id
                if (id == R.id.expandView) {
                    // Expanding only ever sets the flag to true and redraws the whole list;
                    // nothing in this class collapses a row again.
                    adapter.getItem(p).isExpend = true
                    adapter.notifyDataSetChanged()
                    /**
                     * 上报事件
                     */
                    ReportHelper.reportEvent("X12002002")
                } else if (id == R.id.keyGroup) {
                    Logger.info(TAG, "click keyGroup to open ${adapter.getItem(p).name}")
                    // The open is tried first, with true, where the automatic open passes false;
                    // only when isBtOpenSuccess() then holds is the sheet shown, cleared so that
                    // stale devices from an earlier scan do not appear before discovery events
                    // fill it.
                    adapter.getItem(p).open2(getHostActivity(), true)
                    if (adapter.getItem(p).isBtOpenSuccess()) {
                        bluetoothKeyDialogAdapter.setNewInstance(mutableListOf())
                        bluetoothKeyDialog.show()
                        /**
                         * 上报事件
                         */
                        ReportHelper.reportEvent("X12002007")
                    }
                    /**
                     * 上报事件
                     */
                    ReportHelper.reportEvent("X12002005")
                }
            }
        }
    }

    /**
     * Null until initView inflates the menu; every later use goes through ?. for that reason.
     */
    private var highlightMenuItem: MenuItem? = null
    private var currentCommunity: CommunityInfo? = null
    /**
     * Both house flags are written only by updateCommunityAuthState and read by refreshState and
     * onResume.
     */
    private var hasAuthHouse: Boolean = false
    private var hasHouse: Boolean = false
    /**
     * Set after the first list response, success or failure, and never reset, so later auto-open
     * checks depend only on autoOpenBluetooth.
     */
    private var requestDone = false
    private var autoOpenBluetooth = false
    /**
     * Holds the unsubscribe action of the latest owner-card request, so a newer request or
     * destroying the view can cancel it.
     */
    private var ownerCardDispose: (() -> Unit)? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ListPageBinding {
        return ListPageBinding.inflate(layoutInflater, container, false)
    }

    private fun requestAccessControlList() {
        Logger.debug(TAG, "getAccessControlList")
        lifecycleScope.launch {
            // Any exception from the call is logged and turned into a failed result through
            // ApiException, so network errors take the same empty-state branch as a failed
            // response.
            val result = withContext(Dispatchers.IO) {
                try {
                    // With no current community an empty id is sent.
                    apiService.getAccessControls(currentCommunity?.communityId ?: "")
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // Runs back on the lifecycle scope's main thread after withContext, so view updates
            // are allowed from here on.
            vBinding.refreshLayout.isRefreshing = false
            requestDone = true
            val list = result.data
            // An empty list counts as failure: for example, a successful response with zero doors
            // shows the empty title and header, not the list.
            if (result.isSuccess && list != null && list.isNotEmpty()) {
                vBinding.toolbar.title = getString(R.string.door_open_title)
                // The highlight menu appears only when some door is not type two: [two, two] hides
                // it, [two, other] shows it; this check runs on the unfiltered list.
                highlightMenuItem?.isVisible = list.any { !it.isTypeTwo() }
                updateHeaderVisibility(true)
                // Entries failing isTypeValid are dropped, and each kept entry refreshes its
                // Bluetooth state before display.
                adapter.setNewInstance(list.filter { it.isTypeValid() }.onEach { it.refreshBtState() }.toMutableList())
                /**
                 * 门禁列表请求成功之后
                 * 尝试蓝牙钥匙自动开门
                 */
                Logger.debug(TAG, "getAccessControlList success")
                // Runs only on success, so an armed auto-open stays pending across failed loads.
                autoOpenBluetoothIfReady()
            } else {
                Logger.error(TAG, "getAccessControlList fail:" + result.message)
                showEmptyState()
            }
        }
    }

    /**
     * Unlike setEmptyViewVisible(true), this keeps the list and toolbar visible, showing only the
     * header in its explanation state.
     */
    private fun showEmptyState() {
        vBinding.refreshLayout.isRefreshing = false
        vBinding.toolbar.title = getString(R.string.door_open_title_empty)
        highlightMenuItem?.isVisible = false
        updateHeaderVisibility(false)
        adapter.setNewInstance(mutableListOf())
    }

    private fun bindCommunityHeader(communityInfo: CommunityInfo?) {
        val userInfo = loginService.getUserInfo()
        val houseList = loginService.getHouseList()
        // Picks the first house whose authCommunityId equals the community id, or the empty string
        // when there is no community; with no match the header keeps whatever it showed before.
        val filterHouseInfo =
            houseList?.filter { it.authCommunityId == (communityInfo?.communityId ?: "") }
                ?.firstOrNull()

        if (filterHouseInfo != null) {
            headerBinding.ivHeader.setImageResource(R.drawable.ic_header_avatar)
            headerBinding.tvName.text = userInfo?.nickName ?: ""
            headerBinding.tvAddress.text =
                "${communityInfo?.communityName ?: ""}${filterHouseInfo.authHouseInfo}"
            // Status "1" gets the pending text and drawables; any other status takes its label
            // from authType.
            if (filterHouseInfo.authStatus == "1") {
                headerBinding.tvStatus.text = "· 待审核"
                headerBinding.card.setBackgroundResource(R.drawable.bg_card_pending)
                headerBinding.ivStatus.setImageResource(R.drawable.ic_status_pending)
            } else {
                // authType must hold an integer string, since toInt throws NumberFormatException
                // otherwise.
                headerBinding.tvStatus.text =
                    ResidentTypeMapper.typeToLabel(filterHouseInfo.authType.toInt())

                // Only type "3" gets its own card and icon; every other type uses the default
                // pair.
                if (filterHouseInfo.authType == "3") {
                    headerBinding.card.setBackgroundResource(R.drawable.bg_card_type3)
                    headerBinding.ivStatus.setImageResource(R.drawable.ic_status_type3)
                } else {
                    headerBinding.card.setBackgroundResource(R.drawable.bg_card_default)
                    headerBinding.ivStatus.setImageResource(R.drawable.ic_status_default)
                }
            }
        }
    }

    /**
     * true hides the list and toolbar and turns off swipe refresh, leaving only the placeholder;
     * false reverses each of these.
     */
    private fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            emptyViewBinding.root.visibility = View.VISIBLE
            vBinding.recyclerView.visibility = View.GONE
            vBinding.toolbar.visibility = View.GONE
            vBinding.toolbar.title = getString(R.string.door_open_title_empty)
            highlightMenuItem?.isVisible = false
            vBinding.refreshLayout.isEnabled = false
        } else {
            showContentState()
            emptyViewBinding.root.visibility = View.GONE
            vBinding.recyclerView.visibility = View.VISIBLE
            vBinding.toolbar.visibility = View.VISIBLE
            vBinding.refreshLayout.isEnabled = true
        }
    }

    /**
     * Each call also restarts the owner-card request, so every list result, success or empty,
     * reloads the header card.
     */
    private fun updateHeaderVisibility(visible: Boolean) {
        loadOwnerCardInfo()
        headerBinding.explainGroup.visibility = if (visible) View.GONE else View.VISIBLE
        headerBinding.doorOpenTitle.visibility = if (visible) View.VISIBLE else View.GONE
        // The face-key row needs both a visible header and loginService.isFirst().
        val isShow = visible && loginService.isFirst()

        headerBinding.faceKeyGroup.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun autoOpenBluetoothIfReady() {
        // The flag is cleared before posting, so one arming produces at most one automatic open.
        if (requestDone && autoOpenBluetooth) {
            autoOpenBluetooth = false
            Logger.info(TAG, "auto open bluetooth")
            // The 10 ms post runs the open after the current message, once the adapter has the new
            // list.
            vBinding.root.postDelayed({
                // With the fragment detached from its activity the lambda returns and nothing
                // opens; only the first type-two door is tried.
                adapter.data.find { it.isTypeTwo() }?.open2(activity ?: return@postDelayed, false)
            }, 10)
        }
    }

    private fun refreshState(callAuth: Boolean) {
        // Calls that arrive before the first onResume, from flows or events registered in
        // initData, are dropped; onResume then does the first refresh itself.
        if (initPending) {
            return
        }
        Logger.debug(TAG, "fresh")
        // Swipe refresh passes false and reuses the flags from the previous computation.
        if (callAuth) {
            updateCommunityAuthState()
        }
        // Three outcomes: an authorized house loads doors; logged out shows login; logged in with
        // only a house in status one or two shows no-access; otherwise the authorization prompt
        // appears.
        if (hasAuthHouse) {
            setEmptyViewVisible(false)
            requestAccessControlList()
        } else {
            setEmptyViewVisible(true)
            if (!loginService.isLogin()) {
                /**
                 * 未登录
                 */
                emptyViewBinding.titleText.setText(R.string.door_open_not_login)
                emptyViewBinding.actionButton.visibility = View.VISIBLE
                emptyViewBinding.actionButton.setText(R.string.door_open_login)
                emptyViewBinding.actionButton.setOnClickListener {
                    ARouter.getInstance().build("/login/go/welcome").navigation()
                }
            } else {
                if (hasHouse) {
                    /**
                     * 小区已绑定房屋，没有任何门禁或者正在审核中
                     */
                    emptyViewBinding.titleText.setText(R.string.door_open_no_access)
                    // INVISIBLE, not GONE, keeps the button's space so the placeholder layout does
                    // not shift between states.
                    emptyViewBinding.actionButton.visibility = View.INVISIBLE
                } else {
                    /**
                     * 已登录，未在当前小区绑定房屋
                     */
                    showGotoAuth()
                }
            }
        }
    }

    private fun updateCommunityAuthState() {
        // Both flags are reset first, so with no current community or no house list both end up
        // false.
        hasAuthHouse = false
        hasHouse = false
        val currCommunity = loginService.getCurrCommunity()
        currCommunity?.let { community ->
            val ownerHouses = loginService.getHouseList()?.filter { it1 ->
                it1.authCommunityId == community.communityId
            }
            // hasAuthHouse needs a house passing hasAuthStatusTwo; hasHouse accepts status one or
            // two. A community with only a status-one house gives false and true, which leads to
            // the no-access placeholder.
            hasAuthHouse = ownerHouses?.any { it1 -> it1.hasAuthStatusTwo() } ?: false
            hasHouse = ownerHouses?.any { it1 -> it1.isAuthStatusOneOrTwo() } ?: false
        }
        // Stored even when null, so later requests and the header fall back to an empty community
        // id.
        currentCommunity = currCommunity
        Logger.info(TAG, "freshDate community=$currentCommunity hasAuthHouse=$hasAuthHouse hasHouse=$hasHouse")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Either flow emitting triggers a refresh; debounce(100) merges bursts, so a community
        // switch and a house list arriving 30 ms apart give one refreshState, 100 ms after the
        // last.
        merge(
            loginService.currentCommunityFlow()
                .onEach {
                    Logger.info(TAG, "community update:$it")
                },
            loginService.getHouseListFlow().onEach {
                Logger.info(TAG, "houseList update:${it.getOrNull(0)}, size:${it.size}")
            }
        )
            .debounce(100)
            .collectIn(lifecycleScope) {
                refreshState(true)
            }
        EventBus.observe("logout", this) {
            refreshState(true)
        }
        EventBus.observe("login", this) {
            refreshState(true)
        }
        EventBus.observe("device_update", this) {
            Logger.info(TAG, "LiveDataBus EVENT_DEVICE_UPDATE")
            refreshState(true)
        }
        EventBus.observe("device_discovery_update", this) {
            Logger.info(TAG, "LiveDataBus EVENT_DEVICE_DISCOVERY_UPDATE")
            // Discovery results are applied only while the sheet is open; update shows the
            // progress view and done hides it, and each replaces the device list.
            if (bluetoothKeyDialog.isShowing) {
                val view = bluetoothKeyDialog.getCustomView()
                // The !! throws if the sheet layout has no discoveryProgress view.
                view.findViewById<View>(R.id.discoveryProgress)!!.visibility = View.VISIBLE
                // The event value is cast without a check, so a value that is not a list throws
                // ClassCastException here.
                val list = it.value as List<DeviceInfo>?
                bluetoothKeyDialogAdapter.setNewInstance(list?.toMutableList())
            }
        }
        EventBus.observe("device_discovery_done", this) {
            Logger.info(TAG, "LiveDataBus EVENT_DEVICE_DISCOVERY_DONE")
            if (bluetoothKeyDialog.isShowing) {
                val view = bluetoothKeyDialog.getCustomView()
                view.findViewById<View>(R.id.discoveryProgress)!!.visibility = View.GONE
                val list = it.value as List<DeviceInfo>?
                bluetoothKeyDialogAdapter.setNewInstance(list?.toMutableList())
            }
        }
        EventBus.observe("device_discovery_cancel", this) {
            Logger.info(TAG, "LiveDataBus EVENT_DEVICE_DISCOVERY_CANCEL")
            // Only the first type-two door's discovery is cancelled.
            adapter.data.firstOrNull { it.isTypeTwo() }?.cancelBtDiscovery()
        }
        EventBus.observe("device_discovery_choice", this) {
            Logger.info(TAG, "LiveDataBus EVENT_DEVICE_DISCOVERY_CHOICE")
            // The sheet is dismissed first, which also sends the cancel event, and then the device
            // at the chosen index is opened; getOrNull ignores an index past the list's end.
            bluetoothKeyDialog.dismiss()
            adapter.data.firstOrNull { it.isTypeTwo() }?.let { bean ->
                bluetoothKeyDialogAdapter.data.getOrNull(it.value as Int)?.let { device ->
                    bean.openByDevice(getHostActivity(), device, System.currentTimeMillis())
                }
            }
        }
        // Switching to the door tab arms auto-open when an authorized house exists; if a list has
        // already loaded it opens now, otherwise it waits for the next successful list.
        homeViewModel.tab.observe(context as LifecycleOwner) {
            if (it == CustomTabView.TabId.TAB_DOOR) {
                Logger.info(TAG, "observe currentTab $it")
                if (hasAuthHouse) {
                    autoOpenBluetooth = true
                    autoOpenBluetoothIfReady()
                }
            }
        }
        EventBus.observe("device_status_update", this) {
            // Device status changes redraw every row so each door can show its current state.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        // Top padding equal to the status bar height keeps the toolbar below it.
        vBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        vBinding.toolbar.inflateMenu(R.menu.menu_door_open)
        highlightMenuItem = vBinding.toolbar.menu.findItem(R.id.menuHighlight)
        // Stays hidden until a successful list shows a door that is not type two.
        highlightMenuItem?.isVisible = false
        vBinding.toolbar.setOnMenuItemClickListener { view ->
            if (view.itemId == R.id.menuHighlight) {
                ARouter.getInstance().build("/door/go/door/highlight").navigation()
                ReportHelper.reportEvent("X12002003")
            }
            // Returning true marks every menu click as handled, even for other ids.
            true
        }
        adapter.apply {
            // The shared header view sits on top of the list in both the content and empty-list
            // states.
            setHeaderView(headerBinding.root)
        }
        // Houses and flags are refreshed, discovery is stopped, and auto-open is armed after
        // refreshState; the list request it starts completes later, so its success sees the flag
        // and opens.
        vBinding.refreshLayout.setOnRefreshListener {
            loginService.houseRefresh()
            deviceService.cancelDiscovery()
            refreshState(false)
            ReportHelper.reportEvent("X12001004")
            autoOpenBluetooth = true
        }
        vBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(requireContext())
            addItemDecoration(ListItemSpaceDecoration(20f))
            adapter = this@DoorOpenFragmentNew.adapter
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadOwnerCardInfo() {
        // With no user info the header is left unchanged; otherwise any earlier owner-card
        // subscription is cancelled before the new one starts, so only the latest response writes
        // the header.
        loginService.getUserInfo()?.let { info ->
            ownerCardDispose?.invoke()
            CommunityService(requireContext())
                .getOwnerInfo(
                    info.userId,
                    currentCommunity?.communityId ?: ""
                ).subscribe({
                    Logger.info(TAG, "getOwnerCardInfo code:${it.code}, msg:${it.message}")
                    // A failed response, an empty card list, no matching house and an error all
                    // fall back to bindCommunityHeader.
                    if (!it.isSuccess) {
                        Logger.error(TAG, "getOwnerInfo fail:${it.code}, ${it.message}")
                        bindCommunityHeader(currentCommunity)
                        return@subscribe
                    }
                    if (!it.data.isNullOrEmpty()) {
                        it.data?.firstOrNull()?.let { cardInfo ->
                            Logger.info(TAG, "customType:${cardInfo.custType}")
                            // The card's house must be in the current community and match the
                            // card's houseId.
                            val filterHouseInfo = loginService.getHouseList()
                                ?.filter { houseInfo ->
                                    houseInfo.authCommunityId == (currentCommunity?.communityId ?: "")
                                }
                                ?.filter { houseInfo -> houseInfo.authHouseId == cardInfo.houseId }
                                ?.firstOrNull()
                            if (filterHouseInfo != null) {
                                headerBinding.ivHeader.setImageResource(R.drawable.ic_header_avatar)
                                headerBinding.tvName.text = cardInfo.custName
                                headerBinding.tvAddress.text =
                                    "${cardInfo.communityName}${cardInfo.houseAddress}"
                                // The pending check uses the house list's status, while the label
                                // and type-"3" styling come from the card's custType, which must
                                // be an integer string for toInt.
                                if (filterHouseInfo.authStatus == "1") {
                                    headerBinding.tvStatus.text = "· 待审核"
                                    headerBinding.card.setBackgroundResource(R.drawable.bg_card_pending)
                                    headerBinding.ivStatus.setImageResource(R.drawable.ic_status_pending)
                                } else {
                                    headerBinding.tvStatus.text =
                                        ResidentTypeMapper.typeToLabel(cardInfo.custType.toInt())

                                    if (cardInfo.custType == "3") {
                                        headerBinding.card.setBackgroundResource(R.drawable.bg_card_type3)
                                        headerBinding.ivStatus.setImageResource(R.drawable.ic_status_type3)
                                    } else {
                                        headerBinding.card.setBackgroundResource(R.drawable.bg_card_default)
                                        headerBinding.ivStatus.setImageResource(R.drawable.ic_status_default)
                                    }
                                }
                            } else {
                                Logger.error(TAG, "filterHouseInfo is empty")
                                bindCommunityHeader(currentCommunity)
                            }
                        }
                    } else {
                        Logger.error(TAG, "cardInfoList is empty")
                        bindCommunityHeader(currentCommunity)
                    }
                }, {
                    bindCommunityHeader(currentCommunity)
                    Logger.error(TAG, "getOwnerInfo errMsg:${it.message}")
                }).let { subscription -> ownerCardDispose = { subscription.unsubscribe() } }
        }
    }

    override fun onPause() {
        super.onPause()
        // Bluetooth discovery is stopped whenever the fragment pauses.
        deviceService.cancelDiscovery()
    }

    override fun onDestroyView() {
        // Cancels the pending owner-card request so its callback does not run after the view is
        // destroyed.
        ownerCardDispose?.invoke()
        ownerCardDispose = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While no authorized house exists, each resume asks for a fresh house list; a new list
        // reaches the flow and refreshes the page.
        if (!hasAuthHouse) {
            Logger.info(TAG, "onResume houseRefresh")
            loginService.houseRefresh()
        }
        // Only the first resume refreshes here; later ones rely on the flows and events.
        if (initPending) {
            initPending = false
            refreshState(true)
        }
    }

    /**
     * With a known community, the button opens city selection carrying that community's id and
     * name and a page_from tag; with none, it opens community choice.
     */
    private fun showGotoAuth() {
        Logger.info(TAG, "gotoAuth currCommunity:$currentCommunity")
        emptyViewBinding.titleText.setText(R.string.door_open_not_auth)
        emptyViewBinding.actionButton.visibility = View.VISIBLE
        emptyViewBinding.actionButton.setText(R.string.door_open_go_auth)
        emptyViewBinding.actionButton.setOnClickListener {
            if (currentCommunity != null) {
                ARouter.getInstance().build("/home/go/choose_city")
                    .withString("community_id", currentCommunity?.communityId)
                    .withString("page_from", "communityItem")
                    .withString("community_name", currentCommunity?.communityName)
                    .navigation()
            } else {
                ARouter.getInstance().build("/community/go/choose").navigation()
            }
        }
    }


    companion object {

    }

}
