/*
 * Lists either the buildings of a community or the houses of a building, chosen by the `page_from`
 * extra, and moves on to a deeper level when a row is tapped. The router fills the `@Autowired`
 * fields from extras of the same names. `initView` then sets the titles and may start a
 * `HomeDataManager` query. Its subscribe callbacks either fill the single shared adapter or show
 * the empty or error state. A building tap reopens this same route in house mode, and a house tap
 * opens the authority screen with the accumulated ids and names.
 */
package com.evrotix.home.view.authority

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import c4.LayoutProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.HomeDataManager
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.HouseInfo
import d8.StringRes
import f8.ActivityChooseCityBinding
import i8.CityListAdapter
import z1.RouterManager

/**
 * Building clicks navigate back to this same path, so one screen class serves both the building
 * level and the house level.
 */
@Route(path = "/home/go/choose_city")
class ChooseCityActivity : BaseActivity(), LayoutProvider {

    /**
     * Used by both queries and forwarded unchanged in every navigation bundle.
     */
    @JvmField
    @Autowired(name = "community_id")
    var communityId: String? = null

    @JvmField
    @Autowired(name = "community_name")
    var communityName: String? = null

    @JvmField
    @Autowired(name = "building_id")
    var buildingId: String? = null

    @JvmField
    @Autowired(name = "building_name")
    var buildingName: String? = null

    /**
     * `communityItem` loads buildings and `buildingItem` loads houses. `houseItem` only sets
     * titles, and any other value, including null, sets no title and loads nothing.
     */
    @JvmField
    @Autowired(name = "page_from")
    var pageFrom: String? = null

    private val viewBinding by lazy { ActivityChooseCityBinding.inflate(layoutInflater) }

    /**
     * This one adapter holds either `BuildingInfo` or `HouseInfo` rows, and `onItemClick` decides
     * what to do by the element's type.
     */
    private val adapter by lazy { CityListAdapter() }

    override fun getLayoutViews(): View = viewBinding.root

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        when (pageFrom) {
            "buildingItem" -> {
                loadBuildingHouses()
                viewBinding.titleTv.text = getString(StringRes.choose_house_title)
                // Community and building names are joined with no separator, e.g. "Park" and "B3"
                // give "ParkB3".
                viewBinding.subTitileTv.text = communityName.plus(buildingName)
            }
            "communityItem" -> {
                loadCommunityBuildings()
                viewBinding.titleTv.text = getString(StringRes.choose_building_title)
                viewBinding.subTitileTv.text = communityName
            }
            "houseItem" -> {
                viewBinding.titleTv.text = getString(StringRes.house_item_title)
                viewBinding.subTitileTv.text = communityName
            }
        }

        // List wiring runs in every mode, including those that start no query.
        setupRecyclerView()

    }

    override fun initData() {

    }

    private fun loadCommunityBuildings() {
        showLoadingView()
        // If `prepare()` returns null, the safe-call chain stops and no query is sent.
        HomeDataManager(this).prepare()?.queryBuildingList(communityId!!)
            ?.subscribe(::onCommunityBuildingsLoaded, ::onCommunityBuildingsError)
    }

    private fun onCommunityBuildingsLoaded(buildings: MutableList<BuildingInfo>) {
        hideStateView()
        // An empty result shows the empty state and leaves the adapter's contents as they were.
        if (buildings.isEmpty()) {
            showEmptyView()
        } else {
            adapter.setList(buildings)
        }
    }

    private fun onCommunityBuildingsError(throwable: Throwable) {
        hideStateView()
        showErrorView(throwable.message)
        Logger.e(TAG, "error message:${throwable.message}")
    }

    private fun setupRecyclerView() {
        viewBinding.rvCity.run {
            layoutManager = LinearLayoutManager(this@ChooseCityActivity)
            adapter = this@ChooseCityActivity.adapter
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is read from the activity's adapter field, which is the same adapter the
        // listener was set on.
        val item = this@ChooseCityActivity.adapter.data[position]
        when (item) {
            is BuildingInfo -> {
                //点击楼栋跳转到choose_city
                RouterManager.getInstance().build("/home/go/choose_city")
                    .with(Bundle().apply {
                        putString("page_from", "buildingItem")
                        // The id is turned into a String because the receiving `@Autowired`
                        // `buildingId` field is a String.
                        putString("building_id", item.buildingId.toString())
                        putString("building_name", item.buildingNum)
                        // Forwarding the community lets the next instance query houses and build
                        // its subtitle.
                        putString("community_id", communityId)
                        putString("community_name", communityName)
                    }).navigation()
            }
            is HouseInfo -> {
                //点击房屋跳转到authority
                RouterManager.getInstance().build("/home/go/authority")
                    .with(Bundle().apply {
                        putString("page_from", "houseItem")
                        // The building values come from this screen's own extras, because a
                        // `HouseInfo` row is only reached in `buildingItem` mode.
                        putString("building_id", buildingId)
                        putString("building_name", buildingName)
                        putString("community_id", communityId)
                        putString("community_name", communityName)
                        putString("house_id", item.houseId.toString())
                        // Unit and room number are concatenated with no separator, e.g. "2" and
                        // "0301" give "20301".
                        putString("unit_name", item.buildingUnit + item.roomNum)
                    }).navigation()
            }
        }
    }

    private fun loadBuildingHouses() {
        showLoadingView()
        HomeDataManager(this).prepare()
            ?.queryHouseList(communityId ?: "", buildingId ?: "")
            ?.subscribe(::onHousesLoaded, ::onHousesError)
    }

    private fun onHousesLoaded(houses: MutableList<HouseInfo>) {
        hideStateView()
        if (houses.isEmpty()) {
            showEmptyView()
        } else {
            adapter.setList(houses)
        }
    }

    private fun onHousesError(error: Throwable) {
        hideStateView()
        showErrorView(error.message)
        Logger.e(TAG, "error message:${error.message}")
    }
}
