/*
 * Shows the signed-in user's house with its residents, lets the user switch between the whole
 * house and its split sub-houses, and opens screens to invite, edit or review residents. initView
 * wires the UI and calls reloadAll, which clears the lists and runs requestHouse; a successful
 * fetch stores houseInfo and builds bunkHouses, then updateUI fills the header, the resident list
 * and the action buttons. Picking a sub-house sets bunkHouseInfo and loads that sub-house's
 * residents through requestBunk. Child screens opened with request code 1002, list events on the
 * bus, pull-to-refresh and a confirmed resident dialog all lead back to reloadAll.
 */
package com.evrotix.profile.house

import profile.adapter.BunkHouseAdapter
import profile.adapter.CustomerSelectAdapter
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.view.setDebouncedClickListener
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.belberio.lib.common.adapter.bean.CheckedItem
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.IdentityVerificationDialog
import com.belberio.lib.common.model.CheckInfo
import com.belberio.lib.common.model.CustomerRequest
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.BunkHouseInfo
import com.belberio.lib.common.service.bean.CustomerInfo
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.adapter.MyBunkListAdapter
import com.evrotix.profile.house.api.HouseApiService
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import profile.binding.CollapsingListBinding
import profile.binding.ListScreenBinding
import profile.binding.SingleTextBinding
import delegate.LazyServiceDelegate
import app.event.ConsumableEvent
import app.event.EventBus
import ui.refresh.ActivityHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R
import sheet.ShareLauncher
import app.util.AppInfoUtil

@Route(path = "/house/go/my_house")
class MyHouseActivity : BaseActivity(), ActivityHost {
    /**
     * Route extra naming one resident whose review dialog should open automatically;
     * autoShowCustomerDialog sets it to null once that resident is found, so it is acted on at
     * most once.
     */
    @Autowired(name = "authId")
    @JvmField
    var authId: String? = null

    /**
     * Route extra naming the house to load; onActivityResult replaces it with the "houseId" result
     * extra, which becomes null if that extra is absent.
     */
    @Autowired(name = "authHouseId")
    @JvmField
    var authHouseId: String? = null
    /**
     * Null until the first successful requestHouse, and null again if a successful response
     * carries no data, in which case updateUI shows the empty state.
     */
    private var houseInfo: MyHouseInfo? = null

    /**
     * Sub-house entry currently selected in the header list; updateUI resets it to the first entry
     * and onBunkItemClick changes it. It decides which house ID the work-order footer and the
     * resident dialog use.
     */
    private var bunkHouseInfo: BunkHouseInfo? = null
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    val binding: CollapsingListBinding by lazy { CollapsingListBinding.inflate(layoutInflater) }
    val headBinding: ListScreenBinding by lazy { ListScreenBinding.inflate(layoutInflater) }
    /**
     * Footer shown only for special houses; its click opens work-order creation with request code
     * 1003, which onActivityResult does not handle.
     */
    val footBinding: SingleTextBinding by lazy {
        SingleTextBinding.inflate(layoutInflater).apply {
            titleText.setDebouncedClickListener {
                ARouter.getInstance().build("/work_order/go/create")
                    .withString("community_id", houseInfo?.authCommunityId)
                    .withString(
                        "house_id",
                        if (null != bunkHouseInfo && bunkHouseInfo!!.isBunk()) bunkHouseInfo?.houseId else houseInfo?.authHouseId
                    ).withInt("classifyType", 1).navigation(this@MyHouseActivity, 1003)
                ReportManager.trackEventWithApplication("X13003010")
            }
        }
    }

    /**
     * Resident list adapter; updateUI adds the header and footer views to it, and reloadAll
     * removes them.
     */
    val adapter by lazy {
        CustomerSelectAdapter().apply {
            addChildClickViewIds(ProfileIdRes.btn_operate)
            setOnItemChildClickListener { _, _, position ->
                if (AppInfoUtil.isFastClick()) return@setOnItemChildClickListener
                showCustomerDialog(getItem(position))
                ReportManager.trackEventWithApplication("X13003009")
            }
        }
    }

    override fun getLayoutViews(): View = binding.root
    override fun getAnchorView(): View = binding.recyclerView

    /**
     * 初次数据加载
     */
    override fun initData() {
        EventBus.observe("house_list_operation", this) { onListOperation(it) }
        loginService.isUnAsset().collectIn(lifecycleScope) { isUnAsset ->
            if (isUnAsset != true) return@collectIn
            // The entered name from the dialog callback goes to verifyCredentials, which reports
            // the result.
            val dialog = IdentityVerificationDialog.create(this@MyHouseActivity)
            if (dialog.isShowing || dialog.isShown) return@collectIn
            dialog.build().apply {
                setCallback { name -> this@MyHouseActivity.verifyCredentials(name) }
            }.show()
        }
    }

