/*
 * Lists the user's other houses and lets them switch to one. initView wires the list and the
 * bottom button, then runs the first load. refreshData fetches the list on the IO dispatcher and
 * shows a loading, empty, list or error state. initData also reloads whenever a message of type
 * 100 arrives. Tapping a row child for a house other than houseId switches through HouseManger and
 * updates the current community via the login service. It then returns the new houseId as
 * RESULT_OK and finishes.
 */
package com.evrotix.profile.house

import profile.adapter.HouseAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import profile.binding.ToolbarButtonListBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.house.api.HouseManger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

/**
 * 其他房屋页面
 */
@Route(path = "/house/go/other_house")
class OtherHouseActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    /**
     * Set from the "houseId" extra by the ARouter injector. A row whose authHouseId equals this
     * value is treated as the current house and does nothing when tapped.
     */
    @JvmField
    @Autowired(name = "houseId")
    var houseId: String? = null

    private val binding: ToolbarButtonListBinding by lazy {
        ToolbarButtonListBinding.inflate(layoutInflater)
    }
    /**
     * Lazy, so HouseAdapter receives whatever houseId holds at first access. Later changes to
     * houseId are not passed to it.
     */
    private val adapter: HouseAdapter by lazy {
        HouseAdapter(houseId)
    }

    private val houseService by lazy {
        RetrofitServiceManager(this, BaseUrlProvider())
            .createService(HouseApiService::class.java)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@OtherHouseActivity)
            adapter = this@OtherHouseActivity.adapter
        }

        //条目内容点击和控件点击事件
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    /**
     * 条目内容点击和控件点击事件
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from this activity's HouseAdapter, not from the callback's adapter parameter,
        // which shadows it.
        val houseInfo = this.adapter.data[position]
        // Tapping the current house neither switches nor reports an event.
        if (houseInfo.authHouseId != houseId) {
            switchHouse(houseInfo)

            //埋点代码
            ReportManager.trackEventWithApplication("X13003008")
        }
    }

    private fun onSwitchError(throwable: Throwable) {
        Logger.error(TAG, "switchHouseSync errMsg:${throwable.message}")
    }

    private fun onRetryClick(view: View) {
        refreshData()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun refreshData() {
        lifecycleScope.launch {
            showLoadingView()

            // 请求失败时记录日志并转换为失败结果
            val response = withContext(Dispatchers.IO) {
                try {
                    houseService!!.otherHouseList()
                } catch (e: Throwable) {
                    Logger.logThrowable("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }

            // The loading view is cleared before every outcome, including failure.
            hideStateView()
            if (response.isSuccess) {
                val list = response.data
                // Only null data shows the empty view. An empty list still goes to setList.
                if (list == null) {
                    showEmptyView()
                } else {
                    adapter.setList(list)
                }
            } else {
                // The error view's reload goes through onRetryClick, which calls refreshData
                // again.
                showErrorView(reload = ::onRetryClick)
                Logger.error(TAG, response.message)
            }
        }
    }

    override fun getLayoutViews() = binding.root

    /**
     * 切换房屋
     */
    private fun switchHouse(houseInfo: HouseInfo?) {
        // A null house is ignored.
        houseInfo ?: return

        // If checkNetwork or switchHouseSync returns null, the switch ends silently with no error
        // callback.
        val houseManger = HouseManger(this).checkNetwork() ?: return
        val observable = houseManger.switchHouseSync(houseInfo.authHouseId, houseInfo.authCommunityId)
            ?: return
        observable.subscribe(
            {

                // 更新当前的小区信息
                (ARouter.getInstance().build("/login/service").navigation() as ILoginService)
                    .setCurrCommunity(CommunityInfo(houseInfo.authCommunityId, houseInfo.authCommunityName), needNoticeCommunity = false)

                // The caller receives the switched house id under the same "houseId" key this
                // screen was opened with.
                val intent = Intent()
                intent.putExtra("houseId", houseInfo.authHouseId)
                setResult(RESULT_OK, intent)
                finish()
            },
            ::onSwitchError
        )
    }

    override fun getToolbar() = binding.toolbar

    /**
     * The collection is bound to lifecycleScope, so it stops with the activity. Messages of other
     * types, or null messages, are filtered out.
     */
    override fun initData() {
        // 收到类型为 100 的消息时刷新列表
        ARouter.getInstance().navigation(IMixcMessageService::class.java as Class<IMixcMessageService>)
            .getMessageArrived()
            .filter { it?.msgType == 100 }
            .collectIn(lifecycleScope) {
                refreshData()
            }
    }

    override fun initView() {
        setupRecyclerView()

        // Opens the community chooser and tags the origin with page_from "from_my_house".
        binding.button.setDebouncedClickListener {
            ARouter.getInstance().build("/community/go/choose")
                .withString("page_from", "from_my_house")
                .navigation()
            //埋点代码
            ReportManager.trackEventWithApplication("X13003006")
        }
        // First load. Later loads come from retries or type-100 messages.
        refreshData()
    }
}
