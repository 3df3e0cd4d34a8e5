/*
 * Runs the door-access tab: for the current community it either lists access-control entries under
 * an owner card header or shows an empty state that prompts login or community choice. refreshPage
 * is the hub. It does nothing until the first N0 call clears initPending. After that it is re-run
 * by the merged community and house-list flows, by login, logout and device events, and by
 * pull-to-refresh. A list load sets accessListLoaded, and autoOpenPending is set by a door-tab
 * selection or a refresh; once both are set, tryAutoOpenBluetooth opens the first Bluetooth-key
 * entry. Bluetooth device discovery runs through event-bus messages that fill a bottom-sheet
 * chooser, and choosing from it or dismissing it posts further events that are handled here.
 */
package com.evrotix.home.openDoor

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardstatus.StatusHelper
import clickguard.ClickGuard
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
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
import com.belberio.lib.common.service.bean.DeviceInfo
import com.belberio.lib.common.view.SpaceItemDecoration
import com.belberio.lib.network.ApiClient
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.launchCollect
import com.evrotix.home.manager.InviteCardApi
import com.evrotix.home.model.community.OwnerCardInfo
import com.evrotix.home.openDoor.model.AccessControlBean
import com.evrotix.home.view.CustomTabView
import com.evrotix.home.view.adapter.DeviceChoiceAdapter
import databinding.EmptyViewBinding
import databinding.HeaderBinding
import databinding.PrestoreCombineUnitItem
import doorapi.AccessApi
import doorlist.AccessControlAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livebus.EventBusHelper
import livebus.EventMessage
import res.R
import ui.view.setDebouncedClickListener
import viewmodel.CardViewModel

/**
 * Routed through ARouter by path, so other modules open this screen by that string rather than by
 * class reference.
 */