    /**
     * 初始化view
     */
    override fun initView() {
        // The listeners are set before reloadAll so that the refresh spinner and the menu can be
        // driven by the first load.
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.addButton.setDebouncedClickListener {
            // Both branches do nothing and record no event while the house has not loaded yet.
            houseInfo?.let {
                // With split houses the user first picks an area from a bottom sheet; the picked
                // entry's data is passed as "bunkHouse", together with the whole house. Request
                // code 1002 makes a successful result reload the screen.
                if (it.hasSplitHouses()) {
                    val dialog =
                        MaterialDialog(this@MyHouseActivity, BottomSheet(LayoutMode.WRAP_CONTENT))
                    dialog.title(text = "你想邀请住户到哪个区域")
                    ShareLauncher.showBunkSheet(
                        dialog,
                        MyBunkListAdapter(
                            this@MyHouseActivity,
                            it.bunkHouses,
                            true
                        ) { index, _ ->
                            ARouter.getInstance()
                                .build("/house/go/house_hold")
                                .withSerializable(
                                    "house",
                                    houseInfo
                                )
                                .withSerializable(
                                    "bunkHouse",
                                    it.bunkHouses?.get(index)?.data
                                ).navigation(
                                    this@MyHouseActivity, 1002
                                )
                        })
                    // Ties the sheet to this activity's lifecycle so it is closed with the
                    // activity.
                    dialog.lifecycleOwner(this@MyHouseActivity)
                    dialog.show()
                } else {
                    ARouter.getInstance()
                        .build("/house/go/house_hold")
                        .withSerializable(
                            "house",
                            houseInfo
                        )
                        .navigation(
                            this@MyHouseActivity, 1002
                        )
                }
                ReportManager.trackEventWithApplication("X13003004")
            }

        }

        binding.backButton.setDebouncedClickListener {
            // Same pick-then-navigate pattern as the add button, but the edit screen gets only a
            // house ID and is opened without a request code, so its result never reaches
            // onActivityResult. The event below is recorded even when houseInfo is null.
            if (houseInfo?.hasSplitHouses() == true) {
                val bottomSheet = BottomSheet(LayoutMode.WRAP_CONTENT)
                val dialog = MaterialDialog(this, bottomSheet)
                dialog.title(text = "你想编辑哪个区域的住户")
                ShareLauncher.showBunkSheet(
                    dialog,
                    MyBunkListAdapter(this, houseInfo?.bunkHouses, false) { index, _ ->
                        ARouter.getInstance()
                            .build("/house/go/edit_house_hold")
                            .withString(
                                "authHouseId",
                                houseInfo?.bunkHouses?.get(index)?.data?.houseId
                            )
                            .navigation()

                    })
                dialog.lifecycleOwner(this)
                dialog.show()
            } else {
                ARouter.getInstance().build("/house/go/edit_house_hold")
                    .withString("authHouseId", houseInfo?.authHouseId)
                    .navigation()
            }
            ReportManager.trackEventWithApplication("X13003003")
        }
        // Starts the first load. houseRefresh on the login service also runs on every
        // pull-to-refresh.
        reloadAll()
        loginService.houseRefresh()
    }

    /**
     * Runs the name check off the main thread and converts any thrown error into a failed
     * ResponseResult, so the coroutine always reaches the dialog handling. The check passes only
     * when the call succeeds, data is present and isCheckRes is true; any other outcome shows the
     * failure dialog.
     */
    private fun verifyCredentials(name: String) {
        showLoadingDialog()
        lifecycleScope.launch {
            val result: ResponseResult<CheckInfo> = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.checkCustomerName(CustomerRequest(name))
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            dismissDialog()
            IdentityVerificationDialog.create(this@MyHouseActivity).dismiss()
            val res = result.data
            if (result.isSuccess && res != null && res.isCheckRes) {
                ToastUtils.showShort(getString(R.string.check_customer_name_success))
            } else {
                MaterialDialog(this@MyHouseActivity).apply {
                    title(R.string.check_customer_name_failed)
                    message(R.string.check_customer_name_fail_to_join)
                    positiveButton(R.string.know) { dismiss() }
                    lifecycleOwner(this@MyHouseActivity)
                }.show()
            }
        }
    }

