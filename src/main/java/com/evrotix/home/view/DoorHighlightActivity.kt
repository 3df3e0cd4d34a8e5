/*
 * Shows the current community's access-control groups, each followed by its devices, and lets the
 * user pin or unpin a device. initData calls refreshData, which turns on the refresh spinner and
 * fetches the groups on the IO dispatcher inside lifecycleScope. The results are flattened into
 * header rows and device rows and given to the adapter. Tapping a highlight view on a device row
 * sends the inverted pin status; on success it posts an update event and reloads the list.
 * Exceptions from both requests are turned into failed ResponseResult values, so they reach the
 * same result checks as server errors.
 */
package com.evrotix.home.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.CommonNetworkConfig
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.evrotix.home.openDoor.model.AccessControlBean
import com.evrotix.home.openDoor.model.AccessControlBeanHead
import com.evrotix.home.openDoor.model.DeviceBeanContent
import com.evrotix.home.openDoor.model.OnTopRequest
import api.DoorApiService
import databinding.ActivityDoorHighlightBinding
import entity.DoorListItem
import toast.ToastUtils
import event.EventBusHelper
import service.ServiceLazy
import page.PageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.IdRes

@Route(path = "/door/go/door/highlight")
class DoorHighlightActivity : BaseActivity(), PageView {

    /**
     * Lazy, so getLayoutViews, getAnchorView and the list setup all share one binding instance.
     */
    private val viewBinding by lazy { ActivityDoorHighlightBinding.inflate(layoutInflater) }

    private val adapter by lazy { DoorHighlightAdapter() }

    /**
     * Built on first use and shared by both the list request and the pin request.
     */
    private val apiService by lazy {
        RetrofitServiceManager(this, CommonNetworkConfig()).create(DoorApiService::class.java)
    }

    private val loginService by ServiceLazy<ILoginService>(null, ILoginService::class)

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root
    override fun getAnchorView(): View = viewBinding.rvDoor

    override fun initData() {
        refreshData()
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.t(false)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.rvDoor.apply {
            layoutManager = LinearLayoutManager(this@DoorHighlightActivity)
            adapter = this@DoorHighlightActivity.adapter
        }
        // Only child-view clicks are handled; tapping a whole row does nothing here.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Header rows share the adapter, so the type check ignores clicks on them. A status of 1 gives
     * a target of 0, and any other value gives 1: topStatus 0 sends 1, and topStatus 1 sends 0.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter.getItem(position) is DeviceBeanContent) {
            val deviceBeanContent = adapter.getItem(position) as DeviceBeanContent
            val targetStatus = if (deviceBeanContent.topStatus() == 1) 0 else 1
            // Only the two highlight views send a request; clicks on other child ids are ignored.
            when (view.id){
                IdRes.ivHighlight, IdRes.tvHighlight -> run {
                    setDeviceOnTop(deviceBeanContent.deviceId(), targetStatus)
                    ReportHelper.reportEvent("X12002004")
                }
            }
        }
    }

    private fun onRefresh() {
        refreshData()
    }

    private fun refreshData() {
        // The spinner is cleared inside the coroutine once a result exists, whether or not the
        // request succeeded.
        viewBinding.refreshLayout.isRefreshing = true
        requestAccessControlList()
    }

    private fun requestAccessControlList() {
        // Null when no community is current; the null is passed to the request unchanged.
        val communityId = loginService.currentCommunity()?.communityId()
        Logger.info(getTAG(), "request communityId:$communityId")
        lifecycleScope.launch {
            // Catching Throwable inside the IO block turns exceptions into a failed result, so the
            // main-thread code below handles them through isSuccess.
            val response = withContext<ResponseResult<List<AccessControlBean>>>(Dispatchers.IO) {
                try {
                    apiService.getAccessControlList(communityId)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            viewBinding.refreshLayout.isRefreshing = false
            if (response.isSuccess()) {
                val data = response.data()
                // All returns true for an empty list, so zero groups shows the empty view, just as
                // three groups that are all unavailable would.
                if (data?.all { !it.isAvailable() } == true) {
                    showEmptyView()
                } else {
                    // Each available group adds one header followed by its devices. Groups with 2
                    // and 1 devices give 5 rows: head, device, last device, head, last device.
                    val newDeviceTop = mutableListOf<DoorListItem>()
                    data?.let {
                        it.filter { bean -> bean.isAvailable() }
                            .forEach { bean ->
                                val head = AccessControlBeanHead(bean.title(), bean.subtitle(), bean.deviceList())
                                newDeviceTop.add(head)
                                val listOnTop = head.deviceList()
                                listOnTop?.forEachIndexed { index, beanContent ->
                                    val deviceBeanContent = DeviceBeanContent(
                                        beanContent.deviceId(),
                                        beanContent.deviceName(),
                                        beanContent.deviceCode(),
                                        beanContent.topStatus() ?: 0
                                    ).apply {
                                        // Marks the final device of each group; in a one-device
                                        // group, that device is marked.
                                        if (index == listOnTop.lastIndex) {
                                            setLast(true)
                                        }
                                        newDeviceTop.add(this)
                                    }
                                }
                            }
                        // Replaces the adapter's whole list rather than merging with the old rows.
                        adapter.setNewInstance(newDeviceTop)
                    }
                }
            } else {
                Logger.info(getTAG(), "getAccessControlList fail:" + response.code())
                // The retry calls refreshData again, so the spinner shows during the new attempt.
                showErrorView {
                    refreshData()
                }
            }
        }
    }

    private fun setDeviceOnTop(deviceId: String, onTop: Int) {
        // An empty string is sent when no community is current, while the list request sends null
        // instead.
        val communityId = loginService.currentCommunity()?.communityId() ?: ""
        val request = OnTopRequest(deviceId, onTop, communityId)
        lifecycleScope.launch {
            val response = withContext<ResponseResult<Boolean>>(Dispatchers.IO) {
                try {
                    apiService.setDeviceOnTop(request)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // This request checks isOk, while the list request checks isSuccess.
            if (response.isOk()) {
                ToastUtils.show(
                    if (onTop == 1) "置顶成功" else "取消置顶成功"
                )
                // 发送设备更新事件
                EventBusHelper.post("device_update")
                // 重新请求列表数据
                requestAccessControlList()
            } else {
                Logger.warn(getTAG(), "setDeviceOnTop fail:" + response.code())
                // On failure, the server's message is shown to the user as it is.
                ToastUtils.show(response.message())
            }
        }
    }

}
