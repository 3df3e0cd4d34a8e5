/*
 * Shows the current community's highlighted access-control groups as a list and lets the user pin
 * or unpin each device. Loading runs the request on the IO dispatcher, flattens each highlighted
 * group into a header row followed by its device rows, and hands that list to the adapter. A
 * failed load shows an error view with a reload action. A pin tap posts the toggled flag and, on
 * success, broadcasts "device_update" and reloads, so the pinned state shown always comes from the
 * server.
 */
package com.evrotix.home.openDoor.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.api.DoorOpenApiService
import com.evrotix.home.openDoor.model.AccessControlBeanHead
import com.evrotix.home.openDoor.model.DeviceBeanContent
import com.evrotix.home.openDoor.model.OnTopRequest
import adapter.ItemViewType
import delegate.LazyServiceDelegate
import com.belberio.evrotix.R
import app.event.EventBus
import app.util.ToastUtil
import ui.binding.DecorateFragmentBinding
import ui.refresh.ActivityHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/door/go/door/highlight")
class DoorHighlightActivity : BaseActivity(), ActivityHost {
    private val viewBinding by lazy { DecorateFragmentBinding.inflate(layoutInflater) }

    private val adapter by lazy { DoorOpenListAdapter() }
    /**
     * Built on first use; the !! throws if createService returns null.
     */
    private val apiService: DoorOpenApiService by lazy {
        RetrofitServiceManager(this, BaseUrlProvider())
            .createService(DoorOpenApiService::class.java)!!
    }

    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    override fun getAnchorView(): View = viewBinding.recyclerView

    override fun initData() {
        startRefresh()
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DoorHighlightActivity)
            adapter = this@DoorHighlightActivity.adapter
        }

        // Only DeviceBeanContent rows react, because header rows fail the cast and return early.
        // The flag sent is the opposite of the row's isOnTop: isOnTop 1 sends 0 (unpin), and any
        // other value sends 1 (pin).
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? DeviceBeanContent ?: return@setOnItemChildClickListener
            val isHigh = if (item.isOnTop == 1) 0 else 1
            when (view.id) {
                R.id.upButton, R.id.downButton -> { //置顶、取消置顶
                    setHighlight(item.deviceId, isHigh)
                    ReportHelper.reportEvent("X12002004")
                }
            }
        }

        viewBinding.refreshLayout.setOnRefreshListener {
            startRefresh()
        }
    }

    /**
     * Both the first load and pull-to-refresh come here; the spinner is turned on here and cleared
     * by the loader when the request ends.
     */
    private fun startRefresh() {
        viewBinding.refreshLayout.isRefreshing = true
        loadAccessControlList()
    }

    private fun loadAccessControlList() {
        // A missing community is logged as null and sent as an empty string.
        val communityId = loginService.getCurrCommunity()?.communityId
        Logger.info(getTAG(), "request communityId:$communityId")
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    apiService.getAccessControls(communityId ?: "")
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }

            // Cleared before branching so the spinner stops on success, empty and failure alike.
            viewBinding.refreshLayout.isRefreshing = false
            if (result.isSuccess()) {
                val accessControls = result.data
                // An empty list also has no highlighted group, so it shows the placeholder; null
                // data skips both this and the list update below.
                if (accessControls != null && accessControls.none { it.isHigh }) {
                    //显示占位图
                    showEmptyView()
                    return@launch
                }

                //有出入门控bean则显示对应的bean内容(devices)
                result.data?.let { data ->
                    val list = arrayListOf<ItemViewType>()
                    // Two highlighted groups with 2 and 0 devices give rows header, device, device
                    // (last), header; a group with null devices adds only its header.
                    for (mBean in data.filter { it.isHigh }) {
                        val deviceBeanHead = AccessControlBeanHead(mBean.type, mBean.name, mBean.devices)
                        list.add(deviceBeanHead)

                        deviceBeanHead.devices?.let {
                            for ((index, value) in it.withIndex()) {
                                // A device with no isHigh value is stored as 0.
                                val content =  DeviceBeanContent(value.getDeviceId(), value.getDeviceName(), value.getShortName(), value.getIsHigh() ?: 0)
                                list.add(content)
                                if (index == it.lastIndex) {
                                    content.setLastItem(true)
                                }
                            }
                        }
                    }
                    // Replaces all adapter data, so rows from the previous load are dropped.
                    adapter.setNewInstance(list)
                }

            } else {
                Logger.info(getTAG(), "getAccessControlList fail:${result.code}")
                showErrorView(reload = {
                    startRefresh()
                })
            }
        }
    }

    /**
     * isHighLight 1 pins the device and anything else unpins it; the same value picks the success
     * toast text.
     */
    private fun setHighlight(deviceId: String, isHighLight: Int) {
        val communityId = loginService.getCurrCommunity()?.communityId ?: ""
        val body = OnTopRequest(deviceId, isHighLight, communityId)

        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    apiService.setOnTop(body)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }

            // Reloads through loadAccessControlList directly, so the list refreshes without
            // turning the spinner on.
            if (result.isSuccess()) {
                ToastUtil.showToastWithDetail(if (isHighLight == 1) "置顶成功" else "取消置顶成功")
                EventBus.send("device_update")
                loadAccessControlList()
            } else {
                Logger.warn(getTAG(), "setDeviceOnTop fail:${result.code}")
                // On failure the list is left as it is and the server's message is shown.
                ToastUtil.showToastWithDetail(result.message)
            }
        }
    }
}