@SuppressLint("NotifyDataSetChanged")
@Route(path = "/door_open/go/main")
class DoorOpenFragmentNew:
    BaseFragment<PrestoreCombineUnitItem>() {
    /**
     * Both services are resolved through ARouter on first use, not at construction.
     */
    private val loginService: ILoginService by lazy {
        ARouter.getInstance().navigation(ILoginService::class.java)
    }
    private val deviceService: IDeviceService by lazy {
        ARouter.getInstance().navigation(IDeviceService::class.java)
    }

    /**
     * Current community, written only by refreshCommunityState; null when the login service
     * reports none, in which case both house flags stay false.
     */
    private var community: CommunityInfo? = null
    /**
     * True only when some house in the list has the current communityId and isAuth; it decides
     * whether the access list is requested and whether tab selection arms auto-open.
     */
    private var hasAuthHouse = false
    /**
     * True when some house of the current community isBound; when hasAuthHouse is false, it picks
     * between the "no community" and "no houses" empty texts.
     */
    private var hasHouse = false
    /**
     * Stays true until the first N0 call; while it is true, refreshPage returns immediately, so
     * flow or bus events that arrive earlier trigger no refresh.
     */
    private var initPending = true
    /**
     * Set when the first access-list request finishes, whether it succeeded or failed, and never
     * cleared afterwards.
     */
    private var accessListLoaded = false
    /**
     * Armed by a door-tab selection or a pull-to-refresh, and consumed once by
     * tryAutoOpenBluetooth.
     */
    private var autoOpenPending = false

    /**
     * Scoped to the activity, so currentTab is shared with the host's tab bar.
     */
    private val accessViewModel by activityViewModels<CardViewModel>()
    /**
     * Inflated once and reused as the adapter header; the owner card handlers write into these
     * same views.
     */
    private val headerBinding by lazy {
        HeaderBinding.inflate(requireActivity().layoutInflater).apply {
            faceKeyButton.setDebouncedClickListener(::openFaceKey)
        }
    }
    /**
     * Only the info icon and the open button report child clicks, and ClickGuard drops rapid
     * repeats of either.
     */
    private val adapter by lazy {
        AccessControlAdapter().apply {
            addChildClickViewIds(R.id.iv_info, R.id.btn_open_the_door)
            setOnItemChildClickListener { _, view, position ->
                if (ClickGuard.isFastClick()) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.iv_info -> {
                        // Sets a flag on the item and then redraws the whole list so its tip
                        // appears.
                        getItem(position).showTip = true
                        notifyDataSetChanged()
                        ReportHelper.reportEvent("X12002002")
                    }

                    R.id.btn_open_the_door -> {
                        val item = getItem(position)
                        Logger.info(TAGD, "click keyGroup to open ${item.name}")
                        // openDoor runs before needChooseDevice is read, so the open call decides
                        // whether a device must be picked. The chooser then opens with an empty
                        // list, which discovery-update events fill in later.
                        item.openDoor(hostContext, true)
                        if (item.needChooseDevice){
                            bluetoothKeyDialogAdapter.setNewInstance(arrayListOf())
                            bluetoothKeyDialog.show()
                            ReportHelper.reportEvent("X12002007")
                        }
                        ReportHelper.reportEvent("X12002005")
                    }
                }

            }
        }
    }
    /**
     * The stub is inflated on first access only; a ViewStub cannot be inflated twice, and the lazy
     * delegate keeps every later use on the same views.
     */
    private val emptyViewBinding by lazy {
        EmptyViewBinding.bind(vBinding.emptyStub.inflate())
    }
    /**
     * A tap does not open the door here; it posts the position on the event bus, and
     * onDeviceChoice maps it back onto this adapter's data.
     */
    private val bluetoothKeyDialogAdapter by lazy {
        DeviceChoiceAdapter().apply {
            setOnItemClickListener { _, _, position ->
                EventBusHelper.postMessage("device_discovery_choice", EventMessage(data = position))
                ReportHelper.reportEvent("X12002008")
            }
        }
    }

    /**
     * With a current community, the city chooser opens with that community's id and name; without
     * one, the plain community chooser opens.
     */
    private fun chooseCommunity(view: View) {
        if (community!=null){
            ARouter.getInstance().build("/home/go/choose_city")
                .withString("community_id", community?.communityId)
                .withString("page_from","communityItem")
                .withString("community_name", community?.communityName)
                .navigation()
        }else{
            ARouter.getInstance().build("/community/go/choose").navigation()
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return vBinding.recyclerView
    }

    /**
     * On the first call only, the override clears initPending and then runs a full refresh with a
     * community recheck. Clearing the flag first is required, because refreshPage returns while it
     * is still set.
     */
    override fun N0() {
        super.N0()
        if (initPending) {
            initPending = false
            refreshPage(true)
        }
    }


    /**
     * Both flags are reset before they are recomputed, so a missing community or house list leaves
     * them false. Example: current community c1 and houses [{c1, isAuth=false, isBound=true}] give
     * hasAuthHouse=false and hasHouse=true, which leads to the "no houses" empty state.
     */
    private fun refreshCommunityState() {
        hasAuthHouse = false
        hasHouse = false

        community = loginService.getCurrentCommunity()?.also { communityInfo ->
            val houseList = loginService.getHouseList()

            hasAuthHouse =
                houseList?.any {
                    it.communityId == communityInfo.communityId && it.isAuth
                } == true

            hasHouse = houseList?.any {
                it.communityId == communityInfo.communityId && it.isBound
            } == true
        }

        Logger.info(TAGD, "freshDate community=$community hasAuthHouse=$hasAuthHouse hasHouse=$hasHouse")
    }

    /**
     * Holds the unsubscribe action of the latest owner-card request; it is invoked before a new
     * request starts and in onDestroy.
     */
    private var cancelOwnerCardRequest: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun requestOwnerCardInfo() {
        // Runs only when user info exists; otherwise the header keeps its previous content. Any
        // pending request is cancelled first, so only the newest response writes to the header. A
        // null community sends an empty communityId.
        loginService.getUserInfo()?.let {
            cancelOwnerCardRequest?.invoke()
            val request = InviteCardApi(requireContext()).getOwnerCardInfo(
                it.userId,
                community?.communityId?:""
            ).subscribe(::onOwnerCardInfo, ::onOwnerCardError)
            cancelOwnerCardRequest = { request.unsubscribe() }
        }
    }

    /**
     * An unsuccessful response or an empty list falls back to showHouseInfo. Otherwise only the
     * first card is used, matched against the house list by current community and the card's
     * houseId.
     */
    private fun onOwnerCardInfo(response: BaseResponse<List<OwnerCardInfo>>) {
        Logger.info(TAGD, "getOwnerCardInfo code:" + response.code + ", msg:" + response.message)
        if (!response.isSuccess) {
            Logger.warn(TAGD, "getOwnerInfo fail:" + response.code + ", " + response.message)
            showHouseInfo(community)
            return
        }
        val cardInfoList = response.data
        if (cardInfoList.isNullOrEmpty()) {
            Logger.warn(TAGD, "cardInfoList is empty")
            showHouseInfo(community)
            return
        }
        response.data?.firstOrNull()?.let { cardInfo ->
            Logger.info(TAGD, "customType:${cardInfo.customType}")
            val filterHouseInfo = loginService.getHouseList()?.filter {
                it.communityId == (community?.communityId ?: "")
            }?.filter {
                it.houseId == cardInfo.houseId
            }?.firstOrNull()
            filterHouseInfo?.let {
                headerBinding.houseIcon.setImageResource(R.drawable.ic_home_building)
                headerBinding.ownerName.setText(cardInfo.ownerName)
                headerBinding.houseText.setText(cardInfo.communityName + cardInfo.houseName)
                // An auditStatus of "1" takes precedence over customType and sets the
                // pending-review text and audit drawables. Otherwise the text comes from
                // StatusHelper, and only customType "3" switches to the time-out drawables.
                if (it.auditStatus == "1"){
                    headerBinding.statusText.setText("· 待审核")
                    headerBinding.cardLayout.setBackgroundResource(R.drawable.face_key_audit)
                    headerBinding.statusIcon.setImageResource(R.drawable.ic_face_key_info_audit)
                }else{
                    headerBinding.statusText.setText(StatusHelper.getStatusText(cardInfo.customType.toInt()))
                    if (cardInfo.customType=="3"){
                        headerBinding.cardLayout.setBackgroundResource(R.drawable.face_key_time_out)
                        headerBinding.statusIcon.setImageResource(R.drawable.ic_face_key_info_time_out)
                    }else{
                        headerBinding.cardLayout.setBackgroundResource(R.drawable.face_key_normal)
                        headerBinding.statusIcon.setImageResource(R.drawable.ic_face_key_info)
                    }
                }
            }?:run {
                Logger.warn(TAGD, "filterHouseInfo is empty")
                showHouseInfo(community)
            }


        }
    }

    /**
     * A request error takes the same fallback as an unsuccessful response, so the header still
     * shows house data when any exists.
     */
    private fun onOwnerCardError(throwable: Throwable) {
        showHouseInfo(community)
        Logger.warn(TAGD, "getOwnerInfo errMsg:" + throwable.message)
    }


    private fun onLogoutEvent(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_LOGOUT")
        refreshPage(true)
    }

    private fun onLoginEvent(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_LOGIN")
        refreshPage(true)
    }

    /**
     * Dismissing the dialog runs its onDismiss, which posts device_discovery_cancel. The payload
     * is an index into the chooser's current list; an out-of-range index, or no Bluetooth-key
     * entry, opens nothing.
     */
    private fun onDeviceChoice(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_DEVICE_DISCOVERY_CHOICE")
        bluetoothKeyDialog.dismiss()
        adapter.data.firstOrNull { it.isBluetoothKey }?.let { keyGroup ->
            bluetoothKeyDialogAdapter.data.getOrNull(o.data as Int)
                ?.let { deviceInfo ->
                    keyGroup.openDoorWithDevice(hostContext, deviceInfo)
                }
        }
    }

    /**
     * Only a switch to the door tab while hasAuthHouse is true arms auto-open; any other tab
     * leaves autoOpenPending as it was.
     */
    private fun onTabChanged(id: CustomTabView.TabId) {
        Logger.info(TAGD, "observe currentTab $id")
        if (id == CustomTabView.TabId.TAB_DOOR && hasAuthHouse) {
            autoOpenPending = true
            tryAutoOpenBluetooth()
        }
    }

    /**
     * Both flags are required. If the tab is selected before the list loads, the flag stays armed
     * and the request's success path calls this again. The open is posted 10 ms later on the root
     * view's message queue instead of running inline.
     */
    private fun tryAutoOpenBluetooth() {
        if (accessListLoaded && autoOpenPending) {
            autoOpenPending = false
            Logger.info(TAGD, "auto open bluetooth")
            vBinding.root.postDelayed({ tryOpenBluetoothKey() }, 10)
        }
    }

    /**
     * Skipped when the fragment has no activity. Only the first Bluetooth-key entry in the adapter
     * is opened, passing false where a button tap passes true.
     */
    private fun tryOpenBluetoothKey() {
        activity?.let {
            adapter.data.firstOrNull { it.isBluetoothKey }?.openDoor(it, false)
        }
    }

    /**
     * Recomputes the community state and reloads the list, as login and logout do.
     */
    private fun onDeviceUpdate(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_DEVICE_UPDATE")
        refreshPage(true)
    }

    /**
     * Ignored unless the chooser is showing. It shows the progress bar and replaces the device
     * list with the event's payload.
     */
    private fun onDeviceDiscoveryUpdate(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_DEVICE_DISCOVERY_UPDATE")
        if (bluetoothKeyDialog.isShowing) {
            bluetoothKeyDialog.getCustomView().findViewById<View>(R.id.pb_open_the_door).visibility =
                View.VISIBLE
            bluetoothKeyDialogAdapter.setNewInstance(
                (o.data as List<DeviceInfo>).toMutableList()
            )
        }
    }

    /**
     * Same as a discovery update, except that the progress bar is hidden because the search has
     * finished.
     */
    private fun onDeviceDiscoveryDone(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_DEVICE_DISCOVERY_DONE")
        if (bluetoothKeyDialog.isShowing) {
            bluetoothKeyDialog.getCustomView().findViewById<View>(R.id.pb_open_the_door).visibility =
                View.GONE
            bluetoothKeyDialogAdapter.setNewInstance(
                (o.data as List<DeviceInfo>).toMutableList()
            )
        }
    }

    /**
     * Reached through the dialog's onDismiss event, so every way of closing the chooser cancels
     * discovery on the first Bluetooth-key entry.
     */
    private fun onDeviceDiscoveryCancel(o: EventMessage) {
        Logger.info(TAGD, "LiveDataBus EVENT_DEVICE_DISCOVERY_CANCEL")
        adapter.data.firstOrNull { it.isBluetoothKey }?.cancelDiscovery()
    }

    /**
     * Redraws every row, since the event does not say which entry changed.
     */
    private fun onDeviceStatusUpdate(event: EventMessage) {
        adapter.notifyDataSetChanged()
    }


    /**
     * Built on first use and bound to this fragment's lifecycle. Every dismissal, whether by the
     * close view or after a choice, posts device_discovery_cancel.
     */
    private val bluetoothKeyDialog by lazy {
        MaterialDialog(hostContext, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(R.layout.fragment_blue_tooth_key)
            .a(true)
            .onDismiss {
                Logger.debug(TAGD, "onDismiss")
                EventBusHelper.post("device_discovery_cancel")
            }
            .apply {
                lifecycleOwner(this@DoorOpenFragmentNew)
                getCustomView().findViewById<RecyclerView>(R.id.recyclerView)?.let {
                    it.addItemDecoration(SpaceItemDecoration(20f))
                    it.adapter = bluetoothKeyDialogAdapter
                }
                getCustomView().findViewById<View>(R.id.closeView)?.setDebouncedClickListener {
                    Logger.debug(TAGD, "MaterialDialog close")
                    dismiss()
                }
            }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrestoreCombineUnitItem {
        return PrestoreCombineUnitItem.inflate(inflater, container, false)
    }

    /**
     * With hasAuthHouse, the empty state is hidden and the list is requested. Otherwise the empty
     * view explains why: a logged-out user gets a login button; a logged-in user with no bound
     * house gets a community chooser; a user with a bound house that is not authorized gets text
     * only. checkCommunity=false reuses the cached flags.
     */
    private fun refreshPage(checkCommunity: Boolean = false) {
        if (initPending) return
        Logger.debug(TAGD, "fresh")
        if (checkCommunity) {
            refreshCommunityState()
        }
        if (hasAuthHouse) {
            toggleEmptyState(false)
            requestAccessControlList()
        } else {
            toggleEmptyState(true)
            if (!loginService.isLogin()) {
                //未登录
                emptyViewBinding.emptyText.setText(R.string.empty_no_login)
                emptyViewBinding.emptyButton.visibility = View.VISIBLE
                emptyViewBinding.emptyButton.setText(R.string.go_to_login)
                emptyViewBinding.emptyButton.setOnClickListener { openWelcomePage(it) }
            } else {
                if (!hasHouse){
                    emptyViewBinding.emptyText.setText(R.string.empty_no_community)
                    emptyViewBinding.emptyButton.visibility = View.VISIBLE
                    emptyViewBinding.emptyButton.setText(R.string.go_to_community)
                    emptyViewBinding.emptyButton.setOnClickListener { chooseCommunity(it) }
                }else{
                    emptyViewBinding.emptyText.setText(R.string.empty_no_houses)
                    emptyViewBinding.emptyButton.visibility = View.INVISIBLE
                }

            }
        }
    }

    private fun openWelcomePage(view: View?) {
        ARouter.getInstance().build("/main/go/welcome").navigation()
    }

    /**
     * The community and house-list flows are merged and debounced by 100 ms, so changes to both
     * within that window produce a single refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        Log.d(TAGD,"lazyTest doorTab initData")
        merge(
            loginService.getCommunityFlow(),
            loginService.getHouseListFlow()
        ).debounce(100L)
            .launchCollect(lifecycleScope) {
                Logger.info(TAGD, "communityFlow or houseListFlow update $it")
                refreshPage(true)
            }
        //登出
        EventBusHelper.observe("logout", this) { onLogoutEvent(it) }
        //登陆
        EventBusHelper.observe("login", this){ onLoginEvent(it) }

        //蓝牙设备更新
        EventBusHelper.observe("device_update",this){ onDeviceUpdate(it) }
        //蓝牙钥匙更新
        EventBusHelper.observe("device_discovery_update",this){ onDeviceDiscoveryUpdate(it) }
        //搜索完成
        EventBusHelper.observe("device_discovery_done",this){ onDeviceDiscoveryDone(it) }
        //选择开门取消
        EventBusHelper.observe("device_discovery_cancel",this){   onDeviceDiscoveryCancel(it)  }
        //开门选择
        EventBusHelper.observe("device_discovery_choice",this){ onDeviceChoice(it) }
        // Selecting the tab can trigger an auto-open of the Bluetooth key through onTabChanged.
        accessViewModel.currentTab.observe(this) { onTabChanged(it) }
        EventBusHelper.observe("device_status_update", this) {onDeviceStatusUpdate(it)}


        }

    /**
     * The root is padded by the status bar height. The highlight action stays hidden until a list
     * load decides whether any non-Bluetooth entry exists.
     */
    override fun initView() {
        vBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        vBinding.toolbar.inflateMenu(R.menu.menu_open_door)
        highlightItem = vBinding.toolbar.menu.findItem(R.id.action_highlight)
        highlightItem?.setVisible(false)
        vBinding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

        val ownerHeaderView = headerBinding.root
        adapter.setHeaderView(ownerHeaderView)
        vBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        vBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        vBinding.recyclerView.addItemDecoration(SpaceItemDecoration(20f))
        vBinding.recyclerView.adapter = adapter
    }

    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_highlight) {
            ARouter.getInstance().build("/door/go/door/highlight").navigation()
            ReportHelper.reportEvent("X12002003")
        }
        return true
    }

    private var highlightItem: MenuItem? = null
    /**
     * Refreshes the login and device services, then reloads using the cached flags.
     * autoOpenPending is set after the request has been launched, but the result only arrives
     * after the IO switch, so the success path still sees the flag. Without an authorized house
     * the flag stays armed until a later load.
     */
    private fun onRefresh() {
        loginService.refresh()
        deviceService.reset()
        refreshPage()
        ReportHelper.reportEvent("X12001004")
        autoOpenPending = true
    }

    /**
     * Returns the list to its empty form: refresh spinner off, base title, highlight hidden,
     * header in explanation mode, and no items.
     */
    private fun clearAccessControlList() {
        vBinding.refreshLayout.isRefreshing = false
        vBinding.toolbar.setTitle(R(R.string.ab_access_control))
        highlightItem?.setVisible(false)
        updateHeaderVisibility()
        adapter.setNewInstance(arrayListOf())
    }

    /**
     * Thrown errors become a ResponseResult through ApiException, so they take the same path as an
     * unsuccessful response. Success also requires non-empty data. The highlight action shows only
     * if some entry is not a Bluetooth key: [bt, bt] hides it, [bt, card] shows it. Only visible
     * entries are reset and shown.
     */
    private fun requestAccessControlList() {
        Logger.debug(TAGD, "getAccessControlList")
        lifecycleScope.launch {
            val data: ResponseResult<List<AccessControlBean>> = withContext(Dispatchers.IO) {
                try {
                    apiService.getAccessControlList(community?.communityId)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.create(e).toResult()
                }
            }
            vBinding.refreshLayout.isRefreshing = false
            accessListLoaded = true
            data.takeIf { it.isSuccess && !it.data.isNullOrEmpty() }?.let {
                vBinding.toolbar.setTitle(R(R.string.ab_access_control_only))
                highlightItem?.setVisible(!it.data?.all { it.isBluetoothKey }!!)
                updateHeaderVisibility(true)
                it.data?.filter { it.isVisible }?.onEach {
                    it.resetState()
                }?.toMutableList()?.let {
                    adapter.setNewInstance(it)
                }
                Logger.debug(TAGD, "getAccessControlList success")
                tryAutoOpenBluetooth()
            } ?: run {
                Logger.info(TAGD, "getAccessControlList fail:" + data.message)
                clearAccessControlList()
            }
        }
    }

    /**
     * Uses the first house of the given community, whatever its houseId, together with the
     * logged-in user's name. With no such house the header is left unchanged.
     */
    private fun showHouseInfo(community: CommunityInfo?) {
        val owner = loginService.getUserInfo()

        val filter = loginService.getHouseList()?.filter {
            it.communityId == (community?.communityId ?: "")
        }
        filter?.firstOrNull()?.let { info ->
            headerBinding.houseIcon.setImageResource(R.drawable.ic_home_building)
            headerBinding.ownerName.setText(owner?.userName ?: "")
            headerBinding.houseText.setText((community?.communityName ?: "") + info.houseName)

            if (info.auditStatus == "1"){
                headerBinding.statusText.setText("· 待审核")
                headerBinding.cardLayout.setBackgroundResource(R.drawable.face_key_audit)
                headerBinding.statusIcon.setImageResource(R.drawable.ic_face_key_info_audit)

            }else{
                headerBinding.statusText.setText(StatusHelper.getStatusText(info.customType.toInt()))
                if (info.customType== "3"){
                    headerBinding.cardLayout.setBackgroundResource(R.drawable.face_key_time_out)
                    headerBinding.statusIcon.setImageResource(R.drawable.ic_face_key_info_time_out)
                }else{
                    headerBinding.cardLayout.setBackgroundResource(R.drawable.face_key_normal)
                    headerBinding.statusIcon.setImageResource(R.drawable.ic_face_key_info)
                }
            }
        }
    }

    /**
     * Calls super and also hides the stub's content; the first access here inflates the stub.
     */
    override fun hideEmptyView() {
        super.hideEmptyView()
        emptyViewBinding.root.visibility = View.GONE
    }

    /**
     * The empty state hides the toolbar and list and disables pull-to-refresh, so a reload can
     * then come only from events or flows.
     */
    private fun toggleEmptyState(empty: Boolean) {
        if (empty) {
            emptyViewBinding.root.visibility = View.VISIBLE
            vBinding.recyclerView.visibility = View.GONE
            vBinding.toolbar.visibility = View.GONE
            vBinding.toolbar.setTitle(R(R.string.ab_access_control))
            highlightItem?.setVisible(false)
            vBinding.refreshLayout.isEnabled = false
        } else {
            hideEmptyView()
            vBinding.recyclerView.visibility = View.VISIBLE
            vBinding.toolbar.visibility = View.VISIBLE
            vBinding.refreshLayout.isEnabled = true
        }
    }

    /**
     * Every call also starts a new owner-card request. hasData=true shows the open-door title and,
     * when face keys are enabled, the face-key group; false shows the explanation group instead.
     */
    private fun updateHeaderVisibility(hasData: Boolean = false) {
        requestOwnerCardInfo()

        headerBinding.explainGroup.visibility = if (!hasData) View.VISIBLE else View.GONE
        headerBinding.doorOpenTitle.visibility = if (hasData) View.VISIBLE else View.GONE
        headerBinding.faceKeyGroup.visibility = if (hasData && loginService.isFaceKeyEnabled()) View.VISIBLE else View.GONE
    }


    /**
     * Created through the shared ApiClient on first request.
     */
    private val apiService by lazy { ApiClient.getInstance().create(AccessApi::class.java) }


    private fun openFaceKey(view: Button) {
        ARouter.getInstance().build("/profile/go/faceKey").navigation()
    }




    /**
     * Calls super, then resets the device service.
     */
    override fun I0() {
        super.I0()
        deviceService.reset()
    }

    /**
     * Cancels any pending owner-card request before super, so a late response cannot update the
     * header of a destroyed fragment.
     */
    override fun onDestroy() {
        cancelOwnerCardRequest?.invoke()
        cancelOwnerCardRequest = null
        super.onDestroy()
    }

    companion object {
    }


}