    /**
     * 请求数据
     */
    private fun requestHouse() {
        Logger.debug(TAG, "request")
        // The request runs on the IO dispatcher and the UI is updated after it returns. Because
        // the coroutine is in lifecycleScope, it is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val result: ResponseResult<MyHouseInfo> = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.getMyHouseInfo(authHouseId)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // The spinner is stopped on both success and failure so it never stays on after a
            // request.
            binding.refreshLayout.isRefreshing = false
            if (result.isSuccess) {
                houseInfo = result.data
                // The list stays empty when there are no split houses, so bunkHouses is then set
                // to an empty list instead of keeping any server value.
                val checkedItems: MutableList<CheckedItem<BunkHouseInfo>> = mutableListOf()
                if (houseInfo?.hasSplitHouses() == true) {
                    // With split houses the first entry is a made-up item for the whole house,
                    // using authHouseId and created already checked. The split houses follow in
                    // server order. For two split houses this gives three entries, with the first
                    // one selected.
                    checkedItems.add(
                        BunkHouseInfo(
                            houseInfo?.authHouseId,
                            null,
                            "原房屋",
                            houseInfo?.authHouseType
                        ).toCheckedItem(true)
                    )
                    result.data?.splitHouses?.forEach { splitHouse ->
                        checkedItems.add(splitHouse.toCheckedItem())
                    }
                }
                houseInfo?.bunkHouses = checkedItems
                updateUI()
            } else {
                Logger.error(TAG, result.message)
                // The retry action on the error view runs the full reload, not just this request.
                showErrorView {
                    reloadAll()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    /**
     * Replaces the resident list with the residents of one sub-house; the header, footer and
     * houseInfo.customerInfos stay as they are. A failure shows the same full-reload error view as
     * requestHouse.
     */
    fun requestBunk(houseId: String?) {
        Logger.debug(TAG, "requestBunk $houseId")
        lifecycleScope.launch {
            val result: ResponseResult<List<CustomerInfo>> = withContext(Dispatchers.IO) {
                try {
                    HouseApiService.instance.listHouseCustomers(houseId.orEmpty())
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            binding.refreshLayout.isRefreshing = false
            if (result.isSuccess) {
                adapter.setList(result.data)
            } else {
                Logger.error(TAG, result.message)
                showErrorView {
                    reloadAll()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.info(TAG, "requestCode ==$requestCode | resultCode == $resultCode | data == $data")
        // Only request code 1002 (add household, other house) is handled, and only when the child
        // screen returns RESULT_OK.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            authHouseId = data?.getStringExtra("houseId")
            reloadAll()
        }
    }

    /**
     * Resets the screen to a loading state before fetching: spinner on, menu group 0 hidden,
     * content and buttons hidden, header and footer detached. updateUI shows them again only after
     * a successful load.
     */
    private fun reloadAll() {
        binding.refreshLayout.isRefreshing = true
        binding.toolbar.menu.setGroupVisible(0, false)
        binding.contentLayout.isVisible = false
        adapter.removeAllHeaderView()
        adapter.removeAllFooterView()
        freshData()
    }

    private fun freshData() {
        Logger.debug(TAG, "fresh")
        hideStateView()
        // Empties the resident list so stale residents are not shown while the new request is
        // running.
        adapter.setList(arrayListOf())
        requestHouse()
    }

    fun onBunkSelected(houseId: String?) {
        // A null ID does not start a request, but onBunkItemClick has already changed the
        // selection and bunkHouseInfo by then.
        if (houseId != null) {
            binding.refreshLayout.isRefreshing = true
            requestBunk(houseId)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onListOperation(event: ConsumableEvent) {
        Logger.info(TAG, "LiveDataBus EVENT_HOUSE_LIST_OPERATION update")
        reloadAll()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == ProfileIdRes.menu_other_house) {
            Logger.debug(TAG, "goto otherHouse")
            ARouter.getInstance().build("/house/go/other_house")
                .withString("houseId", houseInfo?.authHouseId)
                .navigation(this, 1002)
            ReportManager.trackEventWithApplication("X13003007")
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    private fun updateUI() {
        // With no house, the page-state view takes over and its action depends on
        // currentHouseStatus: 1 opens community choice, 2 opens city choice for the current
        // community if there is one, and 3 shows a tip. Any other status makes the button do
        // nothing.
        if (houseInfo == null) {
            stateViewController().setPageState(1)
                .setMessage(ProfileStringRes.no_house_title)
                .setActionButton(R.string.no_house_action) {
                    when (loginService.currentHouseStatus()) {
                        1 -> {
                            ARouter.getInstance()
                                .build("/community/go/choose")
                                .withString("page_from", "from_my_house")
                                .navigation()
                        }

                        2 -> {
                            loginService.getCurrCommunity()?.let {
                                ARouter.getInstance().build("/home/go/choose_city")
                                    .withString("community_id", it.communityId)
                                    .withString("community_name", it.communityName)
                                    .withString("page_from", "communityItem")
                                    .navigation()
                            }
                        }

                        3 -> {
                            app.util.ToastUtil.showToastRes(this, R.string.house_status_tip)
                        }
                    }
                }
                .resetState()
            return
        }
        binding.toolbar.menu.setGroupVisible(0, true)
        binding.toolbar.menu.findItem(ProfileIdRes.menu_other_house)?.isVisible = true
        headBinding.textView.text = houseInfo?.houseInfo
        // The sub-house header is shown only when the house has split houses, which matches when
        // requestHouse filled bunkHouses.
        headBinding.textView2.isVisible = houseInfo != null && houseInfo!!.hasSplitHouses()
        headBinding.headerLayout.isVisible = houseInfo != null && houseInfo!!.hasSplitHouses()
        // A new header adapter is built on every update, so the selection always starts at the
        // first entry. That entry is the whole-house item when there are split houses; with an
        // empty list bunkHouseInfo becomes null.
        headBinding.recyclerView.adapter =
            BunkHouseAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    onBunkItemClick(this, position)
                }
                setList(houseInfo?.bunkHouses)
                bunkHouseInfo = houseInfo?.bunkHouses?.firstOrNull()?.data
            }

        adapter.run {
            setHeaderView(headBinding.root)
            setCusType(houseInfo?.authType)
            setList(houseInfo?.customerInfos)
            // The work-order footer is attached only for special houses and is removed otherwise,
            // because the adapter keeps its footer from one update to the next.
            if (houseInfo?.isSpecialHouse == true) {
                setFooterView(footBinding.root)
            } else {
                removeAllFooterView()
            }
        }
        // isAdmin shows the add button and hasCustomer shows the edit button; if either is true,
        // the content layout is shown and the list gets 70dp of bottom padding, otherwise the
        // padding is 0.
        val isAdmin = houseInfo?.isAuthorized ?: false
        val hasCustomer = houseInfo?.hasVerifiedCustomer ?: false
        binding.contentLayout.isVisible = isAdmin || hasCustomer
        binding.addButton.isVisible = isAdmin
        binding.backButton.isVisible = hasCustomer
        binding.recyclerView.setPadding(
            0,
            0,
            0,
            if (isAdmin || hasCustomer) AppInfoUtil.dp2px(this, 70f) else 0
        )
        // Runs last, so the resident list and bunkHouseInfo are already set when the dialog opens.
        autoShowCustomerDialog()
    }

    // Single selection: uncheck the previous bunk, check the clicked one and load its customers
    private fun onBunkItemClick(bunkAdapter: BunkHouseAdapter, position: Int) {
        val item = bunkAdapter.getItem(position)
        // Tapping the entry that is already selected does nothing, which avoids a repeat request.
        if (item.checked) return
        bunkAdapter.data.forEachIndexed { index, checkedItem ->
            if (checkedItem.checked) {
                checkedItem.checked = false
                bunkAdapter.notifyItemChanged(index)
            }
        }
        item.checked = true
        bunkAdapter.notifyItemChanged(position)
        bunkHouseInfo = item.data
        onBunkSelected(item.data?.houseId)
    }

    /**
     * Same steps as the end of initView.
     */
    private fun onRefresh() {
        reloadAll()
        loginService.houseRefresh()
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackEventWithApplication("X13003002")
    }

    fun autoShowCustomerDialog() {
        // Does nothing until both the route's authId and a loaded house exist; an authId with no
        // matching resident is kept for a later reload.
        val qId = authId ?: return
        val data = houseInfo ?: return
        data.customerInfos?.filter {
            qId == it.authId
        }?.firstOrNull()?.let { authCus ->
            authId = null
            // Values are compared as strings, so numeric and string fields behave the same; for
            // example authStatus 1, custType 2 and house authType 0 open the dialog, while
            // custType 0 does not.
            if ("1" == authCus.authStatus.toString() && "0" != authCus.custType.toString() && "0" == houseInfo?.authType.toString()) {
                showCustomerDialog(authCus)
            }
        }
    }

    /**
     * The dialog gets the resident and the currently selected sub-house; confirming it reloads the
     * whole screen. If the builder returns no dialog, nothing is shown.
     */
    fun showCustomerDialog(customerInfo: CustomerInfo?) {
        val dialog = CheckHouseHoldDialog.Builder(this)
            .setData(customerInfo, bunkHouseInfo)
            .setOnConfirmListener(object : CheckHouseHoldDialog.OnConfirmListener {
                override fun onConfirm() {
                    reloadAll()
                }
            }).getDialog()
        dialog?.show()
    }

    companion object

}
