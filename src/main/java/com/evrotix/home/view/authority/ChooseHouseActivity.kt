/*
 * Lists either the buildings of a community or the houses of a building, chosen by the page_from
 * extra, and routes a tapped row onward. initView sets the titles, starts the matching
 * CommunityService query and attaches the shared adapter. The query callbacks switch between
 * loading, empty, error and list states and fill that adapter. Tapping a building reopens this
 * same route with page_from set to buildingItem, so one class serves both levels, while tapping a
 * house hands it to the authority route. On the building level an options menu opens a search that
 * carries the same five extras.
 */
package com.evrotix.home.view.authority

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.HouseInfo
import com.evrotix.home.view.adapter.BuildingHouseAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.Serializable
import com.belberio.evrotix.R
import ui.binding.ToolbarRecyclerBinding
import ui.refresh.ActivityHost

/**
 * The building click below builds this same path, so the activity relaunches itself for the house
 * level.
 */
@Route(path = "/home/go/choose_city")
class ChooseHouseActivity : BaseActivity(), ActivityHost {

    @Autowired(name = "community_id")
    @JvmField
    var communityId: String? = null

    @Autowired(name = "community_name")
    @JvmField
    var communityName: String? = null

    @Autowired(name = "building_id")
    @JvmField
    var buildingId: String? = null

    @Autowired(name = "building_name")
    @JvmField
    var buildingName: String? = null

    /**
     * Selects the mode: communityItem loads buildings, buildingItem loads houses and houseItem
     * only sets titles. Any other value, including null, sets no titles and leaves the list empty.
     */
    @Autowired(name = "page_from")
    @JvmField
    var pageFrom: String? = null

    private val binding by lazy { ToolbarRecyclerBinding.inflate(layoutInflater) }

    /**
     * One adapter holds BuildingInfo or HouseInfo rows depending on mode, and the click handler
     * branches on each row's type.
     */
    private val adapter by lazy { BuildingHouseAdapter() }

    override fun initData() {
        // nop
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The query starts before initRecyclerView attaches the adapter, but both use the same
        // lazy adapter instance, so the rows land in it whichever happens first.
        when (pageFrom) {
            "communityItem" -> {
                loadBuildings()
                binding.titleView.text = getString(R.string.titleCommunityItem)
                binding.subtitleView.text = communityName
            }
            "buildingItem" -> {
                loadHouses()
                binding.titleView.text = getString(R.string.titleBuildingItem)
                // Plain concatenation: "Green Park" + "Block 3" shows "Green ParkBlock 3".
                binding.subtitleView.text = (communityName + buildingName)
            }
            "houseItem" -> {
                binding.titleView.text = getString(R.string.titleHouseItem)
                binding.subtitleView.text = communityName
            }
        }
        initRecyclerView()
    }

    private fun loadBuildings() {
        showLoadingView()
        // communityId!! throws NullPointerException when the community_id extra is absent, so the
        // communityItem mode requires it.
        CommunityService(this)
            .buildingInfoQuery(communityId!!)
            ?.subscribe({ response ->
                handleBuildingResponse(response)
            }, {
                onBuildingInfoError(it)
            })
    }

    private fun handleBuildingResponse(response: BaseResponse<List<BuildingInfo>>) {
        hideStateView()
        if (response.isSuccess) {
            // A successful response with null data fails this check, because null == true is
            // false, and it goes to setList(null).
            if (response.data?.isEmpty() == true) {
                showEmptyView()
            } else {
                adapter.setList(response.data)
            }
        } else {
            Logger.error(TAG, "buildingInfoQuery error:${response.code}, ${response.message}")
            // Retry reruns the whole query, which shows the loading view again, and then reports
            // the click to analytics.
            showErrorView {
                loadBuildings()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun onBuildingInfoError(e: Throwable) {
        hideStateView()
        // Transport failures offer the same retry, routed through onBuildingRetry.
        showErrorView {
            onBuildingRetry(it)
        }
        Logger.error(TAG, "buildingInfoQuery error:${e.message}")
    }

    private fun onBuildingRetry(it: View?) {
        loadBuildings()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // position indexes adapter.data, the list last passed to setList.
        adapter.setOnItemClickListener { _, _, position ->
            when (val item = adapter.data[position]) {
                is BuildingInfo -> {
                    val postCard = ARouter.getInstance().build("/home/go/choose_city")
                    val extras = Bundle().apply {
                        putString("page_from", "buildingItem")
                        // The id is sent as a string because the receiving field is a String. The
                        // community extras are forwarded so the house level can title itself and
                        // query with both ids.
                        putString("building_id", item.id.toString())
                        putString("building_name", item.name)
                        putString("community_id", communityId)
                        putString("community_name", communityName)
                    }
                    postCard.with(extras).navigation()
                }
                is HouseInfo -> {
                    // The house object travels whole as a Serializable extra under houseItem, and
                    // the cast throws ClassCastException if HouseInfo is not Serializable.
                    ARouter.getInstance().build("/home/go/authority")
                        .withSerializable("houseItem", item as Serializable)
                        .navigation()
                }
                else -> {}
            }
        }
    }

    private fun loadHouses() {
        showLoadingView()
        // A missing id becomes an empty string here instead of throwing.
        CommunityService(this)
            .houseInfoQuery(communityId ?: "", buildingId ?: "")
            ?.subscribe({ response ->
                hideStateView()
                if (response.isSuccess) {
                    if (response.data?.isEmpty() == true) {
                        showEmptyView()
                    } else {
                        adapter.setList(response.data)
                    }
                } else {
                    Logger.error(TAG, "houseInfoQuery failed:${response.code}, ${response.message}")
                    showErrorView {
                        loadHouses()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }, {
                hideStateView()
                showErrorView {
                    loadHouses()
                }
                Logger.e(TAG, "houseInfoQuery e:${it.message}")
            })
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    /**
     * Sends a page-view event each time the screen becomes visible, including on return from a
     * house or search screen. houseItem and other modes send nothing.
     */
    override fun onStart() {
        super.onStart()
        when (pageFrom) {
            "communityItem" -> {
                // 进入楼栋列表页
                ReportManager.trackEvent(this, "X16002001")
            }
            "buildingItem" -> {
                ReportManager.trackEvent(this, "X16002002")
            }
            else -> {
                // nop
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the house level inflates the search menu, which supplies the houseSearch item
        // handled below.
        if (pageFrom == "buildingItem") {
            menuInflater.inflate(R.menu.house_search, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.houseSearch -> {
                Logger.info(TAG, "houseSearch Id:$buildingId, name:$buildingName")
                val postCard = ARouter.getInstance().build("/home/house/go/search")
                val extras = Bundle().apply {
                    putString("page_from", "buildingItem")
                    putString("building_id", buildingId)
                    putString("building_name", buildingName)
                    putString("community_id", communityId)
                    putString("community_name", communityName)
                }
                postCard.with(extras).navigation()
            }
        }
        // Super runs for every item, houseSearch included, and its result is returned after the
        // analytics call.
        val handled = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }
}
